package ar.com.cylaren.creditos.manager.remoting;
import ar.com.cylaren.creditos.dao.AutorizacionDeCreditoHome;
import ar.com.cylaren.creditos.dao.ClientexComercioHome;
import ar.com.cylaren.creditos.dao.CodigoPostalHome;
import ar.com.cylaren.creditos.dao.CreditoHome;
import ar.com.cylaren.creditos.dao.OperadorHome;
import ar.com.cylaren.creditos.dao.PresentacionHome;
import ar.com.cylaren.creditos.manager.CreditosManager;
import ar.com.cylaren.creditos.manager.PaginasManager;
import ar.com.cylaren.creditos.manager.ProvinciasManager;
import ar.com.cylaren.creditos.manager.TiposContactoManager;
import ar.com.cylaren.creditos.manager.TiposDocumentoManager;
import ar.com.cylaren.creditos.manager.VendedoresManager;
import ar.com.cylaren.creditos.model.AutorizacionDeCredito;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.CodigoPostal;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.EstadoDeCredito;
import ar.com.cylaren.creditos.model.EstadoDeProceso;
import ar.com.cylaren.creditos.model.Operador;
import ar.com.cylaren.creditos.model.Pagina;
import ar.com.cylaren.creditos.model.Provincia;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.TipoContacto;
import ar.com.cylaren.creditos.model.TipoDocumento;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.remoting.RemotingHelper;
import ar.com.cylaren.creditos.remoting.common.ListResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.common.Versionable;
import ar.com.cylaren.creditos.remoting.model.AutorizacionDeCreditoI;
import ar.com.cylaren.creditos.remoting.model.ClienteEmpleadoI;
import ar.com.cylaren.creditos.remoting.model.ClienteI;
import ar.com.cylaren.creditos.remoting.model.ClienteI2;
import ar.com.cylaren.creditos.remoting.model.ClientexComercioI;
import ar.com.cylaren.creditos.remoting.model.CodigoPostalI;
import ar.com.cylaren.creditos.remoting.model.CreditoI;
import ar.com.cylaren.creditos.remoting.model.CreditoI4;
import ar.com.cylaren.creditos.remoting.model.DireccionI;
import ar.com.cylaren.creditos.remoting.model.OperadorI;
import ar.com.cylaren.creditos.remoting.model.PaginaI;
import ar.com.cylaren.creditos.remoting.model.ProvinciaI;
import ar.com.cylaren.creditos.remoting.model.TelefonoI;
import ar.com.cylaren.creditos.remoting.model.TipoContactoI;
import ar.com.cylaren.creditos.remoting.model.TipoDocumentoI;
import ar.com.cylaren.creditos.remoting.model.VendedorI;
import ar.com.cylaren.creditos.remoting.service.AutorizacionDeCreditosRemotingService;
import ar.com.cylaren.creditos.remoting.service.ClientesRemotingService;
import ar.com.cylaren.creditos.remoting.service.ClientesxComercioRemotingService;
import ar.com.cylaren.util.Tupla;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RemoteHelperImpl implements RemoteHelper
{
	private static final Log log = LogFactory.getLog(RemoteHelperImpl.class);
	
	@Resource private PaginasManager paginasManager;
	@Resource private TiposContactoManager tiposContactoManager;
	@Resource private TiposDocumentoManager tiposDocumentoManager;
	@Resource private VendedoresManager vendedoresManager;
	@Resource private CodigoPostalHome codigoPostalHome;
	@Resource private ProvinciasManager provinciasManager;
	@PersistenceContext	private EntityManager entityManager;
	@Resource private CreditosManager creditosManager;
	@Resource private ClientexComercioHome clientexComercioHome;
	@Resource private PresentacionHome presentacionHome;
	
	@Resource private ClientesRemotingService clientesRemotingService;
	@Resource private AutorizacionDeCreditosRemotingService autorizacionDeCreditosRemotingService;
	@Resource private AutorizacionDeCreditoHome autorizacionDeCreditoHome;
	@Resource private CreditoHome creditoHome;
	@Resource private RemotingHelper remotingHelper;
	@Resource private ClientesxComercioRemotingService clientesxComercioRemotingService;
	@Resource
	private OperadorHome operadorHome;
	
	/**
	 * If a NoResultException escapes this method, the transaction is not rolled back. Every method
	 * in this class uses the same setting.
	 */
	@Override
	@Transactional(noRollbackFor=NoResultException.class)
	public Operador recibirOperador(OperadorI operador) {
		// Upsert keyed on codOperador. copyProperties overwrites every matching property,
		// including the key.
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
		// Callers must pass a CreditoI4; any other CreditoI fails here with a ClassCastException
		// before anything is read or written.
		CreditoI4 credito = (CreditoI4)credito1;
		
		Credito impl = null;
		// The central code travels as codCredito and is matched against the local codCentral.
		// codCredito is excluded from the copy, so the local key is kept.
		impl = creditoHome.getConCodigoCentral(credito.getCodCredito());
		if (impl != null) {
			// This must be decided before line 180 replaces the local process state. It is true
			// only when the credit moves into rechazadoDefinitivo from some other state.
			boolean rechazarCredito = false;
			if (!impl.getEstadoDeProceso().equals(EstadoDeProceso.rechazadoDefinitivo) &&
				credito.getCodEstadoDeProceso() == EstadoDeProceso.rechazadoDefinitivo.getCodEstadoDeProceso())
			{
				rechazarCredito = true;
			}
			
			/* No copiamos estas propiedades */
			BeanUtils.copyProperties(credito, impl, new String[]{"codCredito","valCapitalPagado",
					"valInteresPagado", "valPunitoriosPagados","valBonificacion", "cntCuotasPagadas",
					"valPunitoriosPagados", "codEstado", "fchCaida", "valCapitalAjustado", "valInteresAjustado"});

			// The client and store link is looked up locally first and fetched from the central
			// system only when missing. If the central system has nothing either,
			// ModeloDeDatosInconsistenteException propagates.
			try {
				ClientexComercio clientexComercio = clientexComercioHome.getConCodCentral(credito.getCodCliente(), credito.getCodComercio());
				impl.setClientexComercio(clientexComercio);
			} catch (NoResultException e) {
				ClientexComercio clientexComercio = solicitarClientexComercioAlCentral(credito.getCodCliente(), credito.getCodComercio());
				impl.setClientexComercio(clientexComercio);
			}
			
			// The fall date is set only once: the incoming credit must have one, the local credit
			// must not, the paid installment count must differ, and capital plus interest must
			// exceed what was paid plus 10. For example, 1000 + 200 = 1200 against paid 1100 + 85
			// + 10 = 1195 sets it, while paid 1190 + 10 = 1200 does not.
			if (credito.getFchCaida() != null &&
				impl.getFchCaida() == null &&
				credito.getCntCuotasPagadas() != impl.getCntCuotasPagadas() &&
				credito.getValCapital().add(credito.getValInteres()).compareTo(
				credito.getValCapitalPagado().add(credito.getValInteresPagado()).add(BigDecimal.TEN)) > 0) {// Capital + interes > pagado + 10
				impl.setFchCaida(credito.getFchCaida());
				/* La cantidad de cuotas pagadas al momento de la caida */
				impl.setCntCuotasPagadas(credito.getCntCuotasPagadas());
			}

			// This runs after the block above, so it sees any installment count just stored there.
			// Otherwise it sees the local count, because cntCuotasPagadas is never copied from the
			// incoming credit.
			if (impl.getEstadoDeCredito().getCodEstado() == 1) {
				/* Si pagaron todas las cuotas, cambiamos el estado
				 * independientemente de si el nro de cuotas pagadas es
				 * el mismo que el de caida */
				if (impl.getCntCuotas() == impl.getCntCuotasPagadas()) {
					if (credito.getCodEstadoDeCredito() != 3) {
						// getReference gives a proxy without loading the row. The short cast
						// matches the key type of EstadoDeCredito.
						impl.setEstadoDeCredito(
							(EstadoDeCredito) entityManager.getReference(EstadoDeCredito.class, 
							(short) 2));
						
					} else {
						impl.setEstadoDeCredito(
								(EstadoDeCredito) entityManager.getReference(EstadoDeCredito.class, 
								(short) 3));
					}
					impl.setFchCaida(null);
				} else {
					// The fall date moves to the first due date plus one month per paid
					// installment, minus one month when installments are paid in advance. For
					// example, a first due date of 10 March with 3 paid gives 10 June, or 10 May
					// when paid in advance.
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
			
			impl.setEstadoDeProceso(
				(EstadoDeProceso) entityManager.getReference(EstadoDeProceso.class, 
				credito.getCodEstadoDeProceso()));

			// A rejection clears the fall date after the rules above, so it overrides whatever
			// they set.
			if (rechazarCredito) {
				impl.setFchCaida(null);
			}
			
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
			// A missing authorization is fetched and stored from the central system, and its
			// absence there aborts with ModeloDeDatosInconsistenteException. A missing
			// presentation, by contrast, is only logged and left null.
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
			
			if(credito.getCodVendedor()!=null) {
				impl.setVendedor(
					(Vendedor) entityManager.getReference(Vendedor.class, 
					credito.getCodVendedor()));
			}

			creditoHome.merge(impl);
			
			// This runs after the merge. It adds up, for receipts not cancelled and items with a
			// positive total, the total minus the adjustment. For example, items of 500
			// (adjustment 20) and 300 give 780, and the 300 is skipped if its receipt is
			// cancelled.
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
			impl = new Credito();
			
			/* No copiamos estas propiedades */
			BeanUtils.copyProperties(credito, impl, new String[]{"codCredito","valCapitalPagado",
					"valInteresPagado", "valPunitoriosPagados","valBonificacion", "cntCuotasPagadas",
					"valPunitoriosPagados", "valCapitalAjustado", "valInteresAjustado"});
			impl.setCodCentral(credito.getCodCredito());
			
			try {
				ClientexComercio clientexComercio = clientexComercioHome.getConCodCentral(credito.getCodCliente(), credito.getCodComercio());
				impl.setClientexComercio(clientexComercio);
			} catch (NoResultException e) {
				ClientexComercio clientexComercio = solicitarClientexComercioAlCentral(credito.getCodCliente(), credito.getCodComercio());
				impl.setClientexComercio(clientexComercio);
			}

			// A new credit takes its credit state straight from the incoming code. An existing one
			// changes state only through the rules above.
			impl.setEstadoDeCredito(
				(EstadoDeCredito) entityManager.getReference(EstadoDeCredito.class, 
				credito.getCodEstadoDeCredito()));
			
			impl.setEstadoDeProceso(
				(EstadoDeProceso) entityManager.getReference(EstadoDeProceso.class, 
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
					(Vendedor) entityManager.getReference(Vendedor.class, 
					credito.getCodVendedor()));
			}

			creditoHome.persist(impl);
		}
		return impl;
	}
	
	/**
	 * Asks the central system for the client and store pair. A null response or null list aborts
	 * with ModeloDeDatosInconsistenteException.
	 */
	@Transactional(noRollbackFor=NoResultException.class)
	private ClientexComercio solicitarClientexComercioAlCentral(int codCliente, int codComercio) 
			throws ModeloDeDatosInconsistenteException {
		SimpleRequest<Tupla<Integer, Integer>> requestCC = remotingHelper
				.createSimpleRequest(new Tupla(codCliente, codComercio), 
						Tupla.class, Versionable.class);
		ListResponse<Versionable> listCC = clientesxComercioRemotingService
				.obtenerTodo(requestCC);
		if (listCC != null && listCC.getList() != null) {
			// The list may hold the client and store link together with related objects. Only the
			// first stored object is returned and cast.
			return (ClientexComercio) procesarListaRecibida(listCC.getList());
		} else {
			throw new ModeloDeDatosInconsistenteException("No existe el cliente con codCentral: " 
					+ codCliente);
		}
	}
	
	@Transactional(noRollbackFor=NoResultException.class)
	private Cliente solicitarClienteAlCentral(int codCliente) 
			throws ModeloDeDatosInconsistenteException {
		SimpleRequest<Integer> requestCC = remotingHelper
				.createSimpleRequest(codCliente, 
						Integer.class, ClienteI2.class);
		// Every version entry starts at 0.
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
		SimpleResponse<AutorizacionDeCreditoI> autorizacion = autorizacionDeCreditosRemotingService
				.obtener(remotingHelper.createSimpleRequest(
						codAutorizacion,
						Integer.class,
						AutorizacionDeCreditoI.class));
		// Unlike recibirCredito, a missing authorization here yields null instead of an exception.
		if (autorizacion != null && autorizacion.getObject() != null) {
			return recibirAutorizacion(autorizacion.getObject());
		}
		return null;
	}
	
	/**
	 * Every received element is stored according to its type, but only the first non-null result
	 * is returned. Elements of none of the listed types give null, so an empty list, or one with
	 * no known types, returns null.
	 */
	@Transactional(noRollbackFor=NoResultException.class)
	private Object procesarListaRecibida(Collection<Versionable> list) 
			throws ModeloDeDatosInconsistenteException {
		Object result = null;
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
				result = objImpl;
			}
		}
		return result;
	}
	
	@Override
	@Transactional(noRollbackFor=NoResultException.class)
	public Vendedor recibirVendedor(VendedorI vendedor) {
		// Upsert keyed on codVendedor, copying every matching property in both branches.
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
		// Upsert keyed on codPagina, copying every matching property in both branches.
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
		// An existing province only gets its name updated. A new one copies every matching
		// property.
		if(impl!=null) {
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
		CodigoPostal impl = codigoPostalHome.findById(codigoPostal.getId());
		if (impl!=null) {	
			// id is excluded so the key of the loaded entity stays untouched. The province is
			// attached by reference from its code.
			BeanUtils.copyProperties(codigoPostal, impl, new String[]{"id"});
			impl.setProvincia(
					(Provincia) entityManager.getReference(Provincia.class, 
					codigoPostal.getCodProvincia()));
			codigoPostalHome.merge(impl);
		} else {			
			impl = new CodigoPostal();
			BeanUtils.copyProperties(codigoPostal, impl);
			impl.setProvincia(
					(Provincia) entityManager.getReference(Provincia.class, 
					codigoPostal.getCodProvincia()));
			codigoPostalHome.persist(impl);
		}
		return impl;
	}
	
	@Override
	@Transactional(noRollbackFor=NoResultException.class)
	public TipoDocumento recibirTipoDocumento(TipoDocumentoI tipoDocumento) {
		TipoDocumento impl = tiposDocumentoManager.get(tipoDocumento.getCodTipoDocumento());
		// An existing document type only gets its name updated. A new one copies every matching
		// property.
		if(impl!=null) {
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
		// An existing contact type only gets its name updated. A new one copies every matching
		// property.
		if(impl!=null) {
			impl.setStrNombre(tipoContacto.getStrNombre());
			tiposContactoManager.update(impl);
		} else {			
			impl = new TipoContacto();
			BeanUtils.copyProperties(tipoContacto, impl);
			tiposContactoManager.insert(impl);
		}
		return impl;
	}
}
