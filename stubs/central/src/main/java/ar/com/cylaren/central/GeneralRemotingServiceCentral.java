/*
 * Sustituto simple del servidor central, guardado en stubs/ para correr y probar el comercio.
 * Contesta desde el archivo de datos (datos-central.xml) y desde lo que el comercio le envio.
 * No es el servidor central real ni toma decisiones de credito.
 */
package ar.com.cylaren.central;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import ar.com.cylaren.commons.TuplaString;
import ar.com.cylaren.creditos.common.GeneralConsts;
import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.remoting.common.ListRequest;
import ar.com.cylaren.creditos.remoting.common.ListResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.AcuerdoI;
import ar.com.cylaren.creditos.remoting.model.AutorizacionBajaI;
import ar.com.cylaren.creditos.remoting.model.AutorizacionDeCreditoI;
import ar.com.cylaren.creditos.remoting.model.AvisoDePagoI;
import ar.com.cylaren.creditos.remoting.model.BajaI;
import ar.com.cylaren.creditos.remoting.model.BajaReciboI;
import ar.com.cylaren.creditos.remoting.model.CamaraI;
import ar.com.cylaren.creditos.remoting.model.ClienteEmpleadoI;
import ar.com.cylaren.creditos.remoting.model.ClienteI;
import ar.com.cylaren.creditos.remoting.model.ClientexComercioI;
import ar.com.cylaren.creditos.remoting.model.CodigoPostalI;
import ar.com.cylaren.creditos.remoting.model.ComercioI;
import ar.com.cylaren.creditos.remoting.model.ConsultaEstadoCrediticioExtendido2;
import ar.com.cylaren.creditos.remoting.model.ConsultaEstadoCrediticioI;
import ar.com.cylaren.creditos.remoting.model.ConsultaEstadoCrediticioRequestI;
import ar.com.cylaren.creditos.remoting.model.CopiaDocumentoI;
import ar.com.cylaren.creditos.remoting.model.CreditoI;
import ar.com.cylaren.creditos.remoting.model.DireccionI;
import ar.com.cylaren.creditos.remoting.model.EntidadI;
import ar.com.cylaren.creditos.remoting.model.FirmaDigitalI;
import ar.com.cylaren.creditos.remoting.model.FotoI;
import ar.com.cylaren.creditos.remoting.model.GuardarConsultaEstadoCrediticioI;
import ar.com.cylaren.creditos.remoting.model.GuardarConsultaEstadoCrediticioResultI;
import ar.com.cylaren.creditos.remoting.model.GuardarConsultaEstadoCrediticioResultImpl;
import ar.com.cylaren.creditos.remoting.model.HuellaDigitalI;
import ar.com.cylaren.creditos.remoting.model.LiquidacionI;
import ar.com.cylaren.creditos.remoting.model.MensajeBinarioI;
import ar.com.cylaren.creditos.remoting.model.MensajeI;
import ar.com.cylaren.creditos.remoting.model.NotaCreditoI;
import ar.com.cylaren.creditos.remoting.model.OperadorI;
import ar.com.cylaren.creditos.remoting.model.PaginaI;
import ar.com.cylaren.creditos.remoting.model.PaginaResultadoView;
import ar.com.cylaren.creditos.remoting.model.PagoI;
import ar.com.cylaren.creditos.remoting.model.ParametroI;
import ar.com.cylaren.creditos.remoting.model.ParametroImpl;
import ar.com.cylaren.creditos.remoting.model.PersonaEnCamaraI;
import ar.com.cylaren.creditos.remoting.model.PlanCuotaI;
import ar.com.cylaren.creditos.remoting.model.PlanCuotaPersonalizadoI;
import ar.com.cylaren.creditos.remoting.model.PlanI;
import ar.com.cylaren.creditos.remoting.model.PreguntaView;
import ar.com.cylaren.creditos.remoting.model.PresentacionI;
import ar.com.cylaren.creditos.remoting.model.ProvinciaI;
import ar.com.cylaren.creditos.remoting.model.ReciboI;
import ar.com.cylaren.creditos.remoting.model.ReciboItemI;
import ar.com.cylaren.creditos.remoting.model.RefinanciacionI;
import ar.com.cylaren.creditos.remoting.model.RegistroBorradoI;
import ar.com.cylaren.creditos.remoting.model.RespuestaAPregunta;
import ar.com.cylaren.creditos.remoting.model.RespuestaMoraYCupoGlobalI;
import ar.com.cylaren.creditos.remoting.model.RespuestaMoraYCupoGlobalImpl;
import ar.com.cylaren.creditos.remoting.model.StatusComercioI;
import ar.com.cylaren.creditos.remoting.model.TelefonoI;
import ar.com.cylaren.creditos.remoting.model.TipoClienteI;
import ar.com.cylaren.creditos.remoting.model.TipoContactoI;
import ar.com.cylaren.creditos.remoting.model.TipoDocumentoI;
import ar.com.cylaren.creditos.remoting.model.VendedorI;
import ar.com.cylaren.creditos.remoting.service.GeneralRemotingService;

