/*
 * Declares the Camara service, keyed by the composite CamaraId, with only the inherited CRUD
 * operations.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.CamaraHome;
import ar.com.cylaren.creditos.model.Camara;
import ar.com.cylaren.creditos.model.CamaraId;

public interface CamaraManager extends
		BaseCrudManager<Camara, CamaraId, CamaraHome> {


}
