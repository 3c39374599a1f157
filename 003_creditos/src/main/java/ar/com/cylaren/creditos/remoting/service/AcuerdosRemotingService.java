/*
 * Remote contract with a single operation that saves an AcuerdoI sent in a SimpleRequest and
 * answers with an Integer inside a SimpleResponse.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.AcuerdoI;

public interface AcuerdosRemotingService {

    public SimpleResponse<Integer> guardar(SimpleRequest<? extends AcuerdoI> req);
}