/**
 * GeneralRemotingService del central.
 * <ul>
 * <li>hayActualizaciones y los get* por fecha: los registros del archivo de datos (la tabla del
 * mismo nombre que hayActualizaciones), todos modificados en la fecha del archivo: con fecha nula o
 * anterior a esa se devuelven, si no lista vacia. Solo van los registros que le corresponden al
 * comercio del pedido (ver {@link Almacen#esDelComercio}). getParametros devuelve el valor que el
 * comercio envio para ese parametro, si envio alguno (asi no vuelven atras sus contadores).</li>
 * <li>Busquedas (buscarComercio, mora, consultas): sobre lo que se tiene (archivo + lo recibido).</li>
 * <li>statusDeComercio y las consultas guardadas: se guardan en memoria.</li>
 * </ul>
 */
public class GeneralRemotingServiceCentral implements GeneralRemotingService {

	private static final Logger log = Logger.getLogger(GeneralRemotingServiceCentral.class.getName());

	private final Almacen almacen;

	public GeneralRemotingServiceCentral(Almacen almacen) {
		this.almacen = almacen;
	}

	// ------------------------------------------------------------------ tablas por fecha

	/** Los registros de una tabla que el comercio tiene que recibir si pregunta desde esa fecha. */
	List<Object> cambiados(String tabla, Date desde, Integer comercio) {
		DatosCentral datos = almacen.getDatos();
		List<Object> resultado = new ArrayList<Object>();
		if (desde != null && !desde.before(datos.getFecha())) {
			return resultado;
		}
		for (Object registro : datos.tabla(tabla)) {
			if (almacen.esDelComercio(tabla, registro, comercio)) {
				resultado.add(registro);
			}
		}
		if ("Parametro".equals(tabla)) {
			resultado = conValoresDelComercio(resultado, comercio);
		}
		return resultado;
	}

	/** Los parametros del archivo con el ultimo valor que el comercio envio para cada uno. */
	private List<Object> conValoresDelComercio(List<Object> parametros, Integer comercio) {
		List<Object> resultado = new ArrayList<Object>();
		for (Object objeto : parametros) {
			ParametroI parametro = (ParametroI) objeto;
			for (Almacen.Registro registro : almacen.registros("Parametro")) {
				ParametroI enviado = (ParametroI) registro.getObjeto();
				if (Almacen.iguales(registro.getComercio(), comercio)
						&& Almacen.iguales(enviado.getCodParametro(), parametro.getCodParametro())) {
					ParametroImpl copia = new ParametroImpl();
					copia.setCodParametro(parametro.getCodParametro());
					copia.setStrValor(enviado.getStrValor());
					copia.setStrDescripcion(parametro.getStrDescripcion());
					parametro = copia;
				}
			}
			resultado.add(parametro);
		}
		return resultado;
	}

	@SuppressWarnings("unchecked")
	private <T extends Serializable> ListResponse<T> lista(String tabla, SimpleRequest<Date> request) {
		Date desde = request == null ? null : request.getObject();
		Integer comercio = request == null ? null : request.getComercio();
		List<T> resultado = new ArrayList<T>();
		for (Object registro : cambiados(tabla, desde, comercio)) {
			resultado.add((T) registro);
		}
		log.info("Tabla " + tabla + " para el comercio " + comercio + " desde " + desde + ": " + resultado.size()
				+ " registros");
		return new ListResponse<T>(resultado);
	}

