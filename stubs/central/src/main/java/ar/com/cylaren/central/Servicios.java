/*
 * Sustituto simple del servidor central, guardado en stubs/ para correr y probar el comercio.
 * Contesta desde el archivo de datos (datos-central.xml) y desde lo que el comercio le envio.
 * No es el servidor central real ni toma decisiones de credito.
 */
package ar.com.cylaren.central;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.remoting.common.EmptyResponse;
import ar.com.cylaren.creditos.remoting.common.ListResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.common.Versionable;
import ar.com.cylaren.creditos.remoting.model.AcuerdoI;
import ar.com.cylaren.creditos.remoting.model.AutorizacionBajaI;
import ar.com.cylaren.creditos.remoting.model.AutorizacionDeCreditoI;
import ar.com.cylaren.creditos.remoting.model.AutorizacionReciboManualI;
import ar.com.cylaren.creditos.remoting.model.BajaI;
import ar.com.cylaren.creditos.remoting.model.BajaReciboI;
import ar.com.cylaren.creditos.remoting.model.ClienteEmpleadoI;
import ar.com.cylaren.creditos.remoting.model.ClienteI;
import ar.com.cylaren.creditos.remoting.model.ClientexComercioI;
import ar.com.cylaren.creditos.remoting.model.ComprobanteI;
import ar.com.cylaren.creditos.remoting.model.CreditoI;
import ar.com.cylaren.creditos.remoting.model.DireccionI;
import ar.com.cylaren.creditos.remoting.model.FirmaDigitalI;
import ar.com.cylaren.creditos.remoting.model.FotoI;
import ar.com.cylaren.creditos.remoting.model.HuellaDigitalI;
import ar.com.cylaren.creditos.remoting.model.ItemComprobanteI;
import ar.com.cylaren.creditos.remoting.model.LiquidacionI;
import ar.com.cylaren.creditos.remoting.model.MensajeI;
import ar.com.cylaren.creditos.remoting.model.NotaCreditoI;
import ar.com.cylaren.creditos.remoting.model.PagoI;
import ar.com.cylaren.creditos.remoting.model.ParametroI;
import ar.com.cylaren.creditos.remoting.model.PresentacionI;
import ar.com.cylaren.creditos.remoting.model.ReciboI;
import ar.com.cylaren.creditos.remoting.model.ReciboItemI;
import ar.com.cylaren.creditos.remoting.model.RefinanciacionI;
import ar.com.cylaren.creditos.remoting.model.TelefonoI;
import ar.com.cylaren.creditos.remoting.service.AcuerdosRemotingService;
import ar.com.cylaren.creditos.remoting.service.AutorizacionDeCreditosRemotingService;
import ar.com.cylaren.creditos.remoting.service.AutorizacionesBajaRemotingService;
import ar.com.cylaren.creditos.remoting.service.AutorizacionesReciboManualRemotingService;
import ar.com.cylaren.creditos.remoting.service.BajasReciboRemotingService;
import ar.com.cylaren.creditos.remoting.service.BajasRemotingService;
import ar.com.cylaren.creditos.remoting.service.ClienteEmpleadosRemotingService;
import ar.com.cylaren.creditos.remoting.service.ClientesRemotingService;
import ar.com.cylaren.creditos.remoting.service.ClientesxComercioRemotingService;
import ar.com.cylaren.creditos.remoting.service.ComprobantesRemotingService;
import ar.com.cylaren.creditos.remoting.service.CreditosRemotingService;
import ar.com.cylaren.creditos.remoting.service.DireccionesRemotingService;
import ar.com.cylaren.creditos.remoting.service.FirmasDigitalesRemotingService;
import ar.com.cylaren.creditos.remoting.service.FotosRemotingService;
import ar.com.cylaren.creditos.remoting.service.GeneralRemotingService;
import ar.com.cylaren.creditos.remoting.service.HuellasDigitalesRemotingService;
import ar.com.cylaren.creditos.remoting.service.ItemsComprobanteRemotingService;
import ar.com.cylaren.creditos.remoting.service.LiquidacionesRemotingService;
import ar.com.cylaren.creditos.remoting.service.MensajesRemotingService;
import ar.com.cylaren.creditos.remoting.service.NotasCreditoRemotingService;
import ar.com.cylaren.creditos.remoting.service.PagosRemotingService;
import ar.com.cylaren.creditos.remoting.service.ParametrosRemotingService;
import ar.com.cylaren.creditos.remoting.service.PresentacionesRemotingService;
import ar.com.cylaren.creditos.remoting.service.ReciboItemsRemotingService;
import ar.com.cylaren.creditos.remoting.service.RecibosRemotingService;
import ar.com.cylaren.creditos.remoting.service.RefinanciacionesRemotingService;
import ar.com.cylaren.creditos.remoting.service.TelefonosRemotingService;
import ar.com.cylaren.util.Tupla;

