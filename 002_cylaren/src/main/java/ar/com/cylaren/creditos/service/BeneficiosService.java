/*
 * Declares fetch, save, delete and listing of Beneficio records keyed by a Short.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.model.Beneficio;

import java.util.List;

public interface BeneficiosService {
	Beneficio obtener(Short key);
	void guardar(Beneficio beneficio);
	void borrar(Short key);
	List<Beneficio> lista();
}
