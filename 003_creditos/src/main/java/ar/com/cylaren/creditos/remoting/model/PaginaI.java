/*
 * Read-only contract naming a pagina by a Short code and a String name.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface PaginaI extends Versionable {

    public Short getCodPagina();

    public String getStrNombre();

}
