package ar.com.cylaren.creditos.manager.remoting;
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
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.remoting.RemoteCliente;
import ar.com.cylaren.creditos.model.remoting.RemoteClienteEmpleado;
import ar.com.cylaren.creditos.model.remoting.RemoteClientexComercio;
import ar.com.cylaren.creditos.remoting.RemotingHelper;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.ClienteEmpleadoI;
import ar.com.cylaren.creditos.remoting.model.ClienteI;
import ar.com.cylaren.creditos.remoting.model.ClientexComercioI;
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

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service that sends pending rows from the Remote* tables through the remoting services and
 * then deletes each row it handled. Each procesarRegistro overload handles exactly one row.
 */
@Service
public class RemoteHelperImpl implements RemoteHelper {

	private static final Log log = LogFactory.getLog(RemoteHelperImpl.class);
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
	 * Transaction-bound EntityManager; here it only builds references so rows can be deleted by
	 * id.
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
	 * REQUIRES_NEW gives each row its own transaction and suspends any caller transaction. One
	 * row's send and delete commit or roll back together, without affecting rows the caller
	 * already processed.
	 */
	@Transactional(propagation = Propagation.REQUIRES_NEW)
	@Override
	public void procesarRegistro(RemoteClienteEmpleado clienteEmpleado) {
		// A row with no codCliente is neither sent nor deleted, so it stays in its table
		// unchanged.
		if (clienteEmpleado.getCodCliente() != null) {
			// The send must come before the delete. If guardar throws, the remove is never
			// reached, and an unchecked exception rolls this transaction back, so the row is kept.
			clienteEmpleadosRemotingService.guardar(remotingHelper
					.createSimpleRequest(remotingHelper
							.convertirClienteEmpleado(clienteEmpleado),
							ClienteEmpleadoI.class, Integer.class));
			
			// getReference lets the row be deleted by id without reading its columns.
			remoteClienteEmpleadoHome.remove(entityManager.getReference(
					RemoteClienteEmpleado.class, clienteEmpleado.getId()));
		}
	}

	/**
	 * Runs in its own transaction, as above. The row's codCliente is the local key, and the
	 * Integer returned by the send becomes the client's codCentral.
	 */
	@Transactional(propagation = Propagation.REQUIRES_NEW)
	@Override
	public void procesarRegistro(RemoteCliente cliente) {
		// A null result means no local client matches this row; the else branch then discards the
		// row without sending it.
		Cliente clienteInstance = clienteHome.findById(cliente.getCodCliente());
		if (clienteInstance != null) {
			SimpleResponse<Integer> response = clientesRemotingService
					.guardar(remotingHelper.createSimpleRequest(remotingHelper
							.convertirCliente(cliente), ClienteI.class,
							Integer.class));
			// This must stay above the update calls below, because they read the new codCentral
			// from clienteInstance.
			clienteInstance.setCodCentral(response.getObject());
			// The merged codCentral commits only if the delete and every update below also
			// succeed, since they share this transaction.
			clienteHome.merge(clienteInstance);
			
			// The row is removed in the same transaction as the updates that follow, so a failure
			// in any of them restores it.
			remoteClienteHome.remove(entityManager.getReference(
					RemoteCliente.class, cliente.getId()));
			
			// Actualizar tablas remotas
			remoteClienteHome.updateCodCentral(clienteInstance);
			// Every remote table that holds this client's codCliente gets an update here. A new
			// remote table with that column needs its own call in this list, or it is left
			// untouched when a client is sent.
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
			// With no local client, the remote row is dropped and nothing is sent.
			remoteClienteHome.remove(entityManager.getReference(
					RemoteCliente.class, cliente.getId()));
		}
	}

	/**
	 * Runs in its own transaction, as above. Rows with a null codCliente stay in the table, like
	 * in the ClienteEmpleado overload.
	 */
	@Transactional(propagation = Propagation.REQUIRES_NEW)
	@Override
	public void procesarRegistro(RemoteClientexComercio clientexComercio) {
		if(clientexComercio.getCodCliente() != null){
			// Looks up by client code plus commerce code; null means there is no local association
			// for that pair.
			ClientexComercio clientexComercioInstance = clientexComercioHome
					.getConCodCentral(clientexComercio.getCodCliente(),
							clientexComercio.getCodComercio());
			// Hay que enviar el cliente
			if (clientexComercioInstance != null) {
				// The remote row itself is what gets converted and sent; the local instance only
				// decides whether the send happens.
				clientesxComercioRemotingService.guardar(remotingHelper
						.createSimpleRequest(
								remotingHelper
										.convertirClientexComercio(clientexComercio),
								ClientexComercioI.class, Integer.class));
			}
			// The row is deleted whether or not a local association was found, so a row with no
			// match is discarded without being sent. If the send throws, the delete is not reached
			// and the row is kept.
			remoteClientexComercioHome.remove(entityManager.getReference(
					RemoteClientexComercio.class, clientexComercio.getId()));
		}
	}

}
