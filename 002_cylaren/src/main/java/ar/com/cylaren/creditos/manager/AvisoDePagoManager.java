/*
 * Extends the generic CRUD manager for AvisoDePago over AvisoDePagoHome and adds one date-bounded
 * list query.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.AvisoDePagoHome;
import ar.com.cylaren.creditos.model.AvisoDePago;

import java.util.Date;
import java.util.List;

public interface AvisoDePagoManager extends 
		BaseCrudManager<AvisoDePago, Integer, AvisoDePagoHome> {

	List<AvisoDePago> buscarAnteriorAFechaSinLiquidacion(Date fecha);

}
