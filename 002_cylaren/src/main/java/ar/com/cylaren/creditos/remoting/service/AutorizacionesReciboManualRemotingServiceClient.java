/*
 * Sends manual receipt authorizations to the remote AutorizacionesReciboManualRemotingService for
 * saving. It uses the proxy that BaseService builds once Spring has injected the request executor
 * and the base URL. The guardar call is a straight delegation, so its result and any remote
 * exception come back as the server produced them.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.AutorizacionReciboManualI;

import org.springframework.stereotype.Service;

/**
 * AutorizacionesReciboManualRemotingServiceClient client implementation stub of AutorizacionesReciboManualRemotingService
 * @see AutorizacionesReciboManualRemotingService
 *
 */
@Service("autorizacionesReciboManualRemotingServiceClient")
public class AutorizacionesReciboManualRemotingServiceClient extends
		BaseService<AutorizacionesReciboManualRemotingService> implements
		AutorizacionesReciboManualRemotingService {

	public AutorizacionesReciboManualRemotingServiceClient() {
		// Supplies the interface type that BaseService proxies.
		super(AutorizacionesReciboManualRemotingService.class);
	}

	@Override
	public SimpleResponse<Integer> guardar(
			SimpleRequest<? extends AutorizacionReciboManualI> autorizacionReciboManual) {
		return service.guardar(autorizacionReciboManual);
	}

	public SimpleResponse<AutorizacionReciboManualI> obtener(
			SimpleRequest<Integer> codigo) {
		// NO implementado aun.
		return null;
	}

}
