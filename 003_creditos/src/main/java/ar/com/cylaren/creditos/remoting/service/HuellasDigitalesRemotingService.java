/*
 * Remote contract that fetches a HuellaDigitalI by an Integer key and saves one, returning an
 * Integer inside a SimpleResponse.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.HuellaDigitalI;

public interface HuellasDigitalesRemotingService {

	public SimpleResponse<HuellaDigitalI> obtener(SimpleRequest<Integer> request);

	public SimpleResponse<Integer> guardar(SimpleRequest<? extends HuellaDigitalI> huellaDigital);

}
