/*
 * Checked exception with a fixed message saying no user is logged in and a session must be
 * started.
 */
package ar.com.cylaren.creditos.model.exception;

public class UsuarioNoLogueadoException extends Exception {
	public  UsuarioNoLogueadoException() {
		super("No hay ningun usuario logueado, debe iniciar sesi\u00f3n.");
	}
}
