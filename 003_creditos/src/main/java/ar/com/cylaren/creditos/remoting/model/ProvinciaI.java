/*
 * Read-only contract for a province: a short code and a name.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface ProvinciaI extends Versionable {
	public short getCodProvincia();
	public String getStrProvincia();
}
