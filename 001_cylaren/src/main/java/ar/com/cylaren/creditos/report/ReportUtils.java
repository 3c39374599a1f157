/*
 * Loads compiled JasperReports templates and fills them with bean collections. It also merges the
 * pages of two filled reports and fills a master template that embeds two subreports. Other
 * helpers build a multi-line address text and export a filled report to XLS bytes. Every fill goes
 * through loadReportFile, which returns null instead of throwing, so callers get a null
 * JasperPrint when a template cannot be found.
 */
package ar.com.cylaren.creditos.report;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.util.JRResourcesUtil;

public class ReportUtils {
	/**
	 * Looks for the template in three places, in order: a file-system path, then a resource
	 * relative to this class, then the class loader through JRResourcesUtil. It then deserializes
	 * the stream as a compiled JasperReport. Any failure prints a stack trace and returns null.
	 */
	public static JasperReport loadReportFile(String reportName) {
		File f = new File(reportName);
		JasperReport report = null;
		InputStream reportFile = null;
		if (f.exists()) {
			try {
				reportFile = new FileInputStream(f);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return null;
			}
		} else {
			// getResourceAsStream resolves a name without a leading slash relative to this class's
			// package.
			reportFile = ReportUtils.class.getResourceAsStream(reportName);
		}
		if (reportFile == null) {
			URL url = JRResourcesUtil.findClassLoaderResource(reportName,
					ReportUtils.class.getClassLoader());
			try {
				if (url != null) {
					reportFile = JRLoader.getInputStream(url);
				}
			} catch (JRException e) {
				e.printStackTrace();
			}
		}
		if (reportFile == null) {
			return null;
		}
		try {
			// A compiled template file is a serialized JasperReport object, so it is read with
			// ObjectInputStream rather than parsed.
			ObjectInputStream ois = new ObjectInputStream(reportFile);
			report = (JasperReport) ois.readObject();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Errors while closing are ignored so they cannot hide a report that was already
			// loaded.
			if (reportFile != null) {
				try {
					reportFile.close();
				} catch (IOException e) {
				}
			}
		}
		return report;
	}

	public static JasperPrint getReportPrintOnePage(String reportFileName,
			Collection<?> values, Map<String, Object> parameters)
			throws JRException {
		// This writes into the caller's map, so the map must be non-null and modifiable. The key
		// remains set if the caller reuses the same map later. Ignoring pagination puts the whole
		// report on a single page.
		parameters.put("IS_IGNORE_PAGINATION", true);
		return getReportPrint(reportFileName, values, parameters);
	}

	public static JasperPrint getReportPrint(String reportFileName,
			Collection<?> values, Map<String, Object> parameters)
			throws JRException {

		JasperReport report = loadReportFile(reportFileName);
		// Hands the fill this class's loader so resources the template refers to can be found
		// there. This also changes the caller's map.
		parameters.put("REPORT_CLASS_LOADER", ReportUtils.class
				.getClassLoader());
		JasperPrint jasperPrint = null;
		// A missing template gives null instead of an exception.
		if (report != null) {
			JRDataSource jrDataSource = null;
			// A null collection switches to JREmptyDataSource. Otherwise each bean in the
			// collection becomes one record, read through its getters.
			if (values != null) {
				jrDataSource = new JRBeanCollectionDataSource(values);
			} else {
				jrDataSource = new JREmptyDataSource();
			}

			jasperPrint = JasperFillManager.fillReport(report, parameters,
					jrDataSource);
		}

		return jasperPrint;
	}

	/**
	 * Adds every page of origen to the end of destino, keeping their order. The page objects
	 * themselves are added, not copies.
	 */
	public static void agregarHojas(JasperPrint origen, JasperPrint destino) {
		List<JRPrintPage> pages = origen.getPages();
		for (JRPrintPage page : pages) {
			destino.addPage(page);
		}
	}

