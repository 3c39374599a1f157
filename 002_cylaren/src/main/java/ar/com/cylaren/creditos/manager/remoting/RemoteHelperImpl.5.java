package ar.com.cylaren.creditos.manager.remoting;
import ar.com.cylaren.creditos.dao.ClienteEmpleadoHome;
import ar.com.cylaren.creditos.dao.ClienteHome;
import ar.com.cylaren.creditos.dao.ClientexComercioHome;
import ar.com.cylaren.creditos.dao.ComercioHome;
import ar.com.cylaren.creditos.dao.CopiaDocumentoHome;
import ar.com.cylaren.creditos.dao.CreditoHome;
import ar.com.cylaren.creditos.dao.DireccionHome;
import ar.com.cylaren.creditos.dao.FirmaDigitalHome;
import ar.com.cylaren.creditos.dao.FotoHome;
import ar.com.cylaren.creditos.dao.GrupoComercioHome;
import ar.com.cylaren.creditos.dao.HuellaDigitalHome;
import ar.com.cylaren.creditos.dao.ParametroHome;
import ar.com.cylaren.creditos.dao.PlanCuotaHome;
import ar.com.cylaren.creditos.dao.PlanHome;
import ar.com.cylaren.creditos.dao.TelefonoHome;
import ar.com.cylaren.creditos.dao.TipoClienteHome;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClienteEmpleado;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.ClientexComercioId;
import ar.com.cylaren.creditos.model.Comercio;
import ar.com.cylaren.creditos.model.CopiaDocumento;
import ar.com.cylaren.creditos.model.Direccion;
import ar.com.cylaren.creditos.model.FirmaDigital;
import ar.com.cylaren.creditos.model.Foto;
import ar.com.cylaren.creditos.model.HuellaDigital;
import ar.com.cylaren.creditos.model.Parametro;
import ar.com.cylaren.creditos.model.Plan2;
import ar.com.cylaren.creditos.model.PlanCuota;
import ar.com.cylaren.creditos.model.Provincia;
import ar.com.cylaren.creditos.model.Telefono;
import ar.com.cylaren.creditos.model.TipoCliente;
import ar.com.cylaren.creditos.model.TipoContacto;
import ar.com.cylaren.creditos.model.TipoDocumento;
import ar.com.cylaren.creditos.remoting.model.ClienteEmpleadoI;
import ar.com.cylaren.creditos.remoting.model.ClienteI;
import ar.com.cylaren.creditos.remoting.model.ClienteI2;
import ar.com.cylaren.creditos.remoting.model.ClientexComercioI;
import ar.com.cylaren.creditos.remoting.model.ComercioI;
import ar.com.cylaren.creditos.remoting.model.CopiaDocumentoI;
import ar.com.cylaren.creditos.remoting.model.DireccionI;
import ar.com.cylaren.creditos.remoting.model.FirmaDigitalI;
import ar.com.cylaren.creditos.remoting.model.FotoI;
import ar.com.cylaren.creditos.remoting.model.HuellaDigitalI;
import ar.com.cylaren.creditos.remoting.model.ParametroI;
import ar.com.cylaren.creditos.remoting.model.PlanCuotaI;
import ar.com.cylaren.creditos.remoting.model.PlanI;
import ar.com.cylaren.creditos.remoting.model.TelefonoI;
import ar.com.cylaren.creditos.remoting.model.TipoClienteI;
import ar.com.cylaren.creditos.remoting.model.TipoClienteI6;
import java.math.BigDecimal;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service methods that take remote data and store it locally, for parameters,
 * documents, plans, clients, commerces and their related records.
 */
@Service
public class RemoteHelperImpl implements RemoteHelper{
	
	@Resource
	private PlanCuotaHome planCuotaHome;
	
	@Resource
	private PlanHome planHome;
	
	@Resource
	private CopiaDocumentoHome copiaDocumentoHome;
	
