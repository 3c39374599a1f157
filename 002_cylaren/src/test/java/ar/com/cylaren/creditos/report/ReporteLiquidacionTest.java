/*
 * Sells on credit and collects the first installment, creates a presentation, then builds and
 * inserts a liquidation and reads its PDF back as text. The expected credit count and amount are
 * summed from the presentations the new liquidation holds, while subtotal and total come from the
 * liquidation object itself.
 */
package ar.com.cylaren.creditos.report;

import static org.junit.Assert.assertNotNull;

import ar.com.cylaren.creditos.manager.LiquidacionesManager;
import ar.com.cylaren.creditos.manager.PresentacionesManager;
import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.Presentacion;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * La liquidacion de una presentacion (LiquidacionesService.crear, guardar y generarLiquidacion ->
 * LiquidacionesManager): Liquidacion con Liquidacion_detalle_linea y Liquidacion_pagos.
 */
public class ReporteLiquidacionTest extends ConDatosDeReportes {

	@Resource
	private PresentacionesManager presentacionesManager;
	@Resource
	private LiquidacionesManager liquidacionesManager;

	@Test
	public void liquidacionDeUnaPresentacion() throws Exception {
		// The sale and the collection of its first installment both happen before the presentation
		// is created below.
		cobrarPrimeraCuota(vender(documentoNuevo(), "Liquidada", "1000", "100"));
		Presentacion presentacion = presentacionesManager.crearPresentacion(true);
		assertNotNull("presentacion", presentacion);
		Liquidacion liquidacion = liquidacionesManager.crear();
		assertNotNull("liquidacion", liquidacion);
		// The liquidation is inserted before its PDF is asked for, and the PDF is then generated
		// from getCodLiquidacion() alone.
		liquidacionesManager.insert(liquidacion);

		// Las presentaciones sin liquidar: la de recien y las que hayan dejado otras pruebas.
		BigDecimal creditos = BigDecimal.ZERO;
		int cantidad = 0;
		for (Presentacion sinLiquidar : liquidacion.getPresentaciones()) {
			creditos = creditos.add(sinLiquidar.getValCreditosPresentados());
			cantidad += sinLiquidar.getCntCreditos();
		}

		// Every amount is searched through importe, so a subtotal of 1879 must appear as
		// "1879.00", and the count as a labelled value such as "cantidadCreditos: 2".
		String texto = textoDelPdf(liquidacionesManager.generarLiquidacion(liquidacion.getCodLiquidacion()));
		assertContiene(texto, liquidacion.getNroLiquidacion(), parametrosManager.getNombreComercio(),
				parametrosManager.getValor("empresa"), "Cobranzas", importe(liquidacion.getValSubtotal()),
				"cantidadCreditos: " + cantidad, importe(creditos),
				"totalLiquidacion: " + importe(liquidacion.getValTotal()));
	}
}
