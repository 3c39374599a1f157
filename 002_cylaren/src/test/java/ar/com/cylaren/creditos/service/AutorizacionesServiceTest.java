package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.model.AutorizacionDeCredito;

import java.math.BigDecimal;
import java.util.Date;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * El codigo de autorizacion de una venta: AutorizacionesManagerImpl lo vuelve a generar con los
 * datos de la venta (del dia, sin hora) y lo acepta solo si es el mismo. El segundo argumento de
 * crear es el codigo y el cuarto el documento.
 */
public class AutorizacionesServiceTest extends PruebaConContexto {

	@Resource
	private AutorizacionesService autorizacionesService;

	/** Sin formula (formAutori vacio): codigo del ejemplar 1, venta 1500, anticipo 300, tipo 1. */
	@Test
	public void sinFormulaValeSoloParaLaMismaVenta() throws Exception {
		Date hoy = CommonUtils.convertirASoloFecha(new Date());
		String codigo = CommonUtils.generarAutorizacion(hoy, "42300001", (short) 1, new BigDecimal("1500"), false, false,
				(short) 1, BigDecimal.ZERO, BigDecimal.ZERO, new BigDecimal("300"));

		AutorizacionDeCredito autorizacion = porAmf(crear((short) 1, codigo, "42300001", "1500", "300"));
		assertEquals(codigo, autorizacion.getAutorizacion().getStrCodigo());
		assertEquals(hoy, autorizacion.getAutorizacion().getFchAutorizacion());
		assertEquals(0, new BigDecimal("1500").compareTo(autorizacion.getValMonto()));
		assertEquals(0, new BigDecimal("300").compareTo(autorizacion.getValAnticipo()));

		assertNull(crear((short) 2, codigo, "42300001", "1500", "300"));
		assertNull(crear((short) 1, codigo, "42300009", "1500", "300"));
		assertNull(crear((short) 1, codigo, "42300001", "1600", "300"));
	}

	/**
	 * Con formula el cupo sale del codigo (150000) y la venta se compara por sus tres primeras
	 * cifras: 150999 -> 150000 entra, 151000 no. El documento no tiene creditos: es una apertura.
	 */
	@Test
	public void conFormulaElCupoSaleDelCodigo() throws Exception {
		String formula = "documento + venta * 3 + cupoAutorizado + comercio + apertura";
		String anterior = cambiarParametro("formAutori", formula);
		try {
			assertNotNull(crear((short) 1, conFormula(formula, "150999", true), "42300002", "150999", "0"));
			assertNull(crear((short) 1, conFormula(formula, "151000", true), "42300002", "151000", "0"));
			assertNull(crear((short) 1, conFormula(formula, "150999", false), "42300002", "150999", "0"));
		} finally {
			cambiarParametro("formAutori", anterior);
		}
	}

	private AutorizacionDeCredito crear(short ejemplar, String codigo, String documento, String venta, String anticipo)
			throws Exception {
		return autorizacionesService.crear(ejemplar, codigo, 0, documento, (short) 1, new BigDecimal(venta), false, false,
				new BigDecimal(anticipo), null, new Date());
	}

	private static String conFormula(String formula, String venta, boolean apertura) {
		return CommonUtils.generarAutorizacionConFormulaYCupo(formula, true, CommonUtils.convertirASoloFecha(new Date()),
				"42300002", (short) 1, new BigDecimal(venta), false, false, (short) 1, BigDecimal.ZERO, BigDecimal.ZERO,
				BigDecimal.ZERO, new BigDecimal("150000"), 1, true, apertura);
	}
}
