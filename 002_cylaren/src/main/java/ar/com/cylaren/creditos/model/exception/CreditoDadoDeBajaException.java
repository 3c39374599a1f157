/*
 * Model exception whose fixed message says the credit was already dado de baja.
 */
package ar.com.cylaren.creditos.model.exception;

import ar.com.cylaren.creditos.common.ModelException;

public class CreditoDadoDeBajaException extends ModelException {
	public CreditoDadoDeBajaException() {
		super("El credito ya fue dado de baja.");
	}
}
