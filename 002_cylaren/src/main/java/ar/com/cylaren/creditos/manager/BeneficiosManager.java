/*
 * Declares the Beneficio service, keyed by Short, with nothing beyond the inherited CRUD
 * operations.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.BeneficioHome;
import ar.com.cylaren.creditos.model.Beneficio;

public interface BeneficiosManager extends
		BaseCrudManager<Beneficio, Short, BeneficioHome> {

}
