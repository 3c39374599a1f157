/*
 * Forwards local change dates to a registered sync thread and reads back its last send date.
 */
package ar.com.cylaren.creditos.remoting;

import java.util.Date;

public interface FechaUltimoCambio {

    public void setFechaUltimoCambio(Date fechaUltimoCambio);
    
    public void setRemoteSincroThread(RemoteSincroThread remoteSincroThread);

    public Date getFechaUltimoEnvio();
}
