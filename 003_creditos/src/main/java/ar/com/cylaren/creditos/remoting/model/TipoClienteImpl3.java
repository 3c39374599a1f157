/*
 * Version-3 implementation adding the TipoClienteI3 fields on top of TipoClienteImpl2, so it
 * satisfies versions 1 to 3.
 */
package ar.com.cylaren.creditos.remoting.model;

public class TipoClienteImpl3 extends TipoClienteImpl2 implements TipoClienteI3 {

	/**
	 * codCategoria and codTipoClienteSinPapeles are boxed, so they stay null until set. Unboxing
	 * either while it is null throws NullPointerException.
	 */
	private Byte codCategoria;
	private String strAbreviatura;
	private String strNivelReportes;
	private Short codTipoClienteSinPapeles;
	/**
	 * Starts false, so a new instance reports isFlgActivo() as false until setFlgActivo(true) is
	 * called.
	 */
	private boolean flgActivo;
	
	@Override
	public Byte getCodCategoria() {
		return codCategoria;
	}

	public void setCodCategoria(Byte codCategoria) {
		this.codCategoria = codCategoria;
	}

	@Override
	public String getStrAbreviatura() {
		return strAbreviatura;
	}

	public void setStrAbreviatura(String strAbreviatura) {
		this.strAbreviatura = strAbreviatura;
	}

	@Override
	public String getStrNivelReportes() {
		return strNivelReportes;
	}

	public void setStrNivelReportes(String strNivelReportes) {
		this.strNivelReportes = strNivelReportes;
	}

	@Override
	public Short getCodTipoClienteSinPapeles() {
		return codTipoClienteSinPapeles;
	}

	public void setCodTipoClienteSinPapeles(Short codTipoClienteSinPapeles) {
		this.codTipoClienteSinPapeles = codTipoClienteSinPapeles;
	}

	@Override
	public boolean isFlgActivo() {
		return flgActivo;
	}

	public void setFlgActivo(boolean flgActivo) {
		this.flgActivo = flgActivo;
	}

}
