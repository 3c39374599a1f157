package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;

/**
 * Interface CreditoI4
 *
 * Agrega a <code>CreditoI3</code> el <b>CodTerminal</b>.
 *
 * @see ar.com.cylaren.creditos.remoting.common.Versionable
 * @see CreditoI3
 */
@Version(4)
public interface CreditoI4 extends CreditoI3 {
	/**
	 * Trae el CodTerminal correspondiente
	 */
	Integer getCodTerminal();
}
