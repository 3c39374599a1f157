/*
 * Plain holder for ParametroI. The value is kept only as text and is never parsed here. All three
 * fields stay null until their setters run.
 */
package ar.com.cylaren.creditos.remoting.model;

public class ParametroImpl
implements ParametroI {

    @Override
	public String getCodParametro() {
		return codParametro;
	}

	public void setCodParametro(String codParametro) {
		this.codParametro = codParametro;
	}

	@Override
	public String getStrValor() {
		return strValor;
	}

	public void setStrValor(String strValor) {
		this.strValor = strValor;
	}

	@Override
	public String getStrDescripcion() {
		return strDescripcion;
	}

	public void setStrDescripcion(String strDescripcion) {
		this.strDescripcion = strDescripcion;
	}

	/*Attributes*/
	private String codParametro;

	private String strValor;

	private String strDescripcion;

    public static final long serialVersionUID = 1L;
}
