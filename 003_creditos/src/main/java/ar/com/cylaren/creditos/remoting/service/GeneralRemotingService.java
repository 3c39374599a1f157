/*
 * One remote interface gathers the lookups and the credit-status queries. Most methods take a
 * SimpleRequest wrapping only a Date and return a ListResponse typed with a model interface, so an
 * implementation may send back any class that implements it. The others take a String, a
 * ListRequest, an Integer, a StatusComercioI or a consultation request object, and several of them
 * return a single value in a SimpleResponse. Only consultarPagina declares a checked exception.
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
import ar.com.cylaren.creditos.remoting.model.PlanCuotaPersonalizadoI;
import ar.com.cylaren.creditos.remoting.model.PresentacionI;
import ar.com.cylaren.creditos.remoting.model.ProvinciaI;
import ar.com.cylaren.creditos.remoting.model.ReciboI;
import ar.com.cylaren.creditos.remoting.model.ReciboItemI;
import ar.com.cylaren.creditos.remoting.model.RefinanciacionI;
import ar.com.cylaren.creditos.remoting.model.RegistroBorradoI;
import ar.com.cylaren.creditos.remoting.model.RespuestaMoraYCupoGlobalI;
import ar.com.cylaren.creditos.remoting.model.StatusComercioI;
import ar.com.cylaren.creditos.remoting.model.TelefonoI;
import ar.com.cylaren.creditos.remoting.model.TerminalI;
import ar.com.cylaren.creditos.remoting.model.TipoClienteI;
import ar.com.cylaren.creditos.remoting.model.TipoContactoI;
import ar.com.cylaren.creditos.remoting.model.TipoDocumentoI;
import ar.com.cylaren.creditos.remoting.model.VendedorI;
import ar.com.cylaren.creditos.remoting.model.VerificacionTelefonicaI;

import java.util.Date;

/**
 * Exposicion de los servicios de busqueda que no necesitan autenticacion.
 */
public interface GeneralRemotingService {

    /**
     * This method takes the same Date request as the getX methods, but its list holds plain String
     * values instead of model objects.
     */
    public ListResponse<String> hayActualizaciones(SimpleRequest<Date> request);

    /**
     * From here on, the getX methods share one shape: a Date in, and a list of a single model
     * interface out, with no paging or filter argument besides the Date.
     */
    public ListResponse<ProvinciaI> getProvincias(SimpleRequest<Date> request);

    public ListResponse<ParametroI> getParametros(SimpleRequest<Date> request);

    public ListResponse<RefinanciacionI> getRefinanciaciones(SimpleRequest<Date> request);

    /**
     * This takes only a Date, unlike ClientesRemotingService.obtenerTodo, which takes an Integer
     * request plus an optional map of includes and returns untyped Versionable elements.
     */
    public ListResponse<ClienteI> getClientes(SimpleRequest<Date> request);

    public ListResponse<ClienteEmpleadoI> getClienteEmpleados(SimpleRequest<Date> request);

    /**
     * The element type is the same CreditoI that CreditosRemotingService.obtener returns for a
     * single Integer key.
     */
    public ListResponse<CreditoI> getCreditos(SimpleRequest<Date> request);

    public ListResponse<ReciboI> getRecibos(SimpleRequest<Date> request);

    public ListResponse<ReciboItemI> getReciboItems(SimpleRequest<Date> request);

    /**
     * The elements have the same type that AutorizacionDeCreditosRemotingService.obtener returns
     * for a single Integer key and that its guardar accepts.
     */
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

    /**
     * This lists by Date, whereas ClientesxComercioRemotingService.obtenerTodo lists by a Tupla of
     * two Integers and returns untyped Versionable elements.
     */
    public ListResponse<ClientexComercioI> getClientesxComercio(SimpleRequest<Date> request);

    public ListResponse<LiquidacionI> getLiquidaciones(SimpleRequest<Date> request);

    public ListResponse<MensajeBinarioI> getMensajesBinarios(SimpleRequest<Date> request);

    public ListResponse<PlanCuotaPersonalizadoI> getPlanesCuotaPersonalizados(SimpleRequest<Date> request);

    public ListResponse<RegistroBorradoI> getRegistrosBorrados(SimpleRequest<Date> request);

    public ListResponse<AcuerdoI> getAcuerdos(SimpleRequest<Date> request);

    public ListResponse<ComercioI> getComercios(SimpleRequest<Date> request);

    /**
     * The TelefonoI elements have the same type as the three phone slots of
     * VerificacionTelefonicaI.
     */
    public ListResponse<TelefonoI> getTelefonos(SimpleRequest<Date> request);

    public ListResponse<DireccionI> getDirecciones(SimpleRequest<Date> request);

    /**
     * Each VendedorI in the list exposes its strClave through getStrClave, so that value travels
     * in this response.
     */
    public ListResponse<VendedorI> getVendedores(SimpleRequest<Date> request);

    /**
     * Each element carries the short code and strNombre that TipoDocumentoI exposes.
     */
    public ListResponse<TipoDocumentoI> getTiposDocumento(SimpleRequest<Date> request);

