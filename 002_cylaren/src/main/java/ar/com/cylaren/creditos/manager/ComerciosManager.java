/*
 * Service contract for stores: inherited CRUD keyed by Integer, plus lookup of the configured
 * store.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.ComercioHome;
import ar.com.cylaren.creditos.model.Comercio;

public interface ComerciosManager extends
		BaseCrudManager<Comercio, Integer, ComercioHome> {

	Comercio getComercioPropio();
	
}
