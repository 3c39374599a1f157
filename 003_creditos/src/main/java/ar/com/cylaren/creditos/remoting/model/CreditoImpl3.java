/*
 * Extends CreditoImpl2 with one more BigDecimal amount to satisfy CreditoI3. The amount starts
 * null, so readers must handle a bean whose setter was never called.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;

public class CreditoImpl3 extends CreditoImpl2 implements CreditoI3 {
    public static final long serialVersionUID = 3L;
	private BigDecimal valInteresAFacturar;

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.remoting.model.CreditoI3#getValInteresAFacturar()
	 */
	@Override
	public BigDecimal getValInteresAFacturar() {
		return valInteresAFacturar;
	}

	public void setValInteresAFacturar(BigDecimal valInteresAFacturar) {
		this.valInteresAFacturar = valInteresAFacturar;
	}
	
	
}
