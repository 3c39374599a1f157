/*
 * Spring bean for NotasCreditoRemotingService. obtener fetches a NotaCreditoI by Integer code and
 * guardar submits any NotaCreditoI implementation. Each hands its request unchanged to the service
 * inherited from BaseService and returns that service's response.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.NotaCreditoI;

import org.springframework.stereotype.Service;

@Service("notasCreditoRemotingService")
public class NotasCreditoRemotingServiceClient 
	extends BaseService<NotasCreditoRemotingService>
	implements NotasCreditoRemotingService
{

	public NotasCreditoRemotingServiceClient() {
		super(NotasCreditoRemotingService.class);
	}

	@Override
	public SimpleResponse<NotaCreditoI> obtener(SimpleRequest<Integer> codigo) {
		return service.obtener(codigo);
	}

	@Override
	public SimpleResponse<Integer> guardar(SimpleRequest<? extends NotaCreditoI> notaDeCredito) {
		return service.guardar(notaDeCredito);
	}

}
