package ar.com.cylaren.creditos.manager.remoting;
import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.dao.AutorizacionBajaHome;
import ar.com.cylaren.creditos.dao.AutorizacionDeCreditoHome;
import ar.com.cylaren.creditos.dao.BajaHome;
import ar.com.cylaren.creditos.dao.BajaReciboHome;
import ar.com.cylaren.creditos.dao.CreditoHome;
import ar.com.cylaren.creditos.dao.MensajeHome;
import ar.com.cylaren.creditos.dao.PresentacionHome;
import ar.com.cylaren.creditos.dao.ReciboHome;
import ar.com.cylaren.creditos.dao.ReciboItemHome;
import ar.com.cylaren.creditos.dao.RefinanciacionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteAutorizacionBajaHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteAutorizacionDeCreditoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteBajaHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteBajaReciboHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteComprobanteHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteCreditoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteFotoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteMensajeHome;
import ar.com.cylaren.creditos.dao.remoting.RemotePresentacionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteReciboHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteReciboItemHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteRefinanciacionHome;
import ar.com.cylaren.creditos.model.AutorizacionBaja;
import ar.com.cylaren.creditos.model.AutorizacionDeCredito;
import ar.com.cylaren.creditos.model.Baja;
import ar.com.cylaren.creditos.model.BajaRecibo;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Mensaje;
import ar.com.cylaren.creditos.model.Presentacion;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.Refinanciacion;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionBaja;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionDeCredito;
import ar.com.cylaren.creditos.model.remoting.RemoteBaja;
import ar.com.cylaren.creditos.model.remoting.RemoteBajaRecibo;
import ar.com.cylaren.creditos.model.remoting.RemoteCredito;
import ar.com.cylaren.creditos.model.remoting.RemoteMensaje;
import ar.com.cylaren.creditos.model.remoting.RemotePresentacion;
import ar.com.cylaren.creditos.model.remoting.RemoteRecibo;
import ar.com.cylaren.creditos.model.remoting.RemoteReciboItem;
import ar.com.cylaren.creditos.model.remoting.RemoteRefinanciacion;
import ar.com.cylaren.creditos.remoting.RemotingHelper;
import ar.com.cylaren.creditos.remoting.common.EmptyResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.AutorizacionBajaI;
import ar.com.cylaren.creditos.remoting.model.AutorizacionDeCreditoI;
import ar.com.cylaren.creditos.remoting.model.BajaI;
import ar.com.cylaren.creditos.remoting.model.BajaReciboI;
import ar.com.cylaren.creditos.remoting.model.CreditoI4;
import ar.com.cylaren.creditos.remoting.model.MensajeI;
import ar.com.cylaren.creditos.remoting.model.PresentacionI;
import ar.com.cylaren.creditos.remoting.model.ReciboI;
import ar.com.cylaren.creditos.remoting.model.ReciboItemI;
import ar.com.cylaren.creditos.remoting.model.RefinanciacionI2;
import ar.com.cylaren.creditos.remoting.service.AutorizacionDeCreditosRemotingService;
import ar.com.cylaren.creditos.remoting.service.AutorizacionesBajaRemotingService;
import ar.com.cylaren.creditos.remoting.service.BajasReciboRemotingService;
import ar.com.cylaren.creditos.remoting.service.BajasRemotingService;
import ar.com.cylaren.creditos.remoting.service.CreditosRemotingService;
import ar.com.cylaren.creditos.remoting.service.MensajesRemotingService;
import ar.com.cylaren.creditos.remoting.service.PresentacionesRemotingService;
import ar.com.cylaren.creditos.remoting.service.ReciboItemsRemotingService;
import ar.com.cylaren.creditos.remoting.service.RecibosRemotingService;
import ar.com.cylaren.creditos.remoting.service.RefinanciacionesRemotingService;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/*
 * Each overload of procesarRegistro takes a remote entity, looks up its local
 * counterpart, saves it through the matching remoting service, and then
 * updates or removes the related remote records.
 */
@Service
public class RemoteHelperImpl implements RemoteHelper {

