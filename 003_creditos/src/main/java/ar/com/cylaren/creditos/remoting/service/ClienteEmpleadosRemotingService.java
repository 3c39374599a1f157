/*
 * Remote contract that fetches a ClienteEmpleadoI by an Integer key and saves one; saving returns
 * an EmptyResponse instead of an Integer.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.EmptyResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.ClienteEmpleadoI;

public interface ClienteEmpleadosRemotingService {

	public SimpleResponse<ClienteEmpleadoI> obtener(SimpleRequest<Integer> req);

	public EmptyResponse guardar(SimpleRequest<? extends ClienteEmpleadoI> clienteEmpleado);
}
