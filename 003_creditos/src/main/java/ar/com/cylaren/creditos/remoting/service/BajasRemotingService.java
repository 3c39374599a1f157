/*
 * Remote contract that saves a BajaI and answers with an EmptyResponse, which carries no typed
 * value.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.EmptyResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.model.BajaI;

public interface BajasRemotingService {

    public EmptyResponse guardar(SimpleRequest<? extends BajaI> baja);
}
