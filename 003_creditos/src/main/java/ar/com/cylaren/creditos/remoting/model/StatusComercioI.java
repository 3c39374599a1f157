/*
 * Read-only contract marked @Version(1), exposing a pending-record count, two dates, and a state
 * byte, a message and a Throwable for each of envio and recepcion.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.util.Date;

@Version(1)
public interface StatusComercioI extends Versionable {

	public short getNroRegistrosPendientes();

	public Date getFchUltimaConsulta();

	public Date getFchUltimoEnvio();

	public byte getEstadoEnvio();

	public byte getEstadoRecepcion();

	public String getStrMensajeEnvio();

	public String getStrMensajeRecepcion();

	public Throwable getExceptionEnvio();

	public Throwable getExceptionRecepcion();

}
