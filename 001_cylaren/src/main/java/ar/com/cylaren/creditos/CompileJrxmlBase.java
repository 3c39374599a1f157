/*
 * Compiles every file ending in .jrxml in src/main/resources/reports into a .jasper file beside
 * it, exiting with status 1 on the first JRException and 0 otherwise. The path is relative to the
 * working directory, and a missing folder exits 0 with nothing compiled.
 */
package ar.com.cylaren.creditos;

import java.io.File;
import java.io.FilenameFilter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;

public class CompileJrxmlBase {

	public static void main(String[] args) {
		String path = "src/main/resources/reports";
		
		File folder = new File(path);
		if(folder.isDirectory()) {
			FilenameFilter filter = new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					return name.endsWith(".jrxml");
				}
	        };
	        for(File report : folder.listFiles(filter)) {
				try {
					// The anchored regex swaps only a trailing extension, so /r/a.jrxml becomes
					// /r/a.jasper.
					JasperCompileManager.compileReportToFile(report.getAbsolutePath(), report.getAbsolutePath().replaceAll("\\.jrxml$", ".jasper"));
				} catch (JRException e) {
					e.printStackTrace();
					System.exit(1);
				}
	        }
		}
		
		System.exit(0);
	}
}
