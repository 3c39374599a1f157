package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;

/**
 * Interface CreditoI5
 *
 * Agrega a <code>CreditoI4</code> el <b>StrCbu</b>.
 *
 * @see ar.com.cylaren.creditos.remoting.common.Versionable
 * @see CreditoI4
 */
@Version(5)
public interface CreditoI5 extends CreditoI4 {
	/**
	 * Trae el codigo de CBU correspondiente
	 */
	String getStrCbu();
}
