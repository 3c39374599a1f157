/*
 * Thread-like contract for the loop that periodically pulls changes from the central.
 */
package ar.com.cylaren.creditos.remoting;

public interface RecepcionDelCentralThread extends Runnable {

    public void start();
    
    public void interrupt();
    
    public boolean isAlive();
}
