/*
 * Serves CopiaDocumento reads as copiasDocumentoService on the my-amf channel, passing each
 * request to the injected CopiasDocumentoManager.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.CopiasDocumentoManager;
import ar.com.cylaren.creditos.model.CopiaDocumento;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service(value="copiasDocumentoService")
@RemotingDestination(channels={"my-amf"})
public class CopiasDocumentoServiceImpl implements CopiasDocumentoService {
	
	@Resource
	private CopiasDocumentoManager manager;

	@Override
	public CopiaDocumento obtener(Short key) {
		return manager.get(key);
	}

	@Override
	public List<CopiaDocumento> lista() {
		return manager.list();
	}

	@Override
	public CopiaDocumento getPorNombre(String strNombre) {
		// The name lookup is entirely the manager's getPorNombre; no trimming or case handling
		// happens here.
		return manager.getPorNombre(strNombre);
	}
}
