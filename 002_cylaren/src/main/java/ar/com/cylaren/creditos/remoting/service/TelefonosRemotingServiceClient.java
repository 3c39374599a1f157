/*
 * Save-only Spring bean. guardar forwards a SimpleRequest of any TelefonoI implementation to the
 * service inherited from BaseService and returns the delegate's Integer response unchanged.
 * TelefonoI lists are read through GeneralRemotingServiceClient.getTelefonos.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.TelefonoI;

import org.springframework.stereotype.Service;

@Service("telefonosRemotingService")
public class TelefonosRemotingServiceClient 
	extends BaseService<TelefonosRemotingService>
	implements TelefonosRemotingService
{
	public TelefonosRemotingServiceClient(){
		super(TelefonosRemotingService.class);
	}

	@Override
	public SimpleResponse<Integer> guardar(SimpleRequest<? extends TelefonoI> telefono) {
		return service.guardar(telefono);
	}

}
