/*
 * Read-only contract that names a deleted record by table name and identifier string.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface RegistroBorradoI extends Versionable {
	public String getStrTabla();
	public String getStrId();
}
