/*
 * Spring bean named huellasDigitalesRemotingService that implements
 * HuellasDigitalesRemotingService by forwarding each call unchanged to the service inherited from
 * BaseService. obtener fetches one HuellaDigitalI by Integer code, and guardar submits one and
 * returns the delegate's Integer response.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.HuellaDigitalI;

import org.springframework.stereotype.Service;

@Service("huellasDigitalesRemotingService")
public class HuellasDigitalesRemotingServiceClient 
	extends BaseService<HuellasDigitalesRemotingService>
	implements HuellasDigitalesRemotingService
{

	public HuellasDigitalesRemotingServiceClient() {
		super(HuellasDigitalesRemotingService.class);
	}

	@Override
	public SimpleResponse<HuellaDigitalI> obtener(SimpleRequest<Integer> codigo) {
		return service.obtener(codigo);
	}

	@Override
	public SimpleResponse<Integer> guardar(SimpleRequest<? extends HuellaDigitalI> huellaDigital) {
		return service.guardar(huellaDigital);
	}

}
