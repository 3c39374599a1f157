package ar.com.cylaren.creditos.report;

import ar.com.cylaren.creditos.manager.CreditosManager;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.util.NumeroALetras;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * El contrato de un credito de apertura con anticipo, en hoja entera y con condiciones de
 * apertura (CreditosService.generarCredito -> CreditosManager.generarCredito): Pleca con
 * credito-hoja1 y credito-hoja2, y Pleca con credito-pagare y recibo-duplicado (que lleva el recibo
 * del anticipo, recibo y recibo_inner, credito-plancuotas y credito-resumen).
 */
public class ReporteCreditoTest extends ConDatosDeReportes {

	@Resource
	private CreditosManager creditosManager;

	@Test
	public void contratoEnHojaEntera() throws Exception {
		String documento = documentoNuevo();
		Credito credito = vender(documento, "Contrato", "1200", "200");
		String hojaEntera = cambiarParametro("impHojaEnt", "1");
		String condiciones = cambiarParametro("impCondApe", "1");
		int total = credito.getValCapital().add(credito.getValInteres()).intValue();
		String texto;
		try {
			texto = textoDelPdf(creditosManager.generarCredito(credito.getCodCredito()));
		} finally {
			cambiarParametro("impHojaEnt", hojaEntera);
			cambiarParametro("impCondApe", condiciones);
		}
		assertContiene(texto, credito.getNroCredito(), documento, "Contrato", parametrosManager.getValor("empresa"),
				parametrosManager.getNombreComercio(), parametrosManager.getValor("cuit"),
				importe(credito.getValCuota()), NumeroALetras.numeroEnTexto(total).toUpperCase(),
				// hoja 1, pagare, plan de cuotas, resumen y el recibo del anticipo (200, cuota "AN")
				"direccionAlt:", "importeLetras:", "Apertura", "Vencida", "digitoVerificador:", "AN",
				"importe: 200", "reciboPrint: " + credito.getNroCredito() + "-A");
	}
}
