/*
 * Remote contract with one save call that takes a wrapped LiquidacionI and answers with a wrapped
 * Integer.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.LiquidacionI;

public interface LiquidacionesRemotingService {

    SimpleResponse<Integer> guardar(SimpleRequest<? extends LiquidacionI> request);

}