import org.springframework.beans.BeanWrapperImpl;

/**
 * Los servicios *RemotingService del central salvo GeneralRemotingService: cada uno guarda lo que
 * el comercio envia (ver {@link Almacen}) y contesta las busquedas por id con lo que se tiene.
 * <p>
 * El id central de lo enviado viaja en la propiedad cod&lt;Tipo&gt; del DTO: si viene es una
 * actualizacion de ese registro, si no se da uno nuevo y se devuelve (el comercio lo guarda como
 * codCentral). Las autorizaciones traen en codAutorizacion el codigo propio del comercio: siempre
 * reciben un id nuevo.
 */
public final class Servicios {

	private static final Logger log = Logger.getLogger(Servicios.class.getName());

	private Servicios() {
	}

	/** Una instancia de cada servicio, por interfaz (incluye GeneralRemotingService). */
	public static Map<Class<?>, Object> todos(Almacen almacen) {
		Map<Class<?>, Object> servicios = new LinkedHashMap<Class<?>, Object>();
		servicios.put(GeneralRemotingService.class, new GeneralRemotingServiceCentral(almacen));
		servicios.put(AcuerdosRemotingService.class, new Acuerdos(almacen));
		servicios.put(AutorizacionDeCreditosRemotingService.class, new AutorizacionDeCreditos(almacen));
		servicios.put(AutorizacionesBajaRemotingService.class, new AutorizacionesBaja(almacen));
		servicios.put(AutorizacionesReciboManualRemotingService.class, new AutorizacionesReciboManual(almacen));
		servicios.put(BajasReciboRemotingService.class, new BajasRecibo(almacen));
		servicios.put(BajasRemotingService.class, new Bajas(almacen));
		servicios.put(ClienteEmpleadosRemotingService.class, new ClienteEmpleados(almacen));
		servicios.put(ClientesRemotingService.class, new Clientes(almacen));
		servicios.put(ClientesxComercioRemotingService.class, new ClientesxComercio(almacen));
		servicios.put(ComprobantesRemotingService.class, new Comprobantes(almacen));
		servicios.put(CreditosRemotingService.class, new Creditos(almacen));
		servicios.put(DireccionesRemotingService.class, new Direcciones(almacen));
		servicios.put(FirmasDigitalesRemotingService.class, new FirmasDigitales(almacen));
		servicios.put(FotosRemotingService.class, new Fotos(almacen));
		servicios.put(HuellasDigitalesRemotingService.class, new HuellasDigitales(almacen));
		servicios.put(ItemsComprobanteRemotingService.class, new ItemsComprobante(almacen));
		servicios.put(LiquidacionesRemotingService.class, new Liquidaciones(almacen));
		servicios.put(MensajesRemotingService.class, new Mensajes(almacen));
		servicios.put(NotasCreditoRemotingService.class, new NotasCredito(almacen));
		servicios.put(PagosRemotingService.class, new Pagos(almacen));
		servicios.put(ParametrosRemotingService.class, new Parametros(almacen));
		servicios.put(PresentacionesRemotingService.class, new Presentaciones(almacen));
		servicios.put(ReciboItemsRemotingService.class, new ReciboItems(almacen));
		servicios.put(RecibosRemotingService.class, new Recibos(almacen));
		servicios.put(RefinanciacionesRemotingService.class, new Refinanciaciones(almacen));
		servicios.put(TelefonosRemotingService.class, new Telefonos(almacen));
		return servicios;
	}

