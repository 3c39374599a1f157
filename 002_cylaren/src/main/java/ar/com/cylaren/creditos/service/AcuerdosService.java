/*
 * Declares lookup of an Acuerdo by an int number, which can fail with NoExisteRegistroException,
 * and saving one.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.model.Acuerdo;

public interface AcuerdosService {

	Acuerdo buscar(int nroDocumento) throws NoExisteRegistroException;
	
	Acuerdo guardar(Acuerdo acuerdo);

}
