/*
 * Checked exception declared by several RemoteHelper and RemoteSincroManager methods; the
 * no-argument constructor leaves message and cause null, the others pass theirs to Exception.
 */
package ar.com.cylaren.creditos.manager.remoting;

public class ModeloDeDatosInconsistenteException extends Exception {

	public ModeloDeDatosInconsistenteException() {
		
	}

	public ModeloDeDatosInconsistenteException(String message, Throwable cause) {
		super(message, cause);
		
	}

	public ModeloDeDatosInconsistenteException(String message) {
		super(message);
		
	}

	public ModeloDeDatosInconsistenteException(Throwable cause) {
		super(cause);
		
	}


}
