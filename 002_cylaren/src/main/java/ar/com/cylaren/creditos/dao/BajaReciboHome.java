/*
 * Declares BajaRecibo data access: inherited CRUD keyed by Integer, a lookup by the recibo's
 * codCentral, and a list by date range and codComercio.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.BajaRecibo;

import java.util.Date;
import java.util.List;

public interface BajaReciboHome extends BaseCrudDao<BajaRecibo, Integer> {

	public BajaRecibo getConCodigoCentralRecibo(Integer codRecibo);

	public List<BajaRecibo> listaEntreFechas(Date desde, Date hasta, int codComercio);

}
