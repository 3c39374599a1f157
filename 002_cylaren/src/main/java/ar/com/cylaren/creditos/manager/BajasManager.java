/*
 * Extends the generic CRUD manager for Baja over BajaHome with three list queries: two for
 * presentation, one bounded by dates and a cliente code.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.BajaHome;
import ar.com.cylaren.creditos.model.Baja;

import java.util.Date;
import java.util.List;

public interface BajasManager extends 
		BaseCrudManager<Baja, Integer, BajaHome> {

	List<Baja> buscarParaPresentacion();

	List<Baja> buscarParaPresentacionHasta(Date d);

	List<Baja> listaEntreFechas(Date fDesde, Date fHasta, Integer cliente);

}
