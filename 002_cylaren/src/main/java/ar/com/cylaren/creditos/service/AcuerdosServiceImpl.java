/*
 * Exposes Acuerdo lookup and saving as a Spring service on the my-amf remoting channel, passing
 * each call to the injected AcuerdosManager.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.manager.AcuerdosManager;
import ar.com.cylaren.creditos.model.Acuerdo;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service(value="acuerdosService")
@RemotingDestination(channels={"my-amf"})
public class AcuerdosServiceImpl implements AcuerdosService {
	
	@Resource
	private AcuerdosManager acuerdosManager;
	

	@Override
	public Acuerdo buscar(int codCliente) throws NoExisteRegistroException {
		return acuerdosManager.buscar(codCliente);
	}

	@Override
	public Acuerdo guardar(Acuerdo acuerdo) {
		acuerdosManager.update(acuerdo);
		// Returns the same object it was given, so the caller sees whatever update left in it.
		return acuerdo;
	}

}
