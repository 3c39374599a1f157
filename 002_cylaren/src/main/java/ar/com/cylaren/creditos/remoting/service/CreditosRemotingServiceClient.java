/*
 * Looks up and saves CreditoI records on the remote CreditosRemotingService, passing each call
 * unchanged to the HTTP invoker proxy from BaseService. The lookup key is an Integer code, and a
 * save answers with an Integer.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.CreditoI;

import org.springframework.stereotype.Service;

/**
 * CreditosRemotingServiceClient client implementation stub of CreditosRemotingService
 * @see CreditosRemotingService
 *
 */
@Service("creditosRemotingService")
public class CreditosRemotingServiceClient extends
		BaseService<CreditosRemotingService> implements CreditosRemotingService {

	public CreditosRemotingServiceClient() {
		// Fixes the proxied interface and URL.
		super(CreditosRemotingService.class);
	}

	@Override
	public SimpleResponse<CreditoI> obtener(SimpleRequest<Integer> codigo) {
		return service.obtener(codigo);
	}

	@Override
	public SimpleResponse<Integer> guardar(SimpleRequest<? extends CreditoI> credito) {
		return service.guardar(credito);
	}
}
