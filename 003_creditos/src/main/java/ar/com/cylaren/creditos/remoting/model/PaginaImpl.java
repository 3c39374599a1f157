/*
 * Plain holder for PaginaI. codPagina is a Short wrapper, so an unset instance returns null from
 * getCodPagina rather than 0.
 */
package ar.com.cylaren.creditos.remoting.model;

public class PaginaImpl
implements PaginaI {

    @Override
    public Short getCodPagina() {
		return codPagina;
	}

	public void setCodPagina(Short codPagina) {
		this.codPagina = codPagina;
	}

	@Override
	public String getStrNombre() {
		return strNombre;
	}

	public void setStrNombre(String strNombre) {
		this.strNombre = strNombre;
	}

	public static final long serialVersionUID = 1L;

    private Short codPagina;

    private String strNombre;

}
