/*
 * Exposes seller maintenance to Flex clients over the my-amf channel and delegates to
 * VendedoresManager. When a new seller is saved, any null bajas, creditos or recibos collection is
 * first replaced by an empty set.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.VendedoresManager;
import ar.com.cylaren.creditos.model.Vendedor;

import java.util.HashSet;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service(value="vendedoresService")
@RemotingDestination(channels={"my-amf"})
public class VendedoresServiceImpl implements VendedoresService {

	@Resource
	private VendedoresManager manager;
	
	@Override
	public void guardar(Vendedor object) {
		// Code 0 means a new seller, so its collections are filled in before insert and the stored
		// object never carries null sets. An existing seller is updated exactly as sent, null
		// collections included.
		if(object.getCodVendedor() == 0){
			if(object.getBajas() == null)
				object.setBajas(new HashSet<>());
			if(object.getCreditos() == null)
				object.setCreditos(new HashSet<>());
			if(object.getRecibos() == null)
				object.setRecibos(new HashSet<>());
			
			manager.insert(object);
		}
		else
			manager.update(object);

	}

	@Override
	public Vendedor obtener(Integer key) {
		return manager.get(key);
	}

	@Override
	public void borrar(Integer key){
		this.manager.delete(key);
	}

	@Override
	public List<Vendedor> lista() {
		return manager.list();
	}
}
