/*
 * Read-only @Version(1) contract exposing a tipo contacto's short code and name.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface TipoContactoI extends Versionable {

    public short getCodTipoContacto();
    
    public String getStrNombre();
    
}
