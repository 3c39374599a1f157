package ar.com.cylaren.creditos.manager.remoting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ar.com.cylaren.central.Almacen;
import ar.com.cylaren.creditos.CentralDePrueba;
import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.manager.CreditosManager;
import ar.com.cylaren.creditos.dao.CodigoPostalHome;
import ar.com.cylaren.creditos.dao.PagoHome;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.Mensaje;
import ar.com.cylaren.creditos.model.NotaCredito;
import ar.com.cylaren.creditos.model.Parametro;
import ar.com.cylaren.creditos.model.Presentacion;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.TipoPago;
import ar.com.cylaren.creditos.remoting.model.CodigoPostalImpl;
import ar.com.cylaren.creditos.remoting.model.NotaCreditoImpl;
import ar.com.cylaren.creditos.remoting.model.PagoImpl;
import ar.com.cylaren.creditos.remoting.model.ParametroI;
import ar.com.cylaren.creditos.remoting.model.PresentacionI;
import ar.com.cylaren.creditos.remoting.model.RegistroBorradoImpl;
import ar.com.cylaren.creditos.remoting.model.VendedorImpl;
import ar.com.cylaren.creditos.service.ClientesService;
import ar.com.cylaren.creditos.service.LiquidacionesService;
import ar.com.cylaren.creditos.service.MensajesService;
import ar.com.cylaren.creditos.service.MotivosBajaService;
import ar.com.cylaren.creditos.service.NotasCreditoService;
import ar.com.cylaren.creditos.service.PagosService;
import ar.com.cylaren.creditos.service.ParametrosService;
import ar.com.cylaren.creditos.service.PresentacionesService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.metamodel.EntityType;

import org.junit.Test;

/**
 * Un ciclo de envio y uno de recepcion, contra el sustituto del central.
 */
public class SincronizacionTest extends PruebaConContexto {

