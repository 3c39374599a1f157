/*
 * Data access contract for EstadoDeProceso entities, keyed by a Short id.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.EstadoDeProceso;

public interface EstadoDeProcesoHome extends BaseCrudDao<EstadoDeProceso, Short> {
	
}
