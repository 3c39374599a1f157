/*
 * Read-only contract for a refinancing entry that links a credit to the credit it refinances,
 * together with four amount parts.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;

@Version(1)
public interface RefinanciacionI extends Versionable {
	public Integer getCodCredito();
	public Integer getCodCreditoRefinanciado();
	public BigDecimal getValImporte();
	public BigDecimal getValPunitorios();
	public BigDecimal getValDescuento();
	public BigDecimal getValInteres();
}