	/**
	 * Provides the procesar* send steps and consultarModificaciones, the receive step.
	 */
	@Resource
	private RemoteSincroManager remoteSincroManager;
	@Resource
	private CreditosManager creditosManager;
	/**
	 * The received codes postales and pagos are read through these DAOs, not through services.
	 */
	@Resource
	private CodigoPostalHome codigoPostalHome;
	@Resource
	private PagoHome pagoHome;
	@Resource
	private NotasCreditoService notasCreditoService;
	@Resource
	private ClientesService clientesService;
	@Resource
	private MotivosBajaService motivosBajaService;
	@Resource
	private PresentacionesService presentacionesService;
	@Resource
	private MensajesService mensajesService;
	@Resource
	private ParametrosService parametrosService;
	@Resource
	private LiquidacionesService liquidacionesService;
	@Resource
	private PagosService pagosService;
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Lo que otras pruebas dejaron pendiente se presenta y se envia antes, y de la bandeja se miran
	 * solo las filas que entran desde ahi: las de otras pruebas que el central no acepte quedan.
	 */
	@Test
	public void elEnvioVaciaLaBandejaYGuardaLosIdsDelCentral() throws Exception {
		// Presents and sends whatever is already pending first, so the snapshot below starts from
		// an outbox that other tests have already drained.
		presentacionesService.crearPresentacion(true);
		enviar();
		// Only outbox rows with ids above these are checked at the end.
		Map<String, Integer> bandeja = ultimosIdsDeLaBandeja();
		Credito credito = venderACredito(nuevoCliente("27333444", "Sosa"), "1200", "200", 3);
		Cliente cliente = porAmf(clientesService.buscar("27333444"));
		cliente.setStrNombre("Ana Maria");
		// Changing the name queues the client a second time.
		clientesService.guardar(cliente);
		Recibo recibo = cobrarPrimeraCuota(credito.getClientexComercio().getCliente().getCodCliente());
		Credito otro = venderACredito(nuevoCliente("27333445", "Paz"), "600", "0", 3);
		// Credit bajas need a motive and a password; the first motive for credits is used.
		assertTrue(creditosService.bajaCredito(otro, "error de carga", motivosBajaService.listaParaCreditos().get(0), "juan123"));
		// Created after the receipt, so the presentation includes it (cntRecibos 1 below).
		Presentacion presentacion = presentacionesService.crearPresentacion(true);
		mensajesService.crearYGuardar("Consulta por el cliente Sosa");
		Parametro parametro = parametrosService.obtener("telefono");
		parametro.setStrValor("0221-4000000");
		// The parameter change is also queued for sending.
		parametrosService.guardar(parametro);

		enviar();

		// Every row queued since the snapshot was sent, so no outbox row is left above the
		// recorded ids.
		assertEquals(0, sinEnviarDesde(bandeja));
		Almacen central = CentralDePrueba.getCentral().getAlmacen();
		// Read again so the codCentral written back by the send is visible.
		Credito guardado = creditosManager.get(credito.getCodCredito());
		assertNotNull(guardado.getCodCentral());
		// La venta y el cobro dejaron dos filas del credito, y el alta y el cambio dos del cliente: el
		// central tiene uno solo de cada uno, con el id guardado.
		assertEquals(1, central.buscarTodos("Credito", "nroCredito", credito.getNroCredito()).size());
		assertEquals(1, central.buscarTodos("Cliente", "strDocumento", "27333444").size());
		// The central's record id for the credit is the one stored locally as codCentral.
		assertEquals(central.registroDe(central.buscar("Credito", "nroCredito", credito.getNroCredito())).getId(),
				guardado.getCodCentral().intValue());
		assertNotNull(recibosService.obtener(recibo.getCodRecibo()).getCodCentral());
		assertNotNull(presentacionesService.obtener(presentacion.getCodPresentacion()).getCodCentral());
		// Tambien el alta y el cambio de la presentacion, el recibo que la presentacion actualiza y el
		// telefono que el cambio del cliente vuelve a encolar: uno solo de cada uno, con sus totales.
		List<Object> presentaciones = central.buscarTodos("Presentacion", "nroPresentacion", presentacion.getNroPresentacion());
		assertEquals(1, presentaciones.size());
		assertEquals(1, ((PresentacionI) presentaciones.get(0)).getCntRecibos());
		assertEquals(1, central.buscarTodos("Recibo", "nroRecibo", recibo.getNroRecibo()).size());
		// The central keys telephones by the client's central code, not the local one.
		assertEquals(1, central.buscarTodos("Telefono", "codCliente", clientesService.buscar("27333444").getCodCentral()).size());
		// The baja is found in the central through the credit's central code.
		assertNotNull(central.buscar("Baja", "codCredito", creditosManager.get(otro.getCodCredito()).getCodCentral()));
		assertNotNull(central.buscar("Mensaje", "strMensaje", "Consulta por el cliente Sosa"));
		assertEquals("0221-4000000", ((ParametroI) central.buscar("Parametro", "codParametro", "telefono")).getStrValor());
	}