	/**
	 * Metodo para armar informe churro
	 */
	public static JasperPrint getPleca(String plecaFileName,
			String report1FileName, List<?> values1,
			HashMap<String, Object> parameters1, String report2FileName,
			List<?> values2, HashMap<String, Object> parameters2)
			throws JRException {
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

			// These key names must match the parameters that the master template declares. The
			// master passes each data source, path and parameter map to its two subreports.
			HashMap<String, Object> plecaParameters = new HashMap<String, Object>();
			plecaParameters.put("subreport_datasource", jrDataSource1);
			plecaParameters.put("subreport_datasource2", jrDataSource2);

			plecaParameters.put("subreport_path", report1FileName);
			plecaParameters.put("subreport_path2", report2FileName);
			plecaParameters.put("subreport_parametros", parameters1);
			plecaParameters.put("subreport_parametros2", parameters2);

			// The master is filled with an empty data source, so only the subreports bring rows
			// in.
			jasperPrint = JasperFillManager.fillReport(report, plecaParameters,
					new JREmptyDataSource());
		}
		return jasperPrint;
	}

	public static String armarDireccion(String direccionCompleta,
			String entrecalle1, String entrecalle2, String entrecalles,
			String codigoPostal, String localidad, String provincia,
			String barrio) {
		// Uses a line break as the separator, giving one address part per line.
		return armarDireccion(direccionCompleta, entrecalle1, entrecalle2,
				entrecalles, codigoPostal, localidad, provincia, barrio, "\n");
	}

	public static String armarDireccion(String direccionCompleta,
			String entrecalle1, String entrecalle2, String entrecalles,
			String codigoPostal, String localidad, String provincia,
			String barrio, String separador) {
		// direccionCompleta is trimmed without a null check, so it must not be null. Blank
		// optional parts are skipped entirely. For example, with ", " as separator, cross streets
		// A and B, postcode 1900, locality X and province Y, the result is "CALLE: Calle 7 100, E/
		// A Y B, (1900) X - Y".
		String direccion = new StringBuilder("CALLE: ").append(
				direccionCompleta.trim()).toString();
		// The pair of cross streets is used only if both are non-blank; otherwise the single
		// entrecalles text is the fallback.
		if (entrecalle1 != null && entrecalle2 != null
				&& entrecalle1.trim().length() > 0
				&& entrecalle2.trim().length() > 0) {
			direccion = new StringBuilder(direccion).append(separador).append(
					"E/ ").append(entrecalle1.trim()).append(" Y ").append(
					entrecalle2.trim()).toString();
		} else if (entrecalles != null && entrecalles.trim().length() > 0) {
			direccion = new StringBuilder(direccion).append(separador).append(
					"E/ ").append(entrecalles.trim()).toString();
		}

		if (barrio != null && barrio.trim().length() > 0) {
			direccion = new StringBuilder(direccion).append(separador).append(
					barrio.trim()).toString();
		}
		if (codigoPostal != null && codigoPostal.trim().length() > 0) {
			direccion = new StringBuilder(direccion).append(separador).append(
					"(").append(codigoPostal.trim()).append(") ").toString();
		}

		if (localidad != null && localidad.trim().length() > 0) {
			// With a postcode, the locality follows the "(1900) " on the same line. Without one,
			// it starts after a fresh separator.
			if (codigoPostal == null || codigoPostal.trim().length() == 0) {
				direccion = new StringBuilder(direccion).append(separador).toString();
			}
			direccion = new StringBuilder(direccion).append(
					localidad.trim()).toString();
		}

		// The province is added with " - " whatever came before, even if no locality was given.
		if (provincia != null && provincia.trim().length() > 0) {
			direccion = new StringBuilder(direccion).append(" - ").append(
					provincia.trim()).toString();
		}
		return direccion;
	}

	public static byte[] convertirAExcel(JasperPrint print) {
		return convertirAExcel(print, false);
	}

	/**
	 * avoidCollapse set to true turns off collapsing of row spans and removal of empty rows and
	 * columns. By default those are on, which gives a more compact sheet. All pages go into one
	 * sheet, and cell types are detected from the content.
	 */
	public static byte[] convertirAExcel(JasperPrint print, boolean avoidCollapse) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		JRXlsExporter exporterXLS = new JRXlsExporter();
		exporterXLS.setParameter(JRExporterParameter.JASPER_PRINT, print);
		exporterXLS.setParameter(JRExporterParameter.OUTPUT_STREAM, output);
		Boolean value = Boolean.TRUE;
		if (avoidCollapse) {
			value = Boolean.FALSE;
		}
		exporterXLS.setParameter(JRXlsAbstractExporterParameter.IS_COLLAPSE_ROW_SPAN, 
				value);
		exporterXLS.setParameter(
				JRXlsAbstractExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_COLUMNS, 
				value);
		exporterXLS.setParameter(
				JRXlsAbstractExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, 
				value);
		exporterXLS.setParameter(JRXlsAbstractExporterParameter.IS_ONE_PAGE_PER_SHEET, 
				Boolean.FALSE);
		exporterXLS.setParameter(JRXlsAbstractExporterParameter.IS_DETECT_CELL_TYPE, 
				Boolean.TRUE);
		exporterXLS.setParameter(JRXlsAbstractExporterParameter.IS_WHITE_PAGE_BACKGROUND, 
				Boolean.FALSE);
		exporterXLS.setParameter(JRXlsAbstractExporterParameter.IS_IGNORE_GRAPHICS, 
				Boolean.FALSE);
		try {
			exporterXLS.exportReport();
		} catch (JRException e) {
			// An export failure prints a stack trace and returns null instead of a partial byte
			// array.
			e.printStackTrace();
			return null;
		}
		return output.toByteArray();
	}

}
