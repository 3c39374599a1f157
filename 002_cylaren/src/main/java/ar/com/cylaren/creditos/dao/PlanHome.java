/*
 * Plan2 DAO contract over BaseCrudDao, keyed by an Integer id.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Plan2;

public interface PlanHome extends BaseCrudDao<Plan2, Integer> {
}
