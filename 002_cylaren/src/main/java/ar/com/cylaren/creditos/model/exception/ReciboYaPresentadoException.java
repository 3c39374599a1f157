/*
 * Model exception whose fixed message says a receipt already presented cannot be dado de baja, and
 * asks to contact the lender.
 */
package ar.com.cylaren.creditos.model.exception;

import ar.com.cylaren.creditos.common.ModelException;

public class ReciboYaPresentadoException extends ModelException {
	public ReciboYaPresentadoException() {
		super("El recibo ya fue presentado. No puede ser dado de baja. Comuniquese con la financiera.");
	}
}
