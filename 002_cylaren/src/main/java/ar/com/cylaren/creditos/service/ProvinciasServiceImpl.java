/*
 * Exposes provinces and postal-code searches to Flex clients, delegating reads and deletes to
 * ProvinciasManager. The search string is passed through unchanged.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.ProvinciasManager;
import ar.com.cylaren.creditos.model.CodigoPostal;
import ar.com.cylaren.creditos.model.Provincia;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service("provinciasService")
@RemotingDestination( channels = { "my-amf" } )
public class ProvinciasServiceImpl implements ProvinciasService {
	
	// Injected by the container and shared by every method.
	@Resource
	private ProvinciasManager manager;
	
	@Override
	public void guardar(Provincia provincia) {
	}

	public Provincia obtener(Short key) {
		return manager.get(key);
	}

	public void borrar(Short key) {
		manager.delete(key);
	}

	public List<Provincia> lista() {
		return manager.list();
	}

	// The parameter name differs from the interface's value, but the argument is passed to the
	// manager unchanged.
	public List<CodigoPostal> buscarCodigoPostalPorCodigo(String codigo) {
		return manager.buscarCodigoPostalPorCodigo(codigo);
	}

}
