/*
 * Data access contract for Foto entities with an Integer id, adding lookups by codCentral, by
 * codCliente and codComercio, and of the newest active Foto.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Foto;

public interface FotoHome extends BaseCrudDao<Foto, Integer> {
	
	Foto getConCodigoCentral(Integer codCentral);
	Foto buscarDeClienteYComercio(int codCliente, int codComercio);
	boolean existeCodigoCentral(Integer codCentral);
	Foto obtenerFoto(int codCliente, Integer codComercio);

}
