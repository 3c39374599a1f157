package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ar.com.cylaren.creditos.CentralDePrueba;
import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.manager.remoting.RemoteSincroManager;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.helper.EstadoAplicacion;

import java.text.SimpleDateFormat;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class GeneralServiceTest extends PruebaConContexto {

	@Resource
	private GeneralService generalService;
	@Resource
	private VendedoresService vendedoresService;
	@Resource
	private DataSource dataSource;
	@Resource
	private RemoteSincroManager remoteSincroManager;

	/** Solo "1" en los parametros venta y cobranza habilita vender y cobrar. */
	@Test
	public void venderYCobrarSegunSusParametros() throws Exception {
		assertTrue(generalService.puedeVender());
		assertTrue(generalService.puedeCobrar());
		String venta = cambiarParametro("venta", "0");
		String cobranza = cambiarParametro("cobranza", "si");
		try {
			assertFalse(generalService.puedeVender());
			assertFalse(generalService.puedeCobrar());
		} finally {
			cambiarParametro("venta", venta);
			cambiarParametro("cobranza", cobranza);
		}
	}

	/** Lo que se cambio en la base por fuera del programa se ve despues de liberar los caches. */
	@Test
	public void liberarCachesDejaVerLoQueCambioEnLaBase() throws Exception {
		vendedoresService.guardar(new Vendedor(414, "vendedor414", "clave414"));
		assertEquals("vendedor414", vendedoresService.obtener(414).getStrNombre());
		new JdbcTemplate(dataSource).update("UPDATE Vendedor SET strNombre = ? WHERE codVendedor = ?", "vendedor414b", 414);
		assertEquals("vendedor414", vendedoresService.obtener(414).getStrNombre());

		assertTrue(generalService.liberarCaches());
		assertEquals("vendedor414b", vendedoresService.obtener(414).getStrNombre());
	}

	/**
	 * La ultima consulta al central es la fecha del parametro fchUltAct; forzar la actualizacion
	 * masiva la deja en -1 (sin fecha) para traer todo de nuevo.
	 */
	@Test
	public void forzarActualizacionMasivaBorraLaFechaDeUltimaConsulta() throws Exception {
		String fecha = parametrosManager.getValor("fchUltAct");
		EstadoAplicacion estado = porAmf(generalService.getEstadoAplicacion());
		assertEquals(fecha, new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(estado.getFechaUltimaConsultaACentral()));
		try {
			assertTrue(generalService.forzarActualizacionMasiva());
			assertEquals("-1", parametrosManager.getValor("fchUltAct"));
			assertNull(porAmf(generalService.getEstadoAplicacion()).getFechaUltimaConsultaACentral());
		} finally {
			// Sin esto el hilo de recepcion volveria a traer todo del central.
			cambiarParametro("fchUltAct", fecha);
		}
	}

	/**
	 * Despues de forzar la actualizacion masiva, la recepcion siguiente (la que hace el hilo de
	 * recepcion) trae todo del central y el estado cuenta lo recibido de cada tabla: los vendedores
	 * que tiene el central (otra prueba le agrega uno) y sus dos comercios. Otras recepciones
	 * reemplazan este estado, por eso la prueba hace la suya.
	 */
	@Test
	public void elEstadoDeImportacionCuentaLoRecibidoDelCentral() throws Exception {
		int vendedores = CentralDePrueba.getCentral().getAlmacen().getDatos().tabla("Vendedor").size();
		assertTrue(generalService.forzarActualizacionMasiva());
		// Si el hilo de recepcion se adelanta, la trae el y esta no trae nada.
		remoteSincroManager.consultarModificaciones();
		String estado = generalService.getEstadoImportacion();

		assertTrue(estado, estado.startsWith("Iniciando proceso de importacion: "));
		assertTrue(estado, estado.contains("Recibiendo Vendedores.. " + vendedores + " registros."));
		assertTrue(estado, estado.contains("Recibiendo Comercios.. 2 registros."));
		assertTrue(estado, estado.contains("Fin proceso de importacion: "));
	}
}
