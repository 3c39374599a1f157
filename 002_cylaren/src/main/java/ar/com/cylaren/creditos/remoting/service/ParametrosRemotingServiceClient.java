/*
 * Save-only Spring bean for ParametroI. guardar forwards the request to the inherited service and
 * returns an EmptyResponse, so callers get no Integer back, unlike the guardar methods of most
 * sibling clients.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.EmptyResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.model.ParametroI;

import org.springframework.stereotype.Service;

@Service("parametrosRemotingService")
public class ParametrosRemotingServiceClient 
	extends BaseService<ParametrosRemotingService>
	implements ParametrosRemotingService
{

	public ParametrosRemotingServiceClient() {
		super(ParametrosRemotingService.class);
	}

	@Override
	public EmptyResponse guardar(SimpleRequest<? extends ParametroI> parametro) {
		return service.guardar(parametro);
	}

}
