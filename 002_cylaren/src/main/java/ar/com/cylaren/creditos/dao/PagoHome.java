/*
 * Pago DAO contract adding a query for Pago rows without liquidacion and a lookup by codCentral.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Pago;

import java.util.List;

public interface PagoHome extends BaseCrudDao<Pago, Integer> {
	
	public List<Pago> buscarSinLiquidacion();

	public Pago getConCodigoCentral(Integer codCentral);
}
