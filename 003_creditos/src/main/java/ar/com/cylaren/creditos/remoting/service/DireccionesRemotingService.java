/*
 * Remote contract with one save operation for a DireccionI, returning an Integer in a
 * SimpleResponse.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.DireccionI;

public interface DireccionesRemotingService {

	public SimpleResponse<Integer> guardar(SimpleRequest<? extends DireccionI> direccion);

}
