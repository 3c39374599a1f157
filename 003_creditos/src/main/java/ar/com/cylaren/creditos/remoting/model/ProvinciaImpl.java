/*
 * Mutable province value that implements ProvinciaI, with a setter for each of its two fields.
 */
package ar.com.cylaren.creditos.remoting.model;

public class ProvinciaImpl implements ProvinciaI {

	public static final long serialVersionUID = 1L;
	
	/**
	 * The code defaults to 0 and the name to null until the setters are called.
	 */
	private short codProvincia;
	private String strProvincia;
	
	@Override
	public short getCodProvincia() {
		return codProvincia;
	}
	public void setCodProvincia(short codProvincia) {
		this.codProvincia = codProvincia;
	}
	@Override
	public String getStrProvincia() {
		return strProvincia;
	}
	public void setStrProvincia(String strProvincia) {
		this.strProvincia = strProvincia;
	}
	
	
}
