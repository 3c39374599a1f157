/*
 * Thread-like contract for the sender loop, which receives local change dates and reports its last
 * change and send dates.
 */
package ar.com.cylaren.creditos.remoting;

import java.util.Date;

public interface RemoteSincroThread extends Runnable {

    public void setFechaUltimoCambio (Date fechaUltimoCambio);
    
    public void start();
    
    public void interrupt();
    
    public boolean isAlive();
    
    public Date getFechaUltimoEnvio();
    
    public Date getFechaUltimoCambio();
}
