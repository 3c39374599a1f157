/*
 * Declares lookup of a Comercio by int key and of the own commerce.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.model.Comercio;

public interface ComerciosService {

	Comercio obtener(int key);

	Comercio obtenerComercioPropio();

}
