/*
 * Exposes read-only document-type lookups to Flex clients over the my-amf channel, with each call
 * handed straight to TiposDocumentoManager.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.TiposDocumentoManager;
import ar.com.cylaren.creditos.model.TipoDocumento;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service(value="tiposDocumentoService")
@RemotingDestination(channels = {"my-amf" })
public class TiposDocumentoServiceImpl implements TiposDocumentoService {

	// Injected by Spring; it is the only source of data for both methods, which return its results
	// unchanged.
	@Resource
	private TiposDocumentoManager manager;
	
	@Override
	public TipoDocumento obtener(Short codigo) {
		return manager.get(codigo);
	}

	@Override
	public List<TipoDocumento> lista() {
		return manager.list();
	}


	
}
