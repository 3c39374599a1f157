/*
 * Serializable holder for one result page: a page code, a name, an approved flag and a list of
 * TuplaString values, all read and written through plain accessors.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.commons.TuplaString;

import java.io.Serializable;
import java.util.List;

public class PaginaResultadoView implements Serializable {
	/**
	 * Changing this value makes objects serialized under the old value fail to deserialize.
	 */
	public static final long serialVersionUID = 1L;

	private List<TuplaString<Object>> valores;
	private short codPagina;
	private String strNombre;
	private boolean flgAprobado;

	public List<TuplaString<Object>> getValores() {
		return valores;
	}
	/**
	 * Keeps the caller's own list, so later changes to that list show through getValores.
	 */
	public void setValores(List<TuplaString<Object>> valores) {
		this.valores = valores;
	}
	public short getCodPagina() {
		return codPagina;
	}
	public void setCodPagina(short codPagina) {
		this.codPagina = codPagina;
	}
	public String getStrNombre() {
		return strNombre;
	}
	public void setStrNombre(String strNombre) {
		this.strNombre = strNombre;
	}
	public boolean isFlgAprobado() {
		return flgAprobado;
	}
	public void setFlgAprobado(boolean flgAprobado) {
		this.flgAprobado = flgAprobado;
	}
}
