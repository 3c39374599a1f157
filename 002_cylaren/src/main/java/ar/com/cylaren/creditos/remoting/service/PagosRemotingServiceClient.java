/*
 * Forwards PagoI lookups by Integer code, and saves of any PagoI implementation, to the service
 * inherited from BaseService, returning its responses untouched. It is registered with Spring as
 * pagosRemotingService.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.PagoI;

import org.springframework.stereotype.Service;

@Service("pagosRemotingService")
public class PagosRemotingServiceClient 
	extends BaseService<PagosRemotingService>
	implements PagosRemotingService
{

	public PagosRemotingServiceClient() {
		super(PagosRemotingService.class);
	}

	@Override
	public SimpleResponse<PagoI> obtener(SimpleRequest<Integer> codigo) {
		return service.obtener(codigo);
	}

	@Override
	public SimpleResponse<Integer> guardar(SimpleRequest<? extends PagoI> pago) {
		return service.guardar(pago);
	}

}
