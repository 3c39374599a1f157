/*
 * Declares the service for BajaRecibo records: the inherited CRUD operations plus queries for
 * bajas pending presentation, pending up to a date, and by date range and comercio.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.BajaReciboHome;
import ar.com.cylaren.creditos.model.BajaRecibo;

import java.util.Date;
import java.util.List;

public interface BajasRecibosManager extends
		BaseCrudManager<BajaRecibo, Integer, BajaReciboHome> {

	public List<BajaRecibo> buscarParaPresentacion();

	public List<BajaRecibo> buscarParaPresentacionHasta(Date fechaHasta);
	
	public List<BajaRecibo> listaEntreFechas(Date desde, Date hasta, int codComercio);

}
