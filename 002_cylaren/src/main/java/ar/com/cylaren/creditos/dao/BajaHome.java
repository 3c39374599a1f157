/*
 * CRUD contract for Baja with integer ids, plus searches for entries without a presentacion, a
 * per-comercio date-range search and a lookup through credito.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Baja;

import java.util.Date;
import java.util.List;

public interface BajaHome extends
		BaseCrudDao<Baja, Integer> {

	List<Baja> buscarParaPresentacion();

	List<Baja> buscarParaPresentacionHasta(Date fechaHasta);

	List<Baja> listaEntreFechas(Date fechaPresentacion,
			Date fechaHasta, Integer codComercio);

	Baja getConCodigoCentral(Integer codCredito);


}
