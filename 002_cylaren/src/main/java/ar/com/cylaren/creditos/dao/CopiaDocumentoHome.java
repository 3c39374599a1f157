/*
 * CopiaDocumento DAO keyed by Short, adding a lookup of one entry by its name.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.CopiaDocumento;

public interface CopiaDocumentoHome extends BaseCrudDao<CopiaDocumento, Short> {
	CopiaDocumento getPorNombre(String strNombre);
}
