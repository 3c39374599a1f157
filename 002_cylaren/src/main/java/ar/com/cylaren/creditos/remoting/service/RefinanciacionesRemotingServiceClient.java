/*
 * Save-only Spring bean. guardar hands a SimpleRequest of any RefinanciacionI implementation to
 * the service inherited from BaseService and returns its EmptyResponse, so the caller gets no
 * value back.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.EmptyResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.model.RefinanciacionI;

import org.springframework.stereotype.Service;

@Service("refinanciacionesRemotingService")
public class RefinanciacionesRemotingServiceClient 
	extends BaseService<RefinanciacionesRemotingService>
	implements RefinanciacionesRemotingService
{

	public RefinanciacionesRemotingServiceClient() {
		super(RefinanciacionesRemotingService.class);
	}

	@Override
	public EmptyResponse guardar(SimpleRequest<? extends RefinanciacionI> refinanciacion) {
		return service.guardar(refinanciacion);
	}

}
