/*
 * Parametro DAO contract over BaseCrudDao, keyed by a String id.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Parametro;

public interface ParametroHome extends BaseCrudDao<Parametro, String> {
}
