/*
 * Declares remote access to Provincia records keyed by Short, plus a postal-code search by code
 * text.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.model.CodigoPostal;
import ar.com.cylaren.creditos.model.Provincia;

import java.util.List;

public interface ProvinciasService {

	public Provincia obtener(Short key);
	
	public void guardar(Provincia provincia);
	
	public void borrar(Short key);
	
	public List<Provincia> lista();
	
	/**
	 * Returns a list, so one code string can yield several CodigoPostal matches, or an empty
	 * result.
	 */
	public List<CodigoPostal> buscarCodigoPostalPorCodigo(String value);
	
}