	@Test
	public void laRecepcionTraeSoloLoCambiadoYBorraLoQueElCentralBorro() throws Exception {
		// La primera carga (fchUltAct = -1) ya la hizo el hilo de recepcion al arrancar.
		assertFalse(remoteSincroManager.consultarModificaciones());

		// A vendor with a password; after receiving it, login with those credentials must work.
		agregarAlCentral("Vendedor", "<object class=\"" + VendedorImpl.class.getName()
				+ "\"><void property=\"codVendedor\"><int>7</int></void><void property=\"strNombre\"><string>pedro</string></void>"
				+ "<void property=\"strClave\"><string>pedro123</string></void></object>");
		agregarAlCentral("CodigoPostal", "<object class=\"" + CodigoPostalImpl.class.getName()
				+ "\"><void property=\"id\"><int>99</int></void><void property=\"strCodigoPostal\"><string>7000</string></void>"
				+ "<void property=\"strLocalidad\"><string>Tandil</string></void><void property=\"codProvincia\"><short>1</short></void></object>");
		// codNotaCredito 501 becomes the local codCentral. An empty Date is decoded as the time
		// the file is read.
		agregarAlCentral("NotaCredito", "<object class=\"" + NotaCreditoImpl.class.getName()
				+ "\"><void property=\"codNotaCredito\"><int>501</int></void><void property=\"strDescripcion\"><string>Bonificacion</string></void>"
				+ "<void property=\"valImporte\"><object class=\"java.math.BigDecimal\"><string>150</string></object></void>"
				+ "<void property=\"fchCreacion\"><object class=\"java.util.Date\"/></void></object>");
		// codPago 502 is how the pago is found locally afterwards, through getConCodigoCentral.
		agregarAlCentral("Pago", "<object class=\"" + PagoImpl.class.getName()
				+ "\"><void property=\"codPago\"><int>502</int></void><void property=\"codTipoPago\"><short>1</short></void>"
				+ "<void property=\"valImporte\"><object class=\"java.math.BigDecimal\"><string>80</string></object></void></object>");
		// True because the data file changed since the previous check.
		assertTrue(remoteSincroManager.consultarModificaciones());
		assertEquals("pedro", loginService.doLogin("pedro", "pedro123").getStrNombre());
		assertNotNull(codigoPostalHome.findById(99));
		boolean notaRecibida = false;
		for (NotaCredito nota : notasCreditoService.getNotasCreditoSinLiquidacion()) {
			// Scans every nota without a liquidación and keeps true once 501 is seen.
			notaRecibida |= Integer.valueOf(501).equals(nota.getCodCentral());
		}
		assertTrue(notaRecibida);
		assertImporte("80", pagoHome.getConCodigoCentral(502).getValImporte());

		// A RegistroBorrado carries the table name and the id as strings; here it deletes código
		// postal 99.
		agregarAlCentral("RegistroBorrado", "<object class=\"" + RegistroBorradoImpl.class.getName()
				+ "\"><string>CodigoPostal</string><string>99</string></object>");
		assertTrue(remoteSincroManager.consultarModificaciones());
		assertNull(codigoPostalHome.findById(99));
	}

	@Test
	public void unMensajeBorradoAntesDelEnvioNoSeEnvia() throws Exception {
		// Sends what is pending first, so only this test's message is queued.
		enviar();
		loginService.doLogin("juan", "juan123");
		Mensaje mensaje = mensajesService.crearYGuardar("Mensaje borrado antes del envio");
		mensajesService.borrar(mensaje.getCodMensaje());

		// The step still reports success, and the deleted message does not reach the central.
		assertTrue(remoteSincroManager.procesarMensajes());
		assertNull(CentralDePrueba.getCentral().getAlmacen().buscar("Mensaje", "strMensaje", "Mensaje borrado antes del envio"));
	}

	@Test
	public void unPagoBorradoDeUnaLiquidacionAntesDelEnvioNoSeEnvia() throws Exception {
		enviar();
		List<TipoPago> tipos = porAmf(pagosService.listaTipos());
		// A liquidación with two pagos, 250 and 40, of the first two payment types.
		int codLiquidacion = liquidacionesService.registrarPagos(porAmf(Arrays.asList(pago(tipos.get(0), "250", false),
				pago(tipos.get(1), "40", false))));
		Liquidacion liquidacion = porAmf(liquidacionesService.obtener(codLiquidacion));
		// Borrar el pago cambia la liquidacion: queda encolada dos veces.
		pagosService.borrar(liquidacion.getPagos().get(0).getCodPago());

		// Same order as enviar: the liquidación is sent before its pagos.
		remoteSincroManager.procesarLiquidaciones();
		assertTrue(remoteSincroManager.procesarPagos());

		Almacen central = CentralDePrueba.getCentral().getAlmacen();
		// The two queued rows of the liquidación end up as a single central record.
		assertEquals(1, central.buscarTodos("Liquidacion", "nroLiquidacion", liquidacion.getNroLiquidacion()).size());
		// Only the remaining pago of 40 reaches the central, found there by the liquidación's
		// central code.
		assertEquals(1, central.buscarTodos("Pago", "codLiquidacion",
				liquidacionesService.obtener(codLiquidacion).getCodCentral()).size());
	}

