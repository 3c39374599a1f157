/*
 * Fixes both type parameters of Tupla to BigDecimal, passing each constructor straight to Tupla.
 */
package ar.com.cylaren.util;

import java.math.BigDecimal;

public class TuplaBigDecimal extends Tupla<BigDecimal, BigDecimal> {
	public TuplaBigDecimal() {
		super();
	}
	
	public TuplaBigDecimal(BigDecimal key, BigDecimal value) {
		super(key, value);
	}
	
	public TuplaBigDecimal(BigDecimal key) {
		super(key);
	}
}
