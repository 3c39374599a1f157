package ar.com.cylaren.creditos.manager.remoting;

import ar.com.cylaren.creditos.model.Acuerdo;
import ar.com.cylaren.creditos.model.AutorizacionBaja;
import ar.com.cylaren.creditos.model.AutorizacionDeCredito;
import ar.com.cylaren.creditos.model.AvisoDePago;
import ar.com.cylaren.creditos.model.Baja;
import ar.com.cylaren.creditos.model.BajaRecibo;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClienteEmpleado;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.CodigoPostal;
import ar.com.cylaren.creditos.model.Comercio;
import ar.com.cylaren.creditos.model.CopiaDocumento;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Direccion;
import ar.com.cylaren.creditos.model.FirmaDigital;
import ar.com.cylaren.creditos.model.Foto;
import ar.com.cylaren.creditos.model.HuellaDigital;
import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.Mensaje;
import ar.com.cylaren.creditos.model.MensajeBinario;
import ar.com.cylaren.creditos.model.NotaCredito;
import ar.com.cylaren.creditos.model.Operador;
import ar.com.cylaren.creditos.model.Pagina;
import ar.com.cylaren.creditos.model.Pago;
import ar.com.cylaren.creditos.model.Parametro;
import ar.com.cylaren.creditos.model.Plan2;
import ar.com.cylaren.creditos.model.PlanCuota;
import ar.com.cylaren.creditos.model.PlanCuotaPersonalizado;
import ar.com.cylaren.creditos.model.Presentacion;
import ar.com.cylaren.creditos.model.Provincia;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.Refinanciacion;
import ar.com.cylaren.creditos.model.Telefono;
import ar.com.cylaren.creditos.model.TipoCliente;
import ar.com.cylaren.creditos.model.TipoContacto;
import ar.com.cylaren.creditos.model.TipoDocumento;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionBaja;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionDeCredito;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionReciboManual;
import ar.com.cylaren.creditos.model.remoting.RemoteBaja;
import ar.com.cylaren.creditos.model.remoting.RemoteBajaRecibo;
import ar.com.cylaren.creditos.model.remoting.RemoteCliente;
import ar.com.cylaren.creditos.model.remoting.RemoteClienteEmpleado;
import ar.com.cylaren.creditos.model.remoting.RemoteClientexComercio;
import ar.com.cylaren.creditos.model.remoting.RemoteComprobante;
import ar.com.cylaren.creditos.model.remoting.RemoteCredito;
import ar.com.cylaren.creditos.model.remoting.RemoteDireccion;
import ar.com.cylaren.creditos.model.remoting.RemoteFirmaDigital;
import ar.com.cylaren.creditos.model.remoting.RemoteFoto;
import ar.com.cylaren.creditos.model.remoting.RemoteHuellaDigital;
import ar.com.cylaren.creditos.model.remoting.RemoteItemComprobante;
import ar.com.cylaren.creditos.model.remoting.RemoteLiquidacion;
import ar.com.cylaren.creditos.model.remoting.RemoteMensaje;
import ar.com.cylaren.creditos.model.remoting.RemoteNotaCredito;
import ar.com.cylaren.creditos.model.remoting.RemotePago;
import ar.com.cylaren.creditos.model.remoting.RemoteParametro;
import ar.com.cylaren.creditos.model.remoting.RemotePresentacion;
import ar.com.cylaren.creditos.model.remoting.RemoteRecibo;
import ar.com.cylaren.creditos.model.remoting.RemoteReciboItem;
import ar.com.cylaren.creditos.model.remoting.RemoteRefinanciacion;
import ar.com.cylaren.creditos.model.remoting.RemoteTelefono;
import ar.com.cylaren.creditos.remoting.model.AcuerdoI;
import ar.com.cylaren.creditos.remoting.model.AutorizacionBajaI;
import ar.com.cylaren.creditos.remoting.model.AutorizacionDeCreditoI;
import ar.com.cylaren.creditos.remoting.model.AvisoDePagoI;
import ar.com.cylaren.creditos.remoting.model.BajaI;
import ar.com.cylaren.creditos.remoting.model.BajaReciboI;
import ar.com.cylaren.creditos.remoting.model.ClienteEmpleadoI;
import ar.com.cylaren.creditos.remoting.model.ClienteI;
import ar.com.cylaren.creditos.remoting.model.ClientexComercioI;
import ar.com.cylaren.creditos.remoting.model.CodigoPostalI;
import ar.com.cylaren.creditos.remoting.model.ComercioI;
import ar.com.cylaren.creditos.remoting.model.CopiaDocumentoI;
import ar.com.cylaren.creditos.remoting.model.CreditoI;
import ar.com.cylaren.creditos.remoting.model.DireccionI;
import ar.com.cylaren.creditos.remoting.model.FirmaDigitalI;
import ar.com.cylaren.creditos.remoting.model.FotoI;
import ar.com.cylaren.creditos.remoting.model.HuellaDigitalI;
import ar.com.cylaren.creditos.remoting.model.LiquidacionI;
import ar.com.cylaren.creditos.remoting.model.MensajeBinarioI;
import ar.com.cylaren.creditos.remoting.model.MensajeI;
import ar.com.cylaren.creditos.remoting.model.NotaCreditoI;
import ar.com.cylaren.creditos.remoting.model.OperadorI;
import ar.com.cylaren.creditos.remoting.model.PaginaI;
import ar.com.cylaren.creditos.remoting.model.PagoI;
import ar.com.cylaren.creditos.remoting.model.ParametroI;
import ar.com.cylaren.creditos.remoting.model.PlanCuotaI;
import ar.com.cylaren.creditos.remoting.model.PlanCuotaPersonalizadoI;
import ar.com.cylaren.creditos.remoting.model.PlanI;
import ar.com.cylaren.creditos.remoting.model.PresentacionI;
import ar.com.cylaren.creditos.remoting.model.ProvinciaI;
import ar.com.cylaren.creditos.remoting.model.ReciboI;
import ar.com.cylaren.creditos.remoting.model.ReciboItemI;
import ar.com.cylaren.creditos.remoting.model.RefinanciacionI;
import ar.com.cylaren.creditos.remoting.model.RegistroBorradoI;
import ar.com.cylaren.creditos.remoting.model.TelefonoI;
import ar.com.cylaren.creditos.remoting.model.TipoClienteI;
import ar.com.cylaren.creditos.remoting.model.TipoContactoI;
import ar.com.cylaren.creditos.remoting.model.TipoDocumentoI;
import ar.com.cylaren.creditos.remoting.model.VendedorI;

