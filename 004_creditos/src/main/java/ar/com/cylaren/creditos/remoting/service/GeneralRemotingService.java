/*
 * Declares the remote service contract for the creditos module: each operation takes exactly one
 * request wrapper and returns a response wrapper, ListResponse when it yields a collection and
 * SimpleResponse when it yields a single value. Most operations share one shape, a SimpleRequest
 * carrying a Date in and a ListResponse of one model interface type out, so one fetch pattern
 * serves all of them. The rest take a String, an Integer, a model object or a ListRequest instead,
 * and only consultarPagina declares a checked exception. All exchanged types are interfaces from
 * the remoting model and common packages, so callers and implementations meet only through these
 * abstractions.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.commons.TuplaString;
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
import ar.com.cylaren.creditos.remoting.model.HuellaDigitalI;
import ar.com.cylaren.creditos.remoting.model.LiquidacionI;
import ar.com.cylaren.creditos.remoting.model.MensajeBinarioI;
import ar.com.cylaren.creditos.remoting.model.MensajeI;
import ar.com.cylaren.creditos.remoting.model.NotaCreditoI;
import ar.com.cylaren.creditos.remoting.model.OperadorI;
import ar.com.cylaren.creditos.remoting.model.PaginaI;
import ar.com.cylaren.creditos.remoting.model.PagoI;
import ar.com.cylaren.creditos.remoting.model.ParametroI;
import ar.com.cylaren.creditos.remoting.model.PersonaEnCamaraI;
import ar.com.cylaren.creditos.remoting.model.PlanCuotaI;
import ar.com.cylaren.creditos.remoting.model.PlanCuotaPersonalizadoI;
import ar.com.cylaren.creditos.remoting.model.PlanI;
import ar.com.cylaren.creditos.remoting.model.PresentacionI;
import ar.com.cylaren.creditos.remoting.model.ProvinciaI;
import ar.com.cylaren.creditos.remoting.model.ReciboI;
import ar.com.cylaren.creditos.remoting.model.ReciboItemI;
import ar.com.cylaren.creditos.remoting.model.RefinanciacionI;
import ar.com.cylaren.creditos.remoting.model.RegistroBorradoI;
import ar.com.cylaren.creditos.remoting.model.RespuestaMoraYCupoGlobalI;
import ar.com.cylaren.creditos.remoting.model.StatusComercioI;
import ar.com.cylaren.creditos.remoting.model.TelefonoI;
import ar.com.cylaren.creditos.remoting.model.TipoClienteI;
import ar.com.cylaren.creditos.remoting.model.TipoContactoI;
import ar.com.cylaren.creditos.remoting.model.TipoDocumentoI;
import ar.com.cylaren.creditos.remoting.model.VendedorI;

import java.util.Date;

/**
 * Implementations must accept the wrappers from remoting.common and answer with the same wrappers;
 * adding an operation here obliges every concrete implementation to provide it.
 */
public interface GeneralRemotingService {

	/**
	 * Shares the Date request shape of the getters below but returns a list of plain Strings
	 * rather than model objects.
	 */
	public ListResponse<String> hayActualizaciones(SimpleRequest<Date> request);

	/**
	 * From here on, each getX operation takes the same SimpleRequest<Date> and differs only in the
	 * model type of the returned list; a new entity of this kind follows the same signature.
	 */
	public ListResponse<ProvinciaI> getProvincias(SimpleRequest<Date> request);

	public ListResponse<ParametroI> getParametros(SimpleRequest<Date> request);

	public ListResponse<RefinanciacionI> getRefinanciaciones(SimpleRequest<Date> request);

	public ListResponse<ClienteI> getClientes(SimpleRequest<Date> request);

	public ListResponse<ClienteEmpleadoI> getClienteEmpleados(SimpleRequest<Date> request);

	public ListResponse<CreditoI> getCreditos(SimpleRequest<Date> request);

	public ListResponse<ReciboI> getRecibos(SimpleRequest<Date> request);

	public ListResponse<ReciboItemI> getReciboItems(SimpleRequest<Date> request);

	public ListResponse<AutorizacionDeCreditoI> getAutorizacionDeCreditos(SimpleRequest<Date> request);

	public ListResponse<TipoClienteI> getTiposCliente(SimpleRequest<Date> request);

	public ListResponse<CodigoPostalI> getCodigosPostales(SimpleRequest<Date> request);

	public ListResponse<CopiaDocumentoI> getCopiasDocumento(SimpleRequest<Date> request);

	public ListResponse<AutorizacionBajaI> getAutorizacionesBaja(SimpleRequest<Date> request);

	public ListResponse<BajaReciboI> getBajasRecibo(SimpleRequest<Date> request);

	public ListResponse<PresentacionI> getPresentaciones(SimpleRequest<Date> request);

	public ListResponse<MensajeI> getMensajes(SimpleRequest<Date> request);

	public ListResponse<AvisoDePagoI> getAvisosDePago(SimpleRequest<Date> request);

