/*
 * Business exception with a fixed message refusing a renewal because the client has no fully
 * paid-off credit.
 */
package ar.com.cylaren.creditos.model.exception;

import ar.com.cylaren.creditos.common.BusinessException;

public class ClienteSinCreditoCanceladoException extends BusinessException {
	public ClienteSinCreditoCanceladoException() {
		super("El cliente no posee ningun credito completamente cancelado. No es posible renovar.");
	}
}