	/** Lo comun: guardar con id central, con id nuevo o por clave, y buscar por id. */
	abstract static class Base {
		protected final Almacen almacen;

		Base(Almacen almacen) {
			this.almacen = almacen;
		}

		protected SimpleResponse<Integer> conIdCentral(String tipo, SimpleRequest<?> request, String propiedadId) {
			if (request.getObject() == null) {
				log.warning("Se recibio un " + tipo + " vacio del comercio " + request.getComercio());
				return new SimpleResponse<Integer>(null);
			}
			return new SimpleResponse<Integer>(almacen.guardarConIdCentral(tipo, request.getComercio(),
					request.getObject(), propiedadId));
		}

		protected SimpleResponse<Integer> conIdNuevo(String tipo, SimpleRequest<?> request, String propiedadId) {
			if (request.getObject() == null) {
				log.warning("Se recibio un " + tipo + " vacio del comercio " + request.getComercio());
				return new SimpleResponse<Integer>(null);
			}
			return new SimpleResponse<Integer>(almacen.guardarConIdNuevo(tipo, request.getComercio(),
					request.getObject(), propiedadId));
		}

		protected EmptyResponse porClave(String tipo, SimpleRequest<?> request, String... claves) {
			if (request.getObject() == null) {
				log.warning("Se recibio un " + tipo + " vacio del comercio " + request.getComercio());
			} else {
				almacen.guardarPorClave(tipo, request.getComercio(), request.getObject(), claves);
			}
			return new EmptyResponse();
		}

		@SuppressWarnings("unchecked")
		protected <T extends Serializable> SimpleResponse<T> obtener(String tipo, String propiedadId,
				SimpleRequest<Integer> request) {
			Object encontrado = almacen.buscar(tipo, propiedadId, request.getObject());
			log.info("obtener " + tipo + " " + request.getObject() + " (comercio " + request.getComercio() + "): "
					+ (encontrado == null ? "no existe" : Almacen.describir(encontrado)));
			return new SimpleResponse<T>((T) encontrado);
		}
	}

	public static class Acuerdos extends Base implements AcuerdosRemotingService {
		public Acuerdos(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends AcuerdoI> req) {
			return conIdCentral("Acuerdo", req, "codAcuerdo");
		}
	}

	/** Autorizaciones de credito: tabla "Autorizacion" del archivo + las recibidas. */
	public static class AutorizacionDeCreditos extends Base implements AutorizacionDeCreditosRemotingService {
		public AutorizacionDeCreditos(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<AutorizacionDeCreditoI> obtener(SimpleRequest<Integer> req) {
			return obtener("Autorizacion", "codAutorizacion", req);
		}

		/** NoExisteRegistroException si trae un codCliente (central) que el central no tiene. */
		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends AutorizacionDeCreditoI> autorizacionDeCredito)
				throws NoExisteRegistroException {
			AutorizacionDeCreditoI autorizacion = autorizacionDeCredito.getObject();
			if (autorizacion != null && autorizacion.getCodCliente() != null
					&& almacen.buscar("Cliente", "codCliente", autorizacion.getCodCliente()) == null) {
				log.warning("Autorizacion de credito del comercio " + autorizacionDeCredito.getComercio()
						+ " para un cliente que no existe en el central: " + Almacen.describir(autorizacion));
				throw new NoExisteRegistroException("No existe el cliente con codigo central "
						+ autorizacion.getCodCliente());
			}
			return conIdNuevo("Autorizacion", autorizacionDeCredito, "codAutorizacion");
		}
	}

	public static class AutorizacionesBaja extends Base implements AutorizacionesBajaRemotingService {
		public AutorizacionesBaja(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends AutorizacionBajaI> autorizacionBaja) {
			return conIdNuevo("AutorizacionBaja", autorizacionBaja, "codAutorizacion");
		}
	}

