/*
 * Sends BajaI records to the remote service through the HTTP invoker proxy from BaseService, and
 * receives only an EmptyResponse back.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.EmptyResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.model.BajaI;

import org.springframework.stereotype.Service;

/**
 * BajasRemotingServiceClient client implementation stub of BajasRemotingService
 * @see BajasRemotingService
 *
 */
@Service("bajasRemotingServiceClient")
public class BajasRemotingServiceClient extends
		BaseService<BajasRemotingService> implements BajasRemotingService {

	public BajasRemotingServiceClient() {
		super(BajasRemotingService.class);
	}

	@Override
	public EmptyResponse guardar(SimpleRequest<? extends BajaI> baja) {
		// A remote failure surfaces here as an exception thrown by the proxy call.
		return service.guardar(baja);
	}

}
