/*
 * Exposes commerce lookups as comerciosService on the my-amf channel through the injected
 * ComerciosManager.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.ComerciosManager;
import ar.com.cylaren.creditos.model.Comercio;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service(value="comerciosService")
@RemotingDestination(channels={"my-amf"})
public class ComerciosServiceImpl implements ComerciosService {
	
	@Resource
	private ComerciosManager manager;

	@Override
	public Comercio obtener(int key) {
		return manager.get(key);
	}

	@Override
	public Comercio obtenerComercioPropio() {
		// No key is needed; ComerciosManager.getComercioPropio decides which commerce counts as
		// the own one.
		return manager.getComercioPropio();
	}
}
