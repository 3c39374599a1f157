/*
 * PlanCuota DAO contract over BaseCrudDao, keyed by an Integer id.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.PlanCuota;

public interface PlanCuotaHome extends BaseCrudDao<PlanCuota, Integer> {
}
