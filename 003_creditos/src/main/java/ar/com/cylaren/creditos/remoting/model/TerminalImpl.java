/*
 * Mutable implementation of TerminalI. Each getter returns what its setter stored, and no field is
 * checked.
 */
package ar.com.cylaren.creditos.remoting.model;

public class TerminalImpl implements TerminalI {

	/**
	 * Both codes are boxed Integer and stay null until set. flgActivo starts false, so a new
	 * instance reads as not activo until setFlgActivo(true) is called.
	 */
	private Integer codTerminal;
	private Integer codComercio;
    private String strClave;
    private String strNombre;
    private boolean flgActivo;
    
	@Override
	public Integer getCodTerminal() {
		return codTerminal;
	}
	
	public void setCodTerminal(Integer codTerminal) {
		this.codTerminal = codTerminal;
	}

	@Override
	public String getStrClave() {
		return strClave;
	}
	
	public void setStrClave(String strClave) {
		this.strClave = strClave;
	}
	
	@Override
	public String getStrNombre() {
		return strNombre;
	}
	
	public void setStrNombre(String strNombre) {
		this.strNombre = strNombre;
	}

	@Override
	public boolean isFlgActivo() {
		return flgActivo;
	}

	public void setFlgActivo(boolean flgActivo) {
		this.flgActivo = flgActivo;
	}

	@Override
	public Integer getCodComercio() {
		return codComercio;
	}

	public void setCodComercio(Integer codComercio) {
		this.codComercio = codComercio;
	}
   
}
