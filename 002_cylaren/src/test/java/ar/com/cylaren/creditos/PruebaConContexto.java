package ar.com.cylaren.creditos;

import static org.junit.Assert.assertEquals;

import ar.com.cylaren.creditos.manager.ParametrosManager;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Direccion;
import ar.com.cylaren.creditos.model.Parametro;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Pago;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.Telefono;
import ar.com.cylaren.creditos.model.TipoPago;
import ar.com.cylaren.creditos.model.helper.Cuota;
import ar.com.cylaren.creditos.model.helper.GrupoPlanCuotas;
import ar.com.cylaren.creditos.model.helper.PlanCuotas;
import ar.com.cylaren.creditos.service.CopiasDocumentoService;
import ar.com.cylaren.creditos.service.ClientesxComercioService;
import ar.com.cylaren.creditos.service.CreditosService;
import ar.com.cylaren.creditos.service.LoginService;
import ar.com.cylaren.creditos.service.PlanesService;
import ar.com.cylaren.creditos.service.RecibosService;
import ar.com.cylaren.creditos.service.TiposClienteService;
import ar.com.cylaren.creditos.service.TiposDocumentoService;

import flex.messaging.FlexContext;
import flex.messaging.HttpFlexSession;
import flex.messaging.MessageBroker;
import flex.messaging.io.SerializationContext;
import flex.messaging.io.amf.Amf3Input;
import flex.messaging.io.amf.Amf3Output;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * Base de las pruebas que necesitan la aplicacion entera: el contexto de Spring como lo arma
 * web.xml (con el war en src/main/webapp), la base de prueba y el sustituto del central levantado
 * en este mismo proceso. Antes de cada prueba deja una sesion Flex como la deja BlazeDS al recibir
 * un pedido AMF, y espera a que el hilo de recepcion haya hecho la primera carga del central.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class PruebaConContexto {

	static {
		CentralDePrueba.iniciar();
	}

	@Resource
	private MessageBroker messageBroker;

	@Resource
	protected ParametrosManager parametrosManager;
	@Resource
	protected LoginService loginService;
	@Resource
	protected CreditosService creditosService;
	@Resource
	protected RecibosService recibosService;
	@Resource
	protected ClientesxComercioService clientesxComercioService;
	@Resource
	private PlanesService planesService;
	@Resource
	private TiposDocumentoService tiposDocumentoService;
	@Resource
	private TiposClienteService tiposClienteService;
	@Resource
	private CopiasDocumentoService copiasDocumentoService;

	@Before
	public void prepararSesionFlex() throws Exception {
		FlexContext.setThreadLocalMessageBroker(messageBroker);
		FlexContext.setThreadLocalSession(HttpFlexSession.getFlexSession(new MockHttpServletRequest()));
		CentralDePrueba.esperarPrimeraCarga(parametrosManager);
	}

	@After
	public void limpiarSesionFlex() {
		FlexContext.clearThreadLocalObjects();
	}

	/**
	 * Lo que el cliente Flex recibe de un destino y le vuelve a mandar: el objeto escrito en AMF 3
	 * y leido de nuevo, con la configuracion de serializacion que spring-flex le dio a BlazeDS
	 * (los proxies de Hibernate sin cargar llegan como null).
	 */
	@SuppressWarnings("unchecked")
	protected <T> T porAmf(T objeto) throws Exception {
		SerializationContext contexto = SerializationContext.getSerializationContext();
		contexto.setDeserializationValidator(messageBroker.getDeserializationValidator());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Amf3Output salida = new Amf3Output(contexto);
		salida.setOutputStream(bytes);
		salida.writeObject(objeto);
		salida.flush();
		Amf3Input entrada = new Amf3Input(contexto);
		entrada.setInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		return (T) entrada.readObject();
	}

	/** Un importe igual al esperado, sin mirar la escala (1000 == 1000.00). */
	protected static void assertImporte(String esperado, BigDecimal valor) {
		assertEquals(esperado + " != " + valor, 0, new BigDecimal(esperado).compareTo(valor));
	}

	/** Cambia un parametro y devuelve el valor que tenia. */
	protected String cambiarParametro(String codigo, String valor) {
		Parametro parametro = parametrosManager.get(codigo);
		String anterior = parametro.getStrValor();
		parametro.setStrValor(valor);
		parametrosManager.update(parametro);
		return anterior;
	}

	/**
	 * Un cliente nuevo (tipo 1 del central, DNI) con un telefono y una direccion.
	 */
	protected Cliente nuevoCliente(String documento, String apellido) {
		Cliente cliente = new Cliente();
		cliente.setStrNombre("Ana");
		cliente.setStrApellido(apellido);
		cliente.setStrDocumento(documento);
		cliente.setStrSexo('F');
		cliente.setTipoDocumento(tiposDocumentoService.obtener((short) 1));
		cliente.setTipoCliente(tiposClienteService.obtener((short) 1));
		cliente.setCopiaDocumento(copiasDocumentoService.lista().get(0));
		cliente.setTelefonos(new HashSet<Telefono>());
		cliente.setDirecciones(new HashSet<Direccion>());
		return cliente;
	}

	/**
	 * Vende a credito como el cliente Flex: con juan en la sesion, el plan de cuotas vencidas de
	 * esa cantidad de cuotas para el tipo de cliente 1, crearConPlan y guardarConTodo.
	 */
	protected Credito venderACredito(Cliente cliente, String importe, String anticipo, int cuotas) throws Exception {
		loginService.doLogin("juan", "juan123");
		PlanCuotas plan = null;
		for (GrupoPlanCuotas grupo : planesService.calcularPlanesParaClienteImporte((short) 1, new BigDecimal(importe),
				new BigDecimal(anticipo))) {
			if (grupo.getCantidadCuotas() == cuotas) {
				plan = grupo.getVencida();
			}
		}
		Credito credito = porAmf(creditosService.crearConPlan(true, new BigDecimal(importe), new BigDecimal(anticipo),
				porAmf(plan), null));
		return porAmf(creditosService.guardarConTodo(credito, cliente, "4444-5555", null, null, null, null));
	}

	/**
	 * Cobra la primera cuota impaga del cliente como el cliente Flex.
	 */
	protected Recibo cobrarPrimeraCuota(int codCliente) throws Exception {
		return cobrarCuotas(codCliente, 1);
	}

	/**
	 * Cobra en un recibo las primeras cuotas impagas del cliente como el cliente Flex: busca al
	 * deudor por su codigo, sus cuotas, crea el recibo y lo guarda.
	 */
	protected Recibo cobrarCuotas(int codCliente, int cantidad) throws Exception {
		ClientexComercio deudor = porAmf(clientesxComercioService.buscarParaCobrar(codCliente, true).get(0));
		List<Cuota> cuotas = new ArrayList<Cuota>(porAmf(creditosService.buscarCuotas(deudor)).subList(0, cantidad));
		for (Cuota cuota : cuotas) {
			// Lo que el cajero paga de la cuota: toda.
			cuota.setImporteAPagar(cuota.getImporteTotal());
		}
		Recibo recibo = porAmf(recibosService.crear(deudor.getCliente(), cuotas));
		return porAmf(recibosService.guardar(recibo));
	}

	/**
	 * Un pago como lo carga el cliente Flex, con fecha de hoy.
	 */
	protected static Pago pago(TipoPago tipo, String importe, boolean aFavorComercio) {
		Pago pago = new Pago();
		pago.setTipoPago(tipo);
		pago.setValImporte(new BigDecimal(importe));
		pago.setFlgAFavorComercio(aFavorComercio);
		pago.setStrBanco("Banco 45");
		pago.setStrNumeroCheque("4500001");
		pago.setFchPago(new Date());
		return pago;
	}
}
