/*
 * Remote contract with a single save call for ParametroI values.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.EmptyResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.model.ParametroI;

public interface ParametrosRemotingService {

    /**
     * Answers with an EmptyResponse, so the caller gets no value back.
     */
    EmptyResponse guardar(SimpleRequest<? extends ParametroI> request);

}