	@Override
	public ListResponse<String> hayActualizaciones(SimpleRequest<Date> request) {
		Date desde = request == null ? null : request.getObject();
		Integer comercio = request == null ? null : request.getComercio();
		List<String> tablas = new ArrayList<String>();
		for (String tabla : almacen.getDatos().nombresDeTablas()) {
			if (!cambiados(tabla, desde, comercio).isEmpty()) {
				tablas.add(tabla);
			}
		}
		log.info("hayActualizaciones del comercio " + comercio + " desde " + desde + ": " + tablas);
		return new ListResponse<String>(tablas);
	}

	@Override
	public ListResponse<ProvinciaI> getProvincias(SimpleRequest<Date> request) {
		return lista("Provincia", request);
	}

	@Override
	public ListResponse<ParametroI> getParametros(SimpleRequest<Date> request) {
		return lista("Parametro", request);
	}

	@Override
	public ListResponse<RefinanciacionI> getRefinanciaciones(SimpleRequest<Date> request) {
		return lista("Refinanciacion", request);
	}

	@Override
	public ListResponse<ClienteI> getClientes(SimpleRequest<Date> request) {
		return lista("Cliente", request);
	}

	@Override
	public ListResponse<ClienteEmpleadoI> getClienteEmpleados(SimpleRequest<Date> request) {
		return lista("ClienteEmpleado", request);
	}

	@Override
	public ListResponse<CreditoI> getCreditos(SimpleRequest<Date> request) {
		return lista("Credito", request);
	}

	@Override
	public ListResponse<ReciboI> getRecibos(SimpleRequest<Date> request) {
		return lista("Recibo", request);
	}

	@Override
	public ListResponse<ReciboItemI> getReciboItems(SimpleRequest<Date> request) {
		return lista("ReciboItem", request);
	}

	@Override
	public ListResponse<AutorizacionDeCreditoI> getAutorizacionDeCreditos(SimpleRequest<Date> request) {
		return lista("Autorizacion", request);
	}

	@Override
	public ListResponse<TipoClienteI> getTiposCliente(SimpleRequest<Date> request) {
		return lista("TipoCliente", request);
	}

	@Override
	public ListResponse<CodigoPostalI> getCodigosPostales(SimpleRequest<Date> request) {
		return lista("CodigoPostal", request);
	}

	@Override
	public ListResponse<CopiaDocumentoI> getCopiasDocumento(SimpleRequest<Date> request) {
		return lista("CopiaDocumento", request);
	}

	@Override
	public ListResponse<AutorizacionBajaI> getAutorizacionesBaja(SimpleRequest<Date> request) {
		return lista("AutorizacionBaja", request);
	}

	@Override
	public ListResponse<BajaReciboI> getBajasRecibo(SimpleRequest<Date> request) {
		return lista("BajaRecibo", request);
	}

	@Override
	public ListResponse<PresentacionI> getPresentaciones(SimpleRequest<Date> request) {
		return lista("Presentacion", request);
	}

	@Override
	public ListResponse<MensajeI> getMensajes(SimpleRequest<Date> request) {
		return lista("Mensaje", request);
	}

	@Override
	public ListResponse<AvisoDePagoI> getAvisosDePago(SimpleRequest<Date> request) {
		return lista("AvisoDePago", request);
	}

	@Override
	public ListResponse<PagoI> getPagos(SimpleRequest<Date> request) {
		return lista("Pago", request);
	}

	@Override
	public ListResponse<NotaCreditoI> getNotasCredito(SimpleRequest<Date> request) {
		return lista("NotaCredito", request);
	}

	@Override
	public ListResponse<ClientexComercioI> getClientesxComercio(SimpleRequest<Date> request) {
		return lista("ClientexComercio", request);
	}

	@Override
	public ListResponse<LiquidacionI> getLiquidaciones(SimpleRequest<Date> request) {
		return lista("Liquidacion", request);
	}

	@Override
	public ListResponse<MensajeBinarioI> getMensajesBinarios(SimpleRequest<Date> request) {
		return lista("MensajeBinario", request);
	}

	@Override
	public ListResponse<PlanCuotaPersonalizadoI> getPlanesCuotaPersonalizados(SimpleRequest<Date> request) {
		return lista("PlanCuotaPersonalizado", request);
	}

	@Override
	public ListResponse<RegistroBorradoI> getRegistrosBorrados(SimpleRequest<Date> request) {
		return lista("RegistroBorrado", request);
	}

	@Override
	public ListResponse<AcuerdoI> getAcuerdos(SimpleRequest<Date> request) {
		return lista("Acuerdo", request);
	}

