package ar.com.cylaren.creditos.remoting;

import ar.com.cylaren.creditos.manager.ParametrosManager;
import ar.com.cylaren.creditos.manager.remoting.RemoteSincroManager;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Prototype scope yields a new instance per lookup. A Thread can only be started once.
 */
@Component
@Scope("prototype")
public class RecepcionDelCentralThreadImpl extends Thread implements
        RecepcionDelCentralThread {

    /**
     * Logger de la clase.
     */
    private static final Log log = 
        LogFactory.getLog(RecepcionDelCentralThreadImpl.class);
    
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
     * Intervalo entre cada recepcion de actualizaciones desde el central.
     */
    private short intervaloRecepcionEnMinutos = 1;
    
    /**
     * Constructor.
     */
    public RecepcionDelCentralThreadImpl() {
        super( "Proceso Recepcion cambios del central" );
    }

    /**
     * Consulta periodicamente las modificaciones realizadas en el central.
     * 
     * @see java.lang.Runnable#run()
     */
    public void run() {
        while ( !Thread.currentThread().isInterrupted() ) {
            // The interval is reread every cycle, so parameter changes apply without a restart.
            // Zero or negative values fall back to one minute.
            try {
                intervaloRecepcionEnMinutos = parametrosManager.getIntervaloRecepcionEnMinutos();
            } catch (RuntimeException e) {
                log.info("No se pudo leer el intervalo de recepcion, se mantiene el anterior. " +
                        e.getMessage());
            }
            if (intervaloRecepcionEnMinutos <= 0) {
                intervaloRecepcionEnMinutos = 1;
            }
            //Siempre se intenta recibir cambios desde el central.
            try {
                // Any exception is logged and the loop goes on, so one failed poll never stops
                // reception.
                if (remoteSincroManager.consultarModificaciones()) {
                    log.info("Sincronizacion de datos desde el central finalizada con exito.");
                }
            } catch (Exception e) {
                log.info("Sincronizacion de datos desde el central finalizado con error. " + 
                        e.getMessage());
            } 
            //Una vez procesado, el thread se duerme hasta que se tenga que ejecutar la siguiente vez.
            try {
                // Converts minutes to milliseconds: 5 gives 300000. Even the largest short, 32767,
                // gives 1966020000, which still fits in an int.
                Thread.sleep(intervaloRecepcionEnMinutos * 60 * 1000);
            } catch ( InterruptedException e ) {
                log.info( "El hilo fue detenido: " + e.getMessage() );
                // sleep clears the interrupt flag, so it is set again here to make the while
                // condition end the loop.
                Thread.currentThread().interrupt();
            }
        }
    }
}