	public ListResponse<PagoI> getPagos(SimpleRequest<Date> request);

	public ListResponse<NotaCreditoI> getNotasCredito(SimpleRequest<Date> request);

	public ListResponse<ClientexComercioI> getClientesxComercio(SimpleRequest<Date> request);

	public ListResponse<LiquidacionI> getLiquidaciones(SimpleRequest<Date> request);

	public ListResponse<MensajeBinarioI> getMensajesBinarios(SimpleRequest<Date> request);

	public ListResponse<PlanCuotaPersonalizadoI> getPlanesCuotaPersonalizados(
			SimpleRequest<Date> request);

	public ListResponse<RegistroBorradoI> getRegistrosBorrados(SimpleRequest<Date> request);

	public ListResponse<AcuerdoI> getAcuerdos(SimpleRequest<Date> request);

	public ListResponse<ComercioI> getComercios(SimpleRequest<Date> request);

	public ListResponse<TelefonoI> getTelefonos(SimpleRequest<Date> request);

	public ListResponse<DireccionI> getDirecciones(SimpleRequest<Date> request);

	public ListResponse<VendedorI> getVendedores(SimpleRequest<Date> request);

	public ListResponse<TipoDocumentoI> getTiposDocumento(SimpleRequest<Date> request);

	public ListResponse<TipoContactoI> getTiposContacto(SimpleRequest<Date> request);

	/**
	 * One of the few lookups keyed by a String instead of a Date, and it answers with a single
	 * ComercioI inside a SimpleResponse rather than a list.
	 */
	public SimpleResponse<ComercioI> buscarComercio(SimpleRequest<String> request);

	public ListResponse<OperadorI> getOperadores(SimpleRequest<Date> request);

	public ListResponse<EntidadI> getEntidades(SimpleRequest<Date> request);

	public ListResponse<CamaraI> getCamara(SimpleRequest<Date> request);

	public ListResponse<PersonaEnCamaraI> getPersonasEnCamara(SimpleRequest<Date> request);

	/**
	 * The only operation taking a ListRequest, and it returns rows as TuplaString<Object> entries
	 * instead of a model type; it is also the only one declaring NoExisteRegistroException, so
	 * callers must catch or propagate that checked exception.
	 */
	public ListResponse<TuplaString<Object>> consultarPagina(ListRequest request) throws
			NoExisteRegistroException;

	/**
	 * Keyed by a String and answering with a single String rather than a boolean, so callers
	 * interpret the returned text instead of testing a flag.
	 */
	public SimpleResponse<String> personaTieneMora(SimpleRequest<String> request);

	public ListResponse<PaginaI> getPaginas(SimpleRequest<Date> request);

	/**
	 * Sends a StatusComercioI model object and receives a single Date back, the only operation
	 * whose response carries a Date.
	 */
	public SimpleResponse<Date> statusDeComercio(SimpleRequest<StatusComercioI> request);

	public ListResponse<BajaI> getBajas(SimpleRequest<Date> request);

	public ListResponse<HuellaDigitalI> getHuellasDigitales(SimpleRequest<Date> request);

	/**
	 * Takes a ConsultaEstadoCrediticioRequestI and returns one ConsultaEstadoCrediticioI, whereas
	 * the two guardar operations below take a GuardarConsultaEstadoCrediticioI and share the
	 * GuardarConsultaEstadoCrediticioResultI reply type.
	 */
	public SimpleResponse<ConsultaEstadoCrediticioI> realizarConsultaEstadoCrediticio(SimpleRequest<ConsultaEstadoCrediticioRequestI> request);

	public SimpleResponse<GuardarConsultaEstadoCrediticioResultI> guardarConsultaEstadoCrediticio(
			SimpleRequest<GuardarConsultaEstadoCrediticioI> request);

	/**
	 * Same request and response types as guardarConsultaEstadoCrediticio, so a call site can
	 * switch between the two without changing the surrounding code.
	 */
	public SimpleResponse<GuardarConsultaEstadoCrediticioResultI> guardarYAutorizarConsultaEstadoCrediticio(
			SimpleRequest<GuardarConsultaEstadoCrediticioI> request);

	/**
	 * Same String key as personaTieneMora but returns a RespuestaMoraYCupoGlobalI object instead
	 * of a bare String.
	 */
	public SimpleResponse<RespuestaMoraYCupoGlobalI> personaTieneMoraYCupoGlobal(SimpleRequest<String> request);

	public ListResponse<FirmaDigitalI> getFirmasDigitales(SimpleRequest<Date> request);

	public ListResponse<FotoI> getFotos(SimpleRequest<Date> request);

	public ListResponse<PlanCuotaI> getPlanesCuotas(SimpleRequest<Date> request);

	public ListResponse<PlanI> getPlanes(SimpleRequest<Date> request);

	/**
	 * The only operation whose request carries an Integer; the answer is a single String.
	 */
	public SimpleResponse<String> obtenerCodigoAutorizacionDeConsulta(SimpleRequest<Integer> request);

}
