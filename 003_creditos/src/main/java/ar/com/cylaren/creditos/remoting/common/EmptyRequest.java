/*
 * Serializable request carrying request and response versions plus codigoDesde and comercio, each
 * exposed through a plain getter and setter.
 */
package ar.com.cylaren.creditos.remoting.common;

import java.io.Serializable;

public class EmptyRequest  implements Serializable{
	/**
	 * The versions are primitive shorts that read 0 until set, while codigoDesde and comercio read
	 * null.
	 */
	private short requestVersion;
	private short responseVersion;
	private Integer codigoDesde;
	private Integer comercio;

	public short getRequestVersion() {
		return requestVersion;
	}

	public void setRequestVersion(short requestVersion) {
		this.requestVersion = requestVersion;
	}

	public short getResponseVersion() {
		return responseVersion;
	}

	public void setResponseVersion(short responseVersion) {
		this.responseVersion = responseVersion;
	}

	public Integer getComercio() {
		return comercio;
	}

	public void setComercio(Integer comercio) {
		this.comercio = comercio;
	}

	public Integer getCodigoDesde() {
		return codigoDesde;
	}

	public void setCodigoDesde(Integer codigoDesde) {
		this.codigoDesde = codigoDesde;
	}
	
}