	@Override
	public ListResponse<ComercioI> getComercios(SimpleRequest<Date> request) {
		return lista("Comercio", request);
	}

	@Override
	public ListResponse<TelefonoI> getTelefonos(SimpleRequest<Date> request) {
		return lista("Telefono", request);
	}

	@Override
	public ListResponse<DireccionI> getDirecciones(SimpleRequest<Date> request) {
		return lista("Direccion", request);
	}

	@Override
	public ListResponse<VendedorI> getVendedores(SimpleRequest<Date> request) {
		return lista("Vendedor", request);
	}

	@Override
	public ListResponse<TipoDocumentoI> getTiposDocumento(SimpleRequest<Date> request) {
		return lista("TipoDocumento", request);
	}

	@Override
	public ListResponse<TipoContactoI> getTiposContacto(SimpleRequest<Date> request) {
		return lista("TipoContacto", request);
	}

	@Override
	public ListResponse<OperadorI> getOperadores(SimpleRequest<Date> request) {
		return lista("Operador", request);
	}

	@Override
	public ListResponse<EntidadI> getEntidades(SimpleRequest<Date> request) {
		return lista("Entidad", request);
	}

	@Override
	public ListResponse<CamaraI> getCamara(SimpleRequest<Date> request) {
		return lista("Camara", request);
	}

	@Override
	public ListResponse<PersonaEnCamaraI> getPersonasEnCamara(SimpleRequest<Date> request) {
		return lista("PersonaEnCamara", request);
	}

	@Override
	public ListResponse<PaginaI> getPaginas(SimpleRequest<Date> request) {
		return lista("Pagina", request);
	}

	@Override
	public ListResponse<BajaI> getBajas(SimpleRequest<Date> request) {
		return lista("Baja", request);
	}

	@Override
	public ListResponse<HuellaDigitalI> getHuellasDigitales(SimpleRequest<Date> request) {
		return lista("HuellaDigital", request);
	}

	@Override
	public ListResponse<FirmaDigitalI> getFirmasDigitales(SimpleRequest<Date> request) {
		return lista("FirmaDigital", request);
	}

	@Override
	public ListResponse<FotoI> getFotos(SimpleRequest<Date> request) {
		return lista("Foto", request);
	}

	@Override
	public ListResponse<PlanCuotaI> getPlanesCuotas(SimpleRequest<Date> request) {
		return lista("PlanCuota", request);
	}

	@Override
	public ListResponse<PlanI> getPlanes(SimpleRequest<Date> request) {
		return lista("Plan2", request);
	}

	// ------------------------------------------------------------------ busquedas

	/** El comercio con ese nroComercio (tabla Comercio del archivo), o null. */
	@Override
	public SimpleResponse<ComercioI> buscarComercio(SimpleRequest<String> request) {
		String nroComercio = request.getObject();
		ComercioI comercio = (ComercioI) almacen.buscar("Comercio", "nroComercio", nroComercio);
		log.info("buscarComercio " + nroComercio + ": " + (comercio == null ? "no existe" : Almacen.describir(comercio)));
		return new SimpleResponse<ComercioI>(comercio);
	}

	/**
	 * Pedido: [codPagina, nroDocumento, flgMasculino]. Contesta los datos que se tienen de esa
	 * persona como filas clave/valor. NoExisteRegistroException si la pagina no esta en la tabla
	 * Pagina o no se tiene a la persona.
	 */
	@Override
	public ListResponse<TuplaString<Object>> consultarPagina(ListRequest request) throws NoExisteRegistroException {
		Iterator<Object> parametros = request.getList() == null ? Collections.emptyList().iterator()
				: request.getList().iterator();
		Object codPagina = parametros.hasNext() ? parametros.next() : null;
		Object documento = parametros.hasNext() ? parametros.next() : null;
		Object masculino = parametros.hasNext() ? parametros.next() : null;
		log.info("consultarPagina del comercio " + request.getComercio() + ": pagina " + codPagina + ", documento "
				+ documento + ", masculino " + masculino);
		Object pagina = almacen.buscar("Pagina", "codPagina", codPagina);
		if (pagina == null) {
			throw new NoExisteRegistroException("No existe la pagina " + codPagina);
		}
		ClienteI cliente = buscarPersona(documento == null ? null : documento.toString(), masculino);
		if (cliente == null) {
			throw new NoExisteRegistroException("No hay datos de la persona " + documento);
		}
		List<TuplaString<Object>> filas = new ArrayList<TuplaString<Object>>();
		filas.add(new TuplaString<Object>("strPagina", Almacen.valor(pagina, "strNombre")));
		filas.add(new TuplaString<Object>("strDocumento", cliente.getStrDocumento()));
		filas.add(new TuplaString<Object>("strApellido", cliente.getStrApellido()));
		filas.add(new TuplaString<Object>("strNombre", cliente.getStrNombre()));
		filas.add(new TuplaString<Object>("fchNacimiento", cliente.getFchNacimiento()));
		filas.add(new TuplaString<Object>("strSexo", String.valueOf(cliente.getStrSexo())));
		filas.add(new TuplaString<Object>("strMora", mora(cliente.getCodCliente())));
		return new ListResponse<TuplaString<Object>>(filas);
	}

