package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;

import java.math.BigDecimal;

/**
 * Interface CreditoI3
 *
 * Agrega a <code>CreditoI2</code> el <b>ValInteresAFacturar</b>.
 *
 * @see CreditoI2
 * @see ar.com.cylaren.creditos.remoting.common.Versionable
 */
@Version(3)
public interface CreditoI3 extends CreditoI2 {
	/**
	 * Trae el valor del interes a facturar
	 */
	BigDecimal getValInteresAFacturar();
}
