/*
 * Data-access contract for EstadoDeCredito with Short ids, adding nothing to BaseCrudDao.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.EstadoDeCredito;

public interface EstadoDeCreditoHome extends BaseCrudDao<EstadoDeCredito, Short> {
}
