/*
 * Remote contract for client-by-merchant links: obtenerTodo is keyed by a Tupla of two Integers
 * and returns untyped Versionable elements, and guardar saves one link and returns an
 * EmptyResponse.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.EmptyResponse;
import ar.com.cylaren.creditos.remoting.common.ListResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.Versionable;
import ar.com.cylaren.creditos.remoting.model.ClientexComercioI;
import ar.com.cylaren.util.Tupla;

public interface ClientesxComercioRemotingService {

	public ListResponse<Versionable> obtenerTodo(SimpleRequest<Tupla<Integer, Integer>> request);
	
	public EmptyResponse guardar(SimpleRequest<? extends ClientexComercioI> request);

}
