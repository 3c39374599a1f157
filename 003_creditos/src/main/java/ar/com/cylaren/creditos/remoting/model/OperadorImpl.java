/*
 * Plain holder for OperadorI. strClave is returned exactly as it was given to setStrClave.
 * codOperador, a primitive short, reads 0 until set.
 */
package ar.com.cylaren.creditos.remoting.model;

public class OperadorImpl
implements OperadorI {

    @Override
	public String getStrNombre() {
		return strNombre;
	}

	public void setStrNombre(String strNombre) {
		this.strNombre = strNombre;
	}

	@Override
	public String getStrClave() {
		return strClave;
	}

	public void setStrClave(String strClave) {
		this.strClave = strClave;
	}

    @Override
	public short getCodOperador() {
		return codOperador;
	}

	public void setCodOperador(short codOperador) {
		this.codOperador = codOperador;
	}

	private short codOperador;

	private String strNombre;

	private String strClave;

}
