/*
 * Passes BajaReciboI records to the remote service for storing, and the reply is an EmptyResponse
 * with no payload. The request crosses the wire by Java serialization through the proxy that
 * BaseService creates.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.EmptyResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.model.BajaReciboI;

import org.springframework.stereotype.Service;

/**
 * BajasReciboRemotingServiceClient client implementation stub of BajasReciboRemotingService
 * @see BajasReciboRemotingService
 *
 */
@Service("bajasReciboRemotingServiceClient")
public class BajasReciboRemotingServiceClient extends
		BaseService<BajasReciboRemotingService> implements
		BajasReciboRemotingService {

	public BajasReciboRemotingServiceClient() {
		super(BajasReciboRemotingService.class);
	}

	@Override
	public EmptyResponse guardar(SimpleRequest<? extends BajaReciboI> bajaRecibo) {
		// Delegates without any checks, so a null request is sent as it is.
		return service.guardar(bajaRecibo);
	}

}
