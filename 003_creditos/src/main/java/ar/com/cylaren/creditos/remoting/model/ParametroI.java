/*
 * Read-only contract for a parameter keyed by a String code, with a String value and description.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface ParametroI
extends Versionable {

    public String getCodParametro();

    public String getStrValor();

    public String getStrDescripcion();

}
