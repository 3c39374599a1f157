/*
 * Declares seller login and logout, a separate login that yields an Operador, and a key change
 * that returns the updated Vendedor.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.model.Operador;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.exception.UsuarioDesconocidoException;

public interface LoginService {

	Vendedor doLogin(String nombre, String clave)  throws UsuarioDesconocidoException;
	Operador doLoginCorredor(String nombre, String clave) throws UsuarioDesconocidoException;

	void doLogout(Vendedor vendedor);

	Vendedor cambiarClave(Vendedor vendedor, String strClave);
	
}
