/*
 * Declares operations on Presentacion records beyond generic CRUD: creating one, finding one by
 * end date, listing those without a liquidation, and producing one as bytes by its number.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.PresentacionHome;
import ar.com.cylaren.creditos.model.Presentacion;

import java.util.Date;
import java.util.List;

public interface PresentacionesManager extends
BaseCrudManager<Presentacion, Integer, PresentacionHome>
{

	public Date obtenerFechaHasta();
	
	public byte[] generarPresentacion(int nroPresentacion);

	public List<Presentacion> getPresentacionesSinLiquidacion();

	public boolean existePresentacion();

	public Presentacion buscarPresentacionParaFechaHasta(Date fechaHasta);

	public Presentacion crearPresentacion(boolean liquidar);

}
