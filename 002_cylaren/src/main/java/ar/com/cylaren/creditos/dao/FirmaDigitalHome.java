/*
 * Data access contract for FirmaDigital entities with an Integer id, adding a codCentral lookup, a
 * lookup by codCliente and codComercio, and a codCentral existence check.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.FirmaDigital;

public interface FirmaDigitalHome extends BaseCrudDao<FirmaDigital, Integer> {
	
	FirmaDigital getConCodigoCentral(Integer codCentral);
	FirmaDigital buscarDeClienteYComercio(int codCliente, int codComercio);
	boolean existeCodigoCentral(Integer codCentral);

}
