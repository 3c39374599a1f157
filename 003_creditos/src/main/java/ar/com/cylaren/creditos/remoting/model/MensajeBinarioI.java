/*
 * Read-only contract pairing an Integer message code with a raw byte array payload.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface MensajeBinarioI
extends Versionable {

    public Integer getCodMensaje();

    public byte[] getBinData();

}
