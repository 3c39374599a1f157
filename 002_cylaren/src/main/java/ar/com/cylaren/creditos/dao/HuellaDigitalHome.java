/*
 * Data access contract for HuellaDigital entities with an Integer id, adding a codCentral lookup
 * and a newest-by-codCliente-and-codComercio lookup.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.HuellaDigital;

public interface HuellaDigitalHome extends BaseCrudDao<HuellaDigital, Integer> {
	
	HuellaDigital getConCodigoCentral(Integer codCentral);
	HuellaDigital buscarDeClienteYComercio(int codCliente, int codComercio);

}
