/*
 * Spring bean for ReciboI. obtener and guardar forward their requests to the service inherited
 * from BaseService, while obtenerTodo answers locally without using the delegate.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.ListResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.common.Versionable;
import ar.com.cylaren.creditos.remoting.model.ReciboI;

import org.springframework.stereotype.Service;

@Service("recibosRemotingService")
public class RecibosRemotingServiceClient extends
	BaseService<RecibosRemotingService> implements
	RecibosRemotingService {

	public RecibosRemotingServiceClient() {
		super(RecibosRemotingService.class);
	}

	@Override
	public SimpleResponse<ReciboI> obtener(SimpleRequest<Integer> codigo) {
		return service.obtener(codigo);
	}

	@Override
	public SimpleResponse<Integer> guardar(
			SimpleRequest<? extends ReciboI> recibo) {
		return service.guardar(recibo);
	}
	
	/**
	 * Returns null for every code, including a null request, and never calls service, so callers
	 * receive a null ListResponse.
	 */
	public ListResponse<Versionable> obtenerTodo(SimpleRequest<Integer> codigo) {
		return null;
	}
}
