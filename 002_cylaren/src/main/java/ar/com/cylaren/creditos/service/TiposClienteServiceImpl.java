/*
 * Exposes client types to Flex clients over the my-amf channel and forwards the fetch, delete and
 * list calls directly to TiposClienteManager.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.TiposClienteManager;
import ar.com.cylaren.creditos.model.TipoCliente;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service(value="tiposClienteService")
@RemotingDestination(channels = {"my-amf" })
public class TiposClienteServiceImpl implements TiposClienteService {

	// Injected by Spring; every lookup, listing and deletion in this class goes through it.
	@Resource
	private TiposClienteManager manager;
	
	@Override
	public void guardar(TipoCliente tipoCliente) {
	}

	@Override
	public TipoCliente obtener(Short codigo) {
		return manager.get(codigo);
	}

	@Override
	public void borrar(Short codigo){
		this.manager.delete(codigo);
	}

	@Override
	public List<TipoCliente> lista() {
		return manager.list();
	}

}
