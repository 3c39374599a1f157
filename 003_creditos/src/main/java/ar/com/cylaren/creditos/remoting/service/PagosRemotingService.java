/*
 * Remote contract for PagoI with a lookup from an Integer request and a save.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.PagoI;

public interface PagosRemotingService {

    SimpleResponse<PagoI> obtener(SimpleRequest<Integer> request);

    /**
     * Answers with a wrapped Integer rather than the PagoI that was sent.
     */
    SimpleResponse<Integer> guardar(SimpleRequest<? extends PagoI> request);

}
