package ar.com.cylaren.creditos.manager.remoting;

import ar.com.cylaren.creditos.dao.AutorizacionReciboManualHome;
import ar.com.cylaren.creditos.dao.DireccionHome;
import ar.com.cylaren.creditos.dao.FirmaDigitalHome;
import ar.com.cylaren.creditos.dao.FotoHome;
import ar.com.cylaren.creditos.dao.HuellaDigitalHome;
import ar.com.cylaren.creditos.dao.LiquidacionHome;
import ar.com.cylaren.creditos.dao.NotaCreditoHome;
import ar.com.cylaren.creditos.dao.PagoHome;
import ar.com.cylaren.creditos.dao.ParametroHome;
import ar.com.cylaren.creditos.dao.TelefonoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteAutorizacionReciboManualHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteAvisoDePagoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteComprobanteHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteDireccionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteFirmaDigitalHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteFotoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteHuellaDigitalHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteItemComprobanteHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteLiquidacionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteNotaCreditoHome;
import ar.com.cylaren.creditos.dao.remoting.RemotePagoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteParametroHome;
import ar.com.cylaren.creditos.dao.remoting.RemotePresentacionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteReciboHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteTelefonoHome;
import ar.com.cylaren.creditos.model.AutorizacionReciboManual;
import ar.com.cylaren.creditos.model.Direccion;
import ar.com.cylaren.creditos.model.FirmaDigital;
import ar.com.cylaren.creditos.model.Foto;
import ar.com.cylaren.creditos.model.HuellaDigital;
import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.NotaCredito;
import ar.com.cylaren.creditos.model.Pago;
import ar.com.cylaren.creditos.model.Parametro;
import ar.com.cylaren.creditos.model.Telefono;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionReciboManual;
import ar.com.cylaren.creditos.model.remoting.RemoteComprobante;
import ar.com.cylaren.creditos.model.remoting.RemoteDireccion;
import ar.com.cylaren.creditos.model.remoting.RemoteFirmaDigital;
import ar.com.cylaren.creditos.model.remoting.RemoteFoto;
import ar.com.cylaren.creditos.model.remoting.RemoteHuellaDigital;
import ar.com.cylaren.creditos.model.remoting.RemoteItemComprobante;
import ar.com.cylaren.creditos.model.remoting.RemoteLiquidacion;
import ar.com.cylaren.creditos.model.remoting.RemoteNotaCredito;
import ar.com.cylaren.creditos.model.remoting.RemotePago;
import ar.com.cylaren.creditos.model.remoting.RemoteParametro;
import ar.com.cylaren.creditos.model.remoting.RemoteTelefono;
import ar.com.cylaren.creditos.remoting.RemotingHelper;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.AutorizacionReciboManualI;
import ar.com.cylaren.creditos.remoting.model.ComprobanteI;
import ar.com.cylaren.creditos.remoting.model.DireccionI;
import ar.com.cylaren.creditos.remoting.model.FirmaDigitalI;
import ar.com.cylaren.creditos.remoting.model.FotoI;
import ar.com.cylaren.creditos.remoting.model.HuellaDigitalI;
import ar.com.cylaren.creditos.remoting.model.ItemComprobanteI;
import ar.com.cylaren.creditos.remoting.model.LiquidacionI;
import ar.com.cylaren.creditos.remoting.model.NotaCreditoI;
import ar.com.cylaren.creditos.remoting.model.PagoI;
import ar.com.cylaren.creditos.remoting.model.ParametroI;
import ar.com.cylaren.creditos.remoting.model.TelefonoI;
import ar.com.cylaren.creditos.remoting.service.AutorizacionesReciboManualRemotingService;
import ar.com.cylaren.creditos.remoting.service.ComprobantesRemotingService;
import ar.com.cylaren.creditos.remoting.service.DireccionesRemotingService;
import ar.com.cylaren.creditos.remoting.service.FirmasDigitalesRemotingService;
import ar.com.cylaren.creditos.remoting.service.FotosRemotingService;
import ar.com.cylaren.creditos.remoting.service.HuellasDigitalesRemotingService;
import ar.com.cylaren.creditos.remoting.service.ItemsComprobanteRemotingService;
import ar.com.cylaren.creditos.remoting.service.LiquidacionesRemotingService;
import ar.com.cylaren.creditos.remoting.service.NotasCreditoRemotingService;
import ar.com.cylaren.creditos.remoting.service.PagosRemotingService;
import ar.com.cylaren.creditos.remoting.service.ParametrosRemotingService;
import ar.com.cylaren.creditos.remoting.service.TelefonosRemotingService;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Pushes queued Remote* records to the central remoting services, stores the code central returns
 * on the matching local entity and then deletes the queue row. A row that fails a check, or whose
 * call throws, stays queued and is seen again on a later pass.
 */
