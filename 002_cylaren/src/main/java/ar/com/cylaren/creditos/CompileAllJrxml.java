package ar.com.cylaren.creditos;

import java.io.File;
import java.io.FilenameFilter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;

/**
 * Compila todos los jrxml del directorio reports a archivos jasper.
 */
public class CompileAllJrxml {

    public static void main(String[] args) {
        // Relative path, resolved against the working directory, so this must run from the module
        // folder (002_cylaren). java.io.File takes '/' on every OS.
        String path = "src/main/resources/reports";
        File dir = new File(path);
        if (dir.isDirectory()) {
            File[] jrxmls = dir.listFiles(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    return name.endsWith(".jrxml");
                }
            });
            for (File file : jrxmls) {
                // Compila en archivo dentro del mismo directorio
                try {
                    // Only the extension at the end of the path changes: reports/x.jrxml becomes
                    // reports/x.jasper in the same folder.
                    JasperCompileManager.compileReportToFile(file.getAbsolutePath(), file.getAbsolutePath().replaceAll("\\.jrxml$", ".jasper"));
                } catch (JRException e) {
                    e.printStackTrace();
                    // The first failing report ends the run with code 1, and later files are not
                    // compiled.
                    System.exit(1);
                }
            }
        }
        // Exits with 0 also when the directory does not exist.
        System.exit(0);
    }

}
