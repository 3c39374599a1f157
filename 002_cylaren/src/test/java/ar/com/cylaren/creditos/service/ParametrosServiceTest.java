package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.model.Parametro;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.junit.Test;

public class ParametrosServiceTest extends PruebaConContexto {

	@Resource
	private ParametrosService parametrosService;

	@Test
	public void altaModificacionYBajaDeUnParametro() throws Exception {
		parametrosService.guardar(new Parametro("prm41", "41", "Parametro 41"));
		Parametro parametro = porAmf(parametrosService.obtener("prm41"));
		assertEquals("41", parametro.getStrValor());

		parametro.setStrValor("410");
		parametro.setStrDescripcion("Parametro 41 cambiado");
		parametrosService.guardar(parametro);
		assertEquals("410", parametrosService.obtener("prm41").getStrValor());
		assertEquals("Parametro 41 cambiado", parametrosService.obtener("prm41").getStrDescripcion());

		parametrosService.borrar("prm41");
		assertNull(parametrosService.obtener("prm41"));
	}

	/** Sin codigo de comercio o sin fecha de ultima actualizacion la configuracion no es valida. */
	@Test
	public void laConfiguracionNecesitaComercioYFechaDeActualizacion() throws Exception {
		String fecha = parametrosService.obtener("fchUltAct").getStrValor();
		assertTrue(parametrosService.validarConfiguracion());
		try {
			for (String codigo : new String[] { "fchUltAct", "codCom" }) {
				Parametro parametro = porAmf(parametrosService.obtener(codigo));
				parametrosService.borrar(codigo);
				try {
					assertFalse(codigo, parametrosService.validarConfiguracion());
				} finally {
					parametrosService.guardar(parametro);
				}
			}
			assertTrue(parametrosService.validarConfiguracion());
		} finally {
			// Sin codigo de comercio la fecha queda en -1 (RemotingHelper#invalidarCodComercio), y
			// el hilo de recepcion volveria a traer todo del central.
			cambiarParametro("fchUltAct", fecha);
		}
	}

	/**
	 * Con internet busca el numero de comercio en el central: si no lo conoce no cambia nada; si lo
	 * conoce guarda su codigo y deja la fecha en -1 para traer todo de nuevo. Sin internet no
	 * consulta.
	 */
	@Test
	public void guardarConfiguracionBuscaElComercioEnElCentral() throws Exception {
		String fecha = parametrosService.obtener("fchUltAct").getStrValor();
		try {
			assertFalse(parametrosService.guardarConfiguracion("41999", true));
			assertEquals(fecha, parametrosService.obtener("fchUltAct").getStrValor());
			assertTrue(parametrosService.guardarConfiguracion("41999", false));
			assertEquals(fecha, parametrosService.obtener("fchUltAct").getStrValor());

			assertTrue(parametrosService.guardarConfiguracion("100", true));
			assertEquals("1", parametrosService.obtener("codCom").getStrValor());
			assertEquals("-1", parametrosService.obtener("fchUltAct").getStrValor());
			assertEquals("(100) Comercio de Prueba", parametrosService.obtenerNombreComercio());
		} finally {
			// Sin esto el hilo de recepcion volveria a traer todo del central.
			cambiarParametro("fchUltAct", fecha);
		}
	}

	/**
	 * Solo "1" es verdadero; los importes se redondean a 2 decimales y los porcentajes se dividen
	 * por 100 a 4 decimales, los dos con HALF_DOWN.
	 */
	@Test
	public void losIndicadoresLeenElTextoDeSuParametro() throws Exception {
		String efectivo = cambiarParametro("efectivo", "true");
		String maximo = cambiarParametro("maxSinAuto", "1234.565");
		String anticipo = cambiarParametro("porcAntCre", "12.345");
		try {
			assertFalse(parametrosService.isVentaEnEfectivo());
			assertEquals(new BigDecimal("1234.56"), parametrosService.getImporteVentaMaximoSinAutorizar());
			assertEquals(new BigDecimal("0.1234"), parametrosService.getPorcentajeAnticipo());
		} finally {
			cambiarParametro("efectivo", efectivo);
			cambiarParametro("maxSinAuto", maximo);
			cambiarParametro("porcAntCre", anticipo);
		}
	}
}
