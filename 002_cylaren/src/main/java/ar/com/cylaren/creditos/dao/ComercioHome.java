/*
 * Comercio DAO with only the generic BaseCrudDao operations, keyed by Integer.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Comercio;

public interface ComercioHome extends BaseCrudDao<Comercio, Integer> {

}
