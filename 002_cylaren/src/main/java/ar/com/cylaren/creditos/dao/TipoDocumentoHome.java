/*
 * Generic CRUD contract for TipoDocumento with Short keys, adding nothing.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.TipoDocumento;

public interface TipoDocumentoHome extends BaseCrudDao<TipoDocumento, Short> {}
