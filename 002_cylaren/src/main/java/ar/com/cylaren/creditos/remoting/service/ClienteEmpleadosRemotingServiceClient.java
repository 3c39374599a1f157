/*
 * Reads and saves ClienteEmpleadoI records on the remote service through the HTTP invoker proxy
 * that BaseService prepares after injection. obtener looks a record up by an Integer code wrapped
 * in a SimpleRequest. guardar sends one record for saving and gets back an EmptyResponse with no
 * value.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.EmptyResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.ClienteEmpleadoI;

import org.springframework.stereotype.Service;

/**
 * ClienteEmpleadosRemotingServiceClient client implementation stub of ClienteEmpleadosRemotingService
 * @see ClienteEmpleadosRemotingService
 *
 */
@Service("clienteEmpleadosRemotingService")
public class ClienteEmpleadosRemotingServiceClient extends
		BaseService<ClienteEmpleadosRemotingService> implements
		ClienteEmpleadosRemotingService {

	public ClienteEmpleadosRemotingServiceClient() {
		// This class object fixes the proxy's interface and URL.
		super(ClienteEmpleadosRemotingService.class);
	}

	@Override
	public SimpleResponse<ClienteEmpleadoI> obtener(SimpleRequest<Integer> codigo) {
		return service.obtener(codigo);
	}

	@Override
	public EmptyResponse guardar(
			SimpleRequest<? extends ClienteEmpleadoI> clienteEmpleado) {
		return service.guardar(clienteEmpleado);
	}

	

}
