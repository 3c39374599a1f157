package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.manager.ClientesEmpleadoManager;
import ar.com.cylaren.creditos.manager.ClientesxComercioManager;
import ar.com.cylaren.creditos.manager.view.MoraYCupoView;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClienteEmpleado;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Direccion;
import ar.com.cylaren.creditos.model.Telefono;
import ar.com.cylaren.creditos.model.helper.GrupoPlanCuotas;
import ar.com.cylaren.creditos.model.helper.PlanCuotas;
import ar.com.cylaren.creditos.view.ClienteResultView;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * Buscar un cliente y ver si puede comprar, darlo de alta o modificarlo con sus telefonos,
 * direcciones y empleador, y su huella y foto. Cupos del tipo de cliente 1: inicial 50000, maximo
 * 200000, con la formula min(cupoMaximo, cupoInicial + capitalCuotasPagadas) - saldoCapital -
 * saldoCapitalRefinanciaciones.
 */
public class ClientesServiceTest extends PruebaConContexto {

	@Resource
	private ClientesService clientesService;
	@Resource
	private GeneralService generalService;
	@Resource
	private PlanesService planesService;
	@Resource
	private TiposContactoService tiposContactoService;
	@Resource
	private ProvinciasService provinciasService;
	@Resource
	private ClientesxComercioManager clientesxComercioManager;
	@Resource
	private ClientesEmpleadoManager clientesEmpleadoManager;

	/** Con una venta de capital 1000 sin pagar: cupo 50000 - 1000 = 49000, sin mora. */
	@Test
	public void buscarUnClienteParaVender() throws Exception {
		Credito credito = venderACredito(nuevoCliente("42100001", "Buscada"), "1200", "200", 3);
		int codCliente = credito.getClientexComercio().getCliente().getCodCliente();

		Cliente cliente = porAmf(clientesService.buscar("42100001"));
		assertEquals(codCliente, cliente.getCodCliente());
		assertImporte("49000", cliente.getValCupoAdelantada());
		assertEquals(codCliente, clientesService.buscarPorClienteOCredito(null, "Ana Buscada", null).get(0).getCodCliente());
		assertEquals(codCliente, clientesService.buscarPorClienteOCredito(null, null, credito.getNroCredito()).get(0).getCodCliente());
		try {
			clientesService.buscarPorClienteOCredito("42199999", null, null);
			fail("no hay cliente con ese documento");
		} catch (NoExisteRegistroException e) {
		}

		ClienteResultView vista = porAmf(clientesService.buscarParaVender("42100001"));
		assertEquals(0, vista.getCodError());
		assertFalse(vista.isAutorizacionRequerida());
		assertEquals("", vista.getMoraYCupo().getStrMora());
		assertImporte("49000", vista.getMoraYCupo().getValCupoVencida());

		ClientexComercio propio = porAmf(clientesxComercioService.buscarDeComercioPropio("42100001"));
		assertImporte("1000", propio.getValSaldoCapital());
		assertEquals(1, clientesxComercioService.buscarParaVender("42100001").size());

		// Las busquedas por nombre quedan en la cache: despues de cobrar la cuota 1 (cupo 50000 +
		// 333 - 667) y de cambiar el correo muestran lo nuevo
		cobrarPrimeraCuota(codCliente);
		assertImporte("49666", clientesService.buscarPorClienteOCredito(null, "Ana Buscada", null).get(0).getValCupoAdelantada());
		assertEquals(codCliente, clientesxComercioManager.buscarPorNombreComercioPropio("Buscada").get(0).getCliente().getCodCliente());
		Cliente conCorreo = porAmf(clientesService.buscar("42100001"));
		conCorreo.setStrCorreoElectronico("ana@buscada.com.ar");
		clientesService.guardar(conCorreo);
		assertEquals("ana@buscada.com.ar",
				clientesxComercioManager.buscarPorNombreComercioPropio("Buscada").get(0).getCliente().getStrCorreoElectronico());
	}

