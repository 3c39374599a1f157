/*
 * Remote contract for clients: fetch one by an Integer key, list clients for an Integer request,
 * and save one, which returns an Integer.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.ListResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.common.Versionable;
import ar.com.cylaren.creditos.remoting.model.ClienteI;

import java.io.Serializable;
import java.util.Map;

public interface ClientesRemotingService {

	public SimpleResponse<ClienteI> obtener(SimpleRequest<Integer> req);

	public ListResponse<Versionable> obtenerTodo(SimpleRequest<Integer> request);
	
	/**
	 * This overload adds a map from Serializable keys to Short values; both overloads return
	 * Versionable elements, so callers must cast them to the concrete type.
	 */
	public ListResponse<Versionable> obtenerTodo(SimpleRequest<Integer> request, Map<Serializable, Short> includes);
	
	public SimpleResponse<Integer> guardar(SimpleRequest<? extends ClienteI> request);
}