    /**
     * Each element carries the short code and strNombre that TipoContactoI exposes.
     */
    public ListResponse<TipoContactoI> getTiposContacto(SimpleRequest<Date> request);

    /**
     * One of the few methods not keyed by a Date: it looks up by a String and returns a single
     * ComercioI in a SimpleResponse rather than a list.
     */
    public SimpleResponse<ComercioI> buscarComercio(SimpleRequest<String> request);

    public ListResponse<OperadorI> getOperadores(SimpleRequest<Date> request);

    public ListResponse<EntidadI> getEntidades(SimpleRequest<Date> request);

    /**
     * This follows the list-by-Date shape even though its name is singular; its elements are
     * CamaraI.
     */
    public ListResponse<CamaraI> getCamara(SimpleRequest<Date> request);

    public ListResponse<PersonaEnCamaraI> getPersonasEnCamara(SimpleRequest<Date> request);

    /**
     * This is the only method that takes a ListRequest and the only one that declares
     * NoExisteRegistroException, so callers must handle it. Its TuplaString elements hold Object
     * values, which callers have to cast.
     */
    public ListResponse<TuplaString<Object>> consultarPagina(ListRequest request) throws NoExisteRegistroException;

    /**
     * Devuelve true si la persona especificada tiene mora en otra pagina. Devuelve false en caso contrario.
     */
    public SimpleResponse<String> personaTieneMora(SimpleRequest<String> request);

    /**
     * The personaTieneMora method just above returns its true or false answer inside a
     * SimpleResponse of String, so callers receive it as text, not as a Boolean.
     */
    public ListResponse<PaginaI> getPaginas(SimpleRequest<Date> request);

    /**
     * Si el comercio de esta PDA aun no se dio de alta se pone en lista de espera y se devuelve
     * cuando se autoriza. Si ya se dio de alta no debe hacer nada. Si se cancelo el status, se vuelve
     * a poner en lista de espera y se muestra ese mismo msj de espera.
     */
    public SimpleResponse<Date> statusDeComercio(SimpleRequest<StatusComercioI> request);

    /**
     * The statusDeComercio method above takes a StatusComercioI and answers only with a Date, not
     * with a status object.
     */
    public ListResponse<BajaI> getBajas(SimpleRequest<Date> request);

    /**
     * The element type matches what HuellasDigitalesRemotingService.obtener returns and its
     * guardar accepts.
     */
    public ListResponse<HuellaDigitalI> getHuellasDigitales(SimpleRequest<Date> request);

    /**
     * Muestra el monto disponible de un cliente sin guardar la consulta ni inscribirlo en la camara.
     */
    public SimpleResponse<ConsultaEstadoCrediticioI> realizarConsultaEstadoCrediticio(
            SimpleRequest<ConsultaEstadoCrediticioRequestI> request);

    /**
     * Muestra el monto disponible de un cliente. Al consultar guarda la consulta en la base y la
     * consulta queda en la camara.
     */
    public SimpleResponse<GuardarConsultaEstadoCrediticioResultI> guardarConsultaEstadoCrediticio(
            SimpleRequest<GuardarConsultaEstadoCrediticioI> request);

    /**
     * Adicionalmente genera un codigo de autorizacion para hacer creditos por encima del cupo sin
     * estar inscripto en la camara.
     */
    public SimpleResponse<GuardarConsultaEstadoCrediticioResultI> guardarYAutorizarConsultaEstadoCrediticio(
            SimpleRequest<GuardarConsultaEstadoCrediticioI> request);

    /**
     * This takes the same String input as personaTieneMora but returns a structured
     * RespuestaMoraYCupoGlobalI. Of the three credit-status methods above, the two guardar
     * variants share their request and result types, so switching between them needs no change to
     * the payload.
     */
    public SimpleResponse<RespuestaMoraYCupoGlobalI> personaTieneMoraYCupoGlobal(SimpleRequest<String> request);

    /**
     * The element type is the same one FirmasDigitalesRemotingService.guardar accepts.
     */
    public ListResponse<FirmaDigitalI> getFirmasDigitales(SimpleRequest<Date> request);

    /**
     * The element type is the same one FotosRemotingService.guardar accepts.
     */
    public ListResponse<FotoI> getFotos(SimpleRequest<Date> request);

    /**
     * The two methods after this one take an Integer consultation code instead of a Date. The
     * second returns a VerificacionTelefonicaI, whose getCodConsulta holds a value of that same
     * kind.
     */
    public ListResponse<TerminalI> getTerminales(SimpleRequest<Date> request);

    /**
     * Obtiene el código de autorización correspondiente a la consulta.
     */
    public SimpleResponse<String> obtenerCodigoAutorizacionDeConsulta(SimpleRequest<Integer> req);

    /**
     * Obtiene la verificación telefónica correspondiente a una consulta (atraves del código de consulta)
     */
    public SimpleResponse<VerificacionTelefonicaI> getVerificacionTelefonicaDeConsulta(
            SimpleRequest<Integer> req);

}
