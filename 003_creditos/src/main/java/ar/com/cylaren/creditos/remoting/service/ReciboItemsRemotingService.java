/*
 * Remote contract for ReciboItemI pairing a lookup from an Integer request with a save.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.ReciboItemI;

public interface ReciboItemsRemotingService {

    SimpleResponse<ReciboItemI> obtener(SimpleRequest<Integer> request);
    
    /**
     * Answers with a wrapped Integer, not the ReciboItemI, and accepts any ReciboItemI subtype.
     */
    SimpleResponse<Integer> guardar(SimpleRequest<? extends ReciboItemI> request);
    
}
