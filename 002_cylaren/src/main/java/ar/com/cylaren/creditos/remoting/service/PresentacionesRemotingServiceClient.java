/*
 * Spring bean that forwards PresentacionI reads by Integer code, and saves of any PresentacionI
 * implementation, to the service inherited from BaseService. Responses come back exactly as the
 * delegate returns them, with no caching or validation here.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.PresentacionI;

import org.springframework.stereotype.Service;

@Service("presentacionesRemotingService")
public class PresentacionesRemotingServiceClient 
	extends BaseService<PresentacionesRemotingService>
	implements PresentacionesRemotingService
{

	public PresentacionesRemotingServiceClient() {
		super(PresentacionesRemotingService.class);
	}

	@Override
	public SimpleResponse<PresentacionI> obtener(SimpleRequest<Integer> codigo) {
		return service.obtener(codigo);
	}

	@Override
	public SimpleResponse<Integer> guardar(
			SimpleRequest<? extends PresentacionI> presentacion) {
		return service.guardar(presentacion);
	}

}
