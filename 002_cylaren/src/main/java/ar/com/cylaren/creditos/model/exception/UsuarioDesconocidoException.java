/*
 * Checked exception extending Exception directly, built only with a fixed message and no
 * arguments.
 */
package ar.com.cylaren.creditos.model.exception;

public class UsuarioDesconocidoException extends Exception {
	public  UsuarioDesconocidoException() {
		super("Usuario o contraseÃ±a invÃ¡lidos.");
	}
}
