/*
 * Gives callers a local AutorizacionDeCreditosRemotingService bean whose lookups and saves go over
 * HTTP to the remote service. Both methods hand their request unchanged to the proxy that
 * BaseService stores in service after injection, and return whatever the remote side answers.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.AutorizacionDeCreditoI;

import org.springframework.stereotype.Service;

/**
 * AutorizacionDeCreditosRemotingServiceClient client implementation stub of AutorizacionDeCreditosRemotingService
 * @see AutorizacionDeCreditosRemotingService
 *
 */
@Service("autorizacionDeCreditosRemotingService")
public class AutorizacionDeCreditosRemotingServiceClient extends
		BaseService<AutorizacionDeCreditosRemotingService> implements
		AutorizacionDeCreditosRemotingService {

	public AutorizacionDeCreditosRemotingServiceClient() {
		super(AutorizacionDeCreditosRemotingService.class);
	}

	@Override
	public SimpleResponse<AutorizacionDeCreditoI> obtener(
			SimpleRequest<Integer> codigo) {
		return service.obtener(codigo);
	}

	@Override
	public SimpleResponse<Integer> guardar(
			SimpleRequest<? extends AutorizacionDeCreditoI> autorizacionDeCredito)
			throws NoExisteRegistroException {
		// A NoExisteRegistroException thrown remotely is rethrown here by the proxy, so it reaches
		// callers as it would from a local call.
		return service.guardar(autorizacionDeCredito);
	}

}