	private static final Log log = LogFactory.getLog(RemoteHelperImpl.class);
	@Resource
	private BajasRemotingService bajasRemotingService;
	@Resource
	private RemoteFotoHome remoteFotoHome;
	@PersistenceContext
	private EntityManager entityManager;
	@Resource
	private BajaHome bajaHome;
	@Resource
	private RemoteBajaHome remoteBajaHome;
	@Resource
	private RemoteComprobanteHome remoteComprobanteHome;
	@Resource
	private MensajesRemotingService mensajesRemotingService;
	@Resource
	private RemoteMensajeHome remoteMensajeHome;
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
	private RemoteCreditoHome remoteCreditoHome;
	@Resource
	private RemoteReciboItemHome remoteReciboItemHome;
	@Resource
	private RemoteReciboHome remoteReciboHome;
	@Resource
	private AutorizacionDeCreditosRemotingService autorizacionDeCreditosRemotingService;
	@Resource
	private CreditosRemotingService creditosRemotingService;
	@Resource
	private RecibosRemotingService recibosRemotingService;
	@Resource
	private ReciboItemsRemotingService reciboItemsRemotingService;
	@Resource
	private AutorizacionDeCreditoHome autorizacionDeCreditoHome;
	@Resource
	private CreditoHome creditoHome;
	@Resource
	private ReciboHome reciboHome;
	@Resource
	private ReciboItemHome reciboItemHome;
	@Resource
	private RemotingHelper remotingHelper;
	@Resource
	private RemoteRefinanciacionHome remoteRefinanciacionHome;
	@Resource
	private RefinanciacionHome refinanciacionHome;
	@Resource
	private AutorizacionesBajaRemotingService autorizacionesBajaRemotingService;
	@Resource
	private RefinanciacionesRemotingService refinanciacionesRemotingService;
	
	

