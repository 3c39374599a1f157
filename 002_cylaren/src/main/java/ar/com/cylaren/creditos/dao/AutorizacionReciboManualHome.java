/*
 * CRUD contract for AutorizacionReciboManual with integer ids, plus lookups by codCentral and by
 * fields matching another instance.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.AutorizacionReciboManual;

public interface AutorizacionReciboManualHome extends
		BaseCrudDao<AutorizacionReciboManual, Integer> {

	AutorizacionReciboManual getConCodigoCentral(Integer codCentral);
	public AutorizacionReciboManual obtenerSiExisteAutorizacionDelCentral(AutorizacionReciboManual autorizacionReciboManual);
}
