/*
 * Version 1 contract exposing a person code and an entity code as primitives, which are never
 * null.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface CamaraI extends Versionable {

	int getCodPersona();
	short getCodEntidad();
}
