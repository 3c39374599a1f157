/*
 * Saves ClientexComercioI records and fetches lists of Versionable items from the remote service
 * through the proxy that BaseService builds. The list lookup takes a Tupla of two Integers as its
 * key, packed into one SimpleRequest. A save returns an EmptyResponse.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.EmptyResponse;
import ar.com.cylaren.creditos.remoting.common.ListResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.Versionable;
import ar.com.cylaren.creditos.remoting.model.ClientexComercioI;
import ar.com.cylaren.util.Tupla;

import org.springframework.stereotype.Service;

/**
 * ClientesxComercioRemotingServiceClient client implementation stub of ClientesxComercioRemotingService
 * @see ClientesxComercioRemotingService
 *
 */
@Service("clientesxComercioRemotingService")
public class ClientesxComercioRemotingServiceClient extends
		BaseService<ClientesxComercioRemotingService> implements
		ClientesxComercioRemotingService {

	public ClientesxComercioRemotingServiceClient() {
		super(ClientesxComercioRemotingService.class);
	}

	@Override
	public EmptyResponse guardar(
			SimpleRequest<? extends ClientexComercioI> clientexComercio) {
		return service.guardar(clientexComercio);
	}

	@Override
	public ListResponse<Versionable> obtenerTodo(
			SimpleRequest<Tupla<Integer, Integer>> codigo) {
		// The Tupla is serialized whole with the request, so its class must be available to the
		// server too.
		return service.obtenerTodo(codigo);
	}

}
