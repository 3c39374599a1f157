/*
 * Declares the CRUD DAO for Camara, keyed by the composite CamaraId.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Camara;
import ar.com.cylaren.creditos.model.CamaraId;

public interface CamaraHome extends BaseCrudDao<Camara, CamaraId> {

}
