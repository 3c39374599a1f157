/*
 * Save-only Spring bean. guardar forwards a SimpleRequest of any LiquidacionI implementation to
 * the service inherited from BaseService and returns the delegate's Integer response. There is no
 * read method here.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.LiquidacionI;

import org.springframework.stereotype.Service;

@Service("liquidacionesRemotingService")
public class LiquidacionesRemotingServiceClient 
	extends BaseService<LiquidacionesRemotingService>
	implements LiquidacionesRemotingService
{

	public LiquidacionesRemotingServiceClient() {
		super(LiquidacionesRemotingService.class);
	}

	@Override
	public SimpleResponse<Integer> guardar(SimpleRequest<? extends LiquidacionI> presentacion) {
		return service.guardar(presentacion);
	}

}
