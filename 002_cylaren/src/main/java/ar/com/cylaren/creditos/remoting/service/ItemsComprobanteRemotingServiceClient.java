/*
 * Forwards reads and saves of ItemComprobanteI to the service inherited from BaseService. It is
 * registered as the Spring bean itemsCcomprobanteRemotingService, and that exact spelling is the
 * name to use when looking it up by name.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.ItemComprobanteI;

import org.springframework.stereotype.Service;

/**
 * Servicio que provee info referente a {@link ItemComprobanteI}s
 */
@Service("itemsCcomprobanteRemotingService")
public class ItemsComprobanteRemotingServiceClient
		extends BaseService<ItemsComprobanteRemotingService>
		implements ItemsComprobanteRemotingService {
	
	public ItemsComprobanteRemotingServiceClient() {
		super(ItemsComprobanteRemotingService.class);
	}
	
	@Override
	public SimpleResponse<ItemComprobanteI> obtener(SimpleRequest<Integer> codigo) {
		return service.obtener(codigo);
	}
	
	/**
	 * The wildcard lets callers send any ItemComprobanteI implementation; the Integer in the reply
	 * is the delegate's, passed back untouched.
	 */
	@Override
	public SimpleResponse<Integer> guardar(SimpleRequest<? extends ItemComprobanteI> itemComprobante) {
		return service.guardar(itemComprobante);
	}
	
}