	/** Nombres de los comercios donde la persona tiene un credito vencido con saldo ("" si ninguno). */
	@Override
	public SimpleResponse<String> personaTieneMora(SimpleRequest<String> request) {
		ClienteI cliente = buscarPersona(request.getObject(), null);
		String mora = cliente == null ? "" : mora(cliente.getCodCliente());
		log.info("personaTieneMora " + request.getObject() + " (comercio " + request.getComercio() + "): '" + mora + "'");
		return new SimpleResponse<String>(mora);
	}

	@Override
	public SimpleResponse<RespuestaMoraYCupoGlobalI> personaTieneMoraYCupoGlobal(SimpleRequest<String> request) {
		RespuestaMoraYCupoGlobalImpl respuesta = moraYCupo(request.getObject(), request.getComercio());
		log.info("personaTieneMoraYCupoGlobal " + request.getObject() + " (comercio " + request.getComercio() + "): "
				+ Almacen.describir(respuesta));
		return new SimpleResponse<RespuestaMoraYCupoGlobalI>(respuesta);
	}

	/**
	 * La consulta en linea: se contesta con lo que se tiene de la persona (nombre, tipo de cliente,
	 * mora y saldos en otros comercios); aprobada si no tiene mora. Queda guardada con un codConsulta
	 * nuevo.
	 */
	@Override
	public SimpleResponse<ConsultaEstadoCrediticioI> realizarConsultaEstadoCrediticio(
			SimpleRequest<ConsultaEstadoCrediticioRequestI> request) {
		ConsultaEstadoCrediticioRequestI pedido = request.getObject();
		String documento = pedido == null ? null : pedido.getNroDocumento();
		ClienteI cliente = buscarPersona(documento, pedido == null ? null : pedido.isFlgMasculino());
		RespuestaMoraYCupoGlobalImpl moraYCupo = moraYCupo(documento, request.getComercio());

		ConsultaEstadoCrediticioExtendido2 consulta = new ConsultaEstadoCrediticioExtendido2();
		consulta.setFchConsulta(new Date());
		consulta.setPersonaTieneMoraYCupoGlobal(moraYCupo);
		consulta.setRespuestasSeguridad(new ArrayList<RespuestaAPregunta>());
		consulta.setPreguntas(new ArrayList<PreguntaView>());
		consulta.setResultadosPaginas(new ArrayList<PaginaResultadoView>());
		Object comercio = almacen.buscar("Comercio", "codComercio", request.getComercio());
		consulta.setStrNombreComercio((String) Almacen.valor(comercio, "strNombre"));
		Short codTipoCliente = null;
		if (cliente != null) {
			consulta.setNombre(cliente.getStrApellido() + ", " + cliente.getStrNombre());
			consulta.setCodTipoDocumento(cliente.getCodTipoDocumento());
			consulta.setFchNacimiento(cliente.getFchNacimiento());
			codTipoCliente = (Short) Almacen.valor(cliente, "codTipoCliente");
		}
		if (codTipoCliente == null) {
			// Sin tipo propio, el primer tipo de cliente del archivo.
			List<Object> tipos = almacen.getDatos().tabla("TipoCliente");
			if (!tipos.isEmpty()) {
				codTipoCliente = ((TipoClienteI) tipos.get(0)).getCodTipoCliente();
			}
		}
		if (codTipoCliente != null) {
			consulta.setCodTipoCliente(codTipoCliente);
		}
		boolean conMora = moraYCupo.getStrMora() != null && moraYCupo.getStrMora().length() > 0;
		consulta.setAprobado(!conMora);
		consulta.setMensaje(conMora ? "Tiene mora en: " + moraYCupo.getStrMora() : "Sin mora registrada");

		int codConsulta = almacen.guardarConIdNuevo("ConsultaEstadoCrediticio", request.getComercio(), consulta,
				"codConsulta");
		log.info("realizarConsultaEstadoCrediticio " + documento + ": consulta " + codConsulta);
		return new SimpleResponse<ConsultaEstadoCrediticioI>(consulta);
	}

