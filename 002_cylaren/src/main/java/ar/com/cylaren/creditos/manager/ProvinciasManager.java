/*
 * Extends the generic CRUD contract for Provincia, keyed by Short through ProvinciaHome, with a
 * postal-code lookup by code.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.ProvinciaHome;
import ar.com.cylaren.creditos.model.CodigoPostal;
import ar.com.cylaren.creditos.model.Provincia;

import java.util.List;

public interface ProvinciasManager extends BaseCrudManager<Provincia, Short, ProvinciaHome> {

   List<CodigoPostal> buscarCodigoPostalPorCodigo(String codigo);

}