	/**
	 * Pedro Gomez (DNI 20111222, cliente 1 del central) tiene mora en el Comercio Vecino (credito de
	 * 30000 con 10000 pagados). Cargado en este comercio con su codigo del central, sin creditos aca:
	 * la venta pide autorizacion y el cupo global es min(200000, 50000 + 10000) - 20000 = 40000.
	 */
	@Test
	public void conMoraEnOtroComercioPideAutorizacion() throws Exception {
		assertEquals("Comercio Vecino", generalService.personaTieneMora("20111222"));
		Cliente pedro = nuevoCliente("20111222", "Gomez");
		pedro.setStrNombre("Pedro");
		pedro.setStrSexo('M');
		pedro.setCodCentral(1);
		clientesService.guardar(porAmf(pedro));

		MoraYCupoView moraYCupo = porAmf(generalService.personaTieneMoraYCupoGlobal("20111222"));
		assertEquals("Comercio Vecino", moraYCupo.getStrMora());
		assertImporte("40000", moraYCupo.getValCupoAdelantada());
		assertImporte("40000", moraYCupo.getValCupoVencida());

		ClienteResultView vista = porAmf(clientesService.buscarParaVender("20111222"));
		assertEquals(2, vista.getCodError());
		assertTrue(vista.isAutorizacionRequerida());
		assertEquals("AUTORIZACION REQUERIDA: El cliente tiene mora en Comercio Vecino. Debe regularizar su situacion.",
				vista.getStrError());
	}

	/**
	 * Alta con dos telefonos, dos direcciones y empleador; despues, con lo que devuelve buscar, un
	 * telefono mas, otro numero de calle y otro empleador. Con un segundo empleador guardado aparte,
	 * el actual sigue siendo el primero.
	 */
	@Test
	public void altaYModificacionConDireccionesTelefonosYEmpleador() throws Exception {
		loginService.doLogin("juan", "juan123");
		Cliente cliente = nuevoCliente("42100002", "Alta");
		for (String numero : Arrays.asList("221-100-0001", "221-100-0002")) {
			cliente.getTelefonos().add(telefono(numero));
		}
		for (String calle : Arrays.asList("Calle 7", "Calle 50")) {
			Direccion direccion = new Direccion();
			direccion.setStrCalle(calle);
			direccion.setStrNumero("100");
			direccion.setProvincia(provinciasService.obtener((short) 1));
			direccion.setTipoContacto(tiposContactoService.obtener((short) 1));
			cliente.getDirecciones().add(direccion);
		}
		ClienteEmpleado empleado = new ClienteEmpleado();
		empleado.setStrNombreEmpresa("Metalurgica Sur");
		empleado.setStrCuit("30-11111111-1");
		cliente.setClienteEmpleado(empleado);
		clientesService.guardar(porAmf(cliente));

		Cliente guardado = porAmf(clientesService.buscar("42100002"));
		assertEquals(2, guardado.getTelefonos().size());
		assertEquals(2, guardado.getDirecciones().size());
		assertEquals("Metalurgica Sur", guardado.getClienteEmpleado().getStrNombreEmpresa());

		// Un segundo empleador, guardado aparte
		ClienteEmpleado segundo = new ClienteEmpleado();
		segundo.setStrNombreEmpresa("Textil Oeste");
		segundo.setStrCuit("30-22222222-2");
		segundo.setCliente(clientesService.obtener(guardado.getCodCliente()));
		clientesEmpleadoManager.insert(segundo);

		guardado.getTelefonos().add(telefono("221-100-0003"));
		for (Direccion direccion : guardado.getDirecciones()) {
			if ("Calle 7".equals(direccion.getStrCalle())) {
				direccion.setStrNumero("120");
			}
		}
		guardado.getClienteEmpleado().setStrNombreEmpresa("Metalurgica Norte");
		clientesService.guardar(guardado);

		Cliente modificado = porAmf(clientesService.buscar("42100002"));
		assertEquals(3, modificado.getTelefonos().size());
		assertEquals(2, modificado.getDirecciones().size());
		for (Direccion direccion : modificado.getDirecciones()) {
			assertEquals("Calle 7".equals(direccion.getStrCalle()) ? "120" : "100", direccion.getStrNumero());
		}
		assertEquals("Metalurgica Norte", modificado.getClienteEmpleado().getStrNombreEmpresa());
		assertEquals(2, modificado.getClientesEmpleados().size());

		// Con dos empleadores el actual es el primero guardado, lleguen en el orden que lleguen: se le
		// cambia el cuit y se manda con el segundo adelante
		Cliente conDos = porAmf(clientesService.buscar("42100002"));
		conDos.getClienteEmpleado().setStrCuit("30-33333333-3");
		Set<ClienteEmpleado> alReves = new TreeSet<ClienteEmpleado>(new Comparator<ClienteEmpleado>() {
			public int compare(ClienteEmpleado uno, ClienteEmpleado otro) {
				return otro.getCodClienteEmpleado() - uno.getCodClienteEmpleado();
			}
		});
		alReves.addAll(conDos.getClientesEmpleados());
		conDos.setClientesEmpleados(alReves);
		clientesService.guardar(conDos);
		ClienteEmpleado actual = porAmf(clientesService.buscar("42100002")).getClienteEmpleado();
		assertEquals("Metalurgica Norte", actual.getStrNombreEmpresa());
		assertEquals("30-33333333-3", actual.getStrCuit());

		ClientexComercio nuevo = new ClientexComercio();
		nuevo.setCliente(modificado);
		nuevo.setTipoCliente(modificado.getTipoCliente());
		nuevo = porAmf(clientesxComercioService.crear(porAmf(nuevo)));
		assertEquals(1, nuevo.getComercio().getCodComercio());
		assertImporte("0", nuevo.getValSaldoCapital());
		assertImporte("50000", nuevo.getCliente().getValCupoAdelantada());
	}

