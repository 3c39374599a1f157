/*
 * Data-access contract for Entidad with Short ids, adding nothing to BaseCrudDao.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Entidad;

public interface EntidadHome extends BaseCrudDao<Entidad, Short> {
}
