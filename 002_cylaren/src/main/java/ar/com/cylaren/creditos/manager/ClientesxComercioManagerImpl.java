/*
 * Manages the link between a client and a store (ClientexComercio), keyed by client code and store
 * code, on top of the inherited CRUD base. Most lookups start from the store code held by the
 * parameters manager. They first try the client's link at that configured store, then fall back to
 * the client's links at other stores, filtered by each store's collection or client-sharing flag
 * and by the state of its credits. Found clients get their global limits recalculated through the
 * clients manager before being returned. Inserts and updates write the local record and then a
 * copy to the remote home inside the same transaction.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.dao.ClienteHome;
import ar.com.cylaren.creditos.dao.ClientexComercioHome;
import ar.com.cylaren.creditos.dao.ComercioHome;
import ar.com.cylaren.creditos.dao.CreditoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteClientexComercioHome;
import ar.com.cylaren.creditos.manager.exception.ClienteNoAprobadoException;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.ClientexComercioId;
import ar.com.cylaren.creditos.model.Comercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.EstadoDeCredito;
import ar.com.cylaren.creditos.model.EstadoDeProceso;
import ar.com.cylaren.creditos.model.Telefono;
import ar.com.cylaren.creditos.model.exception.ClienteConRefiActivaException;
import ar.com.cylaren.creditos.model.exception.ClienteSinCreditoCanceladoException;
import ar.com.cylaren.creditos.model.remoting.RemoteClientexComercio;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.persistence.NoResultException;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ClientesxComercioManagerImpl extends BaseCrudManagerImpl<ClientexComercio, ClientexComercioId, ClientexComercioHome> implements
		ClientesxComercioManager {

	@Resource
	private TiposContactoManager tiposContactoManager;
	
	@Resource
	private ClienteHome clienteHome;
	
	@Resource
	private TiposClienteManager tiposClienteManager;
	
	@Resource
	private TelefonosManager telefonosManager;
	
	@Resource
	private ClientesManager clientesManager;
	
	@Resource
	private ParametrosManager parametrosManager;
	
	@Resource 
	private CreditosManager creditosManager;
	
	@Resource
	private CreditoHome creditoHome;
	
	@Resource
	private ClientexComercioHome clientexComercioHome;
	
	@Resource
	private TiposDocumentoManager tiposDocumentoManager;
	
	@Resource
	private ComercioHome comercioHome;
	
	@Resource
	private RemoteClientexComercioHome remoteClientexComercioHome;
		
	/**
	 * The inherited CRUD calls, including super.insert and super.update below, go through the home
	 * set here.
	 */
	public void afterPropertiesSet() throws Exception {		
		super.setBaseCrudHome(clientexComercioHome);
	}
	
	/**
	 * Delegates to the code-based overload; both arguments are dereferenced directly, so neither
	 * may be null.
	 */
	public ClientexComercio obtener(Cliente cliente, Comercio comercio) {
		return this.obtener(cliente.getCodCliente(), comercio.getCodComercio());
	}
	
	@Transactional(readOnly=true, propagation=Propagation.SUPPORTS, noRollbackFor=Throwable.class)
	public ClientexComercio obtener(Integer codCliente, Integer codComercio) {
		// Returns whatever findById gives for the composite key; unlike the search methods, no
		// client-limit recalculation happens here.
		ClientexComercioId id = new ClientexComercioId(codCliente, codComercio);
		
		return this.clientexComercioHome.findById(id);
	}

	/**
	 * Builds a new link in memory: the client's document type is forced to the DNI type and the
	 * store is resolved from the configured store code. Nothing in this method persists the
	 * entity, and it runs read-only; saving is left to insert.
	 */
	@Override
	@Transactional(readOnly=true, propagation=Propagation.SUPPORTS)
	public ClientexComercio crear(ClientexComercio clientexComercio)
			throws ConfigurationException {
		Cliente cliente = clientexComercio.getCliente();
		cliente.setTipoDocumento(tiposDocumentoManager.getTipoDNI());
		
		try {
			// If the own-store code is not configured, this prints the stack trace and rethrows
			// the exception.
			clientexComercio.setComercio(comercioHome.findById(parametrosManager.getCodComercio()));
		} catch (ConfigurationException e) {
			e.printStackTrace();
			throw e;
		}
		
		// All nine amount fields start at zero on a freshly built link.
		clientexComercio.setValCapitalAdelantada(BigDecimal.ZERO);
		clientexComercio.setValCapitalVencida(BigDecimal.ZERO);
		clientexComercio.setValCapitalPagado(BigDecimal.ZERO);
		clientexComercio.setValCapitalRefinanciado(BigDecimal.ZERO);
		clientexComercio.setValCapitalRefinanciadoPagado(BigDecimal.ZERO);
		clientexComercio.setValCuotasPagadas(BigDecimal.ZERO);
		clientexComercio.setValSaldoCapital(BigDecimal.ZERO);
		clientexComercio.setValSaldoCapitalRefinanciaciones(BigDecimal.ZERO);
		clientexComercio.setValCapitalCuotasPagadas(BigDecimal.ZERO);
		
		//calculamos el cupo global
		clientesManager.calcularCuposGlobal(cliente, true);
		
		return clientexComercio;
	}
	
	/**
	 * Saves the local row first, then mirrors it into a RemoteClientexComercio. copyProperties
	 * skips "id" because the remote record carries flat codes instead of the composite key, and
	 * these are set explicitly after the copy. Note the mapping: codClienteComercio gets the local
	 * codCliente, while codCliente gets the client's codCentral. Both writes share one
	 * transaction, so a runtime exception here, such as a null tipoCliente, rolls the transaction
	 * back under Spring's default rule.
	 */
	@Override
	@Transactional
	public void insert(ClientexComercio clientexComercio) {
		super.insert(clientexComercio);
		
		RemoteClientexComercio remoteClientexComercio = new RemoteClientexComercio();
		BeanUtils.copyProperties(clientexComercio, remoteClientexComercio, new String[] {"id"});
		remoteClientexComercio.setCodTipoCliente(clientexComercio.getTipoCliente().getCodTipoCliente());
		remoteClientexComercio.setCodClienteComercio(clientexComercio.getCliente().getCodCliente());
		remoteClientexComercio.setCodCliente(clientexComercio.getCliente().getCodCentral());
		remoteClientexComercio.setCodComercio(clientexComercio.getId().getCodComercio());
		remoteClientexComercioHome.persist(remoteClientexComercio);
	}	

	/**
	 * Applies the same remote mirroring as insert after the local update, and the remote side is
	 * written with persist here too; a change to the mapping has to be made in both methods.
	 */
	@Override
	@Transactional
	public void update(ClientexComercio clientexComercio) {
		super.update(clientexComercio);
		
		RemoteClientexComercio remoteClientexComercio = new RemoteClientexComercio();
		BeanUtils.copyProperties(clientexComercio, remoteClientexComercio, new String[] {"id"});
		remoteClientexComercio.setCodTipoCliente(clientexComercio.getTipoCliente().getCodTipoCliente());
		remoteClientexComercio.setCodClienteComercio(clientexComercio.getCliente().getCodCliente());
		remoteClientexComercio.setCodCliente(clientexComercio.getCliente().getCodCentral());
		remoteClientexComercio.setCodComercio(clientexComercio.getId().getCodComercio());
		remoteClientexComercioHome.persist(remoteClientexComercio);
	}
	
	/**
	 * Returns null, after printing the stack trace, when the store code is not configured;
	 * otherwise returns the key lookup for this client at the configured store.
	 */
	@Override
	@Transactional(readOnly=true, propagation=Propagation.SUPPORTS)
	public ClientexComercio getDeComercioPropio(Integer codCliente) {
		Integer codComercio;
		
		try {
			codComercio = parametrosManager.getCodComercio();
		} catch (ConfigurationException e) {
			e.printStackTrace();
			return null;
		}
		
		return obtener(codCliente, codComercio);
	}
	
	/**
	 * Searches by name only within the configured store and recalculates global limits for each
	 * match's client, one call per row. A missing store code gives null rather than an empty list,
	 * so callers see these as two distinct outcomes.
	 */
	@Override
	@Transactional(readOnly=true, propagation=Propagation.SUPPORTS)
	public List<ClientexComercio> buscarPorNombreComercioPropio(String nombre) throws ConfigurationException {
		Integer codComercio;
		
		try {
			codComercio = parametrosManager.getCodComercio();
		} catch (ConfigurationException e) {
			e.printStackTrace();
			return null;
		}
		
		List<ClientexComercio> list = this.clientexComercioHome.buscarPorNombreyComercio(nombre, codComercio);
		
		for (ClientexComercio clientexComercio : list)
			this.clientesManager.calcularCuposGlobal(clientexComercio.getCliente());
		return list;
	}
	
	/**
	 * Both credit checks run before either is acted on. An annulled opening wins: it raises
	 * NoExisteRegistroException even when approval is required. The approval check applies only
	 * when isRequiereAperturaAprobada is true. For example, with that parameter true, a document
	 * whose opening is not annulled but for which
	 * tieneCreditosAprobadosDeComercioPropioORelacionados is false raises
	 * ClienteNoAprobadoException. A ConfigurationException thrown anywhere in the try turns into a
	 * null result.
	 */
	@Override
	@Transactional(readOnly=true, propagation=Propagation.SUPPORTS)
	public ClientexComercio buscarDeComercioPropio(String documento) {
		boolean controlarAperturaAprobada =  this.parametrosManager.isRequiereAperturaAprobada();

		try {
			boolean aperturaAnulada = !creditosManager.tieneAperturaNoAnulada(documento);
			boolean creditoAprobado = creditosManager.tieneCreditosAprobadosDeComercioPropioORelacionados(documento);

			if (aperturaAnulada)
				throw new NoExisteRegistroException();

			if (controlarAperturaAprobada && !creditoAprobado)
				throw new ClienteNoAprobadoException();

			return buscarDeComercioPropioParaCobrar(documento);
		} catch (ConfigurationException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Busca de Comercio Propio sin tener en cuenta los permisos de compartir clientes
	 */
	@Override
	@Transactional(readOnly=true, propagation=Propagation.SUPPORTS)
	public ClientexComercio buscarDeComercioPropioParaCobrar(String documento) {
		Integer codComercio;
		
		try {
			codComercio = parametrosManager.getCodComercio();
		} catch (ConfigurationException e) {
			e.printStackTrace();
			return null;
		}
		
		// The home signals a missing row with JPA's NoResultException, which is translated to
		// NoExisteRegistroException; global limits are recalculated only on a hit.
		try {
			ClientexComercio clientexComercio = clientexComercioHome.buscarPorDocumentoyComercio(documento, codComercio);
			clientesManager.calcularCuposGlobal(clientexComercio.getCliente());
			return clientexComercio;
		}
		catch (NoResultException e) {
			throw new NoExisteRegistroException();
		}
	}
	
	/**
	 * Collects the client's link at the configured store plus its links at other stores whose
	 * flgCobranza is set; the configured-store link is included regardless of that flag. With
	 * soloConCreditosActivos, any link lacking an active credit is dropped. Results pass through a
	 * HashSet, so duplicates collapse as far as ClientexComercio's equals and hashCode treat them
	 * as equal, and list order is not kept.
	 */
	@Override
	@Transactional(readOnly=true, propagation=Propagation.SUPPORTS)
	public List<ClientexComercio> buscarParaCobrar(int codCliente, boolean soloConCreditosActivos) throws ConfigurationException {
		Set<ClientexComercio> result = new HashSet<ClientexComercio>();
	
		ClientexComercio propio = this.getDeComercioPropio(codCliente);
		if (propio != null) {
			this.clientesManager.calcularCuposGlobal(propio.getCliente());
			if (!soloConCreditosActivos || tieneCreditosActivos(propio)) {
				//necesitamos removernos del cliente de proxy
				propio.setCliente(this.deproxy(propio.getCliente()));
				propio.getCliente().setCopiaDocumento(this.deproxy(propio.getCliente().getCopiaDocumento()));
				result.add(propio);
			}
		}
		
		List<ClientexComercio> clientesxComercio = clientexComercioHome.buscarPorCliente(codCliente);
		
		for (ClientexComercio clientexComercio: clientesxComercio) {
			//si solo queremos clientesxcomercio con créditos activos
			if (soloConCreditosActivos) {
				if (!tieneCreditosActivos(clientexComercio)) {
					continue;
				}
			}
			clientexComercio.setCliente(this.deproxy(clientexComercio.getCliente()));
			Comercio comercio = clientexComercio.getComercio();
			// For these links only the client is unproxied, not its document copy.
			if (comercio.isFlgCobranza()) {				
				result.add(clientexComercio);
			}
		}
		
		// An empty outcome is reported as NoExisteRegistroException, never as an empty list.
		if (result.size()==0) {
			throw new NoExisteRegistroException();
		} else {
			return new ArrayList<ClientexComercio>(result);
		}
	}
	
	/**
	 * Returns true at the first credit in state activo whose process state is neither rechazado
	 * nor rechazadoDefinitivo. Example: credits [activo/rechazado, activo/aprobado] return true on
	 * the second. A lone activo/rechazadoDefinitivo credit returns false, and so does an empty
	 * credit set.
	 */
	@Transactional(readOnly=true, propagation=Propagation.SUPPORTS)
	private boolean tieneCreditosActivos(ClientexComercio cc) {
		for (Credito credito: cc.getCreditos()) {
			short estadoDeProceso = credito.getEstadoDeProceso().getCodEstadoDeProceso();
			short estadoDeCredito = credito.getEstadoDeCredito().getCodEstado();
			if (estadoDeCredito == EstadoDeCredito.activo &&
					estadoDeProceso != EstadoDeProceso.rechazado.getCodEstadoDeProceso() && 
					estadoDeProceso != EstadoDeProceso.rechazadoDefinitivo.getCodEstadoDeProceso())
				return true;
		}		
		return false;
    }

	/**
	 * Two client-level guards run first: an active refinancing raises
	 * ClienteConRefiActivaException, and having no cancelled credit raises
	 * ClienteSinCreditoCanceladoException. Then the configured-store link is tried, and a null
	 * result is turned into NoExisteRegistroException so both kinds of miss reach the same
	 * fallback. A ClienteNoAprobadoException from that lookup is not caught and reaches the
	 * caller.
	 */
	@Override
	@Transactional(readOnly=true, propagation=Propagation.SUPPORTS)
	public List<ClientexComercio> buscarParaVender(String documento) throws
			ClienteConRefiActivaException, ConfigurationException {
		
		if (clientesManager.clienteConRefisActivas(documento)) {
			throw new ClienteConRefiActivaException();
		}
		
		if (!clientesManager.clienteConUnCreditoCancelado(documento)) {
			throw new ClienteSinCreditoCanceladoException();
		}
		
		List<ClientexComercio> result = new ArrayList<ClientexComercio>();
		
		try {
			ClientexComercio propio = buscarDeComercioPropio(documento);
			if (propio == null)
				throw new NoExisteRegistroException();
			result.add(propio);
		} catch (NoExisteRegistroException e) {
			// The fallback scans every link for the document at stores with flgCompartenClientes.
			// A link is added at its first credit that is not in baja, has a process state equal
			// to aprobado and does not annul the opening. The break ends only that link's credit
			// loop, and other stores are still scanned. Global limits are computed once, on the
			// first link's client.
			List<ClientexComercio> clientesxComercio = clientexComercioHome.buscarPorDocumento(documento);
			boolean existe = false;
			boolean aperturaAnulada = false;
			if (clientesxComercio.size()>0) {
				this.clientesManager.calcularCuposGlobal(clientesxComercio.get(0).getCliente());				
				for (ClientexComercio clientexComercio : clientesxComercio) {
					Comercio comercio = clientexComercio.getComercio();
					if (comercio.isFlgCompartenClientes()) {
						existe = true;
						for (Credito credito : clientexComercio.getCreditos()) {
							if (credito.getEstadoDeCredito().getCodEstado() != EstadoDeCredito.baja &&
								credito.getEstadoDeProceso().equals(	EstadoDeProceso.aprobado) &&
								!credito.isFlgAnulaApertura()) {
								result.add(clientexComercio);
								break;
							}else{
								// Any non-qualifying credit that annuls the opening sets this
								// flag, across all sharing stores.
								if(credito.isFlgAnulaApertura()){
									aperturaAnulada = true;
								}
							}
						
						}
						//si encontramos uno salimos
					}
				}
			}
			// With no qualifying link, the client is reported as not approved when a sharing store
			// existed and no annulled opening was seen; otherwise as not existing. Example: a
			// single sharing store whose only credit annuls the opening gives existe=true and
			// aperturaAnulada=true, so NoExisteRegistroException is thrown.
			if (result.size()==0) {
				if (existe && !aperturaAnulada) {
					throw new ClienteNoAprobadoException();
				} else {
					throw new NoExisteRegistroException();
				}
			}
		}
		
		return result;
		
	}

	/**
	 * Has the same configured-store-then-fallback shape as buscarParaVender but without the client
	 * guards. The fallback keeps links at stores with flgCobranza that hold at least one credit
	 * not in baja, whatever its process state. A ClienteNoAprobadoException from the
	 * configured-store lookup is not caught, and an empty fallback raises
	 * NoExisteRegistroException.
	 */
	@Override
	@Transactional(readOnly=true, propagation=Propagation.SUPPORTS)
	public List<ClientexComercio> buscarParaCobrar(String documento) throws ConfigurationException {
		List<ClientexComercio> result = new ArrayList<ClientexComercio>();
		
		try {
			ClientexComercio propio = buscarDeComercioPropio(documento);
			if (propio == null)
				throw new NoExisteRegistroException();
			result.add(propio);
		} catch (NoExisteRegistroException e) {
			List<ClientexComercio> clientesxComercio = clientexComercioHome.buscarPorDocumento(documento);
			if (clientesxComercio.size()>0) {
				this.clientesManager.calcularCuposGlobal(clientesxComercio.get(0).getCliente());
				for (ClientexComercio clientexComercio : clientesxComercio) {
					Comercio comercio = clientexComercio.getComercio();
					if (comercio.isFlgCobranza()) {
						for (Credito credito : clientexComercio.getCreditos()) {
							if (credito.getEstadoDeCredito().getCodEstado() != EstadoDeCredito.baja) {
								result.add(clientexComercio);
								break;
							}
						}
					}
				}
			}
			
			if (result.size()==0) {
				throw new NoExisteRegistroException();
			}
		}
	
		return result;	
	}
	
	/**
	 * Adds the trimmed number as a new Telefono only if no existing phone string of the client
	 * equals it exactly. The comparison is by exact text, so "11 4444" and "114444" count as
	 * different numbers. A null nroTelefono fails at trim. The new phone takes its store code from
	 * the id.
	 */
	@Override
	@Transactional
	public void registrarTelefonoDeRenovacion(ClientexComercioId id, String nroTelefono) {
		nroTelefono = nroTelefono.trim();
		Cliente cliente = clienteHome.findByIdNoCache(id.getCodCliente());
		boolean encontrado = false;
		Set<Telefono> telefonos = this.deproxy(cliente.getTelefonos());
		for (Telefono telefono : telefonos) {
			//si no existe grabamos
			if (telefono.getStrTelefono().equals(nroTelefono)) {
				encontrado = true;
				break;
			}
		}
		
		if (!encontrado) {
			Telefono telefono = new Telefono();
			telefono.setCliente(cliente);
			telefono.setCodComercio(id.getCodComercio());
			telefono.setStrTelefono(nroTelefono);
			telefono.setTipoContacto(tiposContactoManager.get((short)1));
			telefonosManager.insert(telefono);
		}
	}
	
	/**
	 * Works like the numeric buscarParaCobrar, but filters other stores by flgCompartenClientes
	 * and applies no credit condition. The configured-store link is included whenever it is found,
	 * and NoExisteRegistroException is thrown when nothing qualifies.
	 */
	@Override
	@Transactional(readOnly=true, propagation=Propagation.SUPPORTS)
	public List<ClientexComercio> buscarParaVer(int codCliente) throws ConfigurationException {
		Set<ClientexComercio> result = new HashSet<ClientexComercio>();
	
		ClientexComercio propio = this.getDeComercioPropio(codCliente);
		if (propio != null) {
			this.clientesManager.calcularCuposGlobal(propio.getCliente());
			//necesitamos removernos del cliente de proxy
			propio.setCliente(this.deproxy(propio.getCliente()));
			propio.getCliente().setCopiaDocumento(this.deproxy(propio.getCliente().getCopiaDocumento()));
			result.add(propio);
		}
		
		List<ClientexComercio> clientesxComercio = clientexComercioHome.buscarPorCliente(codCliente);
		
		for (ClientexComercio clientexComercio: clientesxComercio) {
			clientexComercio.setCliente(this.deproxy(clientexComercio.getCliente()));
			Comercio comercio = clientexComercio.getComercio();
			if (comercio.isFlgCompartenClientes()) {				
				result.add(clientexComercio);
			}
		}
		
		if (result.size()==0) {
			throw new NoExisteRegistroException();
		} else {
			return new ArrayList<ClientexComercio>(result);
		}
	}


}
