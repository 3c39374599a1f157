/*
 * Remote contract that fetches a manual-receipt authorization by an Integer key and saves one,
 * wrapping the Integer result in a SimpleResponse.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.AutorizacionReciboManualI;

public interface AutorizacionesReciboManualRemotingService {

	public SimpleResponse<AutorizacionReciboManualI> obtener(SimpleRequest<Integer> req);

	public SimpleResponse<Integer> guardar(SimpleRequest<? extends AutorizacionReciboManualI> autorizacionReciboManual);

}
