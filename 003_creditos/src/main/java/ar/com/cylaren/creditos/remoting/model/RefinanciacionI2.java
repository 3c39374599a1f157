/*
 * Extends RefinanciacionI with an active flag under a version 2 annotation.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;

@Version(2)
public interface RefinanciacionI2 extends RefinanciacionI {

	public boolean isFlgActivo();

}
