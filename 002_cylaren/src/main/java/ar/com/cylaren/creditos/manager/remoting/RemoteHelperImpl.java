/*
 * Keeps a branch database in step with a central server, in both directions. Each procesarRegistro
 * overload takes one queued outbound row, sends it through the matching remoting service, stores
 * the central code that comes back on the local entity, passes that code to other queued rows that
 * refer to the entity, and deletes the row, all in a transaction of its own. The single-record
 * recibir methods work the other way: they find the local entity by central code or by its own
 * key, copy the incoming DTO onto it or onto a new entity, resolve its links, and merge or persist
 * it. The date-based recibir batches pull every record changed since a date from
 * generalRemotingService and feed each one to the single-record method. They flush and clear the
 * shared persistence context every 20 records and append a count to a message buffer. Some batches
 * also collect client codes, which recalcularClientes later recomputes.
 */
package ar.com.cylaren.creditos.manager.remoting;
import ar.com.cylaren.common.dao.ConCodCentral;
import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.dao.AcuerdoHome;
import ar.com.cylaren.creditos.dao.AutorizacionBajaHome;
import ar.com.cylaren.creditos.dao.AutorizacionDeCreditoHome;
import ar.com.cylaren.creditos.dao.AutorizacionHome;
import ar.com.cylaren.creditos.dao.AutorizacionReciboManualHome;
import ar.com.cylaren.creditos.dao.BajaHome;
import ar.com.cylaren.creditos.dao.BajaReciboHome;
import ar.com.cylaren.creditos.dao.ClienteEmpleadoHome;
import ar.com.cylaren.creditos.dao.ClienteHome;
import ar.com.cylaren.creditos.dao.ClientexComercioHome;
import ar.com.cylaren.creditos.dao.CodigoPostalHome;
import ar.com.cylaren.creditos.dao.ComercioHome;
import ar.com.cylaren.creditos.dao.CopiaDocumentoHome;
import ar.com.cylaren.creditos.dao.CreditoHome;
import ar.com.cylaren.creditos.dao.DireccionHome;
import ar.com.cylaren.creditos.dao.EstadoDeCreditoHome;
import ar.com.cylaren.creditos.dao.FirmaDigitalHome;
import ar.com.cylaren.creditos.dao.FotoHome;
import ar.com.cylaren.creditos.dao.GrupoComercioHome;
import ar.com.cylaren.creditos.dao.HuellaDigitalHome;
import ar.com.cylaren.creditos.dao.LiquidacionHome;
import ar.com.cylaren.creditos.dao.MensajeBinarioHome;
import ar.com.cylaren.creditos.dao.MensajeHome;
import ar.com.cylaren.creditos.dao.NotaCreditoHome;
import ar.com.cylaren.creditos.dao.OperadorHome;
import ar.com.cylaren.creditos.dao.PagoHome;
import ar.com.cylaren.creditos.dao.ParametroHome;
import ar.com.cylaren.creditos.dao.PlanCuotaHome;
import ar.com.cylaren.creditos.dao.PlanCuotaPersonalizadoHome;
import ar.com.cylaren.creditos.dao.PlanHome;
import ar.com.cylaren.creditos.dao.PresentacionHome;
import ar.com.cylaren.creditos.dao.ReciboHome;
import ar.com.cylaren.creditos.dao.ReciboItemHome;
import ar.com.cylaren.creditos.dao.RefinanciacionHome;
import ar.com.cylaren.creditos.dao.TelefonoHome;
import ar.com.cylaren.creditos.dao.TipoClienteHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteAutorizacionBajaHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteAutorizacionDeCreditoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteAutorizacionReciboManualHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteAvisoDePagoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteBajaHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteBajaReciboHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteClienteEmpleadoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteClienteHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteClientexComercioHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteComprobanteHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteCreditoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteDireccionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteFirmaDigitalHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteFotoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteHuellaDigitalHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteItemComprobanteHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteLiquidacionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteMensajeHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteNotaCreditoHome;
import ar.com.cylaren.creditos.dao.remoting.RemotePagoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteParametroHome;
import ar.com.cylaren.creditos.dao.remoting.RemotePresentacionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteReciboHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteReciboItemHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteRefinanciacionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteTelefonoHome;
import ar.com.cylaren.creditos.manager.AutorizacionesManager;
import ar.com.cylaren.creditos.manager.AvisoDePagoManager;
import ar.com.cylaren.creditos.manager.ClientesManager;
import ar.com.cylaren.creditos.manager.CreditosManager;
import ar.com.cylaren.creditos.manager.PaginasManager;
import ar.com.cylaren.creditos.manager.ProvinciasManager;
import ar.com.cylaren.creditos.manager.RecibosManager;
import ar.com.cylaren.creditos.manager.TiposContactoManager;
import ar.com.cylaren.creditos.manager.TiposDocumentoManager;
import ar.com.cylaren.creditos.manager.VendedoresManager;
import ar.com.cylaren.creditos.model.Acuerdo;
import ar.com.cylaren.creditos.model.Autorizacion;
import ar.com.cylaren.creditos.model.AutorizacionBaja;
import ar.com.cylaren.creditos.model.AutorizacionDeCredito;
import ar.com.cylaren.creditos.model.AutorizacionReciboManual;
import ar.com.cylaren.creditos.model.AvisoDePago;
import ar.com.cylaren.creditos.model.Baja;
import ar.com.cylaren.creditos.model.BajaRecibo;
import ar.com.cylaren.creditos.model.Camara;
import ar.com.cylaren.creditos.model.CamaraId;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClienteEmpleado;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.ClientexComercioId;
import ar.com.cylaren.creditos.model.CodigoPostal;
import ar.com.cylaren.creditos.model.Comercio;
import ar.com.cylaren.creditos.model.CopiaDocumento;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Direccion;
import ar.com.cylaren.creditos.model.EstadoDeCredito;
import ar.com.cylaren.creditos.model.EstadoDeProceso;
import ar.com.cylaren.creditos.model.FirmaDigital;
import ar.com.cylaren.creditos.model.Foto;
import ar.com.cylaren.creditos.model.HuellaDigital;
import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.Mensaje;
import ar.com.cylaren.creditos.model.MensajeBinario;
import ar.com.cylaren.creditos.model.MotivoBaja;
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
import ar.com.cylaren.creditos.model.Sector;
import ar.com.cylaren.creditos.model.Telefono;
import ar.com.cylaren.creditos.model.TipoCliente;
import ar.com.cylaren.creditos.model.TipoContacto;
import ar.com.cylaren.creditos.model.TipoDocumento;
import ar.com.cylaren.creditos.model.TipoPago;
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
import ar.com.cylaren.creditos.remoting.RemotingHelper;
import ar.com.cylaren.creditos.remoting.common.EmptyResponse;
import ar.com.cylaren.creditos.remoting.common.ListResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.common.Versionable;
import ar.com.cylaren.creditos.remoting.model.AcuerdoI;
import ar.com.cylaren.creditos.remoting.model.AcuerdoI2;
import ar.com.cylaren.creditos.remoting.model.AutorizacionBajaI;
import ar.com.cylaren.creditos.remoting.model.AutorizacionDeCreditoI;
import ar.com.cylaren.creditos.remoting.model.AutorizacionReciboManualI;
import ar.com.cylaren.creditos.remoting.model.AvisoDePagoI;
import ar.com.cylaren.creditos.remoting.model.BajaI;
import ar.com.cylaren.creditos.remoting.model.BajaReciboI;
import ar.com.cylaren.creditos.remoting.model.ClienteEmpleadoI;
import ar.com.cylaren.creditos.remoting.model.ClienteI;
import ar.com.cylaren.creditos.remoting.model.ClienteI2;
import ar.com.cylaren.creditos.remoting.model.ClientexComercioI;
import ar.com.cylaren.creditos.remoting.model.CodigoPostalI;
import ar.com.cylaren.creditos.remoting.model.ComercioI;
import ar.com.cylaren.creditos.remoting.model.ComprobanteI;
import ar.com.cylaren.creditos.remoting.model.CopiaDocumentoI;
import ar.com.cylaren.creditos.remoting.model.CreditoI;
import ar.com.cylaren.creditos.remoting.model.CreditoI4;
import ar.com.cylaren.creditos.remoting.model.DireccionI;
import ar.com.cylaren.creditos.remoting.model.FirmaDigitalI;
import ar.com.cylaren.creditos.remoting.model.FotoI;
import ar.com.cylaren.creditos.remoting.model.HuellaDigitalI;
import ar.com.cylaren.creditos.remoting.model.ItemComprobanteI;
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
import ar.com.cylaren.creditos.remoting.model.RefinanciacionI2;
import ar.com.cylaren.creditos.remoting.model.RegistroBorradoI;
import ar.com.cylaren.creditos.remoting.model.TelefonoI;
import ar.com.cylaren.creditos.remoting.model.TipoClienteI;
import ar.com.cylaren.creditos.remoting.model.TipoClienteI6;
import ar.com.cylaren.creditos.remoting.model.TipoContactoI;
import ar.com.cylaren.creditos.remoting.model.TipoDocumentoI;
import ar.com.cylaren.creditos.remoting.model.VendedorI;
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

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RemoteHelperImpl implements RemoteHelper {

	private static final Log log = LogFactory.getLog(RemoteHelperImpl.class);
	/**
	 * Every date-filtered batch below gets its list from this service. Each getter takes a
	 * SimpleRequest built from the cutoff date and returns a ListResponse whose list the batch
	 * walks.
	 */
	@Resource
	private GeneralRemotingService generalRemotingService;
	@Resource
	private ClientesManager clientesManager;
	@Resource
	private MensajeBinarioHome mensajeBinarioHome;
	@Resource
	private PaginasManager paginasManager;
	@Resource
	private TiposContactoManager tiposContactoManager;
	@Resource
	private TiposDocumentoManager tiposDocumentoManager;
	@Resource
	private VendedoresManager vendedoresManager;
	@Resource
	private AcuerdoHome acuerdoHome;
	@Resource
	private PlanCuotaPersonalizadoHome planCuotaPersonalizadoHome;
	@Resource
	private EstadoDeCreditoHome estadoDeCreditoHome;
	@Resource
	private RecibosManager recibosManager;
	@Resource
	private PlanCuotaHome planCuotaHome;
	@Resource
	private PlanHome planHome;
	@Resource
	private CopiaDocumentoHome copiaDocumentoHome;
	@Resource
	private CodigoPostalHome codigoPostalHome;
	@Resource
	private ProvinciasManager provinciasManager;
	@Resource
	private BajasRemotingService bajasRemotingService;
	@Resource
	private AvisoDePagoManager avisoDePagoManager;
	@Resource
	private GrupoComercioHome grupoComercioHome;
	@Resource
	private AutorizacionesManager autorizacionesManager;
	@Resource
	private ComercioHome comercioHome;
	@Resource
	private TipoClienteHome tipoClienteHome;
	/**
	 * The Remote*Home fields manage the outbound queue tables whose rows procesarRegistro
	 * receives. Their remove calls drop a handled row by id. Their update methods are given a
	 * local entity only after its central code has been stored.
	 */
	@Resource
	private RemoteFotoHome remoteFotoHome;
	@Resource
	private FotosRemotingService fotosRemotingService;
	@Resource
	private FotoHome fotoHome;
	@Resource
	private FirmasDigitalesRemotingService firmasDigitalesRemotingService;
	@Resource
	private RemoteFirmaDigitalHome remoteFirmaDigitalHome;
	@Resource
	private FirmaDigitalHome firmaDigitalHome;
	@Resource
	private RemoteHuellaDigitalHome remoteHuellaDigitalHome;
	@Resource
	private HuellaDigitalHome huellaDigitalHome;
	/**
	 * One persistence context is shared by every method. getReference supplies the handles used to
	 * delete queue rows and to link entities by id. The batch loops flush and clear it every 20
	 * records, which detaches every entity loaded before that point.
	 */
	@PersistenceContext
	private EntityManager entityManager;
	@Resource
	private CreditosManager creditosManager;
	@Resource
	private BajaHome bajaHome;
	@Resource
	private RemoteBajaHome remoteBajaHome;
	@Resource
	private HuellasDigitalesRemotingService huellasDigitalesRemotingService;
	@Resource
	private ItemsComprobanteRemotingService itemsComprobanteRemotingService;
	@Resource
	private ComprobantesRemotingService comprobantesRemotingService;
	@Resource
	private TelefonosRemotingService telefonosRemotingService;
	@Resource
	private ParametrosRemotingService parametrosRemotingService;
	@Resource
	private DireccionesRemotingService direccionesRemotingService;
	@Resource
	private RemoteDireccionHome remoteDireccionHome;
	@Resource
	private DireccionHome direccionHome;
	@Resource
	private RemoteItemComprobanteHome remoteItemComprobanteHome;
	@Resource
	private RemoteComprobanteHome remoteComprobanteHome;
	@Resource
	private RemoteLiquidacionHome remoteLiquidacionHome;
	@Resource
	private RemoteTelefonoHome remoteTelefonoHome;
	@Resource
	private ParametroHome parametroHome;
	@Resource
	private RemoteParametroHome remoteParametroHome;
	@Resource
	private TelefonoHome telefonoHome;
	@Resource
	private RemoteClienteHome remoteClienteHome;
	@Resource
	private NotaCreditoHome notaCreditoHome;
	@Resource
	private NotasCreditoRemotingService notasCreditoRemotingService;
	@Resource
	private RemoteNotaCreditoHome remoteNotaCreditoHome;
	@Resource
	private AutorizacionReciboManualHome autorizacionReciboManualHome;
	@Resource
	private AutorizacionesReciboManualRemotingService autorizacionesReciboManualRemotingService;
	@Resource
	private RemoteAutorizacionReciboManualHome remoteAutorizacionReciboManualHome;
	@Resource
	private MensajesRemotingService mensajesRemotingService;
	@Resource
	private ClientexComercioHome clientexComercioHome;
	@Resource
	private RemoteAvisoDePagoHome remoteAvisoDePagoHome;
	@Resource
	private PagosRemotingService pagosRemotingService;
	@Resource
	private RemoteMensajeHome remoteMensajeHome;
	@Resource
	private RemotePagoHome remotePagoHome;
	@Resource
	private PagoHome pagoHome;
	@Resource
	private MensajeHome mensajeHome;
	@Resource
	private PresentacionHome presentacionHome;
	@Resource
	private RemotePresentacionHome remotePresentacionHome;
	@Resource
	private PresentacionesRemotingService presentacionesRemotingService;
	@Resource
	private RemoteAutorizacionDeCreditoHome remoteAutorizacionDeCreditoHome;
	@Resource
	private BajasReciboRemotingService bajasReciboRemotingService;
	@Resource
	private BajaReciboHome bajaReciboHome;
	@Resource
	private RemoteBajaReciboHome remoteBajaReciboHome;
	@Resource
	private AutorizacionBajaHome autorizacionBajaHome;
	@Resource
	private RemoteAutorizacionBajaHome remoteAutorizacionBajaHome;
	@Resource
	private RemoteClienteEmpleadoHome remoteClienteEmpleadoHome;
	@Resource
	private RemoteCreditoHome remoteCreditoHome;
	@Resource
	private RemoteReciboItemHome remoteReciboItemHome;
	@Resource
	private RemoteReciboHome remoteReciboHome;
	@Resource
	private ClientesRemotingService clientesRemotingService;
	@Resource
	private ClienteEmpleadosRemotingService clienteEmpleadosRemotingService;
	@Resource
	private AutorizacionDeCreditosRemotingService autorizacionDeCreditosRemotingService;
	@Resource
	private CreditosRemotingService creditosRemotingService;
	@Resource
	private RecibosRemotingService recibosRemotingService;
	@Resource
	private ReciboItemsRemotingService reciboItemsRemotingService;
	@Resource
	private ClienteHome clienteHome;
	@Resource
	private ClienteEmpleadoHome clienteEmpleadoHome;
	@Resource
	private AutorizacionDeCreditoHome autorizacionDeCreditoHome;
	@Resource
	private CreditoHome creditoHome;
	@Resource
	private ReciboHome reciboHome;
	@Resource
	private ReciboItemHome reciboItemHome;
	@Resource
	private LiquidacionHome liquidacionHome;
	/**
	 * Builds every outgoing call. createSimpleRequest wraps a payload together with its request
	 * and response classes, and the convertir methods turn a queued row into the DTO that a
	 * remoting service's guardar or obtener accepts.
	 */
	@Resource
	private RemotingHelper remotingHelper;
	@Resource
	private AutorizacionHome autorizacionHome;
	@Resource
	private RemoteRefinanciacionHome remoteRefinanciacionHome;
	@Resource
	private RefinanciacionHome refinanciacionHome;
	@Resource
	private AutorizacionesBajaRemotingService autorizacionesBajaRemotingService;
	@Resource
	private RefinanciacionesRemotingService refinanciacionesRemotingService;
	@Resource
	private RemoteClientexComercioHome remoteClientexComercioHome;
	@Resource
	private LiquidacionesRemotingService liquidacionesRemotingService;
	@Resource
	private ClientesxComercioRemotingService clientesxComercioRemotingService;
	@Resource
	private OperadorHome operadorHome;

	/**
	 * Each procesarRegistro overload runs in a new transaction of its own (REQUIRES_NEW). A
	 * failure while sending or updating one queued row rolls back only that row's local changes,
	 * including its queue removal, so the row stays queued while rows handled before it stay
	 * committed. A row whose references still lack central codes is skipped the same way, left
	 * untouched for a later pass.
	 */
	@Transactional(propagation = Propagation.REQUIRES_NEW)
	@Override
	public void procesarRegistro(RemoteClienteEmpleado clienteEmpleado) {
		// A null client code means the owning client has not received its central code yet. The
		// row stays queued, untouched, until procesarRegistro(RemoteCliente) calls
		// updateCodCliente on this queue table and fills the code in.
		if (clienteEmpleado.getCodCliente() != null) {
			clienteEmpleadosRemotingService.guardar(remotingHelper
					.createSimpleRequest(remotingHelper
							.convertirClienteEmpleado(clienteEmpleado),
							ClienteEmpleadoI.class, Integer.class));
			
			// The queued row is deleted only after guardar returns. If the remote call throws,
			// this line is never reached and the entry stays in the queue.
			remoteClienteEmpleadoHome.remove(entityManager.getReference(
					RemoteClienteEmpleado.class, clienteEmpleado.getId()));
		}
	}

	@Transactional(propagation = Propagation.REQUIRES_NEW)
	@Override
	public void procesarRegistro(RemoteCliente cliente) {
		// The local client is found by the local code that the queued row carries. A null result
		// means the client was deleted locally, and the else branch discards the row without
		// sending anything.
		Cliente clienteInstance = clienteHome.findById(cliente.getCodCliente());
		if (clienteInstance != null) {
			// As with credits: a row queued before an earlier one was sent takes the client's
			// central code now, so it updates that client instead of adding another.
			cliente.setCodCentral(clienteInstance.getCodCentral());
			SimpleResponse<Integer> response = clientesRemotingService
					.guardar(remotingHelper.createSimpleRequest(remotingHelper
							.convertirCliente(cliente), ClienteI.class,
							Integer.class));
			// The response object is the client's central code. It replaces the local client's
			// codCentral and is merged, so a later queued row for the same client copies this code
			// before it is sent.
			clienteInstance.setCodCentral(response.getObject());
			clienteHome.merge(clienteInstance);
			
			// The removal and the merge above share this transaction, so the stored central code
			// and the dequeue commit or roll back together.
			remoteClienteHome.remove(entityManager.getReference(
					RemoteCliente.class, cliente.getId()));
			
			// Actualizar tablas remotas
			remoteClienteHome.updateCodCentral(clienteInstance);
			// Together with the updateCodCentral call above, these calls hand the client and its
			// new central code to the queue tables for credits, employee data, client-comercio
			// links, credit and baja authorizations, messages, manual-receipt authorizations,
			// phones, addresses, vouchers, fingerprints, signatures and photos. Queued rows for
			// this client in those tables can then pass their own client-code tests on a later
			// pass.
			remoteCreditoHome.updateCodCliente(clienteInstance);
			remoteClienteEmpleadoHome.updateCodCliente(clienteInstance);
			remoteClientexComercioHome.updateCodCliente(clienteInstance);
			remoteAutorizacionDeCreditoHome.updateCodCliente(clienteInstance);
			remoteAutorizacionBajaHome.updateCodCliente(clienteInstance);
			remoteMensajeHome.updateCodCliente(clienteInstance);
			remoteAutorizacionReciboManualHome
					.updateCodCliente(clienteInstance);
			remoteTelefonoHome.updateCodCliente(clienteInstance);
			remoteDireccionHome.updateCodCliente(clienteInstance);
			remoteComprobanteHome.updateCodCliente(clienteInstance);
			remoteHuellaDigitalHome.updateCodCliente(clienteInstance);
			remoteFirmaDigitalHome.updateCodCliente(clienteInstance);
			remoteFotoHome.updateCodCliente(clienteInstance);
		} else {
			// No local client matches the row, so there is nothing to send and the orphaned queue
			// entry is discarded.
			remoteClienteHome.remove(entityManager.getReference(
					RemoteCliente.class, cliente.getId()));
		}
	}

	@Transactional(propagation = Propagation.REQUIRES_NEW)
	@Override
	public void procesarRegistro(RemoteClientexComercio clientexComercio) {
		// Without the client code the link cannot be sent, so the row waits in the queue. Once the
		// code is present and the lookup returns, the row is removed whether or not a local link
		// was found.
		if(clientexComercio.getCodCliente() != null){
			// The local link is looked up by the row's client and comercio codes, not by the row's
			// own id.
			ClientexComercio clientexComercioInstance = clientexComercioHome
					.getConCodCentral(clientexComercio.getCodCliente(),
							clientexComercio.getCodComercio());
			// Hay que enviar el cliente
			if (clientexComercioInstance != null) {
				clientesxComercioRemotingService.guardar(remotingHelper
						.createSimpleRequest(
								remotingHelper
										.convertirClientexComercio(clientexComercio),
								ClientexComercioI.class, Integer.class));
			}
			// This removal also runs when the lookup returned null. In that case the entry is
			// dropped without being sent.
			remoteClientexComercioHome.remove(entityManager.getReference(
					RemoteClientexComercio.class, clientexComercio.getId()));
		}
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemoteCredito credito) {
		// Each reference is tested as a pair. When the row names a local authorization or
		// presentación (the ...Comercio code), the matching central code must already be filled
		// in, and a client code is required in every case. Example: codAutorizacionComercio 15
		// with codAutorizacion null fails the test, so the credit waits until its authorization
		// has been sent. With codAutorizacionComercio null, the authorization part passes whatever
		// codAutorizacion holds.
		if((credito.getCodAutorizacionComercio()==null||credito.getCodAutorizacion()!=null) && credito.getCodCliente()!=null && (credito.getCodPresentacionComercio()==null||credito.getCodPresentacion()!=null)){
			Credito creditoInstance = creditoHome.findById(credito.getCodCredito());	
			if(creditoInstance!=null){
				// The queued row was read before earlier rows of this credit were sent: its central
				// code is taken from the credit, so a later change goes to the same central credit.
				credito.setCodCentral(creditoInstance.getCodCentral());
				// The credit is sent in the CreditoI4 form. The code the central returns is used
				// only after the checks on the next lines.
				SimpleResponse<Integer> response = creditosRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirCredito(credito), CreditoI4.class, Integer.class));
				if (response != null && response.getObject()!=null && response.getObject()>0) { //Solo actualizo si el central me manda un identificador de credito
					Credito guardadoConMismoNro=creditoHome.getConCodigoCentral(response.getObject());
					if(guardadoConMismoNro==null || creditoInstance.getCodCredito()==guardadoConMismoNro.getCodCredito()){ //Si ya existe otro credito local con el mismo nro, no guardo el nuevo nro.
						// The queued row is removed only inside this branch. A null, zero or
						// negative answer, or a code that a different local credit already holds,
						// leaves both the row and the local credit untouched, so the row stays
						// queued to be sent again.
						remoteCreditoHome.remove(entityManager.getReference(RemoteCredito.class, credito.getId()));
						// The code is stored on the credit and then passed on, so queued photos,
						// receipt items, refinanciaciones (both as the original and as the
						// refinanced credit), messages, bajas and vouchers for this credit get the
						// central code that their own tests wait for.
						creditoInstance.setCodCentral(response.getObject());
						remoteCreditoHome.updateCodCentral(creditoInstance);
						creditoHome.merge(creditoInstance);
						remoteFotoHome.updateCodCredito(creditoInstance);
						remoteReciboItemHome.updateCodCredito(creditoInstance);
						remoteRefinanciacionHome.updateCodCredito(creditoInstance);
						remoteRefinanciacionHome.updateCodCreditoRefinanciado(creditoInstance);
						remoteMensajeHome.updateCodCredito(creditoInstance);
						remoteBajaHome.updateCodCredito(creditoInstance);
						
						remoteComprobanteHome.updateCodCredito(creditoInstance);
					}
				}
			}else{ //si no lo encuentro lo borro del almacén
				remoteCreditoHome.remove(entityManager.getReference(RemoteCredito.class, credito.getId()));
			}
		}
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemoteRecibo recibo) {
		// The same paired test as for credits: a local authorization or presentación named by the
		// receipt must have its central code first. Unlike credits, a receipt does not require a
		// client code.
		if((recibo.getCodAutorizacionComercio()==null||recibo.getCodAutorizacion()!=null) && (recibo.getCodPresentacionComercio()==null||recibo.getCodPresentacion()!=null)){
			Recibo reciboInstance = reciboHome.findById(recibo.getCodRecibo());	
			if(reciboInstance!=null){
				// As with credits: the row takes the receipt's central code, read before it is sent.
				recibo.setCodCentral(reciboInstance.getCodCentral());
				SimpleResponse<Integer> response=recibosRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirRecibo(recibo), ReciboI.class, Integer.class));
				// The returned code is stored without the positive-value check that credits apply.
				// It is then passed to queued receipts, receipt items, receipt bajas and baja
				// authorizations that refer to this receipt.
				reciboInstance.setCodCentral(response.getObject());
				reciboHome.merge(reciboInstance);
				
				// Removed in the same transaction as the merge, so a failure in the queue updates
				// below leaves the row queued and the receipt's code unchanged.
				remoteReciboHome.remove(entityManager.getReference(RemoteRecibo.class, recibo.getId()));
				
				remoteReciboHome.updateCodCentral(reciboInstance);
				remoteReciboItemHome.updateCodRecibo(reciboInstance);
				remoteBajaReciboHome.updateCodRecibo(reciboInstance);
				remoteAutorizacionBajaHome.updateCodRecibo(reciboInstance);
			}else{
				remoteReciboHome.remove(entityManager.getReference(RemoteRecibo.class, recibo.getId()));
			}
		}
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemoteReciboItem reciboItem) {
		// A receipt item needs both its credit and its receipt to have central codes. Until both
		// are filled in by their own steps, the item stays queued.
		if(reciboItem.getCodCredito()!=null && reciboItem.getCodRecibo()!=null){
			ReciboItem reciboItemInstance = reciboItemHome.findById(reciboItem.getCodReciboItem());	
			if(reciboItemInstance!=null){
				// Unlike parent rows, the item's local central code is not copied into the row
				// before sending.
				SimpleResponse<Integer> response=reciboItemsRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirReciboItem(reciboItem), ReciboItemI.class, Integer.class));
				reciboItemInstance.setCodCentral(response.getObject());
				reciboItemHome.merge(reciboItemInstance);
				
				// The only queue table given the item's code is the voucher table, whose rows wait
				// for codReciboItem in their own test.
				remoteComprobanteHome.updateCodReciboItem(reciboItemInstance);
			}
			// Reached both after a successful send and when the local item no longer exists, so a
			// vanished item is dropped without being sent.
			remoteReciboItemHome.remove(entityManager.getReference(RemoteReciboItem.class, reciboItem.getId()));
		}		
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemoteAutorizacionDeCredito autorizacionDeCredito) {
		// A client code is required only when the authorization names a local client through
		// codClienteComercio. An authorization without one is sent as it is.
		if(autorizacionDeCredito.getCodClienteComercio()==null || autorizacionDeCredito.getCodCliente()!=null) {
			AutorizacionDeCredito autorizacionDeCreditoInstance = autorizacionDeCreditoHome.findById(autorizacionDeCredito.getCodAutorizacion());
			if(autorizacionDeCreditoInstance!=null) {
				// The try covers the send and every local step after it. If the central answers
				// NoExisteRegistroException, nothing below runs, the error is logged, the
				// transaction commits with no change, and the row stays queued for a later pass.
				try {
					SimpleResponse<Integer> response = autorizacionDeCreditosRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirAutorizacionDeCredito(autorizacionDeCredito), AutorizacionDeCreditoI.class, Integer.class));
					// The central code is stored on the shared Autorizacion, not on the
					// AutorizacionDeCredito. Queued credits are then updated so that their
					// codAutorizacion is filled in, which releases them from their own paired
					// test.
					autorizacionDeCreditoInstance.getAutorizacion().setCodCentral(response.getObject());
					autorizacionDeCreditoHome.merge(autorizacionDeCreditoInstance);

					remoteCreditoHome.updateCodAutorizacionDeCredito(autorizacionDeCreditoInstance);
					remoteAutorizacionDeCreditoHome.remove(entityManager.getReference(RemoteAutorizacionDeCredito.class, autorizacionDeCredito.getId()));
				} catch ( NoExisteRegistroException e) {
					log.error("Se encontro una autorizacion de credito que no existe en el central. Es posible que el cilente aun no este creado. CodAutorizacion : " + autorizacionDeCredito.getCodAutorizacion() + ", codCliente: " + autorizacionDeCredito.getCodClienteComercio());
				}
			} else {
				// The local authorization no longer exists, so the queue entry is dropped without
				// being sent.
				remoteAutorizacionDeCreditoHome.remove(entityManager.getReference(RemoteAutorizacionDeCredito.class, autorizacionDeCredito.getId()));
			}
		}
		
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemoteRefinanciacion refinanciacion) {
		// A refinanciación links two credits, so both central codes must be present before it is
		// sent.
		if(refinanciacion.getCodCredito()!=null && refinanciacion.getCodCreditoRefinanciado()!=null){
			// The local refinanciación is found by codCreditoComercio, the original credit's local
			// code, which serves as its id.
			Refinanciacion refinanciacionInstance = refinanciacionHome.findById(refinanciacion.getCodCreditoComercio());
			if(refinanciacionInstance!=null){
				// Only an EmptyResponse comes back, so no central code is stored. The queue row is
				// removed only when a response object is returned; a null response leaves it
				// queued.
				EmptyResponse response = refinanciacionesRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirRefinanciacion(refinanciacion), RefinanciacionI2.class, Integer.class));
				if(response!=null) remoteRefinanciacionHome.remove(entityManager.getReference(RemoteRefinanciacion.class, refinanciacion.getId()));
			}else{
				remoteRefinanciacionHome.remove(entityManager.getReference(RemoteRefinanciacion.class, refinanciacion.getId()));
			}
		}
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemoteAutorizacionBaja autorizacionBaja) {
		// Both references are tested as pairs: a local client or receipt named by the row must
		// already have its central code.
		if((autorizacionBaja.getCodClienteComercio()==null || autorizacionBaja.getCodCliente()!=null) && (autorizacionBaja.getCodReciboComercio()==null || autorizacionBaja.getCodRecibo()!=null)){
			AutorizacionBaja autorizacionBajaInstance = autorizacionBajaHome.findById(autorizacionBaja.getCodAutorizacion());
			if(autorizacionBajaInstance!=null){
				SimpleResponse<Integer> response = autorizacionesBajaRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirAutorizacionBaja(autorizacionBaja), AutorizacionBajaI.class, Integer.class));
				// As with credit authorizations, the returned code goes on the shared
				// Autorizacion, and queued receipt bajas then receive it through
				// updateCodAutorizacion.
				autorizacionBajaInstance.getAutorizacion().setCodCentral(response.getObject());
				autorizacionBajaHome.merge(autorizacionBajaInstance);
				
				remoteAutorizacionBajaHome.remove(entityManager.getReference(RemoteAutorizacionBaja.class, autorizacionBaja.getId()));
				
				remoteBajaReciboHome.updateCodAutorizacion(autorizacionBajaInstance.getAutorizacion());
			}else{
				// The local baja authorization is gone, so the entry is discarded without being
				// sent.
				remoteAutorizacionBajaHome.remove(entityManager.getReference(RemoteAutorizacionBaja.class, autorizacionBaja.getId()));
			}
		}		
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemoteBajaRecibo bajaRecibo) {
		// The receipt's central code is required in every case. The authorization's code is
		// required only when a local authorization is named.
		if((bajaRecibo.getCodAutorizacionComercio()==null || bajaRecibo.getCodAutorizacion()!=null) && bajaRecibo.getCodRecibo()!=null){
			// The local baja is found by the receipt's local code. Whether it exists or not, the
			// queue row is removed; the only difference is whether it is sent first.
			BajaRecibo bajaReciboInstance = bajaReciboHome.findById(bajaRecibo.getCodReciboComercio());
			if(bajaReciboInstance!=null){
				// The response is not read, because a receipt baja stores no central code of its
				// own here.
				bajasReciboRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirBajaRecibo(bajaRecibo), BajaReciboI.class, Integer.class));
				remoteBajaReciboHome.remove(entityManager.getReference(RemoteBajaRecibo.class, bajaRecibo.getId()));
			}else{
				remoteBajaReciboHome.remove(entityManager.getReference(RemoteBajaRecibo.class, bajaRecibo.getId()));
			}
		}		
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemoteBaja baja) {
		// The credit's central code must be known. The local baja is found by the credit's local
		// code, sent if it exists, and the queue row is removed either way.
		if(baja.getCodCredito()!=null){
			Baja bajaInstance = bajaHome.findById(baja.getCodCreditoComercio());
			if(bajaInstance!=null){
				bajasRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirBaja(baja), BajaI.class, Integer.class));
			}
			remoteBajaHome.remove(entityManager.getReference(RemoteBaja.class, baja.getId()));
		}		
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemotePresentacion presentacion) {
		// Waits until a referenced local liquidación has its central code.
		if(presentacion.getCodLiquidacionComercio()==null || presentacion.getCodLiquidacion()!=null){
			Presentacion presentacionInstance = presentacionHome.findById(presentacion.getCodPresentacion());
			if(presentacionInstance!=null){
				// As with credits: the row takes the presentación's central code, read before it
				// is sent.
				presentacion.setCodCentral(presentacionInstance.getCodCentral());
				SimpleResponse<Integer> response = presentacionesRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirPresentacion(presentacion), PresentacionI.class, Integer.class));
				// After the code is stored, it is passed to queued credits, receipts, receipt
				// bajas and bajas that refer to this presentación. The credits and receipts among
				// them wait on codPresentacion in their own paired tests.
				presentacionInstance.setCodCentral(response.getObject());
				presentacionHome.merge(presentacionInstance);
				
				// Removed in the same transaction as the merge, so the dequeue and the stored code
				// commit together.
				remotePresentacionHome.remove(entityManager.getReference(RemotePresentacion.class, presentacion.getId()));
				
				remotePresentacionHome.updateCodCentral(presentacionInstance);
				
				remoteCreditoHome.updateCodPresentacion(presentacionInstance);
				remoteReciboHome.updateCodPresentacion(presentacionInstance);
				remoteBajaReciboHome.updateCodPresentacion(presentacionInstance);
				remoteBajaHome.updateCodPresentacion(presentacionInstance);
			}else{
				remotePresentacionHome.remove(entityManager.getReference(RemotePresentacion.class, presentacion.getId()));
			}
		}		
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemoteMensaje mensaje) {
		// Three paired references: the client, the credit and the original message must each have
		// their central code whenever the row names their local counterpart.
		if((mensaje.getCodClienteComercio()==null || mensaje.getCodCliente()!=null) && (mensaje.getCodCreditoComercio()==null || mensaje.getCodCredito()!=null) && (mensaje.getCodMensajeOriginalComercio()==null || mensaje.getCodMensajeOriginal()!=null)){
			Mensaje mensajeInstance = mensajeHome.findById(mensaje.getCodMensajeComercio());
			if(mensajeInstance==null){
				// The local message no longer exists, so the remote entry is dropped without being
				// sent.
				remoteMensajeHome.remove(entityManager.getReference(RemoteMensaje.class, mensaje.getId()));
				return;
			}
			// The message is sent every time. The returned code is kept only if the local message
			// has none yet, so a resend never replaces an existing central code.
			SimpleResponse<Integer> response=mensajesRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirMensaje(mensaje), MensajeI.class, Integer.class));
			if(mensajeInstance.getCodCentral() == null) {
				mensajeInstance.setCodCentral(response.getObject());
				mensajeHome.merge(mensajeInstance);
				// Queued messages that name this message, either as themselves or as the original
				// of another message, get the new code. This happens only on the first assignment.
				remoteMensajeHome.updateCodMensaje(mensajeInstance);
				remoteMensajeHome.updateCodMensajeOriginal(mensajeInstance);
			}
			// Removed on both paths, whether or not a central code was assigned just now.
			remoteMensajeHome.remove(entityManager.getReference(RemoteMensaje.class, mensaje.getId()));
		}		
	}

    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemoteAutorizacionReciboManual autorizacion) {
        // The client code is required only when the authorization names a local client.
        if(autorizacion.getCodClienteComercio()==null || autorizacion.getCodCliente()!=null) {
            AutorizacionReciboManual autorizacionInstance=autorizacionReciboManualHome.findById(autorizacion.getCodAutorizacion());
            
            if(autorizacionInstance!=null) {
                SimpleResponse<Integer> response=autorizacionesReciboManualRemotingService.guardar(
                        remotingHelper.createSimpleRequest(remotingHelper.convertirAutorizacionReciboManual(autorizacion),AutorizacionReciboManualI.class,Integer.class));

                // The code is stored on the shared Autorizacion, and queued receipts then receive
                // it, which releases receipts that wait on codAutorizacion in their paired test.
                autorizacionInstance.getAutorizacion().setCodCentral(response.getObject());                
                autorizacionReciboManualHome.merge(autorizacionInstance);
                remoteAutorizacionReciboManualHome.remove(entityManager.getReference(RemoteAutorizacionReciboManual.class, autorizacion.getId()));
                remoteReciboHome.updateCodAutorizacion(autorizacionInstance);
            }
            else {
                // The local authorization is gone, so the entry is discarded without being sent.
                remoteAutorizacionReciboManualHome.remove(entityManager.getReference(RemoteAutorizacionReciboManual.class, autorizacion.getId()));
            }
        }
    }

    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemotePago pago) {
        // A referenced local liquidación must have its central code before the pago is sent.
        if(pago.getCodLiquidacionComercio()==null || pago.getCodLiquidacion()!=null) {
            Pago pagoInstance=pagoHome.findById(pago.getCodPagoComercio());
            if(pagoInstance==null) {
                // The local pago no longer exists, so the remote entry is dropped without being
                // sent.
                remotePagoHome.remove(entityManager.getReference(RemotePago.class, pago.getId()));
                return;
            }
        
            SimpleResponse<Integer> response=pagosRemotingService.guardar(
            remotingHelper.createSimpleRequest(remotingHelper.convertirPago(pago),PagoI.class,Integer.class));

            // The central code is stored on the pago only. No other queue table is updated here.
            pagoInstance.setCodCentral(response.getObject());
            pagoHome.merge(pagoInstance);
            remotePagoHome.remove(entityManager.getReference(RemotePago.class, pago.getId()));
        }
    }

    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemoteNotaCredito notaCredito) {        
        // The same liquidación test as for pagos. A local nota that no longer exists is dropped
        // without being sent.
        if(notaCredito.getCodLiquidacionComercio()==null || notaCredito.getCodLiquidacion()!=null) {
            NotaCredito notaCreditoInstance=notaCreditoHome.findById(notaCredito.getCodNotaCreditoComercio());
            if(notaCreditoInstance==null) {
                remoteNotaCreditoHome.remove(entityManager.getReference(RemoteNotaCredito.class, notaCredito.getId()));
                return;
            }
        
            SimpleResponse<Integer> response=notasCreditoRemotingService.guardar(
            remotingHelper.createSimpleRequest(remotingHelper.convertirNotaCredito(notaCredito),NotaCreditoI.class,Integer.class));

            // The central code is stored on the nota and no queue table is updated from it.
            notaCreditoInstance.setCodCentral(response.getObject());
            notaCreditoHome.merge(notaCreditoInstance);
            remoteNotaCreditoHome.remove(entityManager.getReference(RemoteNotaCredito.class, notaCredito.getId()));
        }
    }

    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemoteLiquidacion liquidacion) {
        // Liquidaciones have no reference test and are sent as soon as they are queued, if the
        // local row still exists.
        Liquidacion liquidacionInstance=liquidacionHome.findById(liquidacion.getCodLiquidacion());
        
        if(liquidacionInstance!=null) {
            // As with credits: the row takes the liquidación's central code, read before it is
            // sent.
            liquidacion.setCodCentral(liquidacionInstance.getCodCentral());
            SimpleResponse<Integer> response=liquidacionesRemotingService.guardar(
                    remotingHelper.createSimpleRequest(remotingHelper.convertirLiquidacion(liquidacion),LiquidacionI.class,Integer.class));

            liquidacionInstance.setCodCentral(response.getObject());                
            liquidacionHome.merge(liquidacionInstance);
            remoteLiquidacionHome.remove(entityManager.getReference(RemoteLiquidacion.class, liquidacion.getId()));            
            remoteLiquidacionHome.updateCodCentral(liquidacionInstance);
            // Queued notas de crédito, pagos, presentaciones and avisos de pago for this
            // liquidación get its central code. This releases the pagos, notas and presentaciones
            // that wait on codLiquidacion in their own tests.
            remoteNotaCreditoHome.updateCodLiquidacion(liquidacionInstance);
            remotePagoHome.updateCodLiquidacion(liquidacionInstance);
            remotePresentacionHome.updateCodLiquidacion(liquidacionInstance);
            remoteAvisoDePagoHome.updateCodLiquidacion(liquidacionInstance);
        }
        else {
            remoteLiquidacionHome.remove(entityManager.getReference(RemoteLiquidacion.class, liquidacion.getId()));
        }
    } 

    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemoteTelefono telefono) {
        // Phones, like signatures, photos, addresses and fingerprints, need the client's central
        // code before they can be sent.
        if(telefono.getCodCliente()!=null) {
            Telefono telefonoInstance=telefonoHome.findById(telefono.getCodTelefonoComercio());
            
            if(telefonoInstance!=null) {
                // As with credits: the row takes the teléfono's central code, read before it is
                // sent.
                telefono.setCodTelefono(telefonoInstance.getCodCentral());
                SimpleResponse<Integer> response=telefonosRemotingService.guardar(
                        remotingHelper.createSimpleRequest(remotingHelper.convertirTelefono(telefono),TelefonoI.class,Integer.class));
                Integer codCentral=response.getObject();
                
                // A null answer changes nothing: the local phone is not updated and the row stays
                // queued.
                if(codCentral!=null) {
                    telefonoInstance.setCodCentral(response.getObject());
                    
                    // When another local phone already holds the returned code, merge is skipped.
                    // The queue row is still removed, and the queue is still updated with the
                    // instance carrying the new code.
                    if(!telefonoHome.existeCodigoCentral(codCentral)) {
                        telefonoHome.merge(telefonoInstance);
                    }
                    
                    remoteTelefonoHome.remove(entityManager.getReference(RemoteTelefono.class, telefono.getId()));
                    remoteTelefonoHome.updateCodCentral(telefonoInstance);
                }
            }
            else {
                remoteTelefonoHome.remove(entityManager.getReference(RemoteTelefono.class, telefono.getId()));
            }
        }
    }

    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemoteFirmaDigital firma) {
        // Same flow as phones, except that the local central code is not copied into the row
        // before sending.
        if(firma.getCodCliente()!=null) {
            FirmaDigital firmaInstance=firmaDigitalHome.findById(firma.getCodFirmaDigitalComercio());
            
            if(firmaInstance!=null) {
                SimpleResponse<Integer> response=firmasDigitalesRemotingService.guardar(
                        remotingHelper.createSimpleRequest(remotingHelper.convertirFirma(firma),FirmaDigitalI.class,Integer.class));
                Integer codCentral=response.getObject();
                
                // A null answer leaves the row queued. Otherwise the entry is removed even when
                // merge is skipped because another local signature already has the code.
                if(codCentral!=null) {
                    firmaInstance.setCodCentral(response.getObject());
                    
                    if(!firmaDigitalHome.existeCodigoCentral(codCentral)) {
                        firmaDigitalHome.merge(firmaInstance);
                    }
                    
                    remoteFirmaDigitalHome.remove(entityManager.getReference(RemoteFirmaDigital.class, firma.getId()));
                    remoteFirmaDigitalHome.updateCodCentral(firmaInstance);
                }
            }
            else {
                remoteFirmaDigitalHome.remove(entityManager.getReference(RemoteFirmaDigital.class, firma.getId()));
            }
        }
    }

    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemoteFoto foto) {
        // Photos follow the signature flow: they are sent once the client code is set and are
        // dequeued only on a non-null answer.
        if(foto.getCodCliente()!=null) {
            Foto fotoInstance=fotoHome.findById(foto.getCodFotoComercio());
            
            if(fotoInstance!=null) {
                SimpleResponse<Integer> response=fotosRemotingService.guardar(
                        remotingHelper.createSimpleRequest(remotingHelper.convertirFoto(foto),FotoI.class,Integer.class));
                Integer codCentral=response.getObject();
                
                if(codCentral!=null) {
                    fotoInstance.setCodCentral(response.getObject());
                    
                    // The merge is skipped when another local photo already holds this central
                    // code, but the queued photo rows are still updated with it.
                    if(!fotoHome.existeCodigoCentral(codCentral)) {
                        fotoHome.merge(fotoInstance);
                    }
                    
                    remoteFotoHome.remove(entityManager.getReference(RemoteFoto.class, foto.getId()));
                    remoteFotoHome.updateCodCentral(fotoInstance);
                }
            }
            else {
                remoteFotoHome.remove(entityManager.getReference(RemoteFoto.class, foto.getId()));
            }
        }
    }

    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemoteDireccion direccion) {
        if(direccion.getCodCliente()!=null) {
            Direccion direccionInstance=direccionHome.findById(direccion.getCodDireccionComercio());
            
            if(direccionInstance!=null) {
                // As with teléfonos: the row takes the dirección's central code before it is sent.
                direccion.setCodDireccion(direccionInstance.getCodCentral());
                SimpleResponse<Integer> response=direccionesRemotingService.guardar(
                        remotingHelper.createSimpleRequest(remotingHelper.convertirDireccion(direccion),DireccionI.class,Integer.class));
                                      
                // Unlike phones, the returned code is stored with no null or duplicate check.
                direccionInstance.setCodCentral(response.getObject());                
                direccionHome.merge(direccionInstance);                                
                remoteDireccionHome.remove(entityManager.getReference(RemoteDireccion.class, direccion.getId()));
                remoteDireccionHome.updateCodCentral(direccionInstance);
            }
            else {
                remoteDireccionHome.remove(entityManager.getReference(RemoteDireccion.class, direccion.getId()));
            }            
        }
    }

    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemoteParametro parametro) {
        // Parameters are matched by their own code and have no reference test. The request's
        // response class is String, and the row is removed whether or not a local parameter
        // exists.
        Parametro parametroInstance=parametroHome.findById(parametro.getCodParametro());
        
        if(parametroInstance!=null) {
            parametrosRemotingService.guardar(
                    remotingHelper.createSimpleRequest(remotingHelper.convertirParametro(parametro),ParametroI.class,String.class));
        }
        
        remoteParametroHome.remove(entityManager.getReference(RemoteParametro.class, parametro.getId()));
    }    

    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemoteComprobante comprobante) {  
        // Vouchers are not looked up locally. A row is sent once its credit and receipt-item
        // references are resolved and its client code is set.
        if((comprobante.getCodCreditoComercio()==null || comprobante.getCodCredito()!=null) && 
           comprobante.getCodCliente()!=null &&
           (comprobante.getCodReciboItemComercio()==null || comprobante.getCodReciboItem()!=null)) {
            SimpleResponse<Integer> response=comprobantesRemotingService.guardar(
                    remotingHelper.createSimpleRequest(remotingHelper.convertirComprobante(comprobante),ComprobanteI.class,Integer.class));
            // The returned code is written into the queued row itself so that updateCodComprobante
            // can hand it to the queued voucher items, which wait for it in their own test.
            comprobante.setCodComprobante(response.getObject());

            remoteItemComprobanteHome.updateCodComprobante(comprobante);
            remoteComprobanteHome.remove(entityManager.getReference(RemoteComprobante.class, comprobante.getId()));
        }
    }

    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemoteItemComprobante itemComprobante) {
        // An item is sent only after procesarRegistro(RemoteComprobante) has filled in its
        // voucher's central code.
        if(itemComprobante.getCodComprobante()!=null) {
            itemsComprobanteRemotingService.guardar(
                    remotingHelper.createSimpleRequest(remotingHelper.convertirItemComprobante(itemComprobante),ItemComprobanteI.class,Integer.class));
            // The response is ignored, and the row is dequeued right after a successful send.
            remoteItemComprobanteHome.remove(entityManager.getReference(RemoteItemComprobante.class, itemComprobante.getId()));
        }
    }    

    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemoteHuellaDigital huellaDigital) {
        // Fingerprints need the client's central code. The row is removed whether or not the local
        // fingerprint exists.
        if(huellaDigital.getCodCliente()!=null) {
            HuellaDigital huellaDigitalInstance=huellaDigitalHome.findById(huellaDigital.getCodHuellaDigitalComercio());
            
            if(huellaDigitalInstance!=null) {
                SimpleResponse<Integer> response=huellasDigitalesRemotingService.guardar(
                        remotingHelper.createSimpleRequest(remotingHelper.convertirHuellaDigital(huellaDigital),HuellaDigitalI.class,Integer.class));

                // The answer is stored with no null check, and no queue table is given the code.
                huellaDigitalInstance.setCodCentral(response.getObject());                
                huellaDigitalHome.merge(huellaDigitalInstance);                
            }
            remoteHuellaDigitalHome.remove(entityManager.getReference(RemoteHuellaDigital.class, huellaDigital.getId()));            
        }
    } 

	/**
	 * All recibir methods use noRollbackFor=NoResultException. A lookup that finds nothing and
	 * throws therefore does not mark the surrounding transaction for rollback, which lets callers
	 * catch it and continue. Operators are matched by their own code: an existing one has every
	 * matching property overwritten, and otherwise a new one is persisted.
	 */
	@Override
	@Transactional(noRollbackFor=NoResultException.class)
	public Operador recibirOperador(OperadorI operador) {
		Operador impl = operadorHome.findById(operador.getCodOperador());
		if (impl != null) {
			BeanUtils.copyProperties(operador, impl);
			operadorHome.merge(impl);
		} else {
			impl  = new Operador();
			BeanUtils.copyProperties(operador, impl);
			operadorHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor=NoResultException.class)
	public Credito recibirCredito(CreditoI credito1) throws ModeloDeDatosInconsistenteException {
		// Only the CreditoI4 form is accepted. Any other CreditoI implementation fails here with
		// ClassCastException.
		CreditoI4 credito = (CreditoI4)credito1;
		
		Credito impl = null;
		// Matched by central code with a null check. A null result takes the creation branch
		// further down.
		impl = creditoHome.getConCodigoCentral(credito.getCodCredito());
		if (impl != null) {
			boolean rechazarCredito = false;
			// Set only on a transition into rechazadoDefinitivo. A credit that is already in that
			// state does not trigger the refinanciación reversal again.
			if (!impl.getEstadoDeProceso().equals(EstadoDeProceso.rechazadoDefinitivo) &&
				credito.getCodEstadoDeProceso() == EstadoDeProceso.rechazadoDefinitivo.getCodEstadoDeProceso())
			{
				rechazarCredito = true;
			}
			
			/* No copiamos estas propiedades */
			BeanUtils.copyProperties(credito, impl, new String[]{"codCredito","valCapitalPagado",
					"valInteresPagado", "valPunitoriosPagados","valBonificacion", "cntCuotasPagadas",
					"valPunitoriosPagados", "codEstado", "fchCaida", "valCapitalAjustado", "valInteresAjustado"});

			// The client-comercio link is found by central client and comercio codes. When that
			// lookup throws, the link is fetched from the central and stored first.
			try {
				ClientexComercio clientexComercio = clientexComercioHome.getConCodCentral(credito.getCodCliente(), credito.getCodComercio());
				impl.setClientexComercio(clientexComercio);
			} catch (NoResultException e) {
				ClientexComercio clientexComercio = solicitarClientexComercioAlCentral(credito.getCodCliente(), credito.getCodComercio());
				impl.setClientexComercio(clientexComercio);
			}
			
			// A caída date is taken only when four things hold: the incoming credit has one, the
			// local credit has none, the paid counts differ, and more than 10 remains unpaid.
			// Example: capital 1000 plus interest 200 gives 1200, against 1150 paid plus 10, which
			// is 1160. The caída and the paid count at that moment are therefore copied. With 1195
			// paid the sum is 1205 and nothing changes.
			if (credito.getFchCaida() != null &&
				impl.getFchCaida() == null &&
				credito.getCntCuotasPagadas() != impl.getCntCuotasPagadas() &&
				credito.getValCapital().add(credito.getValInteres()).compareTo(
				credito.getValCapitalPagado().add(credito.getValInteresPagado()).add(BigDecimal.TEN)) > 0) {// Capital + interes > pagado + 10
				impl.setFchCaida(credito.getFchCaida());
				/* La cantidad de cuotas pagadas al momento de la caida */
				impl.setCntCuotasPagadas(credito.getCntCuotasPagadas());
			}

			// Only active credits get their state and caída recomputed here. Credits in other
			// states keep their values.
			if (impl.getEstadoDeCredito().getCodEstado() == EstadoDeCredito.activo) {
				/* Si pagaron todas las cuotas, cambiamos el estado
				 * independientemente de si el nro de cuotas pagadas es
				 * el mismo que el de caida */
				if (impl.getCntCuotas() == impl.getCntCuotasPagadas()) {
					if (credito.getCodEstadoDeCredito() != 3) {
						impl.setEstadoDeCredito(
							entityManager.getReference(EstadoDeCredito.class, 
							(short) 2));
						
					} else {
						impl.setEstadoDeCredito(
								entityManager.getReference(EstadoDeCredito.class, 
								(short) 3));
					}
					impl.setFchCaida(null);
				} else {
					// Otherwise the caída is the central's first due date moved forward by the
					// local paid count, one month less for advance-installment credits. Example:
					// first due 10 March with 3 paid gives 10 June, or 10 May when paid in
					// advance.
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(credito.getFchPrimerVencimiento());
					if (impl.isFlgCuotaAdelantada()) {
						calendar.add(Calendar.MONTH,impl.getCntCuotasPagadas()-1);
					} else {
						calendar.add(Calendar.MONTH,impl.getCntCuotasPagadas());
					}
					impl.setFchCaida(calendar.getTime());
				}
			}
			
			// In the update branch the process state always follows the central.
			impl.setEstadoDeProceso(
				entityManager.getReference(EstadoDeProceso.class, 
				credito.getCodEstadoDeProceso()));

			// This runs after the state block, so a rejection clears any caída that the block has
			// just computed.
			if (rechazarCredito) {
				impl.setFchCaida(null);
			}
			
			// A presentación code that does not resolve locally is logged and the link cleared,
			// rather than failing the credit.
			if (credito.getCodPresentacion() != null) {								
				try {
					impl.setPresentacion(presentacionHome.getConCodigoCentral(credito.getCodPresentacion()));	
				} catch (NoResultException ex) {
					impl.setPresentacion(null);
					log.error("No se encontro el nro de presentacion: " 
						+ credito.getCodPresentacion());
				}				
			} else {
				impl.setPresentacion(null);
			}			
			// A missing authorization is fetched from the central and stored through
			// recibirAutorizacion. If the central has none either, the credit is refused with
			// ModeloDeDatosInconsistenteException and is not merged.
			if (credito.getCodAutorizacion() != null) {
				try {
					impl.setAutorizacionDeCredito(
							autorizacionDeCreditoHome.getConCodigoCentral(
									credito.getCodAutorizacion()));	
				} catch (NoResultException e) {
					SimpleResponse<AutorizacionDeCreditoI> autorizacion = null;
					autorizacion = autorizacionDeCreditosRemotingService
							.obtener(remotingHelper.createSimpleRequest(
									credito.getCodAutorizacion(),
									Integer.class,
									AutorizacionDeCreditoI.class));
					if (autorizacion != null && autorizacion.getObject() != null) {
						AutorizacionDeCredito autorizacionDeCredito = recibirAutorizacion(autorizacion.getObject());
						impl.setAutorizacionDeCredito(autorizacionDeCredito);
					} else {
						throw new ModeloDeDatosInconsistenteException("No existe la autorizacion de credito con codCentral: " 
								+ credito.getCodAutorizacion());
					}				
				}		
			}		
			
			// The vendedor is linked by id with no lookup. A null code leaves the current vendedor
			// in place.
			if(credito.getCodVendedor()!=null) {
				impl.setVendedor(
					entityManager.getReference(Vendedor.class, 
					credito.getCodVendedor()));
			}

			creditoHome.merge(impl);
			
			// After the merge, a newly rejected refinancing credit gives back what was paid
			// through it. The sum counts each item on a receipt not flagged as baja whose total is
			// positive, as total minus adjustment. Example: items of 500 with a 20 adjustment and
			// 300 with none give 780. An item on a cancelled receipt adds nothing.
			if (rechazarCredito && impl.isFlgRefinanciado()) {
				/* Sumamos lo pagado con el credito rechazado en recibos no dados de baja */
				Set<ReciboItem> items = impl.getReciboItems();
				BigDecimal importe = BigDecimal.ZERO;
				for (ReciboItem item : items) {
					Recibo recibo = item.getRecibo();
					if ( !recibo.isFlgBaja() &&
						 item.getValTotal().compareTo(BigDecimal.ZERO) > 0) {
						importe = importe.add(item.getValTotal().subtract(item.getValAjuste()));
					}
				}
				creditosManager.rechazarRefinanciacion(
						impl.getCodCredito(), 
						importe); /* total del importe */
			}
		} else {			
			// New credit: the same copy with fewer exclusions (codEstado and fchCaida are copied),
			// and both states are taken straight from the central without the recalculation done
			// in the update branch.
			impl = new Credito();
			
			/* No copiamos estas propiedades */
			BeanUtils.copyProperties(credito, impl, new String[]{"codCredito","valCapitalPagado",
					"valInteresPagado", "valPunitoriosPagados","valBonificacion", "cntCuotasPagadas",
					"valPunitoriosPagados", "valCapitalAjustado", "valInteresAjustado"});
			// Recording the central code is what lets the next recibirCredito for the same credit
			// find it and take the update branch.
			impl.setCodCentral(credito.getCodCredito());
			
			try {
				ClientexComercio clientexComercio = clientexComercioHome.getConCodCentral(credito.getCodCliente(), credito.getCodComercio());
				impl.setClientexComercio(clientexComercio);
			} catch (NoResultException e) {
				ClientexComercio clientexComercio = solicitarClientexComercioAlCentral(credito.getCodCliente(), credito.getCodComercio());
				impl.setClientexComercio(clientexComercio);
			}

			impl.setEstadoDeCredito(
				entityManager.getReference(EstadoDeCredito.class, 
				credito.getCodEstadoDeCredito()));
			
			impl.setEstadoDeProceso(
				entityManager.getReference(EstadoDeProceso.class, 
				credito.getCodEstadoDeProceso()));
			
			if (credito.getCodPresentacion() != null) {								
				try {
					impl.setPresentacion(presentacionHome.getConCodigoCentral(credito.getCodPresentacion()));	
				} catch (NoResultException ex) {
					impl.setPresentacion(null);
					log.error("No se encontro el nro de presentacion: " 
						+ credito.getCodPresentacion());
				}				
			} else {
				impl.setPresentacion(null);
			}			
			if (credito.getCodAutorizacion() != null) {
				try {
					impl.setAutorizacionDeCredito(autorizacionDeCreditoHome.getConCodigoCentral(credito.getCodAutorizacion()));	
				} catch (NoResultException e) {
					SimpleResponse<AutorizacionDeCreditoI> autorizacion = null;
					autorizacion = autorizacionDeCreditosRemotingService
							.obtener(remotingHelper.createSimpleRequest(
									credito.getCodAutorizacion(),
									Integer.class,
									AutorizacionDeCreditoI.class));
					if (autorizacion != null && autorizacion.getObject() != null) {
						AutorizacionDeCredito autorizacionDeCredito = recibirAutorizacion(autorizacion.getObject());					
						impl.setAutorizacionDeCredito(autorizacionDeCredito);
					} else {
						throw new ModeloDeDatosInconsistenteException("No existe la autorizacion de credito con codCentral: " 
								+ credito.getCodAutorizacion());
					}				
				}		
			}
			
			if(credito.getCodVendedor() != null) {
				impl.setVendedor(
					entityManager.getReference(Vendedor.class, 
					credito.getCodVendedor()));
			}

			// Persisted only after every link has resolved. An exception from the authorization
			// step leaves this credit unstored.
			creditoHome.persist(impl);
		}
		return impl;
	}

	@Transactional(noRollbackFor=NoResultException.class)
	private ClientexComercio solicitarClientexComercioAlCentral(int codCliente, int codComercio) 
			throws ModeloDeDatosInconsistenteException {
		// The link is requested by its (client, comercio) pair with Versionable as the response
		// type. The central may answer with several object types, which procesarListaRecibida
		// stores in list order.
		SimpleRequest<Tupla<Integer, Integer>> requestCC = remotingHelper
				.createSimpleRequest(new Tupla(codCliente, codComercio), 
						Tupla.class, Versionable.class);
		ListResponse<Versionable> listCC = clientesxComercioRemotingService
				.obtenerTodo(requestCC);
		if (listCC != null && listCC.getList() != null) {
			// The first object built is cast to ClientexComercio, so the list is expected to lead
			// with the link. A null response or list throws ModeloDeDatosInconsistenteException.
			return (ClientexComercio) procesarListaRecibida(listCC.getList());
		} else {
			throw new ModeloDeDatosInconsistenteException("No existe el cliente con codCentral: " 
					+ codCliente);
		}
	}

	@Transactional(noRollbackFor=NoResultException.class)
	private Cliente solicitarClienteAlCentral(int codCliente) 
			throws ModeloDeDatosInconsistenteException {
		// The client is requested by central code. The response list goes through
		// procesarListaRecibida, and its first result is cast to Cliente.
		SimpleRequest<Integer> requestCC = remotingHelper
				.createSimpleRequest(codCliente, 
						Integer.class, ClienteI2.class);
		HashMap<Serializable, Short> versionsMap = new HashMap<Serializable, Short>();
		versionsMap.put(ClienteI.class, (short)0);
		versionsMap.put(ClientexComercioI.class, (short)0);
		versionsMap.put(TelefonoI.class, (short)0);
		versionsMap.put(DireccionI.class, (short)0);
		ListResponse<Versionable> listCC = clientesRemotingService
				.obtenerTodo(requestCC);
		if (listCC != null && listCC.getList() != null) {
			return (Cliente) procesarListaRecibida(listCC.getList());
		} else {
			throw new ModeloDeDatosInconsistenteException("No existe el cliente con codCentral: " 
					+ codCliente);
		}
		
	}

	@Transactional(noRollbackFor=NoResultException.class)
	private AutorizacionDeCredito solicitarAutorizacionDeCreditoAlCentral(int codAutorizacion) 
			throws ModeloDeDatosInconsistenteException {
		// The same fetch that recibirCredito performs inline. This version returns null instead of
		// throwing when the central has nothing.
		SimpleResponse<AutorizacionDeCreditoI> autorizacion = autorizacionDeCreditosRemotingService
				.obtener(remotingHelper.createSimpleRequest(
						codAutorizacion,
						Integer.class,
						AutorizacionDeCreditoI.class));
		if (autorizacion != null && autorizacion.getObject() != null) {
			return recibirAutorizacion(autorizacion.getObject());
		}
		return null;
	}

	@Transactional(noRollbackFor=NoResultException.class)
	private Object procesarListaRecibida(Collection<Versionable> list) 
			throws ModeloDeDatosInconsistenteException {
		Object result = null;
		// Each element is dispatched on its runtime type and stored by the matching recibir
		// method, so the whole list is stored and not only the object returned. Elements of other
		// types are skipped.
		for (Versionable obj : list) {
			Object objImpl = null;
			if (obj instanceof ClientexComercioI) {
				objImpl = recibirClientexComercio((ClientexComercioI)obj);
			}
			if (obj instanceof ClienteI2) {
				objImpl = recibirCliente((ClienteI2)obj);
			}
			if (obj instanceof AutorizacionDeCreditoI) {
				objImpl = recibirAutorizacion((AutorizacionDeCreditoI)obj);
			}
			if (obj instanceof TelefonoI) {
				objImpl = recibirTelefono((TelefonoI)obj);
			}
			if (obj instanceof DireccionI) {
				objImpl = recibirDireccion((DireccionI)obj);
			}
			if (obj instanceof ClienteEmpleadoI) {
				objImpl = recibirClienteEmpleado((ClienteEmpleadoI)obj);
			}
			
			/* Return the first object */
			if (result == null) {
				// The result is the first non-null object built. For example, for a list
				// [ClientexComercioI, ClienteI2] it is the ClientexComercio. It is null when
				// nothing matched.
				result = objImpl;
			}
		}
		return result;
	}

	@Override
	@Transactional(noRollbackFor=NoResultException.class)
	public Vendedor recibirVendedor(VendedorI vendedor) {
		// Vendedores and páginas are upserted through their managers by their own code, and every
		// matching property is overwritten on an existing row.
		Vendedor impl  = vendedoresManager.get(vendedor.getCodVendedor());
		if(impl!=null) {
			BeanUtils.copyProperties(vendedor, impl);
			vendedoresManager.update(impl);
		} else {
			impl  = new Vendedor();
			BeanUtils.copyProperties(vendedor, impl);
			vendedoresManager.insert(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor=NoResultException.class)
	public Pagina recibirPagina(PaginaI pagina) {
		Pagina impl  = paginasManager.get(pagina.getCodPagina());
		if(impl!=null) {
			BeanUtils.copyProperties(pagina, impl);
			paginasManager.update(impl);
		} else {			
			impl  = new Pagina();
			BeanUtils.copyProperties(pagina, impl);
			paginasManager.insert(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor=NoResultException.class)
	public Provincia recibirProvincia(ProvinciaI provincia) {
		Provincia impl  = provinciasManager.get(provincia.getCodProvincia());
		if(impl!=null) {
			// Only the name of an existing province is refreshed. All properties are copied only
			// for a new one.
			impl.setStrProvincia(provincia.getStrProvincia());
			provinciasManager.update(impl);			
		} else {
			impl = new Provincia();
			BeanUtils.copyProperties(provincia, impl);
			provinciasManager.insert(impl);
		}
		return impl;
	}	

	@Override
	@Transactional(noRollbackFor=NoResultException.class)
	public CodigoPostal recibirCodigoPostal(CodigoPostalI codigoPostal) {		
		// Matched by its own id, which is excluded from the copy so the loaded entity keeps its
		// key. The province is linked by id without checking that it exists.
		CodigoPostal impl = codigoPostalHome.findById(codigoPostal.getId());
		if (impl!=null) {	
			BeanUtils.copyProperties(codigoPostal, impl, new String[]{"id"});
			impl.setProvincia(
					entityManager.getReference(Provincia.class, 
					codigoPostal.getCodProvincia()));
			codigoPostalHome.merge(impl);
		} else {			
			impl = new CodigoPostal();
			BeanUtils.copyProperties(codigoPostal, impl);
			impl.setProvincia(
					entityManager.getReference(Provincia.class, 
					codigoPostal.getCodProvincia()));
			codigoPostalHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor=NoResultException.class)
	public TipoDocumento recibirTipoDocumento(TipoDocumentoI tipoDocumento) {
		TipoDocumento impl = tiposDocumentoManager.get(tipoDocumento.getCodTipoDocumento());
		if(impl!=null) {
			// Only the name of an existing document type is updated.
			impl.setStrNombre(tipoDocumento.getStrNombre());
			tiposDocumentoManager.update(impl);
		} else {
			impl = new TipoDocumento();
			BeanUtils.copyProperties(tipoDocumento, impl);
			tiposDocumentoManager.insert(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor=NoResultException.class)
	public TipoContacto recibirTipoContacto(TipoContactoI tipoContacto) {
		TipoContacto impl = tiposContactoManager.get(tipoContacto.getCodTipoContacto());
		if(impl!=null) {
			// Same rule as document types: an existing contact type takes only the new name.
			impl.setStrNombre(tipoContacto.getStrNombre());
			tiposContactoManager.update(impl);
		} else {			
			impl = new TipoContacto();
			BeanUtils.copyProperties(tipoContacto, impl);
			tiposContactoManager.insert(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor= NoResultException.class)
	public Parametro recibirParametro(ParametroI parametro) {
		Parametro impl = parametroHome.findById(parametro.getCodParametro());
		if (impl != null){
			// An existing parameter takes only its value and description. A new one receives every
			// property, including its code.
			impl.setStrValor(parametro.getStrValor());
			impl.setStrDescripcion(parametro.getStrDescripcion());
			parametroHome.merge(impl);
		}
		else{
			impl = new Parametro();
			BeanUtils.copyProperties(parametro, impl);
			parametroHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor= NoResultException.class)
	public CopiaDocumento recibirCopiasDocumento(
			CopiaDocumentoI copiaDocumento) {
		// Document copies, plans and plan installments exclude their own key from the copy on
		// update, so the loaded row keeps its identity.
		CopiaDocumento impl = copiaDocumentoHome.findById(copiaDocumento.getCodCopiaDocumento());
		if (impl != null){
			BeanUtils.copyProperties(copiaDocumento, impl, new String[]{"codCopiaDocumento"});
			copiaDocumentoHome.merge(impl);
		}
		else{
			impl = new CopiaDocumento();
			BeanUtils.copyProperties(copiaDocumento, impl);
			copiaDocumentoHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor= NoResultException.class)
	public Plan2 recibirPlan(PlanI plan) {
		Plan2 impl = planHome.findById(plan.getCodPlan());
		if (impl != null){
			BeanUtils.copyProperties(plan, impl, new String[]{"codPlan"});
			planHome.merge(impl);
		}
		else{
			impl = new Plan2();
			BeanUtils.copyProperties(plan, impl);
			planHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor= NoResultException.class)
	public PlanCuota recibirPlanCuota(PlanCuotaI plan) {
		PlanCuota impl = planCuotaHome.findById(plan.getCodPlanCuota());
		if (impl != null){
			BeanUtils.copyProperties(plan, impl, new String[]{"codPlanCuota"});
			// The plan is linked by id through getReference, without checking that it exists
			// locally.
			impl.setPlan(entityManager.getReference(Plan2.class, plan.getCodPlan()));
			planCuotaHome.merge(impl);
		}
		else{
			impl = new PlanCuota();
			BeanUtils.copyProperties(plan, impl);
			impl.setPlan(entityManager.getReference(Plan2.class, plan.getCodPlan()));
			planCuotaHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor= NoResultException.class)
	public TipoCliente recibirTipoCliente(TipoClienteI tipoCliente1) {
		// Only the TipoClienteI6 form is accepted. A plan link is set only for a non-null code, so
		// a null code leaves whatever link the entity had. A missing additional-quota percentage
		// is stored as zero.
		TipoClienteI6 tipoCliente = (TipoClienteI6)tipoCliente1;
		TipoCliente impl = tipoClienteHome.findById(tipoCliente.getCodTipoCliente());
		boolean nuevo = false;
		if (impl == null){
			impl = new TipoCliente();
			nuevo = true;
		} 
		BeanUtils.copyProperties(tipoCliente, impl);
		if (tipoCliente.getCodPlanAdelantada() != null){
			impl.setPlanAdelantada(entityManager.getReference(Plan2.class, tipoCliente.getCodPlanAdelantada()));
		}
		if (tipoCliente.getCodPlanVencida() != null){
			impl.setPlanVencida(entityManager.getReference(Plan2.class, tipoCliente.getCodPlanVencida()));
		}
		if (tipoCliente.getCodPlanBonificada() != null){
			impl.setPlanBonificada(entityManager.getReference(Plan2.class, tipoCliente.getCodPlanBonificada()));
		}
		if (impl.getValPorcAdicCupoDeCapitalPago() == null){
			impl.setValPorcAdicCupoDeCapitalPago(BigDecimal.ZERO);
		}
		if (nuevo){
			tipoClienteHome.persist(impl);
		}
		else{
			tipoClienteHome.merge(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor= NoResultException.class)
	public Comercio recibirComercio(ComercioI comercio) {
		// nuevo starts true and is cleared only when findById returns an entity, so a
		// NoResultException and a null result both lead to a new comercio.
		boolean nuevo = true;
		Comercio impl = null;
		
		try {
			impl = comercioHome.findById(comercio.getCodComercio());
			
			if (impl != null){
				nuevo = false;
				// The group and province links are replaced when the codes differ, and set when
				// the comercio had none and a code arrives.
				if (impl.getGrupoComercio() != null){
					if (impl.getGrupoComercio().getCodGrupoComercio() != comercio.getCodGrupoComercio()){
						impl.setGrupoComercio(grupoComercioHome.findById(comercio.getCodGrupoComercio()));
					}
				}
				else{
					if (comercio.getCodGrupoComercio() != null){
						impl.setGrupoComercio(grupoComercioHome.findById(comercio.getCodGrupoComercio()));	
					}
				}
				if (impl.getProvincia() != null){
					if (impl.getProvincia().getCodProvincia() != comercio.getCodProvincia()){
						impl.setProvincia(entityManager.getReference(Provincia.class, comercio.getCodProvincia()));
					}
				}
				else{
					if (comercio.getCodProvincia() != null)
						impl.setProvincia(entityManager.getReference(Provincia.class, comercio.getCodProvincia()));
				}
				
			}
			else{
				impl = new Comercio();
				if (comercio.getCodGrupoComercio() != null) impl.setGrupoComercio(grupoComercioHome.findById(comercio.getCodGrupoComercio()));
				if (comercio.getCodProvincia() != null) impl.setProvincia(entityManager.getReference(Provincia.class, comercio.getCodProvincia()));
			}
			
		} catch (NoResultException e){
				impl = new Comercio();
				if (comercio.getCodGrupoComercio() != null) impl.setGrupoComercio(grupoComercioHome.findById(comercio.getCodGrupoComercio()));
				if (comercio.getCodProvincia() != null) impl.setProvincia(entityManager.getReference(Provincia.class, comercio.getCodProvincia()));
		}
		
		// The scalar copy runs last, after the links are resolved, for both existing and new
		// comercios.
		BeanUtils.copyProperties(comercio, impl);
		if (nuevo){
			comercioHome.persist(impl);
		} else {
			comercioHome.merge(impl);
		}
		
		return impl;
	}

	@Override
	@Transactional(noRollbackFor= NoResultException.class)
	public Cliente recibirCliente(ClienteI cliente1) {
		// Only the ClienteI2 form is accepted. Here the lookup throws NoResultException when
		// nothing matches, which selects the creation branch. The incoming codCliente is never
		// copied onto the local key; for a new client it is stored as codCentral.
		ClienteI2 cliente = (ClienteI2)cliente1;
		Cliente impl = null; 
		try {
			impl = clienteHome.getConCodigoCentral(cliente.getCodCliente());
			BeanUtils.copyProperties(cliente, impl, new String[]{"codCliente"});
			impl.setTipoDocumento(entityManager.getReference(TipoDocumento.class, cliente.getCodTipoDocumento()));
			impl.setCopiaDocumento(entityManager.getReference(CopiaDocumento.class, cliente.getCodCopiaDocumento()));
			// A null tipo cliente clears the link instead of keeping the old one.
			if (cliente.getCodTipoCliente() == null){
				impl.setTipoCliente(null);
			} else {
				impl.setTipoCliente(entityManager.getReference(TipoCliente.class, cliente.getCodTipoCliente()));
			}
			clienteHome.merge(impl);
		} catch (NoResultException e){
			impl = new Cliente();
			BeanUtils.copyProperties(cliente, impl, new String[]{"codCliente"});
			impl.setTipoDocumento(entityManager.getReference(TipoDocumento.class, cliente.getCodTipoDocumento()));
			impl.setCopiaDocumento(entityManager.getReference(CopiaDocumento.class, cliente.getCodCopiaDocumento()));
			impl.setCodCentral(cliente.getCodCliente());
			if (cliente.getCodTipoCliente() == null){
				impl.setTipoCliente(null);
			} else {
				impl.setTipoCliente(entityManager.getReference(TipoCliente.class, cliente.getCodTipoCliente()));
			}
			clienteHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor= NoResultException.class)
	public Telefono recibirTelefono(TelefonoI telefono) {
		Telefono impl = null;
		// This lookup is checked for null rather than caught, and the result decides between
		// update and insert.
		impl = telefonoHome.getConCodigoCentral(telefono.getCodTelefono());
		if (impl != null){
			BeanUtils.copyProperties(telefono, impl, new String[]{"codTelefono"});
			// The owning client must exist locally. Otherwise clienteHome.getConCodigoCentral
			// throws NoResultException, which ends the recibirTelefonos loop without marking the
			// transaction for rollback.
			impl.setCliente(clienteHome.getConCodigoCentral(telefono.getCodCliente()));
			impl.setTipoContacto(entityManager.getReference(TipoContacto.class, telefono.getCodTipoContacto()));
			telefonoHome.merge(impl);
		}
		else{
			impl = new Telefono();
			BeanUtils.copyProperties(telefono, impl, new String[]{"codTelefono"});
			impl.setCliente(clienteHome.getConCodigoCentral(telefono.getCodCliente()));
			impl.setTipoContacto(entityManager.getReference(TipoContacto.class, telefono.getCodTipoContacto()));
			impl.setCodCentral(telefono.getCodTelefono());
			telefonoHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor= NoResultException.class)
	public Direccion recibirDireccion(DireccionI direccion) {
		Direccion impl = null;
		// Addresses follow the phone pattern. Province and contact type are linked only when their
		// codes are present.
		impl = direccionHome.getConCodigoCentral(direccion.getCodDireccion());
		if (impl != null){
			BeanUtils.copyProperties(direccion, impl, new String[]{"codDireccion"});
			impl.setCliente(clienteHome.getConCodigoCentral(direccion.getCodCliente()));
			if (direccion.getCodProvincia() != null) impl.setProvincia(entityManager.getReference(Provincia.class, direccion.getCodProvincia()));
			if (direccion.getCodTipoContacto() != null) impl.setTipoContacto(entityManager.getReference(TipoContacto.class, direccion.getCodTipoContacto()));
			direccionHome.merge(impl);
		}
		else{
			impl = new Direccion();
			BeanUtils.copyProperties(direccion, impl, new String[]{"codDireccion"});
			impl.setCliente(clienteHome.getConCodigoCentral(direccion.getCodCliente()));
			if (direccion.getCodProvincia() != null) impl.setProvincia(entityManager.getReference(Provincia.class, direccion.getCodProvincia()));
			if (direccion.getCodTipoContacto() != null) impl.setTipoContacto(entityManager.getReference(TipoContacto.class, direccion.getCodTipoContacto()));
			impl.setCodCentral(direccion.getCodDireccion());
			direccionHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor= NoResultException.class)
	public ClienteEmpleado recibirClienteEmpleado(ClienteEmpleadoI clienteEmpleado) {
		// The client must already exist locally. Otherwise NoResultException reaches the caller,
		// and recibirClienteEmpleados catches it per record. updateClienteEmpleado runs on the
		// client before its current ClienteEmpleado is read.
		Cliente cliente = clienteHome.getConCodigoCentral(clienteEmpleado.getCodCliente());
		cliente.updateClienteEmpleado();
		ClienteEmpleado impl = cliente.getClienteEmpleado();
		if (impl != null){
			// An existing record is overwritten in full. A new one is attached to the client
			// before it is persisted.
			BeanUtils.copyProperties(clienteEmpleado, impl);
			clienteEmpleadoHome.merge(impl);
		}
		else{
			impl = new ClienteEmpleado();
			BeanUtils.copyProperties(clienteEmpleado, impl);
			impl.setCliente(cliente);
			clienteEmpleadoHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor= NoResultException.class)
	public ClientexComercio recibirClientexComercio(
			ClientexComercioI clientexComercio)
			throws ModeloDeDatosInconsistenteException {
		boolean nuevo = true;
		ClientexComercio impl = null;
		try{
			// For an existing link, only the tipo cliente (when its code differs) and the two
			// quota values change; nothing else from the DTO is copied.
			impl = clientexComercioHome.getConCodCentral(clientexComercio.getCodCliente(), clientexComercio.getCodComercio());
			nuevo = false;
			if (impl.getTipoCliente().getCodTipoCliente() != clientexComercio.getCodTipoCliente()){
				impl.setTipoCliente(tipoClienteHome.findById(clientexComercio.getCodTipoCliente()));
			}
		} catch (NoResultException e){
			impl = new ClientexComercio();
			Cliente cliente = null;
			try {
				// A client missing locally is fetched from the central and stored first. That step
				// can raise ModeloDeDatosInconsistenteException when the central has no such
				// client.
				cliente = clienteHome.getConCodigoCentral(clientexComercio.getCodCliente());
			} catch (NoResultException ex){
				//solicito el cliente al central
				cliente = solicitarClienteAlCentral(clientexComercio.getCodCliente());
			}
			impl.setCliente(cliente);
			// The composite id pairs the local client code, not the central one, with the comercio
			// code.
			impl.setId(new ClientexComercioId(cliente.getCodCliente(), clientexComercio.getCodComercio()));
			impl.setComercio(comercioHome.findById(clientexComercio.getCodComercio()));
			TipoCliente tipo = tipoClienteHome.findById(clientexComercio.getCodTipoCliente());
			// A tipo cliente code unknown locally falls back to the client's own tipo.
			if (tipo == null) {
				impl.setTipoCliente(cliente.getTipoCliente());
			} else {
				impl.setTipoCliente(tipo);
			}
		}
		// Both quota values are copied on both paths, after the branch has chosen the entity.
		impl.setValCupoInicial(clientexComercio.getValCupoInicial());
		impl.setValCupoMaximo(clientexComercio.getValCupoMaximo());
		if (nuevo){
			clientexComercioHome.persist(impl);
		}
		else{
			clientexComercioHome.merge(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor= NoResultException.class)
	public HuellaDigital recibirHuellaDigital(HuellaDigitalI huellaDigital) {
		HuellaDigital impl = null;
		// Fingerprints, signatures and photos follow the phone pattern but attach to the
		// client-comercio link found by central codes. That lookup throws NoResultException when
		// the link is not stored locally.
		impl = huellaDigitalHome.getConCodigoCentral(huellaDigital.getCodHuellaDigital());
		if (impl != null){
			BeanUtils.copyProperties(huellaDigital, impl, new String[]{"codHuellaDigital"});
			impl.setClientexComercio(clientexComercioHome.getConCodCentral(huellaDigital.getCodCliente(), huellaDigital.getCodComercio()));
			huellaDigitalHome.merge(impl);
		}
		else{
			impl = new HuellaDigital();
			BeanUtils.copyProperties(huellaDigital, impl, new String[]{"codHuellaDigital"});
			impl.setClientexComercio(clientexComercioHome.getConCodCentral(huellaDigital.getCodCliente(), huellaDigital.getCodComercio()));
			impl.setCodCentral(huellaDigital.getCodHuellaDigital());
			huellaDigitalHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor= NoResultException.class)
	public FirmaDigital recibirFirmaDigital(FirmaDigitalI firmaDigital) {
		FirmaDigital impl = null;
		// Same steps as fingerprints: update by central code when found, otherwise create with
		// codCentral set from the DTO.
		impl = firmaDigitalHome.getConCodigoCentral(firmaDigital.getCodFirmaDigital());
		if (impl != null){
			BeanUtils.copyProperties(firmaDigital, impl, new String[]{"codFirmaDigital"});
			impl.setClientexComercio(clientexComercioHome.getConCodCentral(firmaDigital.getCodCliente(), firmaDigital.getCodComercio()));
			firmaDigitalHome.merge(impl);
		}
		else{
			impl = new FirmaDigital();
			BeanUtils.copyProperties(firmaDigital, impl, new String[]{"codFirmaDigital"});
			impl.setClientexComercio(clientexComercioHome.getConCodCentral(firmaDigital.getCodCliente(), firmaDigital.getCodComercio()));
			impl.setCodCentral(firmaDigital.getCodFirmaDigital());
			firmaDigitalHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor= NoResultException.class)
	public Foto recibirFoto(FotoI foto) {
		Foto impl = null;
		impl = fotoHome.getConCodigoCentral(foto.getCodFoto());
		if (impl != null){
			BeanUtils.copyProperties(foto, impl, new String[]{"codFoto"});
			impl.setClientexComercio(clientexComercioHome.getConCodCentral(foto.getCodCliente(), foto.getCodComercio()));
			// A photo is linked to a credit only when a credit code arrives. On update, a null
			// code leaves the old credit link in place.
			if (foto.getCodCredito() != null)impl.setCredito(creditoHome.getConCodigoCentral(foto.getCodCredito()));
			fotoHome.merge(impl);
		} else {
			impl = new Foto();
			BeanUtils.copyProperties(foto, impl, new String[]{"codFoto"});
			impl.setClientexComercio(clientexComercioHome.getConCodCentral(foto.getCodCliente(), foto.getCodComercio()));
			impl.setCodCentral(foto.getCodFoto());
			if (foto.getCodCredito() != null)impl.setCredito(creditoHome.getConCodigoCentral(foto.getCodCredito()));
			fotoHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public AutorizacionDeCredito recibirAutorizacion(
			AutorizacionDeCreditoI autorizacionDeCredito)
			throws ModeloDeDatosInconsistenteException {
		AutorizacionDeCredito impl = null;

		// First case: an authorization already known by central code is refreshed. The DTO is
		// copied onto both the shared Autorizacion and the AutorizacionDeCredito, with the key
		// excluded, and the client is resolved locally or fetched from the central.
		try {
			impl = autorizacionDeCreditoHome
					.getConCodigoCentral(autorizacionDeCredito
							.getCodAutorizacion());

			// Actualizo la autorizacion y el credito con los datos recibidos
			Autorizacion autorizacion = impl.getAutorizacion();
			BeanUtils.copyProperties(autorizacionDeCredito, autorizacion,
					new String[] { "codAutorizacion" });
			BeanUtils.copyProperties(autorizacionDeCredito, impl,
					new String[] { "codAutorizacion" });

			try {
				impl.setCliente(clienteHome.getConCodigoCentral(autorizacionDeCredito.getCodCliente()));
			} catch (NoResultException e) {
				// Si el cliente no esta en la sucursal, se lo pido al central
				impl.setCliente(solicitarClienteAlCentral(autorizacionDeCredito.getCodCliente()));
			}

			// Both objects are merged because the copy above wrote the DTO's properties onto each
			// of them.
			autorizacionHome.merge(autorizacion);
			autorizacionDeCreditoHome.merge(impl);
		} catch (NoResultException ex) {
			// No existe el credito, hay que crearlo
			// Busco la autorizacion, la creo si no existe, y la asocio al
			// credito
			try {
				// Ya que el credito no existe, antes de crear una nueva
				// autorizacion, tengo que verificar que ya no exista en la
				// sucursal y no tenga linkeado el centralID
				AutorizacionDeCredito exist = autorizacionesManager
						.buscarSimilar(autorizacionDeCredito);
				// Second case: buscarSimilar found a local authorization. It is adopted only if
				// its Autorizacion has no central code yet. If it already has one, impl stays null
				// and the method returns null.
				Autorizacion autorizacion = exist.getAutorizacion();
				if (autorizacion.getCodCentral() == null) {
					// Solo si no tenia el codigo central cargado actualizo la
					// autorizacion
					autorizacion
							.setCodCentral(autorizacionDeCredito.getCodAutorizacion());
					autorizacionHome.merge(autorizacion);
					impl = exist;
				}
			} catch (BusinessException e) {
				// A BusinessException from buscarSimilar is only logged; impl stays null and
				// nothing is stored.
				log.info(e.getMessage());
			} catch (NoResultException ex1) {
				// Third case: no similar authorization exists. The client is resolved, an
				// Autorizacion with this central code is reused if one exists or is created
				// otherwise, and a new AutorizacionDeCredito is built on it.
				Cliente cliente = null;
				try {
					cliente = clienteHome.getConCodigoCentral(autorizacionDeCredito.getCodCliente());
				} catch (NoResultException e) {
					cliente = solicitarClienteAlCentral(autorizacionDeCredito.getCodCliente());
				}

				Autorizacion autorizacion = null;
				// Busco la autorizacion, ya que como se puede crear un credito
				// de 2 cuotas con solo autorizar la cuota 1,
				// puede aparecer un autorizacion nueva por cada cuota
				try {
					autorizacion = autorizacionHome
							.getConCodigoCentral(autorizacionDeCredito
									.getCodAutorizacion());
				} catch (NoResultException e) {
					// Si vengo aqui la autorizacion es nueva, la tengo que
					// agregar
					autorizacion = new Autorizacion();
					BeanUtils.copyProperties(autorizacionDeCredito,
							autorizacion, new String[] { "codAutorizacion" });
					autorizacion
							.setCodCentral(autorizacionDeCredito.getCodAutorizacion());
					autorizacionHome.persist(autorizacion);
				}

				// Creo el credito asociado a la autorizacion
				impl = new AutorizacionDeCredito();
				BeanUtils.copyProperties(autorizacionDeCredito, impl,
						new String[] { "codAutorizacion" });
				impl.setCliente(cliente);
				// The AutorizacionDeCredito shares the Autorizacion's local key, so a new
				// Autorizacion has to be persisted first for there to be a key to share.
				impl.setCodAutorizacion(autorizacion.getCodAutorizacion());
				autorizacionDeCreditoHome.persist(impl);
			}
		}

		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public Liquidacion recibirLiquidacion(LiquidacionI liquidacion) {
		// Matched by central code with a null check. The local key is never taken from the DTO.
		Liquidacion impl = liquidacionHome.getConCodigoCentral(liquidacion
				.getCodLiquidacion());
		if (impl != null) {
			BeanUtils.copyProperties(liquidacion, impl,
					new String[] { "codLiquidacion" });
			liquidacionHome.merge(impl);
		} else {
			impl = new Liquidacion();
			BeanUtils.copyProperties(liquidacion, impl,
					new String[] { "codLiquidacion" });
			impl.setCodCentral(liquidacion.getCodLiquidacion());
			liquidacionHome.persist(impl);
		}
		return impl;
	}

	@Transactional(noRollbackFor = NoResultException.class)
	@Override
	public Presentacion recibirPresentacion(PresentacionI presentacion) {
		Presentacion impl = null;
		try {
			// A NoResultException from this lookup selects creation. codCentral is reset on the
			// update path as well, and the liquidación is linked by its central code only when one
			// arrives.
			impl = presentacionHome.getConCodigoCentral(presentacion.getCodPresentacion());
			BeanUtils.copyProperties(presentacion, impl, new String[] { "codPresentacion" });
			impl.setCodCentral(presentacion.getCodPresentacion());
			if (presentacion.getCodLiquidacion() != null) {
				impl.setLiquidacion(liquidacionHome.getConCodigoCentral(presentacion.getCodLiquidacion()));
			}
			presentacionHome.merge(impl);
		} catch (NoResultException ex) {
			impl = new Presentacion();
			BeanUtils.copyProperties(presentacion, impl, new String[] { "codPresentacion" });
			impl.setCodCentral(presentacion.getCodPresentacion());
			if (presentacion.getCodLiquidacion() != null) {
				impl.setLiquidacion(liquidacionHome.getConCodigoCentral(presentacion.getCodLiquidacion()));
			}
			presentacionHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public Recibo recibirRecibo(ReciboI recibo) {
		Recibo impl = null;

		try {
			// For an existing receipt, only the observation, the date and number when present, and
			// the presentación are refreshed. Other fields, including the vendedor, keep their
			// local values.
			impl = reciboHome.getConCodigoCentral(recibo.getCodRecibo());
			impl.setStrObservacion(recibo.getStrObservacion());
			if (recibo.getFchRecibo() != null) {
				impl.setFchRecibo(recibo.getFchRecibo());				
			}
			if (recibo.getNroRecibo() != null) {
				impl.setNroRecibo(recibo.getNroRecibo());
			}
			
			//Vincula la presentación en caso de que exista.
			if (recibo.getCodPresentacion() != null) {
				// An unknown presentación is logged and the link cleared, rather than failing the
				// receipt.
				try{
					Presentacion presentacion = presentacionHome.getConCodigoCentral(recibo.getCodPresentacion());
					impl.setPresentacion(presentacion);
				}catch(NoResultException e){
					impl.setPresentacion(null);
					log.error("No se encontro el nro de presentacion: "+ recibo.getCodPresentacion());					
				}				
			}else{
				impl.setPresentacion(null);
			}			
			reciboHome.merge(impl);
		} catch (NoResultException ex) {
			// Como no existe el recibo, lo tengo que crear
			impl = new Recibo();
			// A new receipt receives every property, with the central code stored separately from
			// the local key.
			BeanUtils.copyProperties(recibo, impl, new String[] { "codRecibo" });
			impl.setCodCentral(recibo.getCodRecibo());
			if (recibo.getCodVendedor() != null) {
				impl.setVendedor(entityManager.getReference(Vendedor.class,
						recibo.getCodVendedor()));
			}
			if (recibo.getCodPresentacion() != null) {
				try{
					Presentacion presentacion = presentacionHome.getConCodigoCentral(recibo.getCodPresentacion());
					impl.setPresentacion(presentacion);
				}catch(NoResultException e){
					impl.setPresentacion(null);
					log.error("No se encontro el nro de presentacion: "+ recibo.getCodPresentacion());					
				}				
			}else{
				impl.setPresentacion(null);
			}			
			reciboHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public ReciboItem recibirReciboItem(ReciboItemI reciboItem) {
		Credito credito = null;
		Recibo recibo = null;
		ReciboItem impl = null;
		try {
			// The three lookups swallow NoResultException and leave null for anything not stored
			// locally. The branches below choose what to do from which of the three exist.
			credito = creditoHome.getConCodigoCentral(reciboItem.getCodCredito());
		} catch (NoResultException e) {
		}
		try {
			recibo = reciboHome.getConCodigoCentral(reciboItem.getCodRecibo());
		} catch (NoResultException e) {
		}
		try {
			impl = reciboItemHome.getConCodigoCentral(reciboItem.getCodReciboItem());
		} catch (NoResultException e) {
		}
		if (impl != null) {
			// El reciboItem ya existe
			BeanUtils.copyProperties(reciboItem, impl, new String[] {"codReciboItem"});
			// An existing item is relinked only when both its credit and its receipt are local.
			// Otherwise its old links remain.
			if ((credito != null) && (recibo != null)) {
				impl.setCredito(credito);
				impl.setRecibo(recibo);
			}
			reciboItemHome.merge(impl);
		} else {
			// El reciboItem no existe
			if (credito != null) {
				// A new item needs its credit. With the receipt also local, the item is created
				// normally. Without the receipt, the payment is only recorded on the credit
				// through creditosManager, impl stays null, and null is returned.
				if (recibo != null) {
					// El recibo existe, se crea el reciboItem nuevo
					impl = new ReciboItem();
					BeanUtils.copyProperties(reciboItem, impl, new String[] {"codReciboItem"});
					impl.setCodCentral(reciboItem.getCodReciboItem());
					impl.setCredito(credito);
					impl.setRecibo(recibo);
					reciboItemHome.persist(impl);
				} else {
					// El recibo no existe, se registra el pago en el credito
					// nomas
					creditosManager.registrarReciboItem(credito, null, reciboItem.getNroCuota(), reciboItem.getValImporte(),
							reciboItem.getValInteres(), reciboItem.getValPunitorios(), reciboItem.getValAjuste(), false,
							false);
					log.error("No existe el recibo (nro: " + reciboItem.getCodRecibo()
							+ ", solo se registra el reciboItem en el credito original.");
				}
			} else {
				// No existe el credito del reciboItem
				log.error("No existe el credito del reciboItem (nro: " + reciboItem.getCodCredito()
						+ ", no se crea el recibo item.");
			}

		}
		
		// Null is returned whenever no local ReciboItem was found or created. recibirReciboItems
		// checks for this before collecting a client.
		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public Refinanciacion recibirRefinanciacion(RefinanciacionI refinanciacion) {
		Refinanciacion impl = null;
		Credito creditoOriginal = null;
		Credito creditoRefi = null;

		try {
			// The refinanciación is keyed by the original credit, so it is looked up with the same
			// central code as creditoOriginal.
			impl = refinanciacionHome.getConCodigoCentral(refinanciacion.getCodCredito());
		} catch (NoResultException e) {
		}
		try {
			creditoOriginal = creditoHome.getConCodigoCentral(refinanciacion.getCodCredito());
		} catch (NoResultException e) {
		}
		try {
			creditoRefi = creditoHome.getConCodigoCentral(refinanciacion.getCodCreditoRefinanciado());
		} catch (NoResultException e) {
		}

		if (impl != null) {
			// La refinanciacion ya existe
			BeanUtils.copyProperties(refinanciacion, impl);
			// Both credits are relinked only when both are local.
			if ((creditoOriginal != null) && (creditoRefi != null)) {
				impl.setCredito(creditoOriginal);
				impl.setCreditoRefinanciado(creditoRefi);
			}
			refinanciacionHome.merge(impl);
		} else {
			// La refinanciacion no existe
			if (creditoOriginal != null) {
				// Se crea la refinanciacion
				impl = new Refinanciacion();
				// Creation needs only the original credit. The refinanced credit may still be null
				// at this point and is stored as such.
				BeanUtils.copyProperties(refinanciacion, impl);
				impl.setCredito(creditoOriginal);
				impl.setCreditoRefinanciado(creditoRefi);
				refinanciacionHome.persist(impl);
				log.info("No existe la refinanciacion del credito: " + creditoOriginal.getNroCredito());
			} else {
				log.error("No existe el credito original de la refinanciacion, no se crea la relacion.");
			}
		}

		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public Baja recibirBaja(BajaI baja) {
		Credito credito = null;
		Baja impl = null;
		try {
			// Without the local credit there is nothing to cancel. Null is returned, and
			// recibirBajas then adds no client.
			credito = creditoHome.getConCodigoCentral(baja.getCodCredito());
		} catch (NoResultException e) {
			// Si el credito no existe no hago nada
			log.info("El credito que se quiere dar de baja no existe: "
					+ baja.getCodCredito());
			return null;
		}

		try {
			// An existing baja only has its fields and links refreshed. The balance and state
			// changes further down run only once, when the baja is first created.
			impl = bajaHome.getConCodigoCentral(baja.getCodCredito());
			BeanUtils.copyProperties(baja, impl, new String[] { "codCredito" });
			impl.setMotivoBaja(entityManager.getReference(MotivoBaja.class,
					baja.getCodMotivoBaja()));
			if (baja.getCodVendedor() != null) {
				impl.setVendedor(entityManager.getReference(Vendedor.class,
						baja.getCodVendedor()));
			}
			if (baja.getCodPresentacion() != null) {
				try{
					impl.setPresentacion(presentacionHome.getConCodigoCentral(baja.getCodPresentacion()));
				}catch(NoResultException e){
					impl.setPresentacion(null);
					log.error("No se encontro el nro de presentacion: "+ baja.getCodPresentacion());					
				}				
			}else{
				impl.setPresentacion(null);
			}						
			impl.setCredito(credito);
			bajaHome.merge(impl);
			return impl;
		} catch (NoResultException ex) {
			// Creo la baja ya que no existe
			impl = new Baja();
			BeanUtils.copyProperties(baja, impl, new String[] { "codCredito" });
			impl.setCredito(credito);
			// The baja's key is the credit's local key, not the central code.
			impl.setCodCredito(impl.getCredito().getCodCredito());
			impl.setMotivoBaja(entityManager.getReference(MotivoBaja.class,
					baja.getCodMotivoBaja()));
			if (baja.getCodVendedor() != null) {
				impl.setVendedor(entityManager.getReference(Vendedor.class,
						baja.getCodVendedor()));
			}
			if (baja.getCodPresentacion() != null) {
				try{
					impl.setPresentacion(presentacionHome.getConCodigoCentral(baja.getCodPresentacion()));
				}catch(NoResultException e){
					impl.setPresentacion(null);
					log.error("No se encontro el nro de presentacion: "+ baja.getCodPresentacion());					
				}				
			}else{
				impl.setPresentacion(null);
			}						
			bajaHome.persist(impl);

			ClientexComercio clientexComercio = credito.getClientexComercio();
			if (credito.isFlgRefinanciado()) {
				// For a refinancing credit, its capital leaves the refinanced total, clamped at
				// zero. Example: a refinanced total of 700 minus a capital of 1000 gives -300,
				// which is stored as 0.
				clientexComercio.setValCapitalRefinanciado(clientexComercio.getValCapitalRefinanciado().subtract(credito.getValCapital()));
				if (clientexComercio.getValCapitalRefinanciado().signum() == -1) {
					clientexComercio.setValCapitalRefinanciado(BigDecimal.ZERO);
				}

				// Si el credito era una refi, hay que restituir los valores al
				// credito original
				Set<Refinanciacion> refinanciaciones = credito.getRefinanciaciones();
				// Each credit that this one refinanced is made active again and has its paid
				// figures restored.
				EstadoDeCredito activo = estadoDeCreditoHome.findById(EstadoDeCredito.activo);
				for (Refinanciacion refi : refinanciaciones) {
					Credito creditoAReestablecer = refi.getCredito();
					creditoAReestablecer.setEstadoDeCredito(activo);

					// Traigo las cuotas que se pagaron para poder saber en que
					// cuota estoy
					Map<Byte, Tupla<BigDecimal, Tupla<BigDecimal, BigDecimal>>> cuotasPagas = creditosManager.getCuotasPagas(creditoAReestablecer);
					BigDecimal totalPagado = BigDecimal.ZERO;
					for (Tupla<BigDecimal, Tupla<BigDecimal, BigDecimal>> cuota : cuotasPagas.values()) {
						// Sumo todas las cuotas pagadas
						totalPagado = totalPagado.add(cuota.getKey());
					}

					// Esto es para no hardcodear un redondeo con decimales, si
					// salio una cuota barata con mas decimales.
					byte cntCuotasPagas = totalPagado.divide(creditoAReestablecer.getValCuota(),2, RoundingMode.FLOOR).abs().byteValue();
					creditoAReestablecer.setCntCuotasPagadas(cntCuotasPagas);
					// La fecha de caida se reestablece segun las cuotas pagadas
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(creditoAReestablecer.getFchPrimerVencimiento());

					if (creditoAReestablecer.isFlgCuotaAdelantada()) {
						// Si el credito era cuota adelantada, se descuenta un
						// mes
						calendar.add(Calendar.MONTH,creditoAReestablecer.getCntCuotasPagadas() - 1);
					} else {
						calendar.add(Calendar.MONTH,creditoAReestablecer.getCntCuotasPagadas());
					}
					// The same caída rule as in recibirCredito: the first due date plus the paid
					// months, one month less for advance-installment credits.
					creditoAReestablecer.setFchCaida(calendar.getTime());

					// The refinanciación's amounts are taken back out of the restored credit.
					// Interest paid drops by its interest, capital paid drops by its amount minus
					// its interest, and punitorios paid are set to its punitorios. Example: an
					// amount of 600 with interest 100 lowers capital paid by 500 and interest paid
					// by 100.
					creditoAReestablecer.setValInteresPagado(creditoAReestablecer.getValInteresPagado().subtract(refi.getValInteres()));
					creditoAReestablecer.setValCapitalPagado(creditoAReestablecer.getValCapitalPagado().subtract(refi.getValImporte().subtract(refi.getValInteres())));
					creditoAReestablecer.setValPunitoriosPagados(refi.getValPunitorios());

					creditoHome.merge(creditoAReestablecer);
				}
			} else {
				// Se divide la baja entre capital adelantado y vencido
				if (credito.isFlgCuotaAdelantada()) {
					// A credit that is not a refinancing one comes off the advance-installment or
					// overdue capital total, matching its installment mode, also clamped at zero.
					clientexComercio.setValCapitalAdelantada(clientexComercio.getValCapitalAdelantada().subtract(credito.getValCapital()));
					if (clientexComercio.getValCapitalAdelantada().signum() == -1) {
						clientexComercio.setValCapitalAdelantada(BigDecimal.ZERO);
					}
				} else {
					clientexComercio.setValCapitalVencida(clientexComercio.getValCapitalVencida().subtract(credito.getValCapital()));
					if (clientexComercio.getValCapitalVencida().signum() == -1) {
						clientexComercio.setValCapitalVencida(BigDecimal.ZERO);
					}
				}
			}

			// El credito esta dado de baja, los pagos que tenga asociados los
			// tengo que dar de baja
			for (ReciboItem reciboItem : credito.getReciboItems()) {
				Recibo recibo = reciboItem.getRecibo();
				// Each live receipt that pays this credit has the item reversed through
				// recibosManager, and then the whole receipt is flagged as baja. A second item on
				// the same receipt is therefore skipped by this test.
				if (!recibo.isFlgBaja()) {
					recibosManager.bajaReciboItem(reciboItem, clientexComercio, credito);
					recibo.setFlgBaja(true);
					reciboHome.merge(recibo);
				}
			}

			// The link's totals, changed above and by bajaReciboItem, are merged once after the
			// loop.
			clientexComercioHome.merge(clientexComercio);

			if (credito.getAutorizacionDeCredito() != null) {
				credito.setAutorizacionDeCredito(null);
			}
			
			// The credit ends in state baja with no caída and no authorization. An opening credit
			// is also marked as cancelling its opening.
			credito.setEstadoDeCredito(estadoDeCreditoHome.findById(EstadoDeCredito.baja));
			credito.setFchCaida(null);
			
			if (credito.isFlgApertura()){
				// Si el credito era de apertura, se marca la apertura como anulada
				credito.setFlgAnulaApertura(true);
			}

			creditoHome.merge(credito);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public AutorizacionBaja recibirAutorizacionBaja(AutorizacionBajaI autorizacionBaja) throws ModeloDeDatosInconsistenteException {
		AutorizacionBaja impl = null;
		try {
			// An existing authorization refreshes both the Autorizacion and the AutorizacionBaja
			// from the DTO. Its receipt must exist locally, or ModeloDeDatosInconsistenteException
			// is thrown.
			impl = autorizacionBajaHome.getConCodigoCentral(autorizacionBaja.getCodAutorizacion());

			Autorizacion autorizacion = impl.getAutorizacion();

			BeanUtils.copyProperties(autorizacionBaja, autorizacion, new String[] {"codAutorizacion"});
			BeanUtils.copyProperties(autorizacionBaja, impl, new String[] {"codAutorizacion"});
			
			try {
				impl.setRecibo(reciboHome.getConCodigoCentral(autorizacionBaja.getCodRecibo()));
			} catch (NoResultException e) {
				throw new ModeloDeDatosInconsistenteException("No existe el recibo con codCentral: " + autorizacionBaja.getCodRecibo());
			}
			
			autorizacionHome.merge(autorizacion);
			autorizacionBajaHome.merge(impl);
		} catch (NoResultException ex) {
			impl = new AutorizacionBaja();
			
			Autorizacion autorizacion = new Autorizacion();
			
			BeanUtils.copyProperties(autorizacionBaja, impl, new String[] {"codAutorizacion"});
			BeanUtils.copyProperties(autorizacionBaja, autorizacion, new String[] {"codAutorizacion"});
			
			try {
				// New authorization: the receipt is checked before anything is persisted, so a
				// missing receipt leaves nothing stored.
				impl.setRecibo(reciboHome.getConCodigoCentral(autorizacionBaja.getCodRecibo()));
			} catch (NoResultException e) {
				throw new ModeloDeDatosInconsistenteException("No existe el recibo con codCentral: " + autorizacionBaja.getCodRecibo());
			}
			
			autorizacion.setCodCentral(autorizacionBaja.getCodAutorizacion());
			
			// The Autorizacion is persisted before the AutorizacionBaja so that its local key can
			// be shared on the next line.
			autorizacionHome.persist(autorizacion);
			
			impl.setCodAutorizacion(autorizacion.getCodAutorizacion());
			
			autorizacionBajaHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public BajaRecibo recibirBajaRecibo(BajaReciboI bajaRecibo) throws ModeloDeDatosInconsistenteException {
		Recibo recibo = null;
		try {
			// With no local receipt there is nothing to cancel, and null is returned;
			// recibirBajasRecibo logs that case.
			recibo = reciboHome.getConCodigoCentral(bajaRecibo.getCodRecibo());
		} catch (NoResultException e) {
			log.info("El recibo que se quiere dar de baja no existe: " + bajaRecibo.getCodRecibo());
			return null;
		}

		
		BajaRecibo impl = null;
		try {
			// An existing baja is refreshed. A referenced authorization must exist locally or the
			// record fails with ModeloDeDatosInconsistenteException, while an unknown presentación
			// is only logged.
			impl = bajaReciboHome.getConCodigoCentralRecibo(bajaRecibo.getCodRecibo());

			BeanUtils.copyProperties(bajaRecibo, impl, new String[] {"codRecibo"});
			
			impl.setMotivoBaja(entityManager.getReference(MotivoBaja.class, bajaRecibo.getCodMotivoBaja()));
			if (bajaRecibo.getCodVendedor() != null) {
				impl.setVendedor(entityManager.getReference(Vendedor.class, bajaRecibo.getCodVendedor()));
			}
			
			if (bajaRecibo.getCodAutorizacion() != null) {
				try {
					impl.setAutorizacion(autorizacionBajaHome.getConCodigoCentral(bajaRecibo.getCodAutorizacion()));				
				} catch (NoResultException e) {
					throw new ModeloDeDatosInconsistenteException("No existe la autorizacion con codCentral: " + bajaRecibo.getCodAutorizacion());
				}
			}
			
			if (bajaRecibo.getCodPresentacion() != null) {
				try {
					impl.setPresentacion(presentacionHome.getConCodigoCentral(bajaRecibo.getCodPresentacion()));
				} catch (NoResultException e) {
					impl.setPresentacion(null);
					log.error("No se encontro el nro de presentacion: " + bajaRecibo.getCodPresentacion());
				}
			} else {
				impl.setPresentacion(null);
			}

			
			
			impl.setRecibo(recibo);

			bajaReciboHome.merge(impl);
			
		} catch (NoResultException ex) {
			impl = new BajaRecibo();
			
			BeanUtils.copyProperties(bajaRecibo, impl, new String[] {"codRecibo"});
			impl.setRecibo(recibo);
			// The baja's key is the receipt's local key.
			impl.setCodRecibo(impl.getRecibo().getCodRecibo());
			
			impl.setMotivoBaja(entityManager.getReference(MotivoBaja.class, bajaRecibo.getCodMotivoBaja()));
			if (bajaRecibo.getCodVendedor() != null) {
				impl.setVendedor(entityManager.getReference(Vendedor.class, bajaRecibo.getCodVendedor()));
			}
			if (bajaRecibo.getCodAutorizacion() != null) {
				try {
					impl.setAutorizacion(autorizacionBajaHome.getConCodigoCentral(bajaRecibo.getCodAutorizacion()));				
				} catch (NoResultException e) {
					throw new ModeloDeDatosInconsistenteException("No existe la autorizacion con codCentral: " + bajaRecibo.getCodAutorizacion());
				}
			}
			if (bajaRecibo.getCodPresentacion() != null) {
				try {
					impl.setPresentacion(presentacionHome.getConCodigoCentral(bajaRecibo.getCodPresentacion()));
				} catch (NoResultException e) {
					impl.setPresentacion(null);
					log.error("No se encontro el nro de presentacion: " + bajaRecibo.getCodPresentacion());
				}
			} else {
				impl.setPresentacion(null);
			}

			bajaReciboHome.persist(impl);
			
			// Only on first creation is each item of the receipt reversed on its credit and
			// client-comercio link. The receipt is then flagged as baja.
			for (ReciboItem reciboItem : recibo.getReciboItems()) {
				Credito credito = reciboItem.getCredito();
				ClientexComercio clientexComercio = credito.getClientexComercio();
				recibosManager.bajaReciboItem(reciboItem, credito.getClientexComercio(), credito);
				creditoHome.merge(credito);
				clientexComercioHome.merge(clientexComercio);
			}
			recibo.setFlgBaja(true);
			reciboHome.merge(recibo);
		}

		// Runs on both paths, after the receipt and its links have been updated.
		impl.getRecibo().actualizarCliente();
		
		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public Mensaje recibirMensaje(MensajeI mensaje) throws ModeloDeDatosInconsistenteException {
		boolean nuevo = false;
		Mensaje impl = null;
		try {
			// A NoResultException from the lookup marks the message as new. The central code is
			// set on both paths.
			impl = mensajeHome.getConCodigoCentral(mensaje.getCodMensaje());
		} catch (NoResultException ex) {
			nuevo = true;
			impl = new Mensaje();
		}

		BeanUtils.copyProperties(mensaje, impl, new String[] {"codMensaje"});
		impl.setCodCentral(mensaje.getCodMensaje());

		// The client, the credit and the original message must each exist locally whenever they
		// are named, or ModeloDeDatosInconsistenteException stops this message. They therefore
		// have to be received before the messages that refer to them.
		if (mensaje.getCodCliente()!=null) {
			try {
				impl.setCliente(clienteHome.getConCodigoCentral(mensaje.getCodCliente()));
			} catch (NoResultException e) {
				throw new ModeloDeDatosInconsistenteException("No existe el cliente con codCentral: " + mensaje.getCodCliente());
			}
		}
		if (mensaje.getCodCredito()!=null) {
			try {
				impl.setCredito(creditoHome.getConCodigoCentral(mensaje.getCodCredito()));
			} catch (NoResultException e) {
				throw new ModeloDeDatosInconsistenteException("No existe el credito con codCentral: " + mensaje.getCodCredito());
			}
		}
		if (mensaje.getCodMensajeOriginal() != null) {
			try {
				impl.setMensajeOriginal(mensajeHome.getConCodigoCentral(mensaje.getCodMensajeOriginal()));
			} catch (NoResultException e) {
				throw new ModeloDeDatosInconsistenteException("No existe el mensaje con codCentral: " + mensaje.getCodMensajeOriginal());
			}
		}

		if (mensaje.getCodVendedor() != null) {
			try {
				// Vendedor, reading vendedor and sector are linked by id through getReference,
				// without a lookup.
				impl.setVendedor(entityManager.getReference(Vendedor.class, mensaje.getCodVendedor()));
			} catch (NoResultException e) {
				throw new ModeloDeDatosInconsistenteException("No existe el vendedor con codVendedor: " + mensaje.getCodVendedor());
			}
		}

		if (mensaje.getCodVendedorLectura() != null)  {
			try {
				impl.setVendedorLectura(entityManager.getReference(Vendedor.class, mensaje.getCodVendedorLectura()));
			} catch (NoResultException e) {
				throw new ModeloDeDatosInconsistenteException("No existe el vendedor con codVendedor: " + mensaje.getCodVendedorLectura());
			}
		}

		if (mensaje.getCodSector() != null) {
			try {
				impl.setSector(entityManager.getReference(Sector.class, mensaje.getCodSector()));
			} catch (NoResultException e) {
				throw new ModeloDeDatosInconsistenteException("No existe el sector con codSector: " + mensaje.getCodSector());
			}
		}

		if (nuevo)
			mensajeHome.persist(impl);
		else
			mensajeHome.merge(impl);

		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public MensajeBinario recibirMensajeBinario(MensajeBinarioI mensajeBinario) throws ModeloDeDatosInconsistenteException {
		boolean nuevo = false;
		MensajeBinario impl = null;
		
		// The parent message is found by central code, and a null answer throws
		// ModeloDeDatosInconsistenteException. The binary part is keyed by the parent's local
		// code.
		Mensaje mensaje = mensajeHome.getConCodigoCentral(mensajeBinario.getCodMensaje());
		if (mensaje == null)
			throw new ModeloDeDatosInconsistenteException("No existe el mensaje de este mensaje binario: " + mensajeBinario.getCodMensaje());
		
		impl = mensajeBinarioHome.findById(mensaje.getCodMensaje());
		if (impl == null) {
			nuevo = true;
			impl = new MensajeBinario();
			impl.setCodMensaje(mensaje.getCodMensaje());
		}
		BeanUtils.copyProperties(mensajeBinario, impl, new String[] {"codMensaje"});

		if (nuevo)
			mensajeBinarioHome.persist(impl);
		else
			mensajeBinarioHome.merge(impl);

		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public AvisoDePago recibirAvisoDePago(AvisoDePagoI avisoDePago) {
		// Avisos de pago are matched by their own code. An existing one takes every property. A
		// new one excludes codLiquidacion and is linked to the liquidación found by that central
		// code.
		AvisoDePago impl = avisoDePagoManager.get(avisoDePago.getCodAvisoDePago());
		
		if (impl != null) {
			BeanUtils.copyProperties(avisoDePago, impl);
			avisoDePagoManager.update(impl);
		} else {
			impl = new AvisoDePago();
			BeanUtils.copyProperties(avisoDePago, impl, new String[] {"codLiquidacion"});
			if (avisoDePago.getCodLiquidacion() != null) {
				impl.setLiquidacion(liquidacionHome.getConCodigoCentral(avisoDePago.getCodLiquidacion()));
			}
			avisoDePagoManager.insert(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public NotaCredito recibirNotaCredito(NotaCreditoI notaCredito) {
		Liquidacion liquidacion = null;
		// The liquidación is resolved first and then set in every case, so a nota that arrives
		// without one loses any earlier link.
		if (notaCredito.getCodLiquidacion()!=null) {
			liquidacion = liquidacionHome.getConCodigoCentral(notaCredito.getCodLiquidacion());
		}
		
		// getConCodigoCentral answers null for an unknown central code.
		NotaCredito impl = notaCreditoHome.getConCodigoCentral(notaCredito.getCodNotaCredito());
		if (impl == null) {
			impl = new NotaCredito();
		}
		
		BeanUtils.copyProperties(notaCredito, impl, new String[] {"codNotaCredito"});
		
		impl.setCodCentral(notaCredito.getCodNotaCredito());
		impl.setLiquidacion(liquidacion);
		
		// A loaded nota has a local key and is merged. A new one has none, because codNotaCredito
		// is excluded from the copy, and is persisted.
		if (impl.getCodNotaCredito() != null) {
			this.notaCreditoHome.merge(impl);
		} else {
			this.notaCreditoHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public Pago recibirPago(PagoI pago) {
		Pago impl = null;		

        try{
                // A NoResultException marks a new pago. The local-key check further down then
                // chooses between merge and persist.
                impl = pagoHome.getConCodigoCentral(pago.getCodPago());
        } catch (NoResultException e) {
                impl = new Pago();
        }

		
        BeanUtils.copyProperties(pago, impl, new String[] {"codPago"});
        impl.setCodCentral(pago.getCodPago());         
        if (pago.getCodLiquidacion()!=null) {
			impl.setLiquidacion(this.liquidacionHome.getConCodigoCentral(pago.getCodLiquidacion()));
		}
        // The tipo de pago is always linked by id, on both paths.
        impl.setTipoPago(this.entityManager.getReference(TipoPago.class, pago.getCodTipoPago()));
        if (impl!=null && impl.getCodPago()!=null) {
        	this.pagoHome.merge(impl);
        } else {
        	this.pagoHome.persist(impl);
        }

        return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public PlanCuotaPersonalizado recibirPlanCuotaPersonalizado(
			PlanCuotaPersonalizadoI planCuotaPersonalizado) {
		// Matched by its own id. The tipo cliente is linked by id on both paths.
		PlanCuotaPersonalizado impl = planCuotaPersonalizadoHome.findById(planCuotaPersonalizado.getId());
		
		if (impl!=null) {
			BeanUtils.copyProperties(planCuotaPersonalizado, impl);
			impl.setTipoCliente(this.entityManager.getReference(TipoCliente.class, planCuotaPersonalizado.getCodTipoCliente()));
			this.planCuotaPersonalizadoHome.merge(impl);
		} else {
			impl = new PlanCuotaPersonalizado();
			BeanUtils.copyProperties(planCuotaPersonalizado, impl);
			impl.setTipoCliente(this.entityManager.getReference(TipoCliente.class, planCuotaPersonalizado.getCodTipoCliente()));
			this.planCuotaPersonalizadoHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public Acuerdo recibirAcuerdo(AcuerdoI acuerdo) {
		// The acuerdo is matched by its own code but stored only when its client exists locally.
		// Otherwise the exception is swallowed, and the local acuerdo, or null, is returned
		// unchanged.
		Acuerdo impl = acuerdoHome.findById(acuerdo.getCodAcuerdo());

		Cliente cliente = null;
		try {
			cliente = clienteHome.getConCodigoCentral(acuerdo.getCodCliente());
			
			if (impl!=null) {
				BeanUtils.copyProperties(acuerdo, impl);
				impl.setCliente(cliente);
				acuerdoHome.merge(impl);
			} else {
				impl = new Acuerdo();
				BeanUtils.copyProperties(acuerdo, impl);			   
				impl.setCliente(cliente);
				acuerdoHome.persist(impl);
			}
		} catch (NoResultException e) {
		}
		return impl;
	}

	// Metodo para borrado distribuido.
	@Override
	@Transactional(noRollbackFor=NoResultException.class)
	public void recibirRegistroBorrado(RegistroBorradoI registroBorrado) {
		Class<?> clazz = null;

		try {
			// The entity class is the model package name plus the table name, so a table name has
			// to match a model class name exactly. An unknown name is only printed.
			clazz = Class.forName(ClientexComercio.class.getPackage().getName() + "." + registroBorrado.getStrTabla());

			String id = registroBorrado.getStrId();
			Object entity = null;
			
			// En el caso de PK's compuestas la información de las partes de la
			// PK está en el campo getStrId con una coma como separador
			if (id.lastIndexOf(',') != -1) {
				String[] ids = id.split(",");
				
				if (clazz == ClientexComercio.class)
					entity = clientexComercioHome.getConCodCentral(new Integer(ids[0]), new Integer(ids[1]));
				else if(clazz == Camara.class){
					CamaraId clave = new CamaraId(new Integer(ids[0]), new Short(ids[1]));

					entity = entityManager.find(clazz, clave);
				}
			} 
			// Si encuentro la clase en instanceof ConCodCentral, es porque es una clase
			// con composiciones propias y tiene en su cabecera varios registros
			else if (ConCodCentral.class.isAssignableFrom(clazz)) {
				
				// Classes that implement ConCodCentral are deleted by central code: every row
				// whose codCentral equals the id is removed, and the method returns before the
				// single-entity removal further down.
				Integer codCentral = Integer.parseInt(registroBorrado.getStrId());
				try {
					Session session = (Session) entityManager.getDelegate();
					Criteria crit = session.createCriteria(clazz);
					crit.add(Restrictions.eq("codCentral", codCentral));
					List<?> result = crit.list();
					for (Iterator<?> iterator = result.iterator(); iterator.hasNext();) {
						Object obj = (Object) iterator.next();
						entityManager.remove(obj);
					}
					return;

				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} 

			} else {
				// Any other class is found by primary key. The @Id-annotated method gives the key
				// type; short and int keys are parsed directly, and other types are built with
				// their String constructor, so an Integer key "42" becomes new Integer("42").
				Method method = CommonUtils.getMethodWithAnnotationFromClass(clazz, Id.class);

				Class<?> returnType = method.getReturnType();

				Object instance = null;

				if (returnType == short.class)
					instance = Short.parseShort(registroBorrado.getStrId());
				else if (returnType == int.class)
					instance = Integer.parseInt(registroBorrado.getStrId());
				else {
					try {
						Constructor<?> constructor = returnType.getConstructor(String.class);
						instance = constructor.newInstance(registroBorrado.getStrId());
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (InstantiationException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}

				entity = entityManager.find(clazz, instance);
			}
			// The removal happens only when a row was found, so an id already gone locally is
			// ignored.
			if (entity != null) {
				entityManager.remove(entity);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirClientesxComercio(Date fecha, StringBuffer mensajes) throws ModeloDeDatosInconsistenteException {
		// The batch methods share one shape. They append a label, request every record changed
		// since fecha, store each one through the single-record method, and append the stored
		// count in a finally block so the message is complete even when an exception ends the
		// loop. The return value says whether anything was stored.
		mensajes.append("Recibiendo Clientes por comercio..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, ClientexComercioI.class);
			ListResponse<ClientexComercioI> response = generalRemotingService.getClientesxComercio(request);
			final Collection<ClientexComercioI> list = response.getList();
			for (ClientexComercioI clientexComercio : list) {
				recibirClientexComercio(clientexComercio);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					// The test runs before the increment, so flush and clear happen after the 1st,
					// 21st, 41st record and so on. Clear detaches every loaded entity, and later
					// records reload what they need.
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirComercios(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Comercios..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, ComercioI.class);
			// Comercios resolve grupos through lookups and provincias through getReference.
			// Nothing is caught here, so an exception stops the run after the count has been
			// appended.
			ListResponse<ComercioI> response = generalRemotingService.getComercios(request);
			final Collection<ComercioI> list = response.getList();
			for (ComercioI comercio : list) {
				recibirComercio(comercio);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirNotasCredito(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Notas de credito..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, NotaCreditoI.class);
			// The DTO class passed as the response type tells the service which kind of record is
			// requested. Each batch passes its own DTO interface.
			ListResponse<NotaCreditoI> response = generalRemotingService.getNotasCredito(request);
			final Collection<NotaCreditoI> list = response.getList();
			for (NotaCreditoI notaCredito : list) {
				// Each nota resolves its liquidación by central code, so liquidaciones need to be
				// stored before the notas that refer to them.
				recibirNotaCredito(notaCredito);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirAvisosDePago(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Avisos de pago..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, AvisoDePagoI.class);
			// Avisos de pago link their liquidación by central code only when they are first
			// inserted.
			ListResponse<AvisoDePagoI> response = generalRemotingService.getAvisosDePago(request);
			final Collection<AvisoDePagoI> list = response.getList();
			for (AvisoDePagoI avisoDePago : list) {
				recibirAvisoDePago(avisoDePago);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");	
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirPagos(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Pagos..");
		int contador = 0;
		try {
			// The inner catch turns any runtime failure while fetching or storing pagos into a
			// printed stack trace. This batch therefore ends normally and reports whether at least
			// one pago was stored before the failure.
			try {
				SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, PagoI.class);
				ListResponse<PagoI> response = generalRemotingService.getPagos(request);
				final Collection<PagoI> list = response.getList();
				for (PagoI pago : list) {
					recibirPago(pago);
					// Incremento el índice y hago flush de los Entities
					// pendientes
					// cada 20 iteraciones.
					if (contador % 20 == 0) {
						entityManager.flush();
						entityManager.clear();
					}
					contador++;
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirClientes(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Clientes..");
		int contador = 0;
		try {
			// Requests the ClienteI2 form, the only one recibirCliente accepts.
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, ClienteI2.class);
			ListResponse<ClienteI> response = generalRemotingService.getClientes(request);
			final Collection<ClienteI> list = response.getList();
			for (ClienteI cliente : list) {
				recibirCliente(cliente);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirTelefonos(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Telefonos..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, ClienteI.class);
			ListResponse<TelefonoI> response = generalRemotingService.getTelefonos(request);
			final Collection<TelefonoI> list = response.getList();
			for (TelefonoI telefono : list) {
				// A phone whose client is not stored locally ends this batch with
				// NoResultException. Phones stored before it stay in the transaction, because that
				// exception does not mark it for rollback.
				recibirTelefono(telefono);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirDirecciones(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Direcciones..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, ClienteI.class);
			ListResponse<DireccionI> response = generalRemotingService.getDirecciones(request);
			final Collection<DireccionI> list = response.getList();
			for (DireccionI direccion : list) {
				// Addresses stop the batch in the same way when their client is not local.
				recibirDireccion(direccion);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirClienteEmpleados(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Clientes empleados..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, ClienteEmpleadoI.class);
			ListResponse<ClienteEmpleadoI> response = generalRemotingService.getClienteEmpleados(request);
			final Collection<ClienteEmpleadoI> list = response.getList();
			for (ClienteEmpleadoI clienteEmpleado : list) {
				// Here a missing client is caught per record: the record is logged, the count and
				// the flush test are skipped, and the loop moves on to the next one.
				try {
					recibirClienteEmpleado(clienteEmpleado);
					// Incremento el índice y hago flush de los Entities
					// pendientes
					// cada 20 iteraciones.
					if (contador % 20 == 0) {
						entityManager.flush();
						entityManager.clear();
					}
					contador++;
				} catch (NoResultException e) {
					// El cliente no existe en la copia local: se registra y se
					// sigue con el proximo.
					log.info("Actualizando el ClienteEmpleado, no se encontro el cliente (codCentral): " + clienteEmpleado.getCodCliente());
				}
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirParametros(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Parametros..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, ParametroI.class);
			ListResponse<ParametroI> response = generalRemotingService.getParametros(request);
			final Collection<ParametroI> list = response.getList();
			for (ParametroI parametro : list) {
				// Existing parameters take only their value and description, so other central
				// changes to a parameter do not reach the branch.
				recibirParametro(parametro);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirTiposCliente(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Tipos de clientes..");
		int contador = 0;
		try {
			// Requests the TipoClienteI6 form, which recibirTipoCliente casts to.
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, TipoClienteI6.class);
			ListResponse<TipoClienteI> response = generalRemotingService.getTiposCliente(request);
			final Collection<TipoClienteI> list = response.getList();
			for (TipoClienteI tipoCliente : list) {
				recibirTipoCliente(tipoCliente);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	// clientesARecalcular acumula los clientes de los creditos recibidos.
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirCreditos(Date fecha, StringBuffer mensajes, HashSet<Integer> clientesARecalcular) throws ModeloDeDatosInconsistenteException {
		mensajes.append("Recibiendo Creditos..");
		int contador = 0;
		try {
			// Requests the CreditoI4 form, the only one recibirCredito accepts.
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, CreditoI4.class);
			ListResponse<CreditoI> response = generalRemotingService.getCreditos(request);
			final Collection<CreditoI> list = response.getList();
			for (CreditoI credito : list) {
				// The client code is read before the flush-and-clear step, while the credit's
				// links are still attached. The set accumulates across batches and is later passed
				// to recalcularClientes.
				Credito impl = recibirCredito(credito);
				// agrego el cliente para la lista de recalculo
				clientesARecalcular.add(impl.getClientexComercio().getCliente().getCodCliente());
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirAutorizaciones(final Date issueDate, StringBuffer errorMsgs)
        throws ModeloDeDatosInconsistenteException
    {
        errorMsgs.append("Recibiendo Autorizaciones..");
        int contador = 0;
        try {
            SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
                issueDate,
                Date.class,
                AutorizacionDeCreditoI.class
            );

            ListResponse<AutorizacionDeCreditoI> autorizacionI = this.generalRemotingService.getAutorizacionDeCreditos(simpleRequest);

            Collection<AutorizacionDeCreditoI> autorizaciones = autorizacionI.getList();

            for (AutorizacionDeCreditoI autorizacionDeCreditoI : autorizaciones) {
                recibirAutorizacion(autorizacionDeCreditoI);
                // This loop increments inside the test, which flushes at the same points as the
                // others: after the 1st, 21st and 41st record.
                if((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            // Returning inside the try still runs the finally block, so the count is appended on
            // success as well as on failure.
            return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirRecibos(final Date issueDate, StringBuffer errorMsgs) {
        errorMsgs.append("Recibiendo Recibos..");
        int contador = 0;
        try {
        SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
            issueDate,
            Date.class,
            ReciboI.class
        );

        ListResponse<ReciboI> reciboI = this.generalRemotingService.getRecibos(simpleRequest);

        Collection<ReciboI> recibos = reciboI.getList();

            for (ReciboI reciboII : recibos) {
                // Receipts already stored locally keep most fields; see recibirRecibo for which
                // fields are refreshed.
                recibirRecibo(reciboII);
                if((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirReciboItems(final Date issueDate, StringBuffer errorMsgs, HashSet<Integer> clientesARecalcular) {
        errorMsgs.append("Recibiendo Items de Recibos..");
        int contador = 0;
        try {
            SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
                issueDate,
                Date.class,
                ReciboItemI.class
            );

            ListResponse<ReciboItemI> reciboItemI = this.generalRemotingService.getReciboItems(simpleRequest);

            Collection<ReciboItemI> reciboItems = reciboItemI.getList();

            for (ReciboItemI reciboItemII : reciboItems) {
                ReciboItem reciboItem = recibirReciboItem(reciboItemII);
                // The client code must be read here, before the clear below detaches the entity.
                // A null result adds no client. Otherwise this line assumes that credito,
                // clientexComercio and cliente are all set. Any missing link throws
                // NullPointerException and stops the loop, leaving the count at the records stored
                // so far.
                if (reciboItem != null) {
                    clientesARecalcular.add(reciboItem.getCredito().getClientexComercio().getCliente().getCodCliente());
                }
                // Null results count toward the total here, so the reported number is records
                // received, not items stored.
                if ((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirRefinanciaciones(final Date issueDate, StringBuffer errorMsgs, HashSet<Integer> clientesARecalcular) {
        errorMsgs.append("Recibiendo Refinanciaciones..");
        int contador = 0;
        try {
        SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
            issueDate,
            Date.class,
            RefinanciacionI2.class
        );

        ListResponse<RefinanciacionI> refinanciacionI = this.generalRemotingService.getRefinanciaciones(simpleRequest);

        Collection<RefinanciacionI> refinanciaciones = refinanciacionI.getList();

            for (RefinanciacionI refinanciacionI1 : refinanciaciones) {
                // The original credit's client is preferred, and the refinanced credit's client is
                // used only when the original is absent. A null result adds nothing.
                Refinanciacion refinanciacion = recibirRefinanciacion(refinanciacionI1);
                if (refinanciacion != null) {
                    if (refinanciacion.getCredito() != null) {
                        clientesARecalcular.add(refinanciacion.getCredito().getClientexComercio().getCliente().getCodCliente());
                    }
                    else if (refinanciacion.getCreditoRefinanciado() != null) {
                        clientesARecalcular.add(refinanciacion.getCreditoRefinanciado().getClientexComercio().getCliente().getCodCliente());
                    }
                }

                if ((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            return contador > 0;

        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirProvincias(final Date issueDate, StringBuffer errorMsgs) {
        errorMsgs.append("Recibiendo Provincias..");
        int contador = 0;
        try {
        SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
            issueDate,
            Date.class,
            ProvinciaI.class
        );

        ListResponse<ProvinciaI> provinciaI = this.generalRemotingService.getProvincias(simpleRequest);

        Collection<ProvinciaI> provincias = provinciaI.getList();

        for (ProvinciaI provinciaI2 : provincias) {
            // Existing provinces only have their name refreshed.
            recibirProvincia(provinciaI2);
            if((contador++ % 20) == 0) {
                this.entityManager.flush();
                this.entityManager.clear();
            }
        }
        return contador > 0;

        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirCodigosPostales(final Date issueDate, StringBuffer errorMsgs) {
        errorMsgs.append("Recibiendo Codigos postales..");
        int contador = 0;
        try {
        SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
            issueDate,
            Date.class,
            CodigoPostalI.class
        );

        ListResponse<CodigoPostalI> codigoPostalI = this.generalRemotingService.getCodigosPostales(simpleRequest);

        Collection<CodigoPostalI> codigosPostales = codigoPostalI.getList();

        for (CodigoPostalI codigoPostalI2 : codigosPostales) {
            // Postal codes link their province by id without a lookup, so they depend on
            // provincias received earlier.
            recibirCodigoPostal(codigoPostalI2);
            if((contador++ % 20) == 0) {
                this.entityManager.flush();
                this.entityManager.clear();
            }
        }
        return contador > 0;

        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirCopiasDocumento(final Date issueDate, StringBuffer errorMsgs) {
        errorMsgs.append("Recibiendo Copias de documentos..");
        int contador = 0;
        try {
        SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
            issueDate,
            Date.class,
            CopiaDocumentoI.class
        );

        ListResponse<CopiaDocumentoI> copiaDocumentoI = this.generalRemotingService.getCopiasDocumento(simpleRequest);

        Collection<CopiaDocumentoI> copiasDocumentoI = copiaDocumentoI.getList();

        for (CopiaDocumentoI copiaDocumentoII : copiasDocumentoI) {
            // Each copy is matched by its own code and overwritten except for the key.
            recibirCopiasDocumento(copiaDocumentoII);
            if((contador++ % 20) == 0) {
                this.entityManager.flush();
                this.entityManager.clear();
            }
        }

        return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirPlanes(final Date issueDate, StringBuffer errorMsgs) {
        errorMsgs.append("Recibiendo planes..");
        int contador = 0;
        try {
        SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
            issueDate,
            Date.class,
            PlanI.class
        );

        ListResponse<PlanI> planI = this.generalRemotingService.getPlanes(simpleRequest);

        Collection<PlanI> planesI = planI.getList();

        for (PlanI planII : planesI) {
            // Plans are matched by their own code and keep their key on update.
            recibirPlan(planII);
            if((contador++ % 20) == 0) {
                this.entityManager.flush();
                this.entityManager.clear();
            }
        }
        return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirPlanesCuotas(final Date issueDate, StringBuffer errorMsgs) {
        errorMsgs.append("Recibiendo planesCuotas..");
        int contador = 0;
        try {
        SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
            issueDate,
            Date.class,
            PlanCuotaI.class
        );

        ListResponse<PlanCuotaI> planCuotaI = this.generalRemotingService.getPlanesCuotas(simpleRequest);

        Collection<PlanCuotaI> planesCuotasI = planCuotaI.getList();

        for (PlanCuotaI planCuotaII : planesCuotasI) {
            // Plan installments link their plan by id through getReference.
            recibirPlanCuota(planCuotaII);
            if((contador++ % 20) == 0) {
                this.entityManager.flush();
                this.entityManager.clear();
            }
        }
        return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirAutorizacionesBaja(final Date issueDate, StringBuffer errorMsgs)
        throws ModeloDeDatosInconsistenteException
    {
        errorMsgs.append("Recibiendo Autorizaciones de bajas..");
        int contador = 0;
        try {
            SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
                issueDate,
                Date.class,
                AutorizacionBajaI.class
            );

            ListResponse<AutorizacionBajaI> autorizacionBajaI = this.generalRemotingService.getAutorizacionesBaja(simpleRequest);

            Collection<AutorizacionBajaI> autorizacionesBajaI = autorizacionBajaI.getList();

            for (AutorizacionBajaI autorizacionBajaII : autorizacionesBajaI) {
                // A baja authorization whose receipt is not local throws
                // ModeloDeDatosInconsistenteException, which ends this batch after the count has
                // been appended.
                recibirAutorizacionBaja(autorizacionBajaII);
                if ((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }

    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirBajasRecibo(final Date issueDate, StringBuffer errorMsgs, HashSet<Integer> clientesARecalcular)
        throws ModeloDeDatosInconsistenteException
    {
        errorMsgs.append("Recibiendo Recibos dados de baja..");
        int contador = 0;
        try {
            SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
                issueDate,
                Date.class,
                BajaReciboI.class
            );

            ListResponse<BajaReciboI> bajaReciboI = this.generalRemotingService.getBajasRecibo(simpleRequest);

            Collection<BajaReciboI> bajasReciboI = bajaReciboI.getList();

            for (BajaReciboI bajaReciboII : bajasReciboI) {
                BajaRecibo bajaRecibo = recibirBajaRecibo(bajaReciboII);
                // The client is collected only when the baja, its receipt and the receipt's client
                // are all present. Otherwise the log line names the first link that is missing.
                if (bajaRecibo != null && bajaRecibo.getRecibo() != null && bajaRecibo.getRecibo().getCliente() != null) {
                    clientesARecalcular.add(bajaRecibo.getRecibo().getCliente().getCodCliente());
                }
                else {
                    if( bajaRecibo == null ){
                        log.info("Baja Recibo no existe. CodCentral: " + bajaReciboII.getCodRecibo());
                    }
                    else {
                        if (bajaRecibo.getRecibo() == null) {
                            log.info("Baja Recibo sin Recibo. CodCentral: " + bajaReciboII.getCodRecibo());
                        }
                        else {
                            if (bajaRecibo.getRecibo().getCliente() == null) {
                                log.info("Baja Recibo con Recibo sin cliente. CodCentral: " + bajaReciboII.getCodRecibo());
                            }
                        }
                    }
                }
                if ((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }

    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirBajas(final Date issueDate, StringBuffer errorMsgs, HashSet<Integer> clientesARecalcular)
        throws ModeloDeDatosInconsistenteException
    {
        errorMsgs.append("Recibiendo Creditos dados de baja..");
        int contador = 0;
        try {
            SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
                issueDate,
                Date.class,
                BajaI.class
            );

            ListResponse<BajaI> bajaI = this.generalRemotingService.getBajas(simpleRequest);

            Collection<BajaI> bajasI = bajaI.getList();

            for (BajaI bajaII : bajasI) {
                Baja baja = recibirBaja(bajaII);
                if( baja!=null) {
                    // A non-null baja always has its credit set, and this line also expects the
                    // credit's link and client to be present.
                    clientesARecalcular.add(baja.getCredito().getClientexComercio().getCliente().getCodCliente());
                }

                if ((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirPresentaciones(final Date issueDate, StringBuffer errorMsgs)
        throws ModeloDeDatosInconsistenteException
    {
        errorMsgs.append("Recibiendo Presentaciones..");
        int contador = 0;
        try {
            SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
                issueDate,
                Date.class,
                PresentacionI.class
            );

            ListResponse<PresentacionI> presentacionI = this.generalRemotingService.getPresentaciones(simpleRequest);

            Collection<PresentacionI> presentacionesI = presentacionI.getList();

            for (PresentacionI presentacionII : presentacionesI) {
                // Presentaciones link a liquidación by central code, so liquidaciones received
                // earlier are found here.
                recibirPresentacion(presentacionII);
                if ((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirLiquidaciones(final Date issueDate, StringBuffer errorMsgs)
        throws ModeloDeDatosInconsistenteException
    {
        errorMsgs.append("Recibiendo Liquidaciones..");
        int contador = 0;
        try {
            SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
                issueDate,
                Date.class,
                LiquidacionI.class
            );

            ListResponse<LiquidacionI> liquidacionI = this.generalRemotingService.getLiquidaciones(simpleRequest);

            Collection<LiquidacionI> liquidacionesI = liquidacionI.getList();

            for (LiquidacionI liquidacionII : liquidacionesI) {
                // Liquidaciones are matched by central code, and a new one records that code as
                // codCentral.
                recibirLiquidacion(liquidacionII);
                if ((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

	/**
	 * Recibe los mensajes desde el servidor, usar con mucho cuidado el parametro fecha.
	 */
	@Transactional(noRollbackFor = NoResultException.class)
	@Override
	public boolean recibirMensajes(Date fecha, StringBuffer mensajes) throws ModeloDeDatosInconsistenteException {
		mensajes.append("Recibiendo Mensajes..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, MensajeI.class);
			ListResponse<MensajeI> listResponse = generalRemotingService.getMensajes(dateSimpleRequest);

			for (MensajeI item : listResponse.getList()) {
				// Each message needs its client, credit and original message stored locally, and
				// throws otherwise, which ends the batch.
				this.recibirMensaje(item);
				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los mensajes binarios desde el servidor, usar con mucho cuidado el parametro fecha.
	 */
	@Transactional(noRollbackFor = NoResultException.class)
	@Override
	public boolean recibirMensajesBinarios(Date fecha, StringBuffer mensajes)
			throws ModeloDeDatosInconsistenteException {
		mensajes.append("Recibiendo Adjuntos de mensajes..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, MensajeBinarioI.class);
			ListResponse<MensajeBinarioI> listResponse = generalRemotingService
					.getMensajesBinarios(dateSimpleRequest);

			for (MensajeBinarioI item : listResponse.getList()) {
				// Each binary part needs its parent message stored locally and is keyed by that
				// message's local code.
				this.recibirMensajeBinario(item);

				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los planes de cuotas personalizados desde el servidor.
	 */
	@Transactional(noRollbackFor = NoResultException.class)
	@Override
	public boolean recibirPlanesCuotaPersonalizados(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Planes de cuotas personalizados..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, PlanCuotaPersonalizadoI.class);
			ListResponse<PlanCuotaPersonalizadoI> listResponse = generalRemotingService
					.getPlanesCuotaPersonalizados(dateSimpleRequest);

			for (PlanCuotaPersonalizadoI item : listResponse.getList()) {
				// Matched by its own id, with the tipo cliente linked by id.
				this.recibirPlanCuotaPersonalizado(item);

				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe las solicitudes de borrados de registros desde el servidor.
	 */
	@Transactional(noRollbackFor = NoResultException.class)
	@Override
	public boolean recibirRegistrosBorrados(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Registros borrados..");
		int contador = 0;
		try {
			// Con el metodo remotingHelper.createSimpleRequest indicamos que queremos obtener los registros
			// posteriores a una determinada fecha y ademas indicamos que queremos obtener la lista de objetos de
			// tipo RegistroBorrado (Nota: RegistroBorradoI es la interface del objeto RegistroBorrado)
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class,
					RegistroBorradoI.class);
			// Efectuamos la invocacion remota del metodo getRegistrosBorrados
			ListResponse<RegistroBorradoI> listResponse = generalRemotingService
					.getRegistrosBorrados(dateSimpleRequest);

			for (RegistroBorradoI item : listResponse.getList()) {
				// Deletions are applied in the order the central lists them. Unknown tables are
				// only printed and ids already gone are ignored, so neither stops the batch.
				this.recibirRegistroBorrado(item);
				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los Acuerdos desde el servidor.
	 */
	@Transactional(noRollbackFor = NoResultException.class)
	@Override
	public boolean recibirAcuerdos(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Acuerdos..");
		int contador = 0;
		try {
			// Requests the AcuerdoI2 form. Acuerdos whose client is not local are skipped without
			// an error.
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, AcuerdoI2.class);
			ListResponse<AcuerdoI> listResponse = generalRemotingService.getAcuerdos(dateSimpleRequest);

			for (AcuerdoI item : listResponse.getList()) {
				this.recibirAcuerdo(item);

				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los vendedores desde el servidor
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirVendedores(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Vendedores..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, VendedorI.class);
			ListResponse<VendedorI> iListResponse = generalRemotingService.getVendedores(dateSimpleRequest);

			for (VendedorI item : iListResponse.getList()) {
				// Vendedores are matched by their own code through vendedoresManager.
				recibirVendedor(item);

				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los operadores desde el servidor
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirOperadores(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Operadores..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, OperadorI.class);
			ListResponse<OperadorI> iListResponse = generalRemotingService.getOperadores(dateSimpleRequest);

			for (OperadorI item : iListResponse.getList()) {
				// Operators are matched by their own code and fully overwritten.
				recibirOperador(item);

				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los tipos de documento desde el servidor
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirTiposDocumento(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Tipos de documento..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, TipoDocumentoI.class);
			ListResponse<TipoDocumentoI> iListResponse = generalRemotingService.getTiposDocumento(dateSimpleRequest);

			for (TipoDocumentoI item : iListResponse.getList()) {
				// Existing document types take only the new name.
				recibirTipoDocumento(item);

				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los tipos de contacto desde el servidor
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirTiposContacto(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Tipos de contactos..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, TipoContactoI.class);
			ListResponse<TipoContactoI> iListResponse = generalRemotingService.getTiposContacto(dateSimpleRequest);

			for (TipoContactoI item : iListResponse.getList()) {
				// Existing contact types take only the new name.
				recibirTipoContacto(item);

				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los paginas desde el servidor
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirPaginas(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Paginas..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, PaginaI.class);
			ListResponse<PaginaI> iListResponse = generalRemotingService.getPaginas(dateSimpleRequest);

			for (PaginaI item : iListResponse.getList()) {
				// Páginas are matched by their own code and fully overwritten.
				recibirPagina(item);

				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los huellas digitales desde el servidor
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirHuellaDigitales(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo HuellasDigitales..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, HuellaDigitalI.class);
			ListResponse<HuellaDigitalI> iListResponse = generalRemotingService.getHuellasDigitales(dateSimpleRequest);

			for (HuellaDigitalI item : iListResponse.getList()) {
				// A fingerprint whose client-comercio link is not local throws NoResultException
				// and ends this batch.
				recibirHuellaDigital(item);

				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los firmas digitales desde el servidor
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirFirmasDigitales(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo FirmasDigitales..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, FirmaDigitalI.class);
			ListResponse<FirmaDigitalI> iListResponse = generalRemotingService.getFirmasDigitales(dateSimpleRequest);

			for (FirmaDigitalI item : iListResponse.getList()) {
				// Signatures have the same dependency on a local client-comercio link as
				// fingerprints.
				recibirFirmaDigital(item);

				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los fotos desde el servidor
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirFotos(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Fotos..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, FotoI.class);
			ListResponse<FotoI> iListResponse = generalRemotingService.getFotos(dateSimpleRequest);

			for (FotoI item : iListResponse.getList()) {
				// Photos need a local client-comercio link, and a local credit when a credit code
				// is sent.
				recibirFoto(item);

				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recalcula los totales de los clientes indicados.
	 */
	@Transactional(noRollbackFor = NoResultException.class)
	@Override
	public void recalcularClientes(HashSet<Integer> clientesARecalcular) {
		int contador = 0;
		// A null set does nothing. Each client code appears once because the set removes
		// duplicates, and each one is recalculated with the flag set to true.
		if (clientesARecalcular != null) {
			for (Integer codCliente : clientesARecalcular) {
				clientesManager.recalcularCliente(codCliente, true);
				// The same flush-and-clear rhythm as the batches: after the 1st, 21st and 41st
				// client.
				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		}
	}

}
