/*
 * Remote contract with one save operation for an AutorizacionBajaI; because of the wildcard, a
 * request typed with any implementing class is accepted.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.AutorizacionBajaI;

public interface AutorizacionesBajaRemotingService {

	public SimpleResponse<Integer> guardar(SimpleRequest<? extends AutorizacionBajaI> autorizacionBaja);

}
