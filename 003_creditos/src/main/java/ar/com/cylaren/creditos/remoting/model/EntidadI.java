/*
 * A read-only contract, tagged @Version(1) and extending Versionable, for a record made of a short
 * code and a String name.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface EntidadI extends Versionable{

	/**
	 * @return the codEntidad
	 */
	short getCodEntidad();

	/**
	 * @return the strNombre
	 */
	String getStrNombre();

}