	/** Guarda lo que el comercio decidio en la consulta; queda sin codigo de autorizacion. */
	@Override
	public SimpleResponse<GuardarConsultaEstadoCrediticioResultI> guardarConsultaEstadoCrediticio(
			SimpleRequest<GuardarConsultaEstadoCrediticioI> request) {
		almacen.guardarPorClave("GuardarConsultaEstadoCrediticio", request.getComercio(), request.getObject(),
				"codConsulta");
		return new SimpleResponse<GuardarConsultaEstadoCrediticioResultI>(new GuardarConsultaEstadoCrediticioResultImpl());
	}

	/**
	 * Guarda la consulta y la da por autorizada: el codigo de autorizacion es el codConsulta que
	 * envio el comercio (null si esa consulta no se hizo aca).
	 */
	@Override
	public SimpleResponse<GuardarConsultaEstadoCrediticioResultI> guardarYAutorizarConsultaEstadoCrediticio(
			SimpleRequest<GuardarConsultaEstadoCrediticioI> request) {
		GuardarConsultaEstadoCrediticioI guardar = request.getObject();
		almacen.guardarPorClave("ConsultaAutorizada", request.getComercio(), guardar, "codConsulta");
		GuardarConsultaEstadoCrediticioResultImpl resultado = new GuardarConsultaEstadoCrediticioResultImpl();
		resultado.setCodAutorizacion(codigoDeConsulta(guardar == null ? null : guardar.getCodConsulta()));
		log.info("Consulta " + (guardar == null ? null : guardar.getCodConsulta()) + " autorizada con codigo "
				+ resultado.getCodAutorizacion());
		return new SimpleResponse<GuardarConsultaEstadoCrediticioResultI>(resultado);
	}

	/** El codigo de una consulta guardada y autorizada, o null si no lo esta. */
	@Override
	public SimpleResponse<String> obtenerCodigoAutorizacionDeConsulta(SimpleRequest<Integer> request) {
		Integer codConsulta = request.getObject();
		String codigo = almacen.buscar("ConsultaAutorizada", "codConsulta", codConsulta) == null ? null
				: codigoDeConsulta(codConsulta);
		log.info("obtenerCodigoAutorizacionDeConsulta " + codConsulta + ": " + codigo);
		return new SimpleResponse<String>(codigo);
	}

	private String codigoDeConsulta(Integer codConsulta) {
		if (codConsulta == null || almacen.buscar("ConsultaEstadoCrediticio", "codConsulta", codConsulta) == null) {
			return null;
		}
		return String.valueOf(codConsulta);
	}

	/** Guarda el estado del comercio (el ultimo de cada comercio) y contesta la hora del central. */
	@Override
	public SimpleResponse<Date> statusDeComercio(SimpleRequest<StatusComercioI> request) {
		almacen.guardarPorClave("StatusComercio", request.getComercio(), request.getObject());
		return new SimpleResponse<Date>(new Date());
	}

	// ------------------------------------------------------------------ mora y saldos

	/** La persona con ese documento (y sexo, si se sabe) entre los clientes que se tienen. */
	private ClienteI buscarPersona(String documento, Object masculino) {
		ClienteI sinSexo = null;
		for (Object objeto : almacen.buscarTodos("Cliente", "strDocumento", documento)) {
			ClienteI cliente = (ClienteI) objeto;
			char sexo = Character.toUpperCase(cliente.getStrSexo());
			boolean coincide = !(masculino instanceof Boolean) || (sexo != 'M' && sexo != 'F')
					|| (sexo == 'M') == ((Boolean) masculino).booleanValue();
			if (coincide) {
				return cliente;
			}
			sinSexo = sinSexo == null ? cliente : sinSexo;
		}
		return masculino == null ? sinSexo : null;
	}

	private List<Object> creditosDe(Object codCliente) {
		return almacen.buscarTodos("Credito", "codCliente", codCliente, "codCredito");
	}

