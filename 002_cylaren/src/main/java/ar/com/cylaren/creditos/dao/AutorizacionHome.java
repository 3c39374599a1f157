/*
 * CRUD contract for Autorizacion with integer ids, plus a single lookup by codCentral.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Autorizacion;

public interface AutorizacionHome extends
		BaseCrudDao<Autorizacion, Integer> {

	Autorizacion getConCodigoCentral(int codCentral);
}
