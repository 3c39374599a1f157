/*
 * Read-only service that forwards each document-copy query unchanged to copiaDocumentoHome.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.creditos.dao.CopiaDocumentoHome;
import ar.com.cylaren.creditos.model.CopiaDocumento;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CopiasDocumentoManagerImpl implements CopiasDocumentoManager {

	@Resource
	private CopiaDocumentoHome copiaDocumentoHome;
	
	/**
	 * Each method joins the caller's transaction if one exists and otherwise runs without one.
	 * Because noRollbackFor covers Throwable, no exception thrown by these reads marks that
	 * transaction for rollback.
	 */
	@Override
	@Transactional(readOnly=true, propagation=Propagation.SUPPORTS, noRollbackFor=Throwable.class)
	public CopiaDocumento get(short codCopia) {
		return copiaDocumentoHome.findById(codCopia);
	}

	@Override
	@Transactional(readOnly=true, propagation=Propagation.SUPPORTS, noRollbackFor=Throwable.class)
	public List<CopiaDocumento> list() {
		return copiaDocumentoHome.list();
	}

	@Override
	@Transactional(readOnly=true, propagation=Propagation.SUPPORTS, noRollbackFor=Throwable.class)
	public CopiaDocumento getPorNombre(String strNombre) {
		return copiaDocumentoHome.getPorNombre(strNombre);
	}

}
