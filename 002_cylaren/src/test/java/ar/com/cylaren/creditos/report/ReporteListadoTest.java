/*
 * Sells with an anticipo and collects the first installment, then generates the credits listing
 * and the receipts listing for the current day. Each PDF is searched for the comercio header, the
 * new record's number and its amounts.
 */
package ar.com.cylaren.creditos.report;

import ar.com.cylaren.creditos.manager.CreditosManager;
import ar.com.cylaren.creditos.manager.RecibosManager;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Recibo;

import java.util.Date;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * Los listados del dia (CreditosService.generarListadoPorDia -> CreditosManager.generarListadoDesdeHasta:
 * listado-creditos con listado-credito; RecibosService.generarListadoPorDia ->
 * RecibosManager.generarListadoEntreFechas: listado-recibos con listado-recibo).
 */
public class ReporteListadoTest extends ConDatosDeReportes {

	@Resource
	private CreditosManager creditosManager;
	@Resource
	private RecibosManager recibosManager;

	@Test
	public void listadosDelDia() throws Exception {
		Credito credito = vender(documentoNuevo(), "Listado", "1500", "300");
		Recibo recibo = cobrarPrimeraCuota(credito);
		// The same Date is both start and end, so each listing is asked for the current day only,
		// when the sale and the collection above were made.
		Date hoy = new Date();
		String comercio = parametrosManager.getNroComercio() + " - " + parametrosManager.getNombreComercio();

		String creditos = textoDelPdf(creditosManager.generarListadoDesdeHasta(hoy, hoy));
		assertContiene(creditos, comercio, parametrosManager.getValor("empresa"), credito.getNroCredito(),
				importe(credito.getValCapital()), importe(credito.getValAnticipo()), "Listado");

		String recibos = textoDelPdf(recibosManager.generarListadoEntreFechas(hoy, hoy));
		// The receipt total goes through importe, so a total of 383 must appear as "383.00" in the
		// PDF text.
		assertContiene(recibos, comercio, recibo.getNroRecibo(), importe(recibo.getValTotal()), "Listado");
	}
}
