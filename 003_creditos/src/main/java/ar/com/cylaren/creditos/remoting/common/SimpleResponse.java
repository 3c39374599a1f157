/*
 * Generic serializable reply wrapping one Serializable object, with a short responseVersion that
 * reads 0 until set.
 */
package ar.com.cylaren.creditos.remoting.common;

import java.io.Serializable;

/*Mapeo para respuestas con objetos no listas*/
public class SimpleResponse<T extends Serializable> implements  Serializable{
	private short responseVersion;
	private T object;
	
	/**
	 * Stores the given reference unchanged; a null argument is kept and returned by getObject.
	 */
	public SimpleResponse (T object) {
		this.object = object;
	}

	public short getResponseVersion() {
		return responseVersion;
	}

	public void setResponseVersion(short responseVersion) {
		this.responseVersion = responseVersion;
	}

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}
	
}