@Service
public class RemoteHelperImpl implements RemoteHelper {
    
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
    @PersistenceContext  
    private EntityManager entityManager;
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
    private RemoteAvisoDePagoHome remoteAvisoDePagoHome;
    @Resource
    private PagosRemotingService pagosRemotingService;
    @Resource
    private RemotePagoHome remotePagoHome;
    @Resource
    private PagoHome pagoHome;
    @Resource
    private RemotePresentacionHome remotePresentacionHome;
    @Resource
    private RemoteReciboHome remoteReciboHome;
    @Resource
    private LiquidacionHome liquidacionHome;
    @Resource
    private RemotingHelper remotingHelper;
    @Resource
    private LiquidacionesRemotingService liquidacionesRemotingService;    
    
    /**
     * Each record runs in its own new transaction, so an exception rolls back only this record's
     * local writes and queue deletion, while records already processed stay committed. That
     * transaction has its own persistence context, so the argument is not managed there; this is
     * why every deletion goes through getReference by id.
     */
    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemoteAutorizacionReciboManual autorizacion) {
        // A row tied to a commerce-side client is held back until its central client code is
        // filled in. A row with no commerce-side client goes through at once.
        if(autorizacion.getCodClienteComercio()==null || autorizacion.getCodCliente()!=null) {
            // When no local autorización exists, the queue row is just deleted and central is
            // never called.
            AutorizacionReciboManual autorizacionInstance=autorizacionReciboManualHome.findById(autorizacion.getCodAutorizacion());
            
            if(autorizacionInstance!=null) {
                // The central call comes before any local write, so if it throws nothing local has
                // changed yet and the row is retried. If a later local write fails instead, the
                // rollback keeps the row and the next pass sends it to central again.
                SimpleResponse<Integer> response=autorizacionesReciboManualRemotingService.guardar(
                        remotingHelper.createSimpleRequest(remotingHelper.convertirAutorizacionReciboManual(autorizacion),AutorizacionReciboManualI.class,Integer.class));

                autorizacionInstance.getAutorizacion().setCodCentral(response.getObject());                
                autorizacionReciboManualHome.merge(autorizacionInstance);
                remoteAutorizacionReciboManualHome.remove(entityManager.getReference(RemoteAutorizacionReciboManual.class, autorizacion.getId()));
                // Runs after the local autorización holds the central code, so the queued recibos
                // are updated from that instance.
                remoteReciboHome.updateCodAutorizacion(autorizacionInstance);
            }
            else {
                remoteAutorizacionReciboManualHome.remove(entityManager.getReference(RemoteAutorizacionReciboManual.class, autorizacion.getId()));
            }
        }
    }
    
    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemotePago pago) {
        // Same hold-back rule, keyed on the liquidación: while a commerce-side liquidación is
        // referenced, the row waits until getCodLiquidacion() is set.
        if(pago.getCodLiquidacionComercio()==null || pago.getCodLiquidacion()!=null) {
            Pago pagoInstance=pagoHome.findById(pago.getCodPagoComercio());
        
            SimpleResponse<Integer> response=pagosRemotingService.guardar(
            remotingHelper.createSimpleRequest(remotingHelper.convertirPago(pago),PagoI.class,Integer.class));

            pagoInstance.setCodCentral(response.getObject());
            pagoHome.merge(pagoInstance);
            remotePagoHome.remove(entityManager.getReference(RemotePago.class, pago.getId()));
        }
    }

    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemoteNotaCredito notaCredito) {        
        // Same hold-back rule as for pagos, keyed on the liquidación.
        if(notaCredito.getCodLiquidacionComercio()==null || notaCredito.getCodLiquidacion()!=null) {
            NotaCredito notaCreditoInstance=notaCreditoHome.findById(notaCredito.getCodNotaCreditoComercio());
        
            SimpleResponse<Integer> response=notasCreditoRemotingService.guardar(
            remotingHelper.createSimpleRequest(remotingHelper.convertirNotaCredito(notaCredito),NotaCreditoI.class,Integer.class));

            notaCreditoInstance.setCodCentral(response.getObject());
            notaCreditoHome.merge(notaCreditoInstance);
            remoteNotaCreditoHome.remove(entityManager.getReference(RemoteNotaCredito.class, notaCredito.getId()));
        }
    }

    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemoteLiquidacion liquidacion) {
        // Unlike most other types there is no client check here. A liquidación whose local row is
        // missing is simply dropped from the queue.
        Liquidacion liquidacionInstance=liquidacionHome.findById(liquidacion.getCodLiquidacion());
        
        if(liquidacionInstance!=null) {
            SimpleResponse<Integer> response=liquidacionesRemotingService.guardar(
                    remotingHelper.createSimpleRequest(remotingHelper.convertirLiquidacion(liquidacion),LiquidacionI.class,Integer.class));

            liquidacionInstance.setCodCentral(response.getObject());                
            liquidacionHome.merge(liquidacionInstance);
            remoteLiquidacionHome.remove(entityManager.getReference(RemoteLiquidacion.class, liquidacion.getId()));            
            // These updates run after the merge, so they see the liquidación already holding its
            // central code. The pago and nota-crédito handlers keep their rows queued until
            // getCodLiquidacion() is set.
            remoteLiquidacionHome.updateCodCentral(liquidacionInstance);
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
        // Rows without a central client code stay queued until one is set. The same applies to
        // firmas, fotos, direcciones and huellas.
        if(telefono.getCodCliente()!=null) {
            Telefono telefonoInstance=telefonoHome.findById(telefono.getCodTelefonoComercio());
            
            if(telefonoInstance!=null) {
                SimpleResponse<Integer> response=telefonosRemotingService.guardar(
                        remotingHelper.createSimpleRequest(remotingHelper.convertirTelefono(telefono),TelefonoI.class,Integer.class));
                Integer codCentral=response.getObject();
                
                // A null code from central leaves the queue row in place, so the teléfono is sent
                // again on the next pass.
                if(codCentral!=null) {
                    telefonoInstance.setCodCentral(response.getObject());
                    
                    // When another local teléfono already holds this central code, the merge is
                    // skipped. The queue row is still deleted below, so the record is not retried.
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
        if(firma.getCodCliente()!=null) {
            FirmaDigital firmaInstance=firmaDigitalHome.findById(firma.getCodFirmaDigitalComercio());
            
            if(firmaInstance!=null) {
                SimpleResponse<Integer> response=firmasDigitalesRemotingService.guardar(
                        remotingHelper.createSimpleRequest(remotingHelper.convertirFirma(firma),FirmaDigitalI.class,Integer.class));
                Integer codCentral=response.getObject();
                
                // As with teléfonos, a null code keeps the row queued for another pass.
                if(codCentral!=null) {
                    firmaInstance.setCodCentral(response.getObject());
                    
                    // Same duplicate rule as for teléfonos: merge only when no local firma holds
                    // this code yet, but drop the queue row either way.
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
        if(foto.getCodCliente()!=null) {
            Foto fotoInstance=fotoHome.findById(foto.getCodFotoComercio());
            
            if(fotoInstance!=null) {
                SimpleResponse<Integer> response=fotosRemotingService.guardar(
                        remotingHelper.createSimpleRequest(remotingHelper.convertirFoto(foto),FotoI.class,Integer.class));
                Integer codCentral=response.getObject();
                
                // As with teléfonos, a null code keeps the row queued for another pass.
                if(codCentral!=null) {
                    fotoInstance.setCodCentral(response.getObject());
                    
                    // Same duplicate rule as for teléfonos and firmas.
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
                SimpleResponse<Integer> response=direccionesRemotingService.guardar(
                        remotingHelper.createSimpleRequest(remotingHelper.convertirDireccion(direccion),DireccionI.class,Integer.class));
                                      
                // Unlike teléfono, firma and foto, the code from central is stored as is here,
                // with no null or duplicate check.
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
        // The queue row is deleted whether or not the local parámetro exists. The String central
        // returns is not used.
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
        // Sent only when a central client code is present and every referenced commerce-side
        // crédito and recibo item already has its central code.
        if((comprobante.getCodCreditoComercio()==null || comprobante.getCodCredito()!=null) && 
           comprobante.getCodCliente()!=null &&
           (comprobante.getCodReciboItemComercio()==null || comprobante.getCodReciboItem()!=null)) {
            SimpleResponse<Integer> response=comprobantesRemotingService.guardar(
                    remotingHelper.createSimpleRequest(remotingHelper.convertirComprobante(comprobante),ComprobanteI.class,Integer.class));
            // Kept on the queued comprobante so the update below can pass the central code on to
            // its queued items.
            comprobante.setCodComprobante(response.getObject());

            // The queued items are updated from this comprobante before its row is deleted. Items
            // stay queued until their getCodComprobante() is set, so a comprobante has to be
            // processed before its items.
            remoteItemComprobanteHome.updateCodComprobante(comprobante);
            remoteComprobanteHome.remove(entityManager.getReference(RemoteComprobante.class, comprobante.getId()));
        }
    }
    
    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemoteItemComprobante itemComprobante) {
        // Items are held until their comprobante has a central code. The code central returns for
        // the item is not kept.
        if(itemComprobante.getCodComprobante()!=null) {
            itemsComprobanteRemotingService.guardar(
                    remotingHelper.createSimpleRequest(remotingHelper.convertirItemComprobante(itemComprobante),ItemComprobanteI.class,Integer.class));
            remoteItemComprobanteHome.remove(entityManager.getReference(RemoteItemComprobante.class, itemComprobante.getId()));
        }
    }    
    
    @Override
    @Transactional(propagation=Propagation.REQUIRES_NEW)
    public void procesarRegistro(RemoteHuellaDigital huellaDigital) {
        if(huellaDigital.getCodCliente()!=null) {
            HuellaDigital huellaDigitalInstance=huellaDigitalHome.findById(huellaDigital.getCodHuellaDigitalComercio());
            
            if(huellaDigitalInstance!=null) {
                SimpleResponse<Integer> response=huellasDigitalesRemotingService.guardar(
                        remotingHelper.createSimpleRequest(remotingHelper.convertirHuellaDigital(huellaDigital),HuellaDigitalI.class,Integer.class));

                // As with direcciones, the code from central is stored without a null or duplicate
                // check.
                huellaDigitalInstance.setCodCentral(response.getObject());                
                huellaDigitalHome.merge(huellaDigitalInstance);                
            }
            // Deleted whether or not a local huella was found, but only once a central client code
            // is present.
            remoteHuellaDigitalHome.remove(entityManager.getReference(RemoteHuellaDigital.class, huellaDigital.getId()));            
        }
    } 
    
}
