/*
 * Gets and saves ComprobanteI records on the remote service through the proxy that BaseService
 * creates. obtener wraps the lookup code in a SimpleRequest. guardar returns the server's Integer
 * result inside a SimpleResponse.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.ComprobanteI;

import org.springframework.stereotype.Service;

/**
 * ComprobantesRemotingServiceClient client implementation stub of ComprobantesRemotingService
 * @see ComprobantesRemotingService
 *
 */
@Service("comprobantesRemotingService")
public class ComprobantesRemotingServiceClient extends
		BaseService<ComprobantesRemotingService> implements
		ComprobantesRemotingService {

	public ComprobantesRemotingServiceClient() {
		super(ComprobantesRemotingService.class);
	}

	@Override
	public SimpleResponse<ComprobanteI> obtener(SimpleRequest<Integer> codigo) {
		// Remote failures surface as exceptions thrown by this proxy call.
		return service.obtener(codigo);
	}

	@Override
	public SimpleResponse<Integer> guardar(
			SimpleRequest<? extends ComprobanteI> comprobante) {
		return service.guardar(comprobante);
	}

}
