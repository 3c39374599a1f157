package ar.com.cylaren.creditos.remoting;

import ar.com.cylaren.common.spring.PropertiesReader;
import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.manager.ParametrosManager;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.manager.remoting.RemoteSincroManager;
import ar.com.cylaren.creditos.model.remoting.StatusComercio;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.StatusComercioI;
import ar.com.cylaren.creditos.remoting.model.StatusComercioI2;
import ar.com.cylaren.creditos.remoting.model.StatusComercioImpl2;
import ar.com.cylaren.creditos.remoting.service.GeneralRemotingService;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Date;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.exception.JDBCConnectionException;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Prototype-scoped sender thread. Every 50 seconds it pushes pending local changes to the central
 * in a fixed order. It then always reports the shop status, whether anything was sent or not.
 */
@Component
@Scope("prototype")
public class RemoteSincroThreadImpl extends Thread implements
        RemoteSincroThread, InitializingBean {

    /**
     * Logger de la clase.
     */
    private static final Log log = LogFactory.getLog(RemoteSincroThreadImpl.class);
    
    /**
     * Fecha del cambio.
     */
    @Resource
    private FechaUltimoCambio fechaUltimoCambio;
    
    /**
     * Negocio del status del comercio.
     */
    @Resource
    private StatusComercio statusComercio;
    
    /**
     * Manager para la sincronizacion remota.
     */
    @Resource
    private RemoteSincroManager remoteSincroManager;
    
    /**
     * Manager para acceder al negocio de los parametros de la aplicacion.
     */
    @Resource
    private ParametrosManager parametrosManager;
    
    /**
     * Helper para acceder a las funcionalidades del remoting.
     */
    @Resource
    private RemotingHelper remotingHelper;
    
    /**
     * Servicio general del remoting.
     */
    @Resource
    private GeneralRemotingService generalRemotingService;
    
    /**
     * Fecha del ultimo cambio de registro sobre la base de datos local.
     */
    private Date fchUltimoCambio = null;
    
    /**
     * Fecha del ultimo envio de registros hacia el central.
     */
    private Date fechaUltimoEnvio = null;
    
    /**
     * Constructor.
     */
    public RemoteSincroThreadImpl() {
        super( "Proceso Sincronizador" );
    }

    /**
     * Envia periodicamente al central los cambios pendientes de la base local.
     * 
     * @see java.lang.Runnable#run()
     */
    public void run() {
        while ( !Thread.currentThread().isInterrupted() ) {
            //Siempre se duerme antes de procesar.
            try {
                // The thread sleeps before working, so the first send happens 50 seconds after
                // start.
                Thread.sleep(50000);
            } catch ( InterruptedException e ) {
                log.info( "El hilo fue detenido: " + e.getMessage() );
                Thread.currentThread().interrupt();
            }                
            // Once interrupted, no further send is attempted, even if the interrupt arrived during
            // the sleep.
            if (!Thread.currentThread().isInterrupted()) {
                // getCodComercio is called only for its ConfigurationException: without a shop
                // code nothing is sent, though the status is still reported. A send runs only if a
                // change mark exists or the last status counted pending records.
                try {
                    //Lanza una configuracion exception sino fue posible obtener el codigo del comercio.
                    parametrosManager.getCodComercio();
                    //Solo procesa la transferencia si hay cambios pendientes al central.
                    if ((fchUltimoCambio != null) ||
                            (statusComercio.getNroRegistrosPendientes() > 0)) {
                        try {
                            // Taken before any step, so changes reported during the send carry a
                            // later date and stay pending.
                            Date fechaInicio = new Date();
                            //PUNTO 1 - PROCESAR PARAMETROS.
                            boolean result = true;
                            // &= does not short-circuit. Every step runs even after one fails, and
                            // result is true only if all of them succeeded.
                            result &= remoteSincroManager.procesarParametros();
                            
                            //ALTAS DE NODOS SENCILLOS PUROS (NIVEL 1).
                            result &= remoteSincroManager.procesarLiquidaciones();
                            result &= remoteSincroManager.procesarPresentaciones();
                            result &= remoteSincroManager.procesarClientes();
                            result &= remoteSincroManager.procesarClienteEmpleados();
                            
                            //ALTAS DE NODOS NIVEL 3 (Cliente -> Telefonos, Direcciones, etc...).
                            result &= remoteSincroManager.procesarTelefonos();
                            result &= remoteSincroManager.procesarDirecciones();
                            result &= remoteSincroManager.procesarClientesxComercio();
                            result &= remoteSincroManager.procesarFirmasDigitales();
                            result &= remoteSincroManager.procesarHuellasDigitales();
                            result &= remoteSincroManager.procesarAutorizacionesDeCreditos();
                            result &= remoteSincroManager.procesarAutorizacionesReciboManual();
                            
                            //ALTAS DE NODOS NIVEL 4 (A nivel de detalle (creditos, recibos y relativas, fotos, items, etc...).
                            result &= remoteSincroManager.procesarCreditos();
                            result &= remoteSincroManager.procesarFotos();
                            result &= remoteSincroManager.procesarRecibos();
                            result &= remoteSincroManager.procesarRecibosItem();
                            
                            //BAJAS DE NODOS.
                            result &= remoteSincroManager.procesarAutorizacionesBaja();
                            result &= remoteSincroManager.procesarBajas();
                            result &= remoteSincroManager.procesarBajasRecibo();

                            //ALTAS A NODOS DE NIVEL DOS (SOLO SE APLICAN A NODOS SENCILLOS).
                            result &= remoteSincroManager.procesarRefinanciaciones();
                            result &= remoteSincroManager.procesarMensajes();

                            //ALTAS DE NODOS - PUROS INDEPENDIENTES.
                            result &= remoteSincroManager.procesarPagos();
                            result &= remoteSincroManager.procesarNotasCredito();
                            result &= remoteSincroManager.procesarComprobantes();
                            
                            //Detalles de los comprobantes.
                            result &= remoteSincroManager.procesarItemsComprobante();
                            if ( result ) {
                                // Clears the pending mark only if no later change was reported
                                // after fechaInicio.
                                setFechaUltimoCambio( fechaInicio, true );
                                statusComercio.setFchUltimoEnvio(fechaInicio);
                                // 1 marks a successful send and 2 a failed one. The error fields
                                // are cleared so the next status report carries no stale
                                // exception.
                                statusComercio.setEstadoEnvio( (byte) 1 );
                                statusComercio.setExceptionEnvio( null );
                                statusComercio.setStrMensajeEnvio( null );
                                log.info( "Sincronizacion de datos al central finalizado con exito." );
                                fechaUltimoEnvio = fechaInicio;
                            } else {
                                log.info( "Sincronizacion de datos al central finalizado con error." );
                                // On a partial failure the mark and send date stay unchanged, so
                                // the next cycle sends again.
                                statusComercio.setEstadoEnvio( (byte) 2 );
                                statusComercio.setExceptionEnvio( null );
                                statusComercio.setStrMensajeEnvio( null );
                            }
                        } catch ( Throwable e ) {
                            // A failure in any step is caught here so the loop keeps running. The
                            // exception and its message are stored in the status.
                            log.info( "Sincronizacion de datos al central finalizado con error. " +
                                    e.getMessage() );
                            statusComercio.setEstadoEnvio( (byte) 2 );
                            statusComercio.setExceptionEnvio( e );
                            statusComercio.setStrMensajeEnvio( e.getMessage() );
                        }
                    }
                } catch ( ConfigurationException e ) {
                    log.error("Configuracion incorrecta: " + e.getMessage());
                } catch ( Throwable e ) {
                    e.printStackTrace();
                } finally {
                    //Actualiza el estado de sincronizacion en la tabla de status del comercio.
                    enviarStatusComecio();
                } 
            }
        }
    }
    
    /**
     * Envia el status del comercio al central.
     */
    @Transactional ( readOnly = true, propagation = Propagation.SUPPORTS )
    private void enviarStatusComecio() {
        try {
            // Refreshes the pending count before each report. The next cycle reads it to decide
            // whether to send.
            statusComercio.setNroRegistrosPendientes( (short) remoteSincroManager.getCantidadRegistrosSinEnviar() );
            StatusComercioImpl2 comercio = new StatusComercioImpl2();
            // BeanUtils copies properties by matching name into the StatusComercioImpl2 that is
            // sent. Properties it lacks are not sent.
            BeanUtils.copyProperties( statusComercio, comercio );
    
            SimpleRequest<StatusComercioI> simpleRequest =
                remotingHelper.createSimpleRequest(
                        comercio, StatusComercioI2.class, Date.class );
            SimpleResponse<Date> simpleResponse = generalRemotingService.statusDeComercio( simpleRequest );
            // A null response, which Aspecto returns when the central can't be reached, leaves the
            // local clock untouched. Otherwise the local clock is set to the time returned by the
            // central.
            if (simpleResponse != null) {
                //Seteo el time de la maquina local con el seteado en el central.
                CommonUtils.setSystemTime( simpleResponse.getObject() );
            }
        } catch ( NoClassDefFoundError e ) {
            // A missing class or a lost database connection is treated as fatal: the interrupt
            // ends the run loop after this cycle.
            Thread.currentThread().interrupt();
        } catch ( JDBCConnectionException e ) {
            Thread.currentThread().interrupt();
        } catch ( Throwable e ) {
            // Any other error is only logged, and the thread keeps running.
            e.printStackTrace();
            
            log.error( e.getMessage() );
        } 
    }
    
    /**
     * Setea la fecha de la ultima modificacion realizada sobre el perfil exportador.
     * 
     * @param fechaUltimoCambio Fecha ultima en que se cambio algo en el perfil exportador.
     */
    public void setFechaUltimoCambio(Date fechaUltimoCambio) {
        // Entry point used by other threads through FechaUltimoCambio. It can set or advance the
        // mark but never clears it.
        setFechaUltimoCambio(fechaUltimoCambio, false);
    }
    
    /**
     * Setea la fecha de la ultima modificacion realizada sobre el perfil exportador.
     * 
     * @param fechaUltimoCambio Fecha ultima en que se cambio algo en el perfil exportador.
     * @param terminando Por si me estas llamando al final de la sincronizacion, lo hago para saber
     * si cambio la fecha incial mientras me sincronizaba.
     */
    private synchronized void setFechaUltimoCambio(Date fechaUltimoCambio, boolean terminando) {
        // Synchronized because other threads report changes while this thread clears them. With no
        // mark, a report sets it and the end of a send does nothing. With a mark, only a strictly
        // later date counts: a report moves the mark forward and the end of a send clears it. A
        // null date is ignored. Example: mark at 10:00:05 and send started at 10:00:00, so the
        // mark stays and the next cycle sends again.
        if (fchUltimoCambio == null) {
            if (terminando) {
                //No hay cambios pendientes que limpiar.
            } else {
                //Asigno la referencia al ultimo cambio de la tabla local.
                fchUltimoCambio = fechaUltimoCambio;
            }
        } else if (fechaUltimoCambio != null) {
            if (fchUltimoCambio.compareTo(fechaUltimoCambio) < 0) {
                if (terminando) {
                    //El ultimo cambio es anterior al inicio de la sincronizacion: no quedan cambios pendientes.
                    fchUltimoCambio = null;
                } else {
                    fchUltimoCambio = fechaUltimoCambio;
                }
            }            
        }
    }

    /**
     * @return the fechaUltimoEnvio
     */
    public Date getFechaUltimoEnvio() {
        return fechaUltimoEnvio;
    }

    /**
     * @return the fchUltimoCambio
     */
    public Date getFechaUltimoCambio() {
        return fchUltimoCambio;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        
        // Starting with a mark forces a send on the first cycle, before any change has been
        // reported.
        fchUltimoCambio = new Date();
        // Makes this instance the target of reported changes. An instance created later replaces
        // it.
        fechaUltimoCambio.setRemoteSincroThread(this);
        //Lee la version de la aplicacion y la guarda en el status del comercio.
        PropertiesReader prop = new PropertiesReader();
        prop.setFileName("version.properties");
        InputStream inputStream = null;
        try {
            inputStream = this.getClass().getResourceAsStream("/version.properties");
            prop.load(inputStream);    
            // The version comes from the myapp.version key and is sent to the central with the
            // status.
            String warVersion = prop.get("myapp.version");
            statusComercio.setWarVersion(warVersion);

        } catch (FileNotFoundException ex) {
            log.error("No se pudo leer la version de la aplicacion War.", ex);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }
}
