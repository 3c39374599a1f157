/*
 * Declares remote operations on Presentacion records: CRUD, creating a new presentation, producing
 * its file content as bytes, and reading its cutoff date and whether one exists.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.model.Presentacion;

import java.util.Date;
import java.util.List;

public interface PresentacionesService {
	
	public Presentacion obtener(Integer key);
	
	public void guardar(Presentacion cliente);
	
	public void borrar(Integer key);
	
	public List<Presentacion> lista();

	/**
	 * soloHastaHoy chooses whether the new presentation is limited to records up to today.
	 */
	public Presentacion crearPresentacion( boolean soloHastaHoy );
	
	/**
	 * Returns raw bytes for the presentation identified by codPresentacion.
	 */
	public byte[] generarPresentacion( int codPresentacion );
	
	public Date obtenerFechaHasta();
	
	public boolean existePresentacion();

}
