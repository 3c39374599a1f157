/*
 * Model exception refusing to cancel a receipt because a newer credit was created after it, with a
 * fixed message.
 */
package ar.com.cylaren.creditos.model.exception;

import ar.com.cylaren.creditos.common.ModelException;

public class CreditosPosteriorAReciboException extends ModelException {
	public CreditosPosteriorAReciboException() {
		super("No es posible dar de baja el recibo porque existe un credito nuevo creado posteriormente.");
	}
	
}
