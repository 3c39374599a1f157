/*
 * Maps a page entry: a short id supplied by the caller and a required name of up to 60 characters.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "Pagina", uniqueConstraints = {})
public class Pagina implements Serializable {

	private short codPagina;
	private String strNombre;

	// No-argument constructor for JPA; the other constructor sets both columns.
	public Pagina() {
	}

	public Pagina(short codPagina, String strNombre) {
		this.codPagina = codPagina;
		this.strNombre = strNombre;
	}

	// No generator, so the id given to the constructor or setter is the stored key.
	@Id
	@Column(name = "codPagina", unique = true, nullable = false, insertable = true, updatable = true)
	public short getCodPagina() {
		return codPagina;
	}

	public void setCodPagina(short codPagina) {
		this.codPagina = codPagina;
	}

	@Column(name = "strNombre", unique = false, nullable = false, insertable = true, updatable = true, length = 60)
	public String getStrNombre() {
		return strNombre;
	}

	public void setStrNombre(String strNombre) {
		this.strNombre = strNombre;
	}

}
