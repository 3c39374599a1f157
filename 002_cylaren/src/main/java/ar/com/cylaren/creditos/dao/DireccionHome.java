/*
 * Data-access contract for Direccion with Integer ids: the BaseCrudDao operations plus a lookup by
 * codCentral.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Direccion;

public interface DireccionHome extends BaseCrudDao<Direccion, Integer> {

	Direccion getConCodigoCentral(Integer codCentral);

}
