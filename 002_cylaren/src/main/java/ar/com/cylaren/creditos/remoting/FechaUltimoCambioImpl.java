package ar.com.cylaren.creditos.remoting;

import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * Singleton that holds the sync thread. Until a thread registers, reported changes are dropped and
 * queries return null.
 */
@Service
public class FechaUltimoCambioImpl implements FechaUltimoCambio {

    /**
     * Thread de sincronizacion.
     */
    private RemoteSincroThread remoteSincroThread = null;
    
    /**
     * Setea la fecha en que se produjo el ultimo cambio sobre la base de datos local.
     * 
     * @param fecha Fecha del cambio.
     */
    public void setFechaUltimoCambio(Date fecha) {
        // A change reported before a thread registers is lost. The thread starts with its own
        // pending mark set to its creation date anyway.
        if (remoteSincroThread != null) {
            remoteSincroThread.setFechaUltimoCambio(fecha);
        }
    }

    /**
     * @return the remoteSincroThread
     */
    public RemoteSincroThread getRemoteSincroThread() {
        return remoteSincroThread;
    }

    /**
     * @param remoteSincroThread the remoteSincroThread to set
     */
    public void setRemoteSincroThread(RemoteSincroThread remoteSincroThread) {
        this.remoteSincroThread = remoteSincroThread;
    }

    /**
     * @return la fecha del ultimo envio registrada por el thread de sincronizacion
     */
    public Date getFechaUltimoEnvio() {
        if (remoteSincroThread != null) {
            return remoteSincroThread.getFechaUltimoEnvio();
        }
        return null;
    }
}
