/*
 * Model exception whose fixed message says the receipt was already dado de baja.
 */
package ar.com.cylaren.creditos.model.exception;

import ar.com.cylaren.creditos.common.ModelException;

public class ReciboDadoDeBajaException extends ModelException {
	public ReciboDadoDeBajaException() {
		super("El recibo ya fue dado de baja.");
	}
}
