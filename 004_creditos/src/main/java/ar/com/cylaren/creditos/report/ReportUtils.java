/*
 * Builds JasperReports output from compiled report files: a report is read as a serialized
 * JasperReport from the filesystem or, failing that, from the classpath, then filled with a bean
 * collection or an empty data source. getReportPrint and getPleca both start from loadReportFile
 * and return null instead of throwing when the file cannot be found or read, so callers must check
 * for null. Filled prints can be merged page by page with agregarHojas and turned into XLS bytes
 * with convertirAExcel. armarDireccion formats address pieces into one text block.
 */
package ar.com.cylaren.creditos.report;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRXlsAbstractExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class ReportUtils {

	/**
	 * Looks for name as a filesystem path first and only falls back to Class.getResourceAsStream,
	 * where a name without a leading slash resolves relative to this class's package. Returns null
	 * when neither source exists, the content cannot be read or its class is unknown; a
	 * ClassCastException from a non-JasperReport object is not caught.
	 */
	public static JasperReport loadReportFile(String name) {
		File f = new File(name);
		InputStream reportFile = null;
		if (f.exists()) {
			try {
				// Can still fail after the exists check, for example when the path is a directory
				// or unreadable, which also ends in null.
				reportFile = new FileInputStream(f);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				return null;
			}
		} else {
			reportFile = ReportUtils.class.getResourceAsStream(name);
			if (reportFile == null) {
				return null;
			}
		}

		try {
			// Expects a compiled report saved with Java serialization; an XML report source would
			// throw a StreamCorruptedException here, caught below, giving null.
			ObjectInputStream ois = new ObjectInputStream(reportFile);
			JasperReport report = (JasperReport) ois.readObject();

			return report;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Closing the underlying stream in finally releases the file on every path, including
			// the successful return.
			if (reportFile != null) {
				try {
					reportFile.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}

	/**
	 * Returns null rather than throwing when the report file cannot be loaded; only fill errors
	 * surface as JRException.
	 */
	public static JasperPrint getReportPrint(String reportFileName, Collection<?> values,
			HashMap<String, Object> parameters) throws JRException {
		JasperReport report = loadReportFile(reportFileName);
		JasperPrint jasperPrint = null;
		if (report != null) {
			JRDataSource jrDataSource = null;
			// A null collection switches to JREmptyDataSource, which supplies a single empty
			// record so the detail band still prints once; an empty collection yields no detail
			// rows.
			if (values != null) {
				jrDataSource = new JRBeanCollectionDataSource(values);
			} else {
				jrDataSource = new JREmptyDataSource();
			}
			jasperPrint = JasperFillManager.fillReport(report, parameters, jrDataSource);
		}
		return jasperPrint;
	}

	/**
	 * Appends every page of origen to the end of destino in their original order; origen keeps its
	 * own page list.
	 */
	public static void agregarHojas(JasperPrint origen, JasperPrint destino) {
		@SuppressWarnings("unchecked")
		List<JRPrintPage> pages = origen.getPages();
		for (JRPrintPage jrPrintPage : pages) {
			destino.addPage(jrPrintPage);
		}
	}

	/**
	 * The pleca is a master report filled with an empty data source; it receives both subreports'
	 * data sources, file paths and parameter maps as its own parameters, so the caller's maps
	 * reach only the subreports.
	 */
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public static JasperPrint getPleca(String plecaFileName, String report1FileName,
			Collection<?> values1, HashMap<String, Object> parameters1, String report2FileName,
			Collection<?> values2, HashMap<String, Object> parameters2) throws JRException {
		JasperReport report = loadReportFile(plecaFileName);
		JasperPrint jasperPrint = null;
		if (report != null) {
			JRDataSource jrDataSource1 = null;
			if (values1 != null) {
				jrDataSource1 = new JRBeanCollectionDataSource(values1);
			} else {
				jrDataSource1 = new JREmptyDataSource();
			}
			JRDataSource jrDataSource2 = null;

			if (values2 != null) {
				jrDataSource2 = new JRBeanCollectionDataSource(values2);
			} else {
				jrDataSource2 = new JREmptyDataSource();
			}
			HashMap<String, Object> plecaParameters = new HashMap<String, Object>();
			// These six keys must match parameter names declared in the pleca template, which uses
			// them to run the two subreports; renaming one here breaks that link.
			plecaParameters.put("subreport_datasource", jrDataSource1);
			plecaParameters.put("subreport_datasource2", jrDataSource2);
			plecaParameters.put("subreport_path", report1FileName);
			plecaParameters.put("subreport_path2", report2FileName);
			plecaParameters.put("subreport_parametros", parameters1);
			plecaParameters.put("subreport_parametros2", parameters2);
			jasperPrint = JasperFillManager.fillReport(report, plecaParameters,
					new JREmptyDataSource());
		}
		return jasperPrint;
	}

	public static String armarDireccion(String direccionCompleta, String entrecalle1, String entrecalle2,
			String entrecalles, String codigoPostal, String localidad, String provincia,
			String barrio) {

		// Delegates with a newline separator, so each part lands on its own line.
		return armarDireccion(direccionCompleta, entrecalle1, entrecalle2, entrecalles, codigoPostal, localidad, provincia, barrio, "\n");
	}
	
	public static String armarDireccion(String direccionCompleta, String entrecalle1, String entrecalle2,
			String entrecalles, String codigoPostal, String localidad, String provincia,
			String barrio, String separador) {

		// direccionCompleta is mandatory: a null value throws NullPointerException at trim, while
		// every other part is optional and skipped when null or blank.
		String direccion = new StringBuilder("CALLE: ").append(direccionCompleta.trim()).toString();

		// Both cross streets must be non-blank to use the paired form; if either is missing,
		// entrecalles is used instead, and if that is blank too no E/ part is added.
		if (entrecalle1 != null && entrecalle2 != null && entrecalle1.trim().length() > 0
				&& entrecalle2.trim().length() > 0) {
			direccion = new StringBuilder(direccion).append(separador).append("E/ ")
					.append(entrecalle1.trim()).append(" Y ").append(entrecalle2.trim())
					.toString();
		} else if (entrecalles != null && entrecalles.trim().length() > 0) {
			direccion = new StringBuilder(direccion).append(separador).append("E/ ")
					.append(entrecalles.trim()).toString();
		}

		if (barrio != null && barrio.trim().length() > 0) {
			direccion = new StringBuilder(direccion).append(separador).append(barrio.trim())
					.toString();
		}

		if (codigoPostal != null && codigoPostal.trim().length() > 0) {
			// The trailing space after the closing parenthesis lets localidad follow on the same
			// line. Example with a newline separator, street A 10, cross streets B and C, postal
			// code 1000, localidad L, provincia P and no barrio: the lines are CALLE: A 10, then
			// E/ B Y C, then (1000) L - P.
			direccion = new StringBuilder(direccion).append(separador).append("(")
					.append(codigoPostal.trim()).append(") ").toString();
		}

		// Localidad is appended right after the postal code's "(cp) ", or after a separator when
		// there is no postal code.
		if (localidad != null && localidad.trim().length() > 0) {
			if (codigoPostal == null || codigoPostal.trim().length() == 0) {
				direccion = new StringBuilder(direccion).append(separador).toString();
			}
			direccion = new StringBuilder(direccion).append(localidad.trim()).toString();
		}

		// Province is joined with a dash on the current line and never gets its own separator;
		// with no postal code and no localidad it follows the street, cross street or barrio part
		// directly.
		if (provincia != null && provincia.trim().length() > 0) {
			direccion = new StringBuilder(direccion).append(" - ").append(provincia.trim())
					.toString();
		}

		return direccion;
	}

	public static byte[] convertirAExcel(JasperPrint print) {

		// Delegates with avoidCollapse false, so row spans are collapsed and empty rows and
		// columns removed.
		return convertirAExcel(print, false);

	}
	
	public static byte[] convertirAExcel(JasperPrint print, boolean avoidCollapse) {

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		JRXlsExporter exporterXLS = new JRXlsExporter();

		exporterXLS.setParameter(JRExporterParameter.JASPER_PRINT, print);
		exporterXLS.setParameter(JRExporterParameter.OUTPUT_STREAM, output);
		// avoidCollapse inverts the three layout flags together: true keeps row spans and empty
		// space as laid out in the print.
		Boolean value = Boolean.TRUE;
		if (avoidCollapse) {
			value = Boolean.FALSE;
		}
		exporterXLS.setParameter(JRXlsAbstractExporterParameter.IS_COLLAPSE_ROW_SPAN, value);
		exporterXLS.setParameter(JRXlsAbstractExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_COLUMNS, value);
		exporterXLS.setParameter(JRXlsAbstractExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, value);
		// All pages go into a single sheet, and cell type detection writes numeric values as
		// numbers rather than text.
		exporterXLS.setParameter(JRXlsAbstractExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
		exporterXLS.setParameter(JRXlsAbstractExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
		exporterXLS.setParameter(JRXlsAbstractExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
		exporterXLS.setParameter(JRXlsAbstractExporterParameter.IS_IGNORE_GRAPHICS, Boolean.FALSE);

		try {
			// On export failure the trace is printed and null is returned, so callers get either
			// the complete workbook bytes or null.
			exporterXLS.exportReport();
		} catch (JRException e) {
			e.printStackTrace();
			return null;
		}

		return output.toByteArray();

	}

}
