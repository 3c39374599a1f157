/*
 * Remote contract that fetches a ComprobanteI by an Integer key and saves one; through the
 * wildcard, guardar accepts requests typed with any implementing class.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.ComprobanteI;

public interface ComprobantesRemotingService {

	public SimpleResponse<ComprobanteI> obtener(SimpleRequest<Integer> request);

	public SimpleResponse<Integer> guardar(SimpleRequest<? extends ComprobanteI> comprobante);

}