	public static class AutorizacionesReciboManual extends Base implements AutorizacionesReciboManualRemotingService {
		public AutorizacionesReciboManual(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<AutorizacionReciboManualI> obtener(SimpleRequest<Integer> req) {
			return obtener("AutorizacionReciboManual", "codAutorizacion", req);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends AutorizacionReciboManualI> autorizacionReciboManual) {
			return conIdNuevo("AutorizacionReciboManual", autorizacionReciboManual, "codAutorizacion");
		}
	}

	public static class BajasRecibo extends Base implements BajasReciboRemotingService {
		public BajasRecibo(Almacen almacen) {
			super(almacen);
		}

		@Override
		public EmptyResponse guardar(SimpleRequest<? extends BajaReciboI> bajaRecibo) {
			return porClave("BajaRecibo", bajaRecibo, "codRecibo");
		}
	}

	public static class Bajas extends Base implements BajasRemotingService {
		public Bajas(Almacen almacen) {
			super(almacen);
		}

		@Override
		public EmptyResponse guardar(SimpleRequest<? extends BajaI> baja) {
			return porClave("Baja", baja, "codCredito");
		}
	}

	public static class ClienteEmpleados extends Base implements ClienteEmpleadosRemotingService {
		public ClienteEmpleados(Almacen almacen) {
			super(almacen);
		}

		/** Por codCliente (codigo central del cliente). */
		@Override
		public SimpleResponse<ClienteEmpleadoI> obtener(SimpleRequest<Integer> req) {
			return obtener("ClienteEmpleado", "codCliente", req);
		}

		@Override
		public EmptyResponse guardar(SimpleRequest<? extends ClienteEmpleadoI> clienteEmpleado) {
			return porClave("ClienteEmpleado", clienteEmpleado, "codCliente");
		}
	}

	public static class Clientes extends Base implements ClientesRemotingService {
		public Clientes(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<ClienteI> obtener(SimpleRequest<Integer> req) {
			return obtener("Cliente", "codCliente", req);
		}

		@Override
		public ListResponse<Versionable> obtenerTodo(SimpleRequest<Integer> request) {
			return obtenerTodo(request, null);
		}

		/**
		 * El cliente (primero, el comercio toma el primero de la lista como el cliente) y lo que se
		 * tiene de el: telefonos, direcciones y datos de empleo. Sin el cliente, lista null. Con
		 * includes, solo las clases (interfaces) que figuran como clave.
		 */
		@Override
		public ListResponse<Versionable> obtenerTodo(SimpleRequest<Integer> request, Map<Serializable, Short> includes) {
			Integer codCliente = request.getObject();
			Object cliente = almacen.buscar("Cliente", "codCliente", codCliente);
			if (cliente == null) {
				log.info("obtenerTodo Cliente " + codCliente + " (comercio " + request.getComercio() + "): no existe");
				return new ListResponse<Versionable>(null);
			}
			List<Object> todo = new ArrayList<Object>();
			todo.add(cliente);
			todo.addAll(almacen.buscarTodos("Telefono", "codCliente", codCliente, "codTelefono"));
			todo.addAll(almacen.buscarTodos("Direccion", "codCliente", codCliente, "codDireccion"));
			Object empleado = almacen.buscar("ClienteEmpleado", "codCliente", codCliente);
			if (empleado != null) {
				todo.add(empleado);
			}
			List<Versionable> resultado = new ArrayList<Versionable>();
			for (Object objeto : todo) {
				if (incluido(objeto, includes)) {
					resultado.add((Versionable) objeto);
				}
			}
			log.info("obtenerTodo Cliente " + codCliente + " (comercio " + request.getComercio() + "): "
					+ resultado.size() + " objetos");
			return new ListResponse<Versionable>(resultado);
		}

		private static boolean incluido(Object objeto, Map<Serializable, Short> includes) {
			if (includes == null || includes.isEmpty()) {
				return true;
			}
			for (Serializable clave : includes.keySet()) {
				if (clave instanceof Class && ((Class<?>) clave).isInstance(objeto)) {
					return true;
				}
			}
			return false;
		}

		/** Un cliente sin id central que ya se conoce por su documento se guarda con ese id. */
		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends ClienteI> request) {
			ClienteI cliente = request.getObject();
			Object conocido = almacen.buscar("Cliente", "strDocumento", cliente.getStrDocumento());
			if (cliente.getCodCliente() == null && conocido != null) {
				new BeanWrapperImpl(cliente).setPropertyValue("codCliente", Almacen.valor(conocido, "codCliente"));
			}
			return conIdCentral("Cliente", request, "codCliente");
		}
	}

