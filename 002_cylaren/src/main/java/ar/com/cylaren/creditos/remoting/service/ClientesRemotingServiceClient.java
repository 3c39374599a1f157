/*
 * Forwards ClienteI lookups, saves and bulk reads to the remote service through the proxy from
 * BaseService. Both obtenerTodo overloads return Versionable items in a ListResponse. One sends
 * only the Integer code, and the other also sends a map of Serializable keys to Short values along
 * with it.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.ListResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.common.Versionable;
import ar.com.cylaren.creditos.remoting.model.ClienteI;

import java.io.Serializable;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * ClientesRemotingServiceClient client implementation stub of ClientesRemotingService
 * @see ClientesRemotingService
 *
 */
@Service("clientesRemotingService")
public class ClientesRemotingServiceClient extends
		BaseService<ClientesRemotingService> implements ClientesRemotingService {

	public ClientesRemotingServiceClient() {
		super(ClientesRemotingService.class);
	}

	@Override
	public SimpleResponse<ClienteI> obtener(SimpleRequest<Integer> codigo) {
		return service.obtener(codigo);
	}

	@Override
	public SimpleResponse<Integer> guardar(SimpleRequest<? extends ClienteI> cliente) {
		return service.guardar(cliente);
	}

	@Override
	public ListResponse<Versionable> obtenerTodo(
			SimpleRequest<Integer> codigo) {
		// Sends only the code, with no map.
		return service.obtenerTodo(codigo);
	}

	@Override
	public ListResponse<Versionable> obtenerTodo(
			SimpleRequest<Integer> codigo,
			Map<Serializable, Short> versionsMap) {
		// The map is serialized and sent unchanged, and nothing on this side reads or fills it.
		return service.obtenerTodo(codigo, versionsMap);
	}

}
