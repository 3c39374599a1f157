/*
 * CRUD contract for AvisoDePago with integer ids, plus a date search for entries without a
 * liquidacion.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.AvisoDePago;

import java.util.Date;
import java.util.List;

public interface AvisoDePagoHome extends
		BaseCrudDao<AvisoDePago, Integer> {

	List<AvisoDePago> buscarAnteriorAFechaSinLiquidacion(Date fechaAutorizacion);

}