	public static class ClientesxComercio extends Base implements ClientesxComercioRemotingService {
		public ClientesxComercio(Almacen almacen) {
			super(almacen);
		}

		/** Pedido: (codCliente central, codComercio). El ClientexComercio que se tiene, o lista null. */
		@Override
		public ListResponse<Versionable> obtenerTodo(SimpleRequest<Tupla<Integer, Integer>> request) {
			Tupla<Integer, Integer> clave = request.getObject();
			Object encontrado = null;
			if (clave != null) {
				for (Object cxc : almacen.buscarTodos("ClientexComercio", "codCliente", clave.getKey())) {
					if (Almacen.iguales(((ClientexComercioI) cxc).getCodComercio(), clave.getValue())) {
						encontrado = cxc;
						break;
					}
				}
			}
			log.info("obtenerTodo ClientexComercio " + (clave == null ? null : clave.getKey() + "/" + clave.getValue())
					+ " (comercio " + request.getComercio() + "): "
					+ (encontrado == null ? "no existe" : Almacen.describir(encontrado)));
			if (encontrado == null) {
				return new ListResponse<Versionable>(null);
			}
			List<Versionable> resultado = new ArrayList<Versionable>();
			resultado.add((Versionable) encontrado);
			return new ListResponse<Versionable>(resultado);
		}

		@Override
		public EmptyResponse guardar(SimpleRequest<? extends ClientexComercioI> request) {
			return porClave("ClientexComercio", request, "codCliente", "codComercio");
		}
	}

	public static class Comprobantes extends Base implements ComprobantesRemotingService {
		public Comprobantes(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<ComprobanteI> obtener(SimpleRequest<Integer> request) {
			return obtener("Comprobante", "codComprobante", request);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends ComprobanteI> comprobante) {
			return conIdCentral("Comprobante", comprobante, "codComprobante");
		}
	}

	public static class Creditos extends Base implements CreditosRemotingService {
		public Creditos(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<CreditoI> obtener(SimpleRequest<Integer> req) {
			return obtener("Credito", "codCredito", req);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends CreditoI> credito) {
			return conIdCentral("Credito", credito, "codCredito");
		}
	}

	public static class Direcciones extends Base implements DireccionesRemotingService {
		public Direcciones(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends DireccionI> direccion) {
			return conIdCentral("Direccion", direccion, "codDireccion");
		}
	}

	public static class FirmasDigitales extends Base implements FirmasDigitalesRemotingService {
		public FirmasDigitales(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends FirmaDigitalI> firmaDigital) {
			return conIdCentral("FirmaDigital", firmaDigital, "codFirmaDigital");
		}
	}

	public static class Fotos extends Base implements FotosRemotingService {
		public Fotos(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends FotoI> foto) {
			return conIdCentral("Foto", foto, "codFoto");
		}
	}

	public static class HuellasDigitales extends Base implements HuellasDigitalesRemotingService {
		public HuellasDigitales(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<HuellaDigitalI> obtener(SimpleRequest<Integer> request) {
			return obtener("HuellaDigital", "codHuellaDigital", request);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends HuellaDigitalI> huellaDigital) {
			return conIdCentral("HuellaDigital", huellaDigital, "codHuellaDigital");
		}
	}

	public static class ItemsComprobante extends Base implements ItemsComprobanteRemotingService {
		public ItemsComprobante(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<ItemComprobanteI> obtener(SimpleRequest<Integer> req) {
			return obtener("ItemComprobante", "codItemComprobante", req);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends ItemComprobanteI> itemComprobante) {
			return conIdCentral("ItemComprobante", itemComprobante, "codItemComprobante");
		}
	}

