/*
 * Mutable bean behind CopiaDocumentoI; setters fill the code and name, and getters return them
 * unchanged.
 */
package ar.com.cylaren.creditos.remoting.model;

public class CopiaDocumentoImpl implements CopiaDocumentoI {
	public static final long serialVersionUID = 1L;
	
	/**
	 * A primitive short, so an unset code reads as 0, not null.
	 */
	private short codCopiaDocumento;
	private String strNombre;
	
	@Override
	public short getCodCopiaDocumento() {
		return codCopiaDocumento;
	}
	
	public void setCodCopiaDocumento(short codCopiaDocumento) {
		this.codCopiaDocumento = codCopiaDocumento;
	}
	
	@Override
	public String getStrNombre() {
		return strNombre;
	}
	
	public void setStrNombre(String strNombre) {
		this.strNombre = strNombre;
	}

}
