/*
 * Document-type CRUD service that also returns the DNI type by loading the record with id 1
 * through TipoDocumentoHome and keeping it in a field.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.TipoDocumentoHome;
import ar.com.cylaren.creditos.model.TipoDocumento;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TiposDocumentoManagerImpl extends BaseCrudManagerImpl<TipoDocumento, Short, TipoDocumentoHome> implements TiposDocumentoManager {

	/**
	 * Holds the result of the first lookup. If findById returned null, the field stays null and
	 * the next call queries again.
	 */
	private TipoDocumento dni = null;
	
	@Resource
	private TipoDocumentoHome tipoDocumentoHome;
	
	@Override
	@Transactional(readOnly=true, propagation=Propagation.SUPPORTS)
	public TipoDocumento getTipoDNI() {
		// Se consulta una sola vez y queda en memoria
		if (dni == null) {
			dni = tipoDocumentoHome.findById((short) 1);
		}
		return dni;
	}

	public void afterPropertiesSet() throws Exception {
		setBaseCrudHome(tipoDocumentoHome);
	}

}
