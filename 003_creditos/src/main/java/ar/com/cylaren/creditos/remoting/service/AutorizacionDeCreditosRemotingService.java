/*
 * Remote contract that fetches a credit authorization by an Integer key and saves one, answering
 * with an Integer. guardar declares the checked NoExisteRegistroException, so every caller must
 * catch it or declare it.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.AutorizacionDeCreditoI;

public interface AutorizacionDeCreditosRemotingService {

	public SimpleResponse<AutorizacionDeCreditoI> obtener(SimpleRequest<Integer> req);

	public SimpleResponse<Integer> guardar(SimpleRequest<? extends AutorizacionDeCreditoI> autorizacionDeCredito) throws NoExisteRegistroException;
}
