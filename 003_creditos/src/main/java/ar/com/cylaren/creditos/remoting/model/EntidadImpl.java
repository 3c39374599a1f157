/*
 * A mutable bean behind EntidadI. The short code starts at 0 and the name at null, and the setters
 * store values without any checks.
 */
package ar.com.cylaren.creditos.remoting.model;

public class EntidadImpl implements EntidadI {
    public static final long serialVersionUID = 1L;
	private short codEntidad;
	private String strNombre;
	@Override
	public short getCodEntidad() {
		return codEntidad;
	}
	public void setCodEntidad(short codEntidad) {
		this.codEntidad = codEntidad;
	}
	@Override
	public String getStrNombre() {
		return strNombre;
	}
	public void setStrNombre(String strNombre) {
		this.strNombre = strNombre;
	}
	
	
	
}
