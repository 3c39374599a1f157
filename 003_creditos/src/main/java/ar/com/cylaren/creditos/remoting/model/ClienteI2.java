package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;

/**
 * Version 2 del cliente, agrega el tipo de cliente.
 *
 */
@Version(2)
public interface ClienteI2 extends ClienteI {
	/**
	 * This is a boxed Short, so unlike the short codes in ClienteI it can be null.
	 */
	Short getCodTipoCliente();
}
