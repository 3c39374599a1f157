/*
 * Spring bean that implements GeneralRemotingService purely by forwarding. Each method hands its
 * request object unchanged to the service field inherited from BaseService and returns that call's
 * response as is. The constructor fixes the delegate's interface. Most methods are date-keyed
 * reads: they take a SimpleRequest wrapping a Date and return a ListResponse of one model type.
 * The rest are single lookups or actions keyed by an identification string, an Integer or a
 * request model, and they return a SimpleResponse. The class holds no state of its own and adds no
 * validation, caching or error handling, so results and exceptions come straight from the
 * delegate.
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

import org.springframework.stereotype.Service;

/**
 * Spring registers this bean under the name given here, so changing the string changes what any
 * lookup by name must use.
 */
@Service("generalRemotingService")
public class GeneralRemotingServiceClient 
	extends BaseService<GeneralRemotingService>
	implements GeneralRemotingService
{
	/**
	 * The no-argument constructor lets Spring create the bean. The Class passed to BaseService
	 * names the same interface as BaseService's type argument, and every method below calls
	 * service through that interface, so keep the two in step when changing either.
	 */
	public GeneralRemotingServiceClient(){
		super(GeneralRemotingService.class);
	}

	/**
	 * This is the read pattern shared by the getXxx methods. The SimpleRequest carrying the last
	 * update date is not inspected here, so a null request or a null date goes on to the delegate
	 * unchanged, and its meaning is settled there.
	 */
	@Override
	public ListResponse<ProvinciaI> getProvincias(SimpleRequest<Date> lastFechaActualizacion) {
		return service.getProvincias(lastFechaActualizacion);
	}

	/**
	 * Takes the same last-update-date request as the list reads, but answers with plain strings
	 * rather than model objects, which nothing here interprets.
	 */
	@Override
	public ListResponse<String> hayActualizaciones(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.hayActualizaciones(lastFechaActualizacion);
	}

	@Override
	public ListResponse<ParametroI> getParametros(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getParametros(lastFechaActualizacion);
	}

	@Override
	public ListResponse<ClienteEmpleadoI> getClienteEmpleados(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getClienteEmpleados(lastFechaActualizacion);
	}

	@Override
	public ListResponse<ClienteI> getClientes(
			SimpleRequest<Date> lastFechaActualizacion) {
		// Any limit on how many ClienteI records come back is set by the delegate; this method
		// adds none of its own.
		return service.getClientes(lastFechaActualizacion);
	}

	@Override
	public ListResponse<CreditoI> getCreditos(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getCreditos(lastFechaActualizacion);
	}

	@Override
	public ListResponse<ReciboI> getRecibos(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getRecibos(lastFechaActualizacion);
	}

	@Override
	public ListResponse<ReciboItemI> getReciboItems(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getReciboItems(lastFechaActualizacion);
	}

	@Override
	public ListResponse<AutorizacionDeCreditoI> getAutorizacionDeCreditos(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getAutorizacionDeCreditos(lastFechaActualizacion);
	}

	@Override
	public ListResponse<TipoClienteI> getTiposCliente(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getTiposCliente(lastFechaActualizacion);
	}

	/**
	 * Like every list read in this class, no date comparison or filtering happens locally, and the
	 * returned ListResponse is exactly what the delegate produced.
	 */
	@Override
	public ListResponse<CodigoPostalI> getCodigosPostales(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getCodigosPostales(lastFechaActualizacion);
	}

	@Override
	public ListResponse<CopiaDocumentoI> getCopiasDocumento(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getCopiasDocumento(lastFechaActualizacion);
	}

	@Override
	public ListResponse<AutorizacionBajaI> getAutorizacionesBaja(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getAutorizacionesBaja(lastFechaActualizacion);
	}

	@Override
	public ListResponse<BajaReciboI> getBajasRecibo(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getBajasRecibo(lastFechaActualizacion);
	}

	/**
	 * This is the list counterpart of PresentacionesRemotingServiceClient.obtener; both simply
	 * forward to their delegates.
	 */
	@Override
	public ListResponse<PresentacionI> getPresentaciones(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getPresentaciones(lastFechaActualizacion);
	}

	@Override
	public ListResponse<MensajeI> getMensajes(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getMensajes(lastFechaActualizacion);
	}

	@Override
	public ListResponse<AvisoDePagoI> getAvisosDePago(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getAvisosDePago(lastFechaActualizacion);
	}

	@Override
	public ListResponse<PagoI> getPagos(SimpleRequest<Date> lastFechaActualizacion) {
		return service.getPagos(lastFechaActualizacion);
	}

	@Override
	public ListResponse<NotaCreditoI> getNotasCredito(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getNotasCredito(lastFechaActualizacion);
	}

	@Override
	public ListResponse<ClientexComercioI> getClientesxComercio(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getClientesxComercio(lastFechaActualizacion);
	}

	@Override
	public ListResponse<LiquidacionI> getLiquidaciones(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getLiquidaciones(lastFechaActualizacion);
	}

	@Override
	public ListResponse<MensajeBinarioI> getMensajesBinarios(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getMensajesBinarios(lastFechaActualizacion);
	}

	@Override
	public ListResponse<PlanCuotaPersonalizadoI> getPlanesCuotaPersonalizados(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getPlanesCuotaPersonalizados(lastFechaActualizacion);
	}

	/**
	 * Returns RegistroBorradoI records through the same date-keyed pass-through, and this class
	 * does not merge them with any of the entity lists above.
	 */
	@Override
	public ListResponse<RegistroBorradoI> getRegistrosBorrados(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getRegistrosBorrados(lastFechaActualizacion);
	}

	@Override
	public ListResponse<AcuerdoI> getAcuerdos(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getAcuerdos(lastFechaActualizacion);
	}

	@Override
	public ListResponse<ComercioI> getComercios(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getComercios(lastFechaActualizacion);
	}

	@Override
	public ListResponse<TelefonoI> getTelefonos(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getTelefonos(lastFechaActualizacion);
	}

	@Override
	public ListResponse<DireccionI> getDirecciones(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getDirecciones(lastFechaActualizacion);
	}

	@Override
	public ListResponse<VendedorI> getVendedores(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getVendedores(lastFechaActualizacion);
	}

	@Override
	public ListResponse<TipoDocumentoI> getTiposDocumento(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getTiposDocumento(lastFechaActualizacion);
	}

	@Override
	public ListResponse<TipoContactoI> getTiposContacto(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getTiposContacto(lastFechaActualizacion);
	}

	/**
	 * Unlike the list reads, this looks up one ComercioI from an identification string wrapped in
	 * SimpleRequest and returns a SimpleResponse. An unknown or null identifier is handled wholly
	 * by the delegate.
	 */
	@Override
	public SimpleResponse<ComercioI> buscarComercio(
			SimpleRequest<String> sNumeroDeIdentificacion) {
		return service.buscarComercio(sNumeroDeIdentificacion);
	}

	@Override
	public ListResponse<OperadorI> getOperadores(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getOperadores(lastFechaActualizacion);
	}

	@Override
	public ListResponse<EntidadI> getEntidades(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getEntidades(lastFechaActualizacion);
	}

	@Override
	public ListResponse<CamaraI> getCamara(SimpleRequest<Date> lastFechaActualizacion) {
		return service.getCamara(lastFechaActualizacion);
	}

	@Override
	public ListResponse<PersonaEnCamaraI> getPersonasEnCamara(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getPersonasEnCamara(lastFechaActualizacion);
	}

	/**
	 * This is the only method here that declares the checked NoExisteRegistroException. It is not
	 * caught, so it propagates from the delegate to the caller, which must catch or declare it.
	 * The ListRequest is forwarded without any check of the query text or parameters it carries.
	 */
	@Override
	public ListResponse<TuplaString<Object>> consultarPagina(
			ListRequest sentenciaYParametrosConsultaSQL)
			throws NoExisteRegistroException {
		return service.consultarPagina(sentenciaYParametrosConsultaSQL);
	}

	/**
	 * Forwards the identification string and returns the delegate's String answer without parsing
	 * it.
	 */
	@Override
	public SimpleResponse<String> personaTieneMora(
			SimpleRequest<String> sNumeroDeIdentificacion) {
		return service.personaTieneMora(sNumeroDeIdentificacion);
	}

	@Override
	public ListResponse<PaginaI> getPaginas(SimpleRequest<Date> lastFechaActualizacion) {
		return service.getPaginas(lastFechaActualizacion);
	}

	/**
	 * Takes a StatusComercioI rather than a date and returns a Date from the delegate; this class
	 * neither builds nor compares either value.
	 */
	@Override
	public SimpleResponse<Date> statusDeComercio(
			SimpleRequest<StatusComercioI> id_comercioExpectedUpdated) {
		return service.statusDeComercio(id_comercioExpectedUpdated);
	}

	@Override
	public ListResponse<RefinanciacionI> getRefinanciaciones(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getRefinanciaciones(lastFechaActualizacion);
	}

	@Override
	public ListResponse<BajaI> getBajas(SimpleRequest<Date> lastFechaActualizacion) {
		return service.getBajas(lastFechaActualizacion);
	}

	/**
	 * This is the date-keyed list of HuellaDigitalI records. Single fingerprint lookups and saves
	 * go through HuellasDigitalesRemotingServiceClient instead.
	 */
	@Override
	public ListResponse<HuellaDigitalI> getHuellasDigitales(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getHuellasDigitales(lastFechaActualizacion);
	}

	/**
	 * Passes the query request through and returns the ConsultaEstadoCrediticioI result exactly as
	 * the delegate built it.
	 */
	@Override
	public SimpleResponse<ConsultaEstadoCrediticioI> realizarConsultaEstadoCrediticio(
			SimpleRequest<ConsultaEstadoCrediticioRequestI> request) {
		return service.realizarConsultaEstadoCrediticio(request);
	}

	@Override
	public SimpleResponse<GuardarConsultaEstadoCrediticioResultI> guardarConsultaEstadoCrediticio(
			SimpleRequest<GuardarConsultaEstadoCrediticioI> request) {
		return service.guardarConsultaEstadoCrediticio(request);
	}

	/**
	 * Shares its request and result types with guardarConsultaEstadoCrediticio. Both forward
	 * identically here, so any difference between the two calls lies entirely in the delegate.
	 */
	@Override
	public SimpleResponse<GuardarConsultaEstadoCrediticioResultI> guardarYAutorizarConsultaEstadoCrediticio(
			SimpleRequest<GuardarConsultaEstadoCrediticioI> request) {
		return service.guardarYAutorizarConsultaEstadoCrediticio(request);
	}

	/**
	 * Takes the same identification-string input as personaTieneMora, but the reply is a
	 * structured RespuestaMoraYCupoGlobalI instead of a String.
	 */
	@Override
	public SimpleResponse<RespuestaMoraYCupoGlobalI> personaTieneMoraYCupoGlobal(
			SimpleRequest<String> sNumeroDeIdentificacion) {
		return service.personaTieneMoraYCupoGlobal(sNumeroDeIdentificacion);
	}

	@Override
	public ListResponse<FirmaDigitalI> getFirmasDigitales(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getFirmasDigitales(lastFechaActualizacion);
	}

	@Override
	public ListResponse<FotoI> getFotos(SimpleRequest<Date> lastFechaActualizacion) {
		return service.getFotos(lastFechaActualizacion);
	}

	@Override
	public ListResponse<PlanCuotaI> getPlanesCuotas(
			SimpleRequest<Date> lastFechaActualizacion) {
		return service.getPlanesCuotas(lastFechaActualizacion);
	}

	/**
	 * PlanI and PlanCuotaI lists are fetched by separate calls, and this class does not join them.
	 */
	@Override
	public ListResponse<PlanI> getPlanes(SimpleRequest<Date> lastFechaActualizacion) {
		return service.getPlanes(lastFechaActualizacion);
	}

	/**
	 * Keyed by an Integer presentation id rather than a date; a null Integer is forwarded
	 * unchanged.
	 */
	@Override
	public SimpleResponse<String> obtenerCodigoAutorizacionDeConsulta(
			SimpleRequest<Integer> idPresentacion) {
		return service.obtenerCodigoAutorizacionDeConsulta(idPresentacion);
	}
}
