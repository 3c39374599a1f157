/*
 * Saves FirmaDigitalI records through the remote FirmasDigitalesRemotingService, handing each
 * request unchanged to the HTTP invoker proxy that BaseService creates. The server's Integer
 * result comes back inside a SimpleResponse.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.FirmaDigitalI;

import org.springframework.stereotype.Service;

/**
 * FirmasDigitalesRemotingServiceClient client implementation stub of FirmasDigitalesRemotingService
 * @see FirmasDigitalesRemotingService
 *
 */
@Service("firmasDigitalesRemotingService")
public class FirmasDigitalesRemotingServiceClient extends
		BaseService<FirmasDigitalesRemotingService> implements
		FirmasDigitalesRemotingService {

	public FirmasDigitalesRemotingServiceClient() {
		super(FirmasDigitalesRemotingService.class);
	}

	@Override
	public SimpleResponse<Integer> guardar(
			SimpleRequest<? extends FirmaDigitalI> firma) {
		// The request travels by Java serialization, so the concrete FirmaDigitalI class must
		// exist on both sides.
		return service.guardar(firma);
	}

}
