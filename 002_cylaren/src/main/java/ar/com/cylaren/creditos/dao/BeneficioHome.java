/*
 * Declares the CRUD DAO for Beneficio, keyed by a Short id.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Beneficio;

public interface BeneficioHome extends BaseCrudDao<Beneficio, Short> {
}
