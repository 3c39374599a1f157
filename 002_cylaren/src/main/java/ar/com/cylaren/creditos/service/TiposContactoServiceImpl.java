/*
 * Exposes read-only contact-type lookups to Flex clients over the my-amf channel, with each call
 * handed straight to TiposContactoManager.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.TiposContactoManager;
import ar.com.cylaren.creditos.model.TipoContacto;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service(value="tiposContactoService")
@RemotingDestination(channels = {"my-amf" })
public class TiposContactoServiceImpl implements TiposContactoService {

	// Injected by Spring; it is the only source of data for both methods, which return its results
	// unchanged.
	@Resource
	private TiposContactoManager manager;
	
	@Override
	public TipoContacto obtener(Short codigo) {
		return manager.get(codigo);
	}

	@Override
	public List<TipoContacto> lista() {
		return manager.list();
	}

}
