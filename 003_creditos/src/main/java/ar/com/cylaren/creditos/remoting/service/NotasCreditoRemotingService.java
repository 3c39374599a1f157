/*
 * Remote contract for NotaCreditoI pairing a lookup from an Integer request with a save.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.NotaCreditoI;

public interface NotasCreditoRemotingService {

    /**
     * Answers with the NotaCreditoI wrapped in a SimpleResponse.
     */
    SimpleResponse<NotaCreditoI> obtener(SimpleRequest<Integer> request);

    /**
     * The wildcard admits requests typed with any NotaCreditoI subtype.
     */
    SimpleResponse<Integer> guardar(SimpleRequest<? extends NotaCreditoI> request);

}
