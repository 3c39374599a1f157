/*
 * Saves FotoI records through the remote service by passing each request, here named firma,
 * unchanged to the proxy that BaseService builds. It returns the server's Integer result in a
 * SimpleResponse.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.FotoI;

import org.springframework.stereotype.Service;

/**
 * FotosRemotingServiceClient client implementation stub of FotosRemotingService
 * @see FotosRemotingService
 *
 */
@Service("fotosRemotingService")
public class FotosRemotingServiceClient extends
		BaseService<FotosRemotingService> implements FotosRemotingService {

	public FotosRemotingServiceClient() {
		// Fixes the proxied interface and URL.
		super(FotosRemotingService.class);
	}

	@Override
	public SimpleResponse<Integer> guardar(SimpleRequest<? extends FotoI> firma) {
		return service.guardar(firma);
	}
}