import java.util.Date;
import java.util.HashSet;

/**
 * As an interface it holds no state, and every method is implicitly public and abstract, so the
 * explicit public modifiers change nothing; all behaviour lives in the implementing class.
 */
public interface RemoteHelper {
	
	/**
	 * Java picks the overload at compile time from the argument's static type. A caller holding a
	 * record under a wider type must cast it to the exact Remote* class, or the call will not
	 * compile. Since the method returns void, any outcome of processing shows only through the
	 * implementation's side effects or a runtime exception, because none of these overloads
	 * declares a checked one.
	 */
	public void procesarRegistro(RemoteTelefono registroRemoto);
	public void procesarRegistro(RemoteHuellaDigital registroRemoto);
	public void procesarRegistro(RemoteItemComprobante registroRemoto);
	public void procesarRegistro(RemoteComprobante registroRemoto);
	public void procesarRegistro(RemoteParametro registroRemoto);	
	public void procesarRegistro(RemoteDireccion registroRemoto);
	public void procesarRegistro(RemoteLiquidacion registroRemoto);
	public void procesarRegistro(RemoteClienteEmpleado registroRemoto);
	public void procesarRegistro(RemoteCliente registroRemoto);
	public void procesarRegistro(RemoteClientexComercio registroRemoto);
	public void procesarRegistro(RemoteCredito registroRemoto);
	public void procesarRegistro(RemoteRecibo registroRemoto);
	public void procesarRegistro(RemoteReciboItem registroRemoto);
	public void procesarRegistro(RemoteAutorizacionDeCredito registroRemoto);
	public void procesarRegistro(RemoteRefinanciacion registroRemoto);
	public void procesarRegistro(RemoteAutorizacionBaja registroRemoto);
	public void procesarRegistro(RemoteBajaRecibo registroRemoto);
	public void procesarRegistro(RemoteBaja registroRemoto);
	public void procesarRegistro(RemotePresentacion registroRemoto);
	public void procesarRegistro(RemoteMensaje registroRemoto);
	/**
	 * RemoteAutorizacionReciboManual, RemoteComprobante and RemoteItemComprobante have a
	 * procesarRegistro overload but no recibir method here taking a matching I-interface.
	 */
	public void procesarRegistro(RemoteAutorizacionReciboManual registroRemoto);	
	public void procesarRegistro(RemotePago registroRemoto);	
	public void procesarRegistro(RemoteNotaCredito registroRemoto);
	public void procesarRegistro(RemoteFirmaDigital registroRemoto);
	public void procesarRegistro(RemoteFoto registroRemoto);
	/**
	 * Each of these takes one object through its I-interface and returns a local model object. The
	 * signature does not say whether that object is newly built or an existing one that was
	 * updated.
	 */
	public Operador recibirOperador(OperadorI remoteOperador);
	public Vendedor recibirVendedor(VendedorI remoteVendedor);
	public Pagina recibirPagina(PaginaI remotePagina);
	public Provincia recibirProvincia(ProvinciaI remoteProvincia);
	public CodigoPostal recibirCodigoPostal(CodigoPostalI remoteCodigoPostal);
	public TipoDocumento recibirTipoDocumento(TipoDocumentoI remotoTipoDocumento);
	public TipoContacto recibirTipoContacto(TipoContactoI remotoTipoContacto);
	public Parametro recibirParametro(ParametroI remotParametro);
	/**
	 * recibirCopiasDocumento is overloaded: this form takes one CopiaDocumentoI and returns a
	 * CopiaDocumento, while the (Date, StringBuffer) form further down returns a boolean. The
	 * argument list decides which one runs.
	 */
	public CopiaDocumento recibirCopiasDocumento(CopiaDocumentoI remoteCopiaDocumento);
	/**
	 * The local type returned for PlanI is Plan2, not a class named Plan.
	 */
	public Plan2 recibirPlan (PlanI remotePlan);
	public PlanCuota recibirPlanCuota (PlanCuotaI remotePlanCuota);
	public TipoCliente recibirTipoCliente(TipoClienteI remoteTipoCliente);	
	public Comercio recibirComercio (ComercioI remoteComercio);
	public Cliente recibirCliente(ClienteI remoteCliente);
	public Telefono recibirTelefono(TelefonoI remoteTelefono);
	public Direccion recibirDireccion(DireccionI remoteDireccion);
	public ClienteEmpleado recibirClienteEmpleado(ClienteEmpleadoI remoteClienteEmpleado);
	/**
	 * Declares the checked ModeloDeDatosInconsistenteException, so callers must catch or declare
	 * it. The same holds for recibirAutorizacion, recibirCredito, recibirAutorizacionBaja,
	 * recibirBajaRecibo, recibirMensaje and recibirMensajeBinario. The other single-record recibir
	 * methods declare no checked exception.
	 */
	public ClientexComercio recibirClientexComercio(ClientexComercioI remoteClientexComercio) throws ModeloDeDatosInconsistenteException;
	public HuellaDigital recibirHuellaDigital(HuellaDigitalI remoteHuellaDigital);
	public FirmaDigital recibirFirmaDigital(FirmaDigitalI remoteFirmaDigital);
	public Foto recibirFoto(FotoI remoteFoto);
	public AutorizacionDeCredito recibirAutorizacion(AutorizacionDeCreditoI remoteAutorizacion) throws ModeloDeDatosInconsistenteException;
	public Liquidacion recibirLiquidacion(LiquidacionI remoteLiquidacion);
	public Presentacion recibirPresentacion(PresentacionI remotePresentacion);
	public Credito recibirCredito(CreditoI remoteCredito) throws ModeloDeDatosInconsistenteException;
	public Recibo recibirRecibo(ReciboI remoteRecibo);
	public ReciboItem recibirReciboItem(ReciboItemI remoteReciboItem);
	public Refinanciacion recibirRefinanciacion(RefinanciacionI remoteRefinanciacion);	
	public Baja recibirBaja(BajaI remoteBaja);	
	public AutorizacionBaja recibirAutorizacionBaja (AutorizacionBajaI remoteAutorizacion) throws ModeloDeDatosInconsistenteException;
	public BajaRecibo recibirBajaRecibo(BajaReciboI remoteBajaRecibo) throws ModeloDeDatosInconsistenteException;
	public Mensaje recibirMensaje(MensajeI remoteMensaje) throws ModeloDeDatosInconsistenteException;	
	public MensajeBinario recibirMensajeBinario(MensajeBinarioI remoteMensaje) throws ModeloDeDatosInconsistenteException;	
	public AvisoDePago recibirAvisoDePago(AvisoDePagoI remoteAvisoDePago);	
	public NotaCredito recibirNotaCredito(NotaCreditoI remoteNotaCredito);	
	public Pago recibirPago(PagoI remotePago);	
	public PlanCuotaPersonalizado recibirPlanCuotaPersonalizado (PlanCuotaPersonalizadoI remotePlanCuotaPersonalizado);
	public Acuerdo recibirAcuerdo (AcuerdoI remoteAcuerdo);
	/**
	 * Unlike the other single-record recibir methods it returns void, so the caller gets no local
	 * object back and sees its effect only through the implementation.
	 */
	public void recibirRegistroBorrado(RegistroBorradoI remoteRegistroBorrado);	
	
