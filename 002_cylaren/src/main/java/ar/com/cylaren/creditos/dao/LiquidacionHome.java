/*
 * Data access contract for Liquidacion entities with an Integer id, declaring a lookup by an int
 * codCentral, one by a Date and an Integer Codigo, and one that takes no arguments.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Liquidacion;

import java.util.Date;

public interface LiquidacionHome extends BaseCrudDao<Liquidacion, Integer> {
	
	Liquidacion getConCodigoCentral(int codCentral);
	Liquidacion obtenerLiquidacionAnteriorAFecha(Date fecha, Integer Codigo);
	Liquidacion obtenerUltimaLiquidacion();

}
