/*
 * Postal-code DAO keyed by Integer, adding a search that takes a code string.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.CodigoPostal;

import java.util.List;

public interface CodigoPostalHome extends BaseCrudDao<CodigoPostal, Integer> {
	List<CodigoPostal> buscarPorCodigo(String codigo);
}
