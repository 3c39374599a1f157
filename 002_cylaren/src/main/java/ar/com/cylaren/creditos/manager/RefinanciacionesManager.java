/*
 * Binds the generic CRUD contract to Refinanciacion, keyed by Integer through RefinanciacionHome,
 * with no added operations.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.RefinanciacionHome;
import ar.com.cylaren.creditos.model.Refinanciacion;

public interface RefinanciacionesManager extends BaseCrudManager<Refinanciacion, Integer, RefinanciacionHome> {

}
