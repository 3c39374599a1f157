package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.TipoDocumentoHome;
import ar.com.cylaren.creditos.model.TipoDocumento;

/**
 * Document-type CRUD contract keyed by Short, adding getTipoDNI to obtain the DNI document type
 * directly.
 */
public interface TiposDocumentoManager extends BaseCrudManager<TipoDocumento, Short, TipoDocumentoHome> {

	TipoDocumento getTipoDNI();
}
