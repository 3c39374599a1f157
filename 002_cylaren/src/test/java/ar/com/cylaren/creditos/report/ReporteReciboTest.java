/*
 * Sells without anticipo, collects the first installment and prints its receipt twice: once with
 * the current tipoRecibo and once, by number, with tipoRecibo set to 2. The count of
 * "punitorioRecargo:" labels gives the copies printed in each PDF.
 */
package ar.com.cylaren.creditos.report;

import static org.junit.Assert.assertEquals;

import ar.com.cylaren.creditos.manager.RecibosManager;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Recibo;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * El recibo del cobro de una cuota (RecibosService.generarRecibo / reimprimirRecibo ->
 * RecibosManager): con tipoRecibo 1, recibo con dos copias de recibo_inner; con otro tipo,
 * recibo-triplicado con tres de recibo-triplicado-inner.
 */
public class ReporteReciboTest extends ConDatosDeReportes {

	@Resource
	private RecibosManager recibosManager;

	@Test
	public void reciboSimpleYTriplicado() throws Exception {
		String documento = documentoNuevo();
		Credito credito = vender(documento, "Recibo", "900", "0");
		Recibo recibo = cobrarPrimeraCuota(credito);
		// intValue drops the cents, so "importe: " + cuota is matched as a prefix: "importe: 383"
		// is found inside "importe: 383.33".
		String cuota = String.valueOf(credito.getValCuota().intValue());

		String simple = textoDelPdf(recibosManager.generarRecibo(recibo.getCodRecibo()));
		assertContiene(simple, recibo.getNroRecibo(), credito.getNroCredito(), documento, "Recibo",
				parametrosManager.getValor("empresa"), parametrosManager.getValor("cuit"), "importe: " + cuota);
		// "punitorioRecargo:" appears once per copy, so two copies give a count of 2.
		assertEquals(2, veces(simple, "punitorioRecargo:"));

		// The previous value is kept and restored in finally, so tipoRecibo goes back even if
		// reprinting throws.
		String tipo = cambiarParametro("tipoRecibo", "2");
		String triplicado;
		try {
			// The reprint looks the receipt up by its number, not by its code.
			triplicado = textoDelPdf(recibosManager.reimprimirRecibo(recibo.getNroRecibo()));
		} finally {
			cambiarParametro("tipoRecibo", tipo);
		}
		assertContiene(triplicado, recibo.getNroRecibo(), credito.getNroCredito(), documento, "importe: " + cuota);
		assertEquals(3, veces(triplicado, "punitorioRecargo:"));
	}
}
