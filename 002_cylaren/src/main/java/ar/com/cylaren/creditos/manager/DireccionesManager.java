/*
 * Declares the Direccion manager; every operation comes from BaseCrudManager, keyed by Integer.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.DireccionHome;
import ar.com.cylaren.creditos.model.Direccion;

public interface DireccionesManager extends BaseCrudManager<Direccion, Integer, DireccionHome> {
}