	/** Vencido con saldo: activo (estado 1), con fecha de caida pasada y capital+interes sin pagar. */
	private static boolean vencido(CreditoI credito, Date hoy) {
		if (credito.getCodEstadoDeCredito() != 1 || credito.getFchCaida() == null || !credito.getFchCaida().before(hoy)) {
			return false;
		}
		BigDecimal total = cero(credito.getValCapital()).add(cero(credito.getValInteres()));
		BigDecimal pagado = cero(credito.getValCapitalPagado()).add(cero(credito.getValInteresPagado()));
		return total.compareTo(pagado) > 0;
	}

	private String mora(Object codCliente) {
		Set<String> comercios = new LinkedHashSet<String>();
		Date hoy = new Date();
		for (Object objeto : creditosDe(codCliente)) {
			if (vencido((CreditoI) objeto, hoy)) {
				comercios.add(nombreDeComercio(almacen.comercioDe(objeto)));
			}
		}
		StringBuilder texto = new StringBuilder();
		for (String comercio : comercios) {
			texto.append(texto.length() == 0 ? "" : ", ").append(comercio);
		}
		return texto.toString();
	}

	private String nombreDeComercio(Integer codComercio) {
		Object comercio = almacen.buscar("Comercio", "codComercio", codComercio);
		Object nombre = Almacen.valor(comercio, "strNombre");
		return nombre != null ? nombre.toString() : "comercio " + codComercio;
	}

	/**
	 * Mora (en todos los comercios), cupos (el mayor de sus ClientexComercio en otros comercios) y
	 * saldos de sus creditos en otros comercios; el comercio que pregunta suma los suyos.
	 */
	private RespuestaMoraYCupoGlobalImpl moraYCupo(String documento, Integer comercio) {
		RespuestaMoraYCupoGlobalImpl respuesta = new RespuestaMoraYCupoGlobalImpl();
		respuesta.setStrMora("");
		ClienteI cliente = buscarPersona(documento, null);
		if (cliente == null || cliente.getCodCliente() == null) {
			return respuesta;
		}
		respuesta.setStrMora(mora(cliente.getCodCliente()));
		for (Object cxc : almacen.buscarTodos("ClientexComercio", "codCliente", cliente.getCodCliente())) {
			ClientexComercioI relacion = (ClientexComercioI) cxc;
			if (Almacen.iguales(relacion.getCodComercio(), comercio)) {
				continue;
			}
			respuesta.setValCupoInicial(mayor(respuesta.getValCupoInicial(), relacion.getValCupoInicial()));
			respuesta.setValCupoMaximo(mayor(respuesta.getValCupoMaximo(), relacion.getValCupoMaximo()));
		}
		for (Object objeto : creditosDe(cliente.getCodCliente())) {
			CreditoI credito = (CreditoI) objeto;
			Short proceso = credito.getCodEstadoDeProceso();
			if (Almacen.iguales(almacen.comercioDe(objeto), comercio) || credito.getCodEstadoDeCredito() == 4
					|| (proceso != null && (proceso == 4 || proceso == 7))) {
				continue;
			}
			BigDecimal capital = cero(credito.getValCapital());
			BigDecimal pagado = cero(credito.getValCapitalPagado());
			boolean activo = credito.getCodEstadoDeCredito() == 1;
			if (credito.isFlgRefinanciado()) {
				if (activo) {
					respuesta.addValSaldoCapitalRefinanciaciones(capital.subtract(pagado));
				}
			} else {
				if (activo) {
					respuesta.addValSaldoCapital(capital.subtract(pagado));
				}
				respuesta.addValCapitalCuotasPagadas(pagado);
				if (credito.isFlgCuotaAdelantada() && credito.getCntCuotas() > 0) {
					respuesta.addValCapitalCuotasPagadas(capital.divide(new BigDecimal(credito.getCntCuotas()), 0,
							RoundingMode.HALF_DOWN).negate());
				}
			}
		}
		return respuesta;
	}

	private static BigDecimal mayor(BigDecimal actual, BigDecimal otro) {
		if (otro == null || otro.compareTo(GeneralConsts.menosUno) <= 0) {
			return actual;
		}
		return actual == null || otro.compareTo(actual) > 0 ? otro : actual;
	}

	private static BigDecimal cero(BigDecimal valor) {
		return valor == null ? BigDecimal.ZERO : valor;
	}

}
