/*
 * Version 1 read-only contract: a primitive id and province code, plus locality and postal-code
 * strings that may be null.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface CodigoPostalI extends Versionable {

	int getId();
	short getCodProvincia();

	String getStrLocalidad();

	String getStrCodigoPostal();
}
