/*
 * Remote contract for MensajeI pairing a lookup from an Integer request with a save.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.MensajeI;

public interface MensajesRemotingService {

    SimpleResponse<MensajeI> obtener(SimpleRequest<Integer> request);

    /**
     * Accepts a request typed with any MensajeI implementation, so callers need no cast.
     */
    SimpleResponse<Integer> guardar(SimpleRequest<? extends MensajeI> request);

}
