/*
 * Remote contract that fetches a CreditoI by an Integer key and saves one, returning an Integer
 * inside a SimpleResponse.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.CreditoI;

public interface CreditosRemotingService {

	public SimpleResponse<CreditoI> obtener(SimpleRequest<Integer> req);

	public SimpleResponse<Integer> guardar(SimpleRequest<? extends CreditoI> credito);

}
