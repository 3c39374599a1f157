/*
 * Remote contract with one save call that takes a wrapped TelefonoI and answers with a wrapped
 * Integer.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.TelefonoI;

public interface TelefonosRemotingService {

    SimpleResponse<Integer> guardar(SimpleRequest<? extends TelefonoI> request);

}
