/*
 * Publishes cancellation-reason operations over the "my-amf" channel as the Spring bean
 * "motivosBajaService" and forwards each one to MotivosBajaManager.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.MotivosBajaManager;
import ar.com.cylaren.creditos.model.MotivoBaja;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service("motivosBajaService")
@RemotingDestination(channels ={"my-amf"})
public class MotivosBajaServiceImpl implements MotivosBajaService {

	@Resource
	private MotivosBajaManager manager;
	
	@Override
	public void guardar(MotivoBaja object) {
		
		// A code of 0 marks a new reason, which is inserted; any other code is updated. For
		// example, a reason with code 0 goes to insert and one with code 3 goes to update.
		if (object.getCodMotivo() == 0)
			manager.insert(object);
		else
			manager.update(object);
	}

	@Override
	public MotivoBaja obtener(Short key) {
		 return this.manager.get(key);
	}

	@Override
	public void borrar(Short key) {
		this.manager.delete(key);
	}

	@Override
	public List<MotivoBaja> lista() {
		return manager.list();
	}

	@Override
	public List<MotivoBaja> listaParaCreditos() {
		return manager.listParaCreditos();
	}

	@Override
	public List<MotivoBaja> listaParaRecibos() {
		return manager.listParaRecibos();
 	}

}
