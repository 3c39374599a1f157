/*
 * Generic CRUD contract for Sector with Short keys, adding nothing.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Sector;

public interface SectorHome extends BaseCrudDao<Sector, Short> {}
