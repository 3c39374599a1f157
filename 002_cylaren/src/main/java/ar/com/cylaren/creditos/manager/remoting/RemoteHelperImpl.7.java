package ar.com.cylaren.creditos.manager.remoting;
import ar.com.cylaren.creditos.dao.AcuerdoHome;
import ar.com.cylaren.creditos.dao.AutorizacionBajaHome;
import ar.com.cylaren.creditos.dao.AutorizacionHome;
import ar.com.cylaren.creditos.dao.BajaReciboHome;
import ar.com.cylaren.creditos.dao.ClienteHome;
import ar.com.cylaren.creditos.dao.ClientexComercioHome;
import ar.com.cylaren.creditos.dao.CreditoHome;
import ar.com.cylaren.creditos.dao.LiquidacionHome;
import ar.com.cylaren.creditos.dao.MensajeBinarioHome;
import ar.com.cylaren.creditos.dao.MensajeHome;
import ar.com.cylaren.creditos.dao.NotaCreditoHome;
import ar.com.cylaren.creditos.dao.PagoHome;
import ar.com.cylaren.creditos.dao.PlanCuotaPersonalizadoHome;
import ar.com.cylaren.creditos.dao.PresentacionHome;
import ar.com.cylaren.creditos.dao.ReciboHome;
import ar.com.cylaren.creditos.manager.AvisoDePagoManager;
import ar.com.cylaren.creditos.manager.RecibosManager;
import ar.com.cylaren.creditos.model.Acuerdo;
import ar.com.cylaren.creditos.model.Autorizacion;
import ar.com.cylaren.creditos.model.AutorizacionBaja;
import ar.com.cylaren.creditos.model.AvisoDePago;
import ar.com.cylaren.creditos.model.BajaRecibo;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.Mensaje;
import ar.com.cylaren.creditos.model.MensajeBinario;
import ar.com.cylaren.creditos.model.MotivoBaja;
import ar.com.cylaren.creditos.model.NotaCredito;
import ar.com.cylaren.creditos.model.Pago;
import ar.com.cylaren.creditos.model.PlanCuotaPersonalizado;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.Sector;
import ar.com.cylaren.creditos.model.TipoCliente;
import ar.com.cylaren.creditos.model.TipoPago;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.remoting.model.AcuerdoI;
import ar.com.cylaren.creditos.remoting.model.AutorizacionBajaI;
import ar.com.cylaren.creditos.remoting.model.AvisoDePagoI;
import ar.com.cylaren.creditos.remoting.model.BajaReciboI;
import ar.com.cylaren.creditos.remoting.model.MensajeBinarioI;
import ar.com.cylaren.creditos.remoting.model.MensajeI;
import ar.com.cylaren.creditos.remoting.model.NotaCreditoI;
import ar.com.cylaren.creditos.remoting.model.PagoI;
import ar.com.cylaren.creditos.remoting.model.PlanCuotaPersonalizadoI;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

// Receives remote records and saves or updates the matching local entities.
@Service
public class RemoteHelperImpl implements RemoteHelper {

	private static final Log log = LogFactory.getLog(RemoteHelperImpl.class);