	@Resource
	private GrupoComercioHome grupoComercioHome;
	
	@Resource
	private ComercioHome comercioHome;
	
	@Resource
	private TipoClienteHome tipoClienteHome;
	
	@Resource
	private FotoHome fotoHome;
	
	@Resource
	private FirmaDigitalHome firmaDigitalHome;
	
	@Resource 
	private HuellaDigitalHome huellaDigitalHome; 
	
	@PersistenceContext
	private EntityManager entityManager;
	
	@Resource
	private DireccionHome direccionHome;
	
	@Resource
	private ParametroHome parametroHome;
	
	@Resource
	private TelefonoHome telefonoHome;
	
	@Resource
	private ClientexComercioHome clientexComercioHome;
	
	@Resource
	private ClienteHome clienteHome;
	
	@Resource
	private ClienteEmpleadoHome clienteEmpleadoHome;
	
	@Resource
	private CreditoHome creditoHome;
	

	/**
	 * Rolling back is skipped for NoResultException because several methods here catch it as the
	 * normal "not stored yet" signal, and the transaction must still commit.
	 */
	@Override
	@Transactional(noRollbackFor= NoResultException.class)
	public Parametro recibirParametro(ParametroI parametro) {
		// Parameters use the same code locally and remotely. On update only the value and
		// description change; on creation every matching property is copied, including the code.
		Parametro impl = parametroHome.findById(parametro.getCodParametro());
		if (impl != null){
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
		CopiaDocumento impl = copiaDocumentoHome.findById(copiaDocumento.getCodCopiaDocumento());
		if (impl != null){
			// The code is left out so the loaded entity keeps its own identifier during the merge.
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
			// The plan is set after the copy so this reference is what gets stored. getReference
			// issues no query, so a Plan2 with this code must already exist or the failure shows
			// up at flush or first access.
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
		// Callers must pass a TipoClienteI6; any other TipoClienteI fails this cast with
		// ClassCastException.
		TipoClienteI6 tipoCliente = (TipoClienteI6)tipoCliente1;
		TipoCliente impl = tipoClienteHome.findById(tipoCliente.getCodTipoCliente());
		boolean nuevo = false;
		if (impl == null){
			impl = new TipoCliente();
			nuevo = true;
		} 
		// The copy also includes the type code, so existing and new rows keep the remote
		// identifier.
		BeanUtils.copyProperties(tipoCliente, impl);
		// Each plan link is replaced only when the remote record carries its code. A null code
		// leaves whatever the copy above put there.
		if (tipoCliente.getCodPlanAdelantada() != null){
			impl.setPlanAdelantada(entityManager.getReference(Plan2.class, tipoCliente.getCodPlanAdelantada()));
		}
		if (tipoCliente.getCodPlanVencida() != null){
			impl.setPlanVencida(entityManager.getReference(Plan2.class, tipoCliente.getCodPlanVencida()));
		}
		if (tipoCliente.getCodPlanBonificada() != null){
			impl.setPlanBonificada(entityManager.getReference(Plan2.class, tipoCliente.getCodPlanBonificada()));
		}
		// A remote null becomes zero, so this percentage is never stored as null.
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
		boolean nuevo = true;
		Comercio impl = null;
		
		try {
			// A miss may come back as null or as NoResultException. Both paths build a new
			// Comercio with the group and province set from the remote codes.
			impl = comercioHome.findById(comercio.getCodComercio());
			
			if (impl != null){
				nuevo = false;
				if (impl.getGrupoComercio() != null){
					// The group is reloaded only when the stored group's code differs from the
					// remote one.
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
					// With no remote province code, the record keeps no province.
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
		
		// This copy runs after the relations are set and applies to new and existing records
		// alike, so every property the remote object shares with Comercio is overwritten.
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
		ClienteI2 cliente = (ClienteI2)cliente1;
		Cliente impl = null; 
		try {
			// Local clients are found by their central code, not by their own identifier. That is
			// why codCliente is kept out of the copy, and why the remote code goes into codCentral
			// only on creation.
			impl = clienteHome.getConCodigoCentral(cliente.getCodCliente());
			BeanUtils.copyProperties(cliente, impl, new String[]{"codCliente"});
			impl.setTipoDocumento(entityManager.getReference(TipoDocumento.class, cliente.getCodTipoDocumento()));
			impl.setCopiaDocumento(entityManager.getReference(CopiaDocumento.class, cliente.getCodCopiaDocumento()));
			// A null remote type clears the local type rather than keeping the old one.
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
		// This branch treats a null result as "not stored yet". The local id is kept, and the
		// remote id is kept in codCentral.
		impl = telefonoHome.getConCodigoCentral(telefono.getCodTelefono());
		if (impl != null){
			BeanUtils.copyProperties(telefono, impl, new String[]{"codTelefono"});
			// The owning client is looked up by its central code, so it must already be stored
			// locally.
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
		impl = direccionHome.getConCodigoCentral(direccion.getCodDireccion());
		if (impl != null){
			BeanUtils.copyProperties(direccion, impl, new String[]{"codDireccion"});
			impl.setCliente(clienteHome.getConCodigoCentral(direccion.getCodCliente()));
			// On update, a null remote province or contact type leaves the stored value unchanged.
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
		// The client must already exist under this central code. A miss is not caught here.
		Cliente cliente = clienteHome.getConCodigoCentral(clienteEmpleado.getCodCliente());
		cliente.updateClienteEmpleado();
		// The employee record is reached through the client, after updateClienteEmpleado has run
		// on it. It is created and attached to the client only when none is returned.
		ClienteEmpleado impl = cliente.getClienteEmpleado();
		if (impl != null){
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
			// The link is found by the central codes of the client and the commerce. A miss throws
			// NoResultException, which leads to creating it.
			impl = clientexComercioHome.getConCodCentral(clientexComercio.getCodCliente(), clientexComercio.getCodComercio());
			nuevo = false;
			// The type is reloaded only when its code differs from the remote one.
			if (impl.getTipoCliente().getCodTipoCliente() != clientexComercio.getCodTipoCliente()){
				impl.setTipoCliente(tipoClienteHome.findById(clientexComercio.getCodTipoCliente()));
			}
		} catch (NoResultException e){
			impl = new ClientexComercio();
			Cliente cliente = null;
			try {
				cliente = clienteHome.getConCodigoCentral(clientexComercio.getCodCliente());
			} catch (NoResultException ex){
				//solicito el cliente al central
				cliente = solicitarClienteAlCentral(clientexComercio.getCodCliente());
			}
			impl.setCliente(cliente);
			// The id uses the local client code, which can differ from the central code in the
			// remote record.
			impl.setId(new ClientexComercioId(cliente.getCodCliente(), clientexComercio.getCodComercio()));
			impl.setComercio(comercioHome.findById(clientexComercio.getCodComercio()));
			TipoCliente tipo = tipoClienteHome.findById(clientexComercio.getCodTipoCliente());
			// When the remote type code matches no local type, the client's own type is used
			// instead.
			if (tipo == null) {
				impl.setTipoCliente(cliente.getTipoCliente());
			} else {
				impl.setTipoCliente(tipo);
			}
		}
		// Both quota values are always overwritten from the remote record, on creation and on
		// update.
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
		impl = huellaDigitalHome.getConCodigoCentral(huellaDigital.getCodHuellaDigital());
		if (impl != null){
			BeanUtils.copyProperties(huellaDigital, impl, new String[]{"codHuellaDigital"});
			// Fingerprints, signatures and photos hang off a client-commerce link, resolved by the
			// central codes of both. The link must already exist, or this lookup throws.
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
			// A credit is linked only when the remote photo carries a credit code. Otherwise an
			// existing credit stays as it was.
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

}
