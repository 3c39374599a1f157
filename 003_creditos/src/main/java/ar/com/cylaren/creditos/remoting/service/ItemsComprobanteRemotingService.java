/*
 * Remote contract that fetches an ItemComprobanteI by an Integer key and saves one, returning an
 * Integer inside a SimpleResponse.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.ItemComprobanteI;

public interface ItemsComprobanteRemotingService {

	public SimpleResponse<ItemComprobanteI> obtener(SimpleRequest<Integer> req);

	public SimpleResponse<Integer> guardar(SimpleRequest<? extends ItemComprobanteI> itemComprobante);

}