	/**
	 * Agrega al archivo de datos del central (formato de XMLDecoder) un registro a una tabla que
	 * ya tiene, o una tabla nueva con ese registro.
	 */
	private static void agregarAlCentral(String tabla, String registro) throws Exception {
		File datos = CentralDePrueba.getDatos();
		String xml = new String(Files.readAllBytes(datos.toPath()), StandardCharsets.UTF_8);
		// If the table name already appears as a string in the file, the record is added to that
		// table's list with get and add. Otherwise put creates the table with a new ArrayList
		// holding the record.
		String agregado = xml.contains("<string>" + tabla + "</string>")
				? "<void method=\"get\"><string>" + tabla + "</string><void method=\"add\">" + registro + "</void></void>"
				: "<void method=\"put\"><string>" + tabla + "</string><object class=\"java.util.ArrayList\"><void method=\"add\">"
						+ registro + "</void></object></void>";
		// The new statements go before the last </object>, inside the outermost object that the
		// get and put calls act on.
		int fin = xml.lastIndexOf("</object>");
		Files.write(datos.toPath(), (xml.substring(0, fin) + agregado + xml.substring(fin)).getBytes(StandardCharsets.UTF_8));
		// Sets the modification time at least one second past both now and its old value, so the
		// file always reads as newer, even where timestamps have one-second resolution.
		datos.setLastModified(Math.max(System.currentTimeMillis(), datos.lastModified()) + 1000);
	}

	/** El ultimo id de cada tabla de la bandeja de salida (las entidades Remote*). */
	private Map<String, Integer> ultimosIdsDeLaBandeja() {
		Map<String, Integer> ultimos = new HashMap<String, Integer>();
		for (EntityType<?> entidad : entityManager.getMetamodel().getEntities()) {
			// Only entities whose names start with "Remote" belong to the outbox.
			if (entidad.getName().startsWith("Remote")) {
				Integer ultimo = (Integer) entityManager.createQuery("select max(r.id) from " + entidad.getName() + " r")
						.getSingleResult();
				// max is null for an empty table; 0 is stored so every row counts as new.
				ultimos.put(entidad.getName(), ultimo == null ? 0 : ultimo);
			}
		}
		return ultimos;
	}

	/** Las filas de la bandeja de salida posteriores a esos ultimos ids. */
	private long sinEnviarDesde(Map<String, Integer> ultimos) {
		long cantidad = 0;
		for (Map.Entry<String, Integer> tabla : ultimos.entrySet()) {
			// Counts rows above the recorded id, one query per outbox table.
			cantidad += (Long) entityManager.createQuery("select count(r) from " + tabla.getKey() + " r where r.id > ?1")
					.setParameter(1, tabla.getValue()).getSingleResult();
		}
		return cantidad;
	}

	/**
	 * Los pasos del hilo de envio (RemoteSincroThreadImpl#run), en su orden.
	 */
	private void enviar() {
		remoteSincroManager.procesarParametros();
		remoteSincroManager.procesarLiquidaciones();
		remoteSincroManager.procesarPresentaciones();
		remoteSincroManager.procesarClientes();
		remoteSincroManager.procesarClienteEmpleados();
		remoteSincroManager.procesarTelefonos();
		remoteSincroManager.procesarDirecciones();
		remoteSincroManager.procesarClientesxComercio();
		remoteSincroManager.procesarFirmasDigitales();
		remoteSincroManager.procesarHuellasDigitales();
		remoteSincroManager.procesarAutorizacionesDeCreditos();
		remoteSincroManager.procesarAutorizacionesReciboManual();
		remoteSincroManager.procesarCreditos();
		remoteSincroManager.procesarFotos();
		remoteSincroManager.procesarRecibos();
		remoteSincroManager.procesarRecibosItem();
		remoteSincroManager.procesarAutorizacionesBaja();
		remoteSincroManager.procesarBajas();
		remoteSincroManager.procesarBajasRecibo();
		remoteSincroManager.procesarRefinanciaciones();
		remoteSincroManager.procesarMensajes();
		remoteSincroManager.procesarPagos();
		remoteSincroManager.procesarNotasCredito();
		remoteSincroManager.procesarComprobantes();
		remoteSincroManager.procesarItemsComprobante();
	}
}
