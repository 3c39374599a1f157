/*
 * Remote contract with a single save call for RefinanciacionI values.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.EmptyResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.model.RefinanciacionI;

public interface RefinanciacionesRemotingService {

    /**
     * Answers with an EmptyResponse, so nothing comes back to the caller.
     */
    EmptyResponse guardar(SimpleRequest<? extends RefinanciacionI> request);

}
