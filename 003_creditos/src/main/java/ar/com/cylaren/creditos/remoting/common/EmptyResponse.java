/*
 * Serializable reply holding only a short responseVersion, which reads 0 until setResponseVersion
 * is called.
 */
package ar.com.cylaren.creditos.remoting.common;

import java.io.Serializable;

/*Mapeo para respuestas vacias*/
public class EmptyResponse implements Serializable{
	private short responseVersion;

	public short getResponseVersion() {
		return responseVersion;
	}

	public void setResponseVersion(short responseVersion) {
		this.responseVersion = responseVersion;
	}
	
}
