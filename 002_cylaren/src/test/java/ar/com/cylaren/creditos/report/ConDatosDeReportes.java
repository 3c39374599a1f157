package ar.com.cylaren.creditos.report;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Recibo;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Datos para las pruebas de reportes, hechos como los hace el cliente Flex (con juan logueado):
 * una venta a credito en 3 cuotas vencidas del tipo de cliente 1 y el cobro de su primera cuota.
 * Y el texto de un PDF, para buscar en el lo que se imprimio.
 */
public abstract class ConDatosDeReportes extends PruebaConContexto {

	/** Un documento que no tiene otro cliente de la base. */
	protected static String documentoNuevo() {
		return String.valueOf(20000000 + System.nanoTime() % 10000000);
	}

	protected Credito vender(String documento, String apellido, String importe, String anticipo) throws Exception {
		return venderACredito(nuevoCliente(documento, apellido), importe, anticipo, 3);
	}

	protected Recibo cobrarPrimeraCuota(Credito credito) throws Exception {
		return cobrarPrimeraCuota(credito.getClientexComercio().getCliente().getCodCliente());
	}

	protected static String textoDelPdf(byte[] pdf) throws Exception {
		assertNotNull("PDF", pdf);
		PdfReader lector = new PdfReader(pdf);
		PdfTextExtractor extractor = new PdfTextExtractor(lector);
		StringBuilder texto = new StringBuilder();
		for (int pagina = 1; pagina <= lector.getNumberOfPages(); pagina++) {
			texto.append(extractor.getTextFromPage(pagina)).append('\n');
		}
		lector.close();
		return texto.toString();
	}

	/** Un importe como lo imprimen los reportes (patron 0.00). */
	protected static String importe(BigDecimal valor) {
		return new DecimalFormat("0.00").format(valor);
	}

	protected static void assertContiene(String texto, String... buscados) {
		for (String buscado : buscados) {
			assertTrue("falta \"" + buscado + "\" en:\n" + texto, texto.contains(buscado));
		}
	}

	protected static int veces(String texto, String buscado) {
		int veces = 0;
		for (int i = texto.indexOf(buscado); i >= 0; i = texto.indexOf(buscado, i + 1)) {
			veces++;
		}
		return veces;
	}
}
