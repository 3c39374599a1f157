/*
 * Read-only contract for an operador: a short code plus a name and a clave, both as Strings.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface OperadorI
extends Versionable {

    public String getStrNombre();

    public String getStrClave();

    public short getCodOperador();
}