	public static class Liquidaciones extends Base implements LiquidacionesRemotingService {
		public Liquidaciones(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends LiquidacionI> request) {
			return conIdCentral("Liquidacion", request, "codLiquidacion");
		}
	}

	public static class Mensajes extends Base implements MensajesRemotingService {
		public Mensajes(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<MensajeI> obtener(SimpleRequest<Integer> request) {
			return obtener("Mensaje", "codMensaje", request);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends MensajeI> request) {
			return conIdCentral("Mensaje", request, "codMensaje");
		}
	}

	public static class NotasCredito extends Base implements NotasCreditoRemotingService {
		public NotasCredito(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<NotaCreditoI> obtener(SimpleRequest<Integer> request) {
			return obtener("NotaCredito", "codNotaCredito", request);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends NotaCreditoI> request) {
			return conIdCentral("NotaCredito", request, "codNotaCredito");
		}
	}

	public static class Pagos extends Base implements PagosRemotingService {
		public Pagos(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<PagoI> obtener(SimpleRequest<Integer> request) {
			return obtener("Pago", "codPago", request);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends PagoI> request) {
			return conIdCentral("Pago", request, "codPago");
		}
	}

	/** Parametros del comercio: el ultimo valor de cada codParametro (getParametros lo devuelve). */
	public static class Parametros extends Base implements ParametrosRemotingService {
		public Parametros(Almacen almacen) {
			super(almacen);
		}

		@Override
		public EmptyResponse guardar(SimpleRequest<? extends ParametroI> request) {
			return porClave("Parametro", request, "codParametro");
		}
	}

	public static class Presentaciones extends Base implements PresentacionesRemotingService {
		public Presentaciones(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<PresentacionI> obtener(SimpleRequest<Integer> request) {
			return obtener("Presentacion", "codPresentacion", request);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends PresentacionI> request) {
			return conIdCentral("Presentacion", request, "codPresentacion");
		}
	}

	public static class ReciboItems extends Base implements ReciboItemsRemotingService {
		public ReciboItems(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<ReciboItemI> obtener(SimpleRequest<Integer> request) {
			return obtener("ReciboItem", "codReciboItem", request);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends ReciboItemI> request) {
			return conIdCentral("ReciboItem", request, "codReciboItem");
		}
	}

	public static class Recibos extends Base implements RecibosRemotingService {
		public Recibos(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<ReciboI> obtener(SimpleRequest<Integer> request) {
			return obtener("Recibo", "codRecibo", request);
		}

		/** El recibo (primero) y sus items; sin el recibo, lista null. */
		@Override
		public ListResponse<Versionable> obtenerTodo(SimpleRequest<Integer> request) {
			Object recibo = almacen.buscar("Recibo", "codRecibo", request.getObject());
			log.info("obtenerTodo Recibo " + request.getObject() + " (comercio " + request.getComercio() + "): "
					+ (recibo == null ? "no existe" : Almacen.describir(recibo)));
			if (recibo == null) {
				return new ListResponse<Versionable>(null);
			}
			List<Versionable> resultado = new ArrayList<Versionable>();
			resultado.add((Versionable) recibo);
			for (Object item : almacen.buscarTodos("ReciboItem", "codRecibo", request.getObject(), "codReciboItem")) {
				resultado.add((Versionable) item);
			}
			return new ListResponse<Versionable>(resultado);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends ReciboI> request) {
			return conIdCentral("Recibo", request, "codRecibo");
		}
	}

	public static class Refinanciaciones extends Base implements RefinanciacionesRemotingService {
		public Refinanciaciones(Almacen almacen) {
			super(almacen);
		}

		@Override
		public EmptyResponse guardar(SimpleRequest<? extends RefinanciacionI> request) {
			return porClave("Refinanciacion", request, "codCredito", "codCreditoRefinanciado");
		}
	}

	public static class Telefonos extends Base implements TelefonosRemotingService {
		public Telefonos(Almacen almacen) {
			super(almacen);
		}

		@Override
		public SimpleResponse<Integer> guardar(SimpleRequest<? extends TelefonoI> request) {
			return conIdCentral("Telefono", request, "codTelefono");
		}
	}
}