	@Resource private MensajeBinarioHome mensajeBinarioHome;
	@Resource private AcuerdoHome acuerdoHome;
	@Resource private PlanCuotaPersonalizadoHome planCuotaPersonalizadoHome;
	@Resource private RecibosManager recibosManager;
	@Resource private AvisoDePagoManager avisoDePagoManager;
	@PersistenceContext private EntityManager entityManager;
	@Resource private NotaCreditoHome notaCreditoHome;
	@Resource private ClientexComercioHome clientexComercioHome;
	@Resource private PagoHome pagoHome;
	@Resource private MensajeHome mensajeHome;
	@Resource private PresentacionHome presentacionHome;
	@Resource private BajaReciboHome bajaReciboHome;
	@Resource private AutorizacionBajaHome autorizacionBajaHome;
	@Resource private ClienteHome clienteHome;
	@Resource private CreditoHome creditoHome;
	@Resource private ReciboHome reciboHome;
	@Resource private LiquidacionHome liquidacionHome;
	@Resource private AutorizacionHome autorizacionHome;

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public AutorizacionBaja recibirAutorizacionBaja(AutorizacionBajaI autorizacionBaja) throws ModeloDeDatosInconsistenteException {
		AutorizacionBaja impl = null;
		try {
			impl = autorizacionBajaHome.getConCodigoCentral(autorizacionBaja.getCodAutorizacion());

			Autorizacion autorizacion = impl.getAutorizacion();

			// codAutorizacion is excluded so the remote code never overwrites the local key of
			// either entity.
			BeanUtils.copyProperties(autorizacionBaja, autorizacion, new String[] {"codAutorizacion"});
			BeanUtils.copyProperties(autorizacionBaja, impl, new String[] {"codAutorizacion"});
			
			// The inner catch is required: a missing recibo must abort with
			// ModeloDeDatosInconsistenteException. Without it, the outer handler would take it as
			// a missing autorización and create a duplicate.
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
				impl.setRecibo(reciboHome.getConCodigoCentral(autorizacionBaja.getCodRecibo()));
			} catch (NoResultException e) {
				throw new ModeloDeDatosInconsistenteException("No existe el recibo con codCentral: " + autorizacionBaja.getCodRecibo());
			}
			
			// The remote code is kept as codCentral, which is what getConCodigoCentral matches on
			// next time.
			autorizacion.setCodCentral(autorizacionBaja.getCodAutorizacion());
			
			autorizacionHome.persist(autorizacion);
			
			// Read only after persist, so the baja is stored with whatever key the autorizacion
			// got on persist. The two records share that key.
			impl.setCodAutorizacion(autorizacion.getCodAutorizacion());
			
			autorizacionBajaHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public BajaRecibo recibirBajaRecibo(BajaReciboI bajaRecibo) throws ModeloDeDatosInconsistenteException {
		// A baja for an unknown recibo is only logged, and the method returns null without saving
		// anything.
		Recibo recibo = null;
		try {
			recibo = reciboHome.getConCodigoCentral(bajaRecibo.getCodRecibo());
		} catch (NoResultException e) {
			log.info("El recibo que se quiere dar de baja no existe: " + bajaRecibo.getCodRecibo());
			return null;
		}

		
		BajaRecibo impl = null;
		try {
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
			
			// A missing presentacion is not fatal, unlike a missing autorizacion. It is logged and
			// the link is cleared.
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
			// The remote codRecibo was excluded from the copy, so the local key is taken from the
			// resolved recibo.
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
			
			// Items are reversed only the first time a baja arrives. A repeated baja for the same
			// recibo takes the update branch and never calls bajaReciboItem again.
			for (ReciboItem reciboItem : recibo.getReciboItems()) {
				Credito credito = reciboItem.getCredito();
				// Taken before bajaReciboItem, so the same instance passed to it is merged
				// afterwards.
				ClientexComercio clientexComercio = credito.getClientexComercio();
				recibosManager.bajaReciboItem(reciboItem, credito.getClientexComercio(), credito);
				creditoHome.merge(credito);
				clientexComercioHome.merge(clientexComercio);
			}
			// The recibo is flagged only after all its items have been reversed.
			recibo.setFlgBaja(true);
			reciboHome.merge(recibo);
		}

		// Runs on both the new and the update path, so the cliente is refreshed even when nothing
		// was reversed.
		impl.getRecibo().actualizarCliente();
		
		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public Mensaje recibirMensaje(MensajeI mensaje) throws ModeloDeDatosInconsistenteException {
		boolean nuevo = false;
		Mensaje impl = null;
		try {
			impl = mensajeHome.getConCodigoCentral(mensaje.getCodMensaje());
		} catch (NoResultException ex) {
			nuevo = true;
			impl = new Mensaje();
		}

		// codMensaje is excluded so an existing message keeps its local key. The remote code goes
		// to codCentral instead.
		BeanUtils.copyProperties(mensaje, impl, new String[] {"codMensaje"});
		impl.setCodCentral(mensaje.getCodMensaje());

		// A null code leaves the current link untouched here, so an update never clears cliente,
		// credito or mensajeOriginal. A code that resolves to nothing aborts the whole message.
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

		// The flag set by the failed lookup decides the call: persist for a new message, merge
		// otherwise.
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
		
		Mensaje mensaje = mensajeHome.getConCodigoCentral(mensajeBinario.getCodMensaje());
		if (mensaje == null)
			throw new ModeloDeDatosInconsistenteException("No existe el mensaje de este mensaje binario: " + mensajeBinario.getCodMensaje());
		
		// A binary message is keyed by the local codMensaje of its message, not by the remote
		// code.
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
		AvisoDePago impl = avisoDePagoManager.get(avisoDePago.getCodAvisoDePago());
		
		if (impl != null) {
			// On update every property is copied, including codLiquidacion, and liquidacion is not
			// resolved again. Only a new aviso links its liquidacion.
			BeanUtils.copyProperties(avisoDePago, impl);
			avisoDePagoManager.update(impl);
		} else {
			impl = new AvisoDePago();
			BeanUtils.copyProperties(avisoDePago, impl, new String[] {"codLiquidacion"});
			if (avisoDePago.getCodLiquidacion() != null) {
				// An unknown liquidacion throws NoResultException out of the method, so the aviso
				// is not inserted.
				impl.setLiquidacion(liquidacionHome.getConCodigoCentral(avisoDePago.getCodLiquidacion()));
			}
			avisoDePagoManager.insert(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public NotaCredito recibirNotaCredito(NotaCreditoI notaCredito) {
		// Resolved before anything is saved. An unknown code throws NoResultException and nothing
		// is stored.
		Liquidacion liquidacion = null;
		if (notaCredito.getCodLiquidacion()!=null) {
			liquidacion = liquidacionHome.getConCodigoCentral(notaCredito.getCodLiquidacion());
		}
		
		NotaCredito impl = null;
		try {
			impl = notaCreditoHome.getConCodigoCentral(notaCredito.getCodNotaCredito());
		} catch (NoResultException e) {
			impl = new NotaCredito();
		}
		
		BeanUtils.copyProperties(notaCredito, impl, new String[] {"codNotaCredito"});
		
		impl.setCodCentral(notaCredito.getCodNotaCredito());
		// Unlike recibirPago, a null codLiquidacion clears the link on an existing nota.
		impl.setLiquidacion(liquidacion);
		
		// A new nota has no local key, because codNotaCredito is excluded from the copy. That is
		// what selects persist here.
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
                impl = pagoHome.getConCodigoCentral(pago.getCodPago());
        } catch (NoResultException e) {
                impl = new Pago();
        }

		
        BeanUtils.copyProperties(pago, impl, new String[] {"codPago"});
        impl.setCodCentral(pago.getCodPago());         
        // A null codLiquidacion keeps whatever liquidacion an existing pago already had.
        if (pago.getCodLiquidacion()!=null) {
			impl.setLiquidacion(this.liquidacionHome.getConCodigoCentral(pago.getCodLiquidacion()));
		}
        impl.setTipoPago(this.entityManager.getReference(TipoPago.class, pago.getCodTipoPago()));
        // A fresh Pago has no codPago, because it is excluded from the copy, so it goes to
        // persist. A found one goes to merge.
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
		// Looked up by the remote id as is, and every property including the id is copied. Local
		// and remote share keys.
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
		// Keyed directly by the remote codAcuerdo, with no codCentral translation.
		Acuerdo impl = acuerdoHome.findById(acuerdo.getCodAcuerdo());

		Cliente cliente = null;
		// If the cliente is unknown, nothing is saved. The result is the acuerdo as found, or null
		// when it did not exist.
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

}
