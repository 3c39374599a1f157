/*
 * Unchecked exception whose four constructors pass any message and cause straight to
 * RuntimeException, so callers need not declare it.
 */
package ar.com.cylaren.creditos.common;

public class BusinessException extends RuntimeException{

	public BusinessException(){
		super();
	}
	
	public BusinessException(String message, Throwable cause){
		super(message, cause);
	}
	
	public BusinessException(String message){
		super(message);
	}
	
	public BusinessException(Throwable cause){
		super(cause);
	}

}
