/*
 * ModelException subtype whose no-argument constructor supplies the fixed message "El registro no
 * existe.".
 */
package ar.com.cylaren.creditos.common;

public class NoExisteRegistroException extends ModelException{
	
	public NoExisteRegistroException(){
		super("El registro no existe.");
	}
	
	public NoExisteRegistroException(String message){
		super(message);
	}
}
