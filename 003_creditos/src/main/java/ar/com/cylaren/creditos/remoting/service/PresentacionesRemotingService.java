/*
 * Remote contract for PresentacionI pairing a lookup from an Integer request with a save.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.PresentacionI;

public interface PresentacionesRemotingService {

    SimpleResponse<PresentacionI> obtener(SimpleRequest<Integer> request);

    /**
     * The wildcard admits requests typed with any PresentacionI subtype, without casting.
     */
    SimpleResponse<Integer> guardar(SimpleRequest<? extends PresentacionI> request);

}
