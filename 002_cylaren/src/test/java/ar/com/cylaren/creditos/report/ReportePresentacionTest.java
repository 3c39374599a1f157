/*
 * Makes one sale and one collection, creates a presentation after both, and reads the generated
 * presentation PDF as text. It then checks the presentation number, the comercio and company, the
 * credit with its sale value and anticipo, and the receipt with its total.
 */
package ar.com.cylaren.creditos.report;

import static org.junit.Assert.assertNotNull;

import ar.com.cylaren.creditos.manager.PresentacionesManager;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Presentacion;
import ar.com.cylaren.creditos.model.Recibo;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * La presentacion hasta hoy (PresentacionesService.crearPresentacion y generarPresentacion ->
 * PresentacionesManager): Presentacion_creditos con Presentacion_credito y, a continuacion,
 * Presentacion_recibos con Presentacion_recibo.
 */
public class ReportePresentacionTest extends ConDatosDeReportes {

	@Resource
	private PresentacionesManager presentacionesManager;

	@Test
	public void presentacionHastaHoy() throws Exception {
		Credito credito = vender(documentoNuevo(), "Presentada", "1800", "200");
		Recibo recibo = cobrarPrimeraCuota(credito);
		// The presentation is created only after the sale and the collection, so both exist when
		// it is built.
		Presentacion presentacion = presentacionesManager.crearPresentacion(true);
		assertNotNull("presentacion", presentacion);

		String texto = textoDelPdf(presentacionesManager.generarPresentacion(presentacion.getCodPresentacion()));
		// The PDF is generated from the presentation's code, and the search uses its number;
		// amounts are formatted with the 0.00 pattern.
		assertContiene(texto, presentacion.getNroPresentacion(), parametrosManager.getNombreComercio(),
				parametrosManager.getValor("empresa"), credito.getNroCredito(), importe(credito.getValVenta()),
				importe(credito.getValAnticipo()), recibo.getNroRecibo(), importe(recibo.getValTotal()));
	}
}