	/**
	 * The bulk methods take a caller-owned StringBuffer named errores. Because the buffer is
	 * passed by reference, text an implementation appends stays visible to the caller after
	 * return, and one buffer can gather output across several calls. This method also declares the
	 * checked exception.
	 */
	public boolean recibirClientesxComercio(Date fecha, StringBuffer errores) throws ModeloDeDatosInconsistenteException;
	public boolean recibirComercios(Date fecha, StringBuffer errores);
	public boolean recibirNotasCredito(Date fecha, StringBuffer errores);
	public boolean recibirAvisosDePago(Date fecha, StringBuffer errores);
	public boolean recibirPagos(Date fecha, StringBuffer errores);
	public boolean recibirClientes(Date fecha, StringBuffer errores);
	public boolean recibirTelefonos(Date fecha, StringBuffer errores);
	public boolean recibirDirecciones(Date fecha, StringBuffer errores);
	public boolean recibirClienteEmpleados(Date fecha, StringBuffer errores);
	public boolean recibirParametros(Date fecha, StringBuffer errores);
	public boolean recibirFotos(Date fecha, StringBuffer errores);
	public boolean recibirFirmasDigitales(Date fecha, StringBuffer errores);
	public boolean recibirHuellaDigitales(Date fecha, StringBuffer errores);
	public boolean recibirPaginas(Date fecha, StringBuffer errores);
	public boolean recibirTiposContacto(Date fecha, StringBuffer errores);
	public boolean recibirTiposDocumento(Date fecha, StringBuffer errores);
	public boolean recibirOperadores(Date fecha, StringBuffer errores);
	public boolean recibirVendedores(Date fecha, StringBuffer errores);
	public boolean recibirAcuerdos(Date fecha, StringBuffer errores);
	public boolean recibirRegistrosBorrados(Date fecha, StringBuffer errores);
	public boolean recibirPlanesCuotaPersonalizados(Date fecha, StringBuffer errores);	
	/**
	 * recibirMensajesBinarios, recibirMensajes, recibirLiquidaciones and recibirPresentaciones
	 * declare the checked exception, although the single-record recibirLiquidacion and
	 * recibirPresentacion declare none.
	 */
	public boolean recibirMensajesBinarios(Date fecha, StringBuffer errores) throws ModeloDeDatosInconsistenteException;
	public boolean recibirMensajes(Date fecha, StringBuffer errores) throws ModeloDeDatosInconsistenteException;
	public boolean recibirLiquidaciones(Date fecha, StringBuffer errores) throws ModeloDeDatosInconsistenteException;
	public boolean recibirPresentaciones(Date fecha, StringBuffer errores) throws ModeloDeDatosInconsistenteException;
	/**
	 * recibirBajas, recibirBajasRecibo, recibirRefinanciaciones, recibirReciboItems and
	 * recibirCreditos take the clientes set. A HashSet is mutable and passed by reference, so one
	 * instance can be shared across these calls. The signature does not rule out a null or empty
	 * set.
	 */
	public boolean recibirBajas(Date fecha, StringBuffer errores, HashSet<Integer> clientes) throws ModeloDeDatosInconsistenteException;
	public boolean recibirBajasRecibo(Date fecha, StringBuffer errores, HashSet<Integer> clientes) throws ModeloDeDatosInconsistenteException;
	public boolean recibirAutorizacionesBaja(Date fecha, StringBuffer errores) throws ModeloDeDatosInconsistenteException;
	public boolean recibirPlanesCuotas(Date fecha, StringBuffer errores);
	public boolean recibirPlanes(Date fecha, StringBuffer errores);
	/**
	 * Second overload of recibirCopiasDocumento, selected by the (Date, StringBuffer) argument
	 * list.
	 */
	public boolean recibirCopiasDocumento(Date fecha, StringBuffer errores);
	public boolean recibirCodigosPostales(Date fecha, StringBuffer errores);
	public boolean recibirProvincias(Date fecha, StringBuffer errores);
	/**
	 * Takes the clientes set like recibirBajas but declares no checked exception, and
	 * recibirReciboItems is the same.
	 */
	public boolean recibirRefinanciaciones(Date fecha, StringBuffer errores, HashSet<Integer> clientes);
	public boolean recibirReciboItems(Date fecha, StringBuffer errores, HashSet<Integer> clientes);	
	public boolean recibirRecibos(Date fecha, StringBuffer errores);
	public boolean recibirAutorizaciones(Date fecha, StringBuffer errores) throws ModeloDeDatosInconsistenteException;
	public boolean recibirCreditos(Date fecha, StringBuffer errores, HashSet<Integer> clientes) throws ModeloDeDatosInconsistenteException;
	public boolean recibirTiposCliente(Date fecha, StringBuffer errores);
	/**
	 * Can be given the same HashSet instance that the bulk methods received. It returns void, so
	 * its result shows only through the implementation's side effects.
	 */
	public void recalcularClientes(HashSet<Integer> clientes);

}
