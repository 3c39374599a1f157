/*
 * Lets callers save AutorizacionBajaI records on the remote server through the HTTP invoker proxy
 * that BaseService sets up. guardar adds no logic and returns the remote response with its Integer
 * result.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.AutorizacionBajaI;

import org.springframework.stereotype.Service;

/**
 * AutorizacionesBajaRemotingServiceClient client implementation stub of AutorizacionesBajaRemotingService
 * @see AutorizacionesBajaRemotingService
 *
 */
@Service("autorizacionesBajaRemotingServiceClient")
public class AutorizacionesBajaRemotingServiceClient extends
		BaseService<AutorizacionesBajaRemotingService> implements
		AutorizacionesBajaRemotingService {

	public AutorizacionesBajaRemotingServiceClient() {
		// The class passed here fixes both the proxy's interface and the URL it calls.
		super(AutorizacionesBajaRemotingService.class);
	}

	@Override
	public SimpleResponse<Integer> guardar(
			SimpleRequest<? extends AutorizacionBajaI> autorizacionBaja) {
		return service.guardar(autorizacionBaja);
	}

}
