/*
 * Model exception whose fixed message says a credit already presented cannot be dado de baja, and
 * asks to contact the lender.
 */
package ar.com.cylaren.creditos.model.exception;

import ar.com.cylaren.creditos.common.ModelException;

public class CreditoYaPresentadoException extends ModelException {
	public CreditoYaPresentadoException() {
		super("El credito ya fue presentado. No puede ser dado de baja. Comuniquese con la financiera.");
	}
}