	/**
	 * Huella y foto de una venta; despues otra huella guardada por el destino. El segundo argumento
	 * de guardarHuellaDigital y tieneHuellaDigitalRegistrada llega al manager como codigo de comercio.
	 */
	@Test
	public void huellaYFoto() throws Exception {
		loginService.doLogin("juan", "juan123");
		PlanCuotas plan = null;
		for (GrupoPlanCuotas grupo : planesService.calcularPlanesParaClienteImporte((short) 1, new BigDecimal("600"),
				BigDecimal.ZERO)) {
			if (grupo.getCantidadCuotas() == 3) {
				plan = grupo.getVencida();
			}
		}
		Credito credito = porAmf(creditosService.crearConPlan(true, new BigDecimal("600"), BigDecimal.ZERO, porAmf(plan), null));
		credito = porAmf(creditosService.guardarConTodo(credito, nuevoCliente("42100003", "Huella"), "4444-5555",
				"huella 1".getBytes(), null, null, "foto".getBytes()));
		int codCliente = credito.getClientexComercio().getCliente().getCodCliente();
		assertEquals("foto", new String(clientesService.obtenerFoto(codCliente)));
		assertEquals("huella 1", new String(clientesService.obtenerHuellaDigital(codCliente)));

		// La huella mas nueva es la de fchCreacion mayor, que se guarda al segundo.
		Thread.sleep(1000);
		clientesService.guardarHuellaDigital(codCliente, 1, "huella 2".getBytes());
		assertTrue(clientesService.tieneHuellaDigitalRegistrada(codCliente, 1));
		assertEquals("huella 2", new String(clientesService.obtenerHuellaDigital(codCliente)));
	}

	private Telefono telefono(String numero) {
		Telefono telefono = new Telefono();
		telefono.setStrTelefono(numero);
		telefono.setTipoContacto(tiposContactoService.obtener((short) 1));
		return telefono;
	}
}
