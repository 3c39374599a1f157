/*
 * Checked exception, outside the business and model hierarchies, with a fixed invalid-parameters
 * message.
 */
package ar.com.cylaren.creditos.model.exception;

public class InvalidParametersException extends Exception {
	public InvalidParametersException() {
		super("Los parametros especificados son invalidos.");
	}
}
