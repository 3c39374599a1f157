package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;

/**
 * Interface CreditoI2
 *
 * Agrega a <code>CreditoI</code> el <b>flgAsignadoAEstudio</b>.
 *
 * @see CreditoI
 * @see CreditoI3
 * @see ar.com.cylaren.creditos.remoting.common.Versionable
 */
@Version(2)
public interface CreditoI2 extends CreditoI {
	/**
	 * Added at version 2 as a primitive boolean, so it reads false when never set.
	 */
	boolean isFlgAsignadoAEstudio();
}
