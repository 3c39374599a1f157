/*
 * Forwards single ReciboItemI lookups by Integer code, and saves, to the service inherited from
 * BaseService. It is registered with Spring as reciboItemsRemotingService.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.ReciboItemI;

import org.springframework.stereotype.Service;

/**
 * Servicio que provee info referente a {@link ReciboItemI}s
 */
@Service("reciboItemsRemotingService")
public class ReciboItemsRemotingServiceClient
		extends BaseService<ReciboItemsRemotingService>
		implements ReciboItemsRemotingService {
	
	public ReciboItemsRemotingServiceClient() {
		super(ReciboItemsRemotingService.class);
	}
	
	@Override
	public SimpleResponse<ReciboItemI> obtener(SimpleRequest<Integer> codigo) {
		return service.obtener(codigo);
	}
	
	/**
	 * The Integer in the reply comes from the delegate; this method neither assigns nor checks it.
	 */
	@Override
	public SimpleResponse<Integer> guardar(SimpleRequest<? extends ReciboItemI> recibo) {
		return service.guardar(recibo);
	}
	
}