	/**
	 * REQUIRES_NEW gives every call its own transaction. A failure while processing one record
	 * rolls back only that record's changes and leaves the caller's transaction alone.
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemoteCredito credito) {
		// A credit is sent only when it has a client code and when any authorization or
		// presentación it refers to already has its counterpart code. Otherwise nothing happens
		// and the remote credit stays pending until those records have been processed.
		if((credito.getCodAutorizacionComercio()==null||credito.getCodAutorizacion()!=null) && credito.getCodCliente()!=null && (credito.getCodPresentacionComercio()==null||credito.getCodPresentacion()!=null)){
			Credito creditoInstance = creditoHome.findById(credito.getCodCredito());	
			if(creditoInstance!=null){
				SimpleResponse<Integer> response = creditosRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirCredito(credito), CreditoI4.class, Integer.class));
				// When the central returns null, zero or a negative number, nothing is removed or
				// updated, so the remote credit stays pending.
				if (response != null && response.getObject()!=null && response.getObject()>0) { //Solo actualizo si el central me manda un identificador de credito
					Credito guardadoConMismoNro=creditoHome.getConCodigoCentral(response.getObject());
					if(guardadoConMismoNro==null || creditoInstance.getCodCredito()==guardadoConMismoNro.getCodCredito()){ //Si ya existe otro credito local con el mismo nro, no guardo el nuevo nro.
						remoteCreditoHome.remove(entityManager.getReference(RemoteCredito.class, credito.getId()));
						// The central code is set before the update calls below because they all
						// read it from this instance. Recibo items and refinanciaciones test
						// codCredito in their own guards, so they wait for this step.
						creditoInstance.setCodCentral(response.getObject());
						remoteCreditoHome.updateCodCentral(creditoInstance);
						creditoHome.merge(creditoInstance);
						remoteCreditoHome.remove(entityManager.merge(credito));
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
				// The local credit no longer exists, so the pending remote entry is dropped
				// without being sent.
				remoteCreditoHome.remove(entityManager.getReference(RemoteCredito.class, credito.getId()));
			}
		}
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemoteRecibo recibo) {
		// A recibo is held back while an authorization or presentación it refers to still lacks
		// its counterpart code.
		if((recibo.getCodAutorizacionComercio()==null||recibo.getCodAutorizacion()!=null) && (recibo.getCodPresentacionComercio()==null||recibo.getCodPresentacion()!=null)){
			Recibo reciboInstance = reciboHome.findById(recibo.getCodRecibo());	
			if(reciboInstance!=null){
				SimpleResponse<Integer> response=recibosRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirRecibo(recibo), ReciboI.class, Integer.class));
				reciboInstance.setCodCentral(response.getObject());
				reciboHome.merge(reciboInstance);
				
				remoteReciboHome.remove(entityManager.getReference(RemoteRecibo.class, recibo.getId()));
				
				remoteReciboHome.updateCodCentral(reciboInstance);
				// Recibo items, bajas de recibo and autorizaciones de baja are updated from this
				// recibo. Their guards test codRecibo, so they wait for this step.
				remoteReciboItemHome.updateCodRecibo(reciboInstance);
				remoteBajaReciboHome.updateCodRecibo(reciboInstance);
				remoteAutorizacionBajaHome.updateCodRecibo(reciboInstance);
			}else{
				// The local recibo no longer exists, so the remote entry is dropped without being
				// sent.
				remoteReciboHome.remove(entityManager.getReference(RemoteRecibo.class, recibo.getId()));
			}
		}
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemoteReciboItem reciboItem) {
		// Items need both the credit code and the recibo code, which the credit and recibo
		// overloads fill in.
		if(reciboItem.getCodCredito()!=null && reciboItem.getCodRecibo()!=null){
			ReciboItem reciboItemInstance = reciboItemHome.findById(reciboItem.getCodReciboItem());	
			if(reciboItemInstance!=null){
				SimpleResponse<Integer> response=reciboItemsRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirReciboItem(reciboItem), ReciboItemI.class, Integer.class));
				reciboItemInstance.setCodCentral(response.getObject());
				reciboItemHome.merge(reciboItemInstance);
				
				remoteComprobanteHome.updateCodReciboItem(reciboItemInstance);
			}
			// Removed whether or not a local item was found. With no local item, nothing is sent.
			remoteReciboItemHome.remove(entityManager.getReference(RemoteReciboItem.class, reciboItem.getId()));
		}		
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemoteAutorizacionDeCredito autorizacionDeCredito) {
		// An authorization is held back while its client, when referenced, still lacks a
		// counterpart code.
		if(autorizacionDeCredito.getCodClienteComercio()==null || autorizacionDeCredito.getCodCliente()!=null) {
			AutorizacionDeCredito autorizacionDeCreditoInstance = autorizacionDeCreditoHome.findById(autorizacionDeCredito.getCodAutorizacion());
			if(autorizacionDeCreditoInstance!=null) {
				try {
					SimpleResponse<Integer> response = autorizacionDeCreditosRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirAutorizacionDeCredito(autorizacionDeCredito), AutorizacionDeCreditoI.class, Integer.class));
					autorizacionDeCreditoInstance.getAutorizacion().setCodCentral(response.getObject());
					autorizacionDeCreditoHome.merge(autorizacionDeCreditoInstance);

					remoteCreditoHome.updateCodAutorizacionDeCredito(autorizacionDeCreditoInstance);
					remoteAutorizacionDeCreditoHome.remove(entityManager.getReference(RemoteAutorizacionDeCredito.class, autorizacionDeCredito.getId()));
				} catch ( NoExisteRegistroException e) {
					log.error("Se encontro una autorizacion de credito que no existe en el central. Es posible que el cilente aun no este creado. CodAutorizacion : " + autorizacionDeCredito.getCodAutorizacion() + ", codCliente: " + autorizacionDeCredito.getCodClienteComercio());
				}
			} else {
				// The local authorization no longer exists, so the remote entry is dropped without
				// being sent.
				remoteAutorizacionDeCreditoHome.remove(entityManager.getReference(RemoteAutorizacionDeCredito.class, autorizacionDeCredito.getId()));
			}
		}
		
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemoteRefinanciacion refinanciacion) {
		// A refinanciación waits until both the credit and the refinanced credit have codes.
		if(refinanciacion.getCodCredito()!=null && refinanciacion.getCodCreditoRefinanciado()!=null){
			// The local lookup uses codCreditoComercio as the key.
			Refinanciacion refinanciacionInstance = refinanciacionHome.findById(refinanciacion.getCodCreditoComercio());
			if(refinanciacionInstance!=null){
				EmptyResponse response = refinanciacionesRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirRefinanciacion(refinanciacion), RefinanciacionI2.class, Integer.class));
				if(response!=null) remoteRefinanciacionHome.remove(entityManager.getReference(RemoteRefinanciacion.class, refinanciacion.getId()));
			}
			remoteRefinanciacionHome.remove(entityManager.getReference(RemoteRefinanciacion.class, refinanciacion.getId()));
		}
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemoteAutorizacionBaja autorizacionBaja) {
		// An authorization de baja is held back while a referenced client or recibo still lacks
		// its counterpart code.
		if((autorizacionBaja.getCodClienteComercio()==null || autorizacionBaja.getCodCliente()!=null) && (autorizacionBaja.getCodReciboComercio()==null || autorizacionBaja.getCodRecibo()!=null)){
			AutorizacionBaja autorizacionBajaInstance = autorizacionBajaHome.findById(autorizacionBaja.getCodAutorizacion());
			if(autorizacionBajaInstance!=null){
				SimpleResponse<Integer> response = autorizacionesBajaRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirAutorizacionBaja(autorizacionBaja), AutorizacionBajaI.class, Integer.class));
				autorizacionBajaInstance.getAutorizacion().setCodCentral(response.getObject());
				autorizacionBajaHome.merge(autorizacionBajaInstance);
				
				remoteAutorizacionBajaHome.remove(entityManager.getReference(RemoteAutorizacionBaja.class, autorizacionBaja.getId()));
				
				// Bajas de recibo are updated with this authorization. Their guard tests
				// codAutorizacion, so they wait for this step.
				remoteBajaReciboHome.updateCodAutorizacion(autorizacionBajaInstance.getAutorizacion());
			}else{
				remoteAutorizacionBajaHome.remove(entityManager.getReference(RemoteAutorizacionBaja.class, autorizacionBaja.getId()));
			}
		}		
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemoteBajaRecibo bajaRecibo) {
		// A baja de recibo needs its recibo code and, when it refers to an authorization, that
		// authorization's code.
		if((bajaRecibo.getCodAutorizacionComercio()==null || bajaRecibo.getCodAutorizacion()!=null) && bajaRecibo.getCodRecibo()!=null){
			BajaRecibo bajaReciboInstance = bajaReciboHome.findById(bajaRecibo.getCodReciboComercio());
			if(bajaReciboInstance!=null){
				// The response is not checked. The remote entry is removed as soon as guardar
				// returns without throwing.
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
		// A baja waits only for its credit code.
		if(baja.getCodCredito()!=null){
			Baja bajaInstance = bajaHome.findById(baja.getCodCreditoComercio());
			if(bajaInstance!=null){
				bajasRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirBaja(baja), BajaI.class, Integer.class));
			}
			// Removed whenever codCredito is present, even when no local baja exists and nothing
			// was sent.
			remoteBajaHome.remove(entityManager.getReference(RemoteBaja.class, baja.getId()));
		}		
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemotePresentacion presentacion) {
		// A presentación is held back while a referenced liquidación still lacks its counterpart
		// code.
		if(presentacion.getCodLiquidacionComercio()==null || presentacion.getCodLiquidacion()!=null){
			Presentacion presentacionInstance = presentacionHome.findById(presentacion.getCodPresentacion());
			if(presentacionInstance!=null){
				SimpleResponse<Integer> response = presentacionesRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirPresentacion(presentacion), PresentacionI.class, Integer.class));
				presentacionInstance.setCodCentral(response.getObject());
				presentacionHome.merge(presentacionInstance);
				
				remotePresentacionHome.remove(entityManager.getReference(RemotePresentacion.class, presentacion.getId()));
				
				remotePresentacionHome.updateCodCentral(presentacionInstance);
				
				// Creditos, recibos, bajas de recibo and bajas are updated from this presentación.
				// The credit and recibo guards test codPresentacion, so those records wait for
				// this step.
				remoteCreditoHome.updateCodPresentacion(presentacionInstance);
				remoteReciboHome.updateCodPresentacion(presentacionInstance);
				remoteBajaReciboHome.updateCodPresentacion(presentacionInstance);
				remoteBajaHome.updateCodPresentacion(presentacionInstance);
			}else{
				// The local presentación no longer exists, so the remote entry is dropped without
				// being sent.
				remotePresentacionHome.remove(entityManager.getReference(RemotePresentacion.class, presentacion.getId()));
			}
		}		
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void procesarRegistro(RemoteMensaje mensaje) {
		// A message is held back while its client, credit or original message, when referenced,
		// still lacks a counterpart code.
		if((mensaje.getCodClienteComercio()==null || mensaje.getCodCliente()!=null) && (mensaje.getCodCreditoComercio()==null || mensaje.getCodCredito()!=null) && (mensaje.getCodMensajeOriginalComercio()==null || mensaje.getCodMensajeOriginal()!=null)){
			Mensaje mensajeInstance = mensajeHome.findById(mensaje.getCodMensajeComercio());
			SimpleResponse<Integer> response=mensajesRemotingService.guardar(remotingHelper.createSimpleRequest(remotingHelper.convertirMensaje(mensaje), MensajeI.class, Integer.class));
			// Only the first central code is kept. A message that already has one is still sent,
			// but it is not renumbered and nothing else is updated. The remote entry is removed in
			// both cases.
			if(mensajeInstance.getCodCentral() == null) {
				mensajeInstance.setCodCentral(response.getObject());
				mensajeHome.merge(mensajeInstance);
				remoteMensajeHome.updateCodMensaje(mensajeInstance);
				// Replies wait in their guard for codMensajeOriginal, so they depend on this
				// update.
				remoteMensajeHome.updateCodMensajeOriginal(mensajeInstance);
			}
			remoteMensajeHome.remove(entityManager.getReference(RemoteMensaje.class, mensaje.getId()));
		}		
	}

}
