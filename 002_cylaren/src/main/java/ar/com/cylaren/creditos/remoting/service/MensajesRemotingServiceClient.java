/*
 * Spring bean that forwards MensajeI reads and saves to the service inherited from BaseService.
 * obtener takes an Integer code, and guardar takes any MensajeI implementation and returns the
 * delegate's Integer response. No state or checks are added.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.MensajeI;

import org.springframework.stereotype.Service;

@Service("mensajesRemotingService")
public class MensajesRemotingServiceClient 
	extends BaseService<MensajesRemotingService>
	implements MensajesRemotingService
{

	public MensajesRemotingServiceClient() {
		super(MensajesRemotingService.class);
	}

	@Override
	public SimpleResponse<MensajeI> obtener(SimpleRequest<Integer> codigo) {
		return service.obtener(codigo);
	}

	@Override
	public SimpleResponse<Integer> guardar(SimpleRequest<? extends MensajeI> mensaje) {
		return service.guardar(mensaje);
	}

}
