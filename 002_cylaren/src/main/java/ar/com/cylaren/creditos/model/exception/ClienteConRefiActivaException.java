/*
 * Business exception with a fixed message: a client with active refinancings must pay those debts
 * off before taking a new credit.
 */
package ar.com.cylaren.creditos.model.exception;

import ar.com.cylaren.creditos.common.BusinessException;

public class ClienteConRefiActivaException extends BusinessException {
	public ClienteConRefiActivaException() {
		super("El cliente posee refinanciaciones activas. Debe cancelar esas deudas para poder adquirir un nuevo credito.");
	}
}
