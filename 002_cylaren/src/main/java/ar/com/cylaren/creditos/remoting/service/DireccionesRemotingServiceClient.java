/*
 * Sends DireccionI records to the remote service for saving, and returns its Integer result in a
 * SimpleResponse. The single method delegates to the proxy that BaseService builds once Spring has
 * injected the executor and the base URL.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.DireccionI;

import org.springframework.stereotype.Service;

/**
 * DireccionesRemotingServiceClient client implementation stub of DireccionesRemotingService
 * @see DireccionesRemotingService
 *
 */
@Service("direccionesRemotingService")
public class DireccionesRemotingServiceClient extends
		BaseService<DireccionesRemotingService> implements
		DireccionesRemotingService {

	public DireccionesRemotingServiceClient() {
		// Names the proxied interface.
		super(DireccionesRemotingService.class);
	}


	@Override
	public SimpleResponse<Integer> guardar(
			SimpleRequest<? extends DireccionI> direccion) {
		return service.guardar(direccion);
	}

	

}
