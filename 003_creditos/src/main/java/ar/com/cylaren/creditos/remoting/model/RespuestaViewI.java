/*
 * Read-only, Serializable view of one answer, implemented by RespuestaView.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.io.Serializable;

public interface RespuestaViewI extends Serializable {
	
	public String getStrRespuesta();
	
	public boolean isCorrecta();
	
	public short getCodPregunta();

}
