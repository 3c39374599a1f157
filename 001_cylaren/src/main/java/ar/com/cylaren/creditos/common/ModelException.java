/*
 * Unchecked exception whose two constructors pass an optional message to RuntimeException.
 */
package ar.com.cylaren.creditos.common;

public class ModelException extends RuntimeException{
	
	public ModelException(String message){
		super(message);
	}
	
	public ModelException(){
		super();
	}

}
