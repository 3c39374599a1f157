/*
 * Maps an operator row with a caller-assigned short id and two required strings: strClave of up to
 * 50 characters and strNombre of up to 100.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "Operador", uniqueConstraints = {})
public class Operador implements Serializable {

	// No @GeneratedValue, so the id must be set before persisting. Until then it reads 0.
	private short codOperador;
	private String strClave;
	private String strNombre;

	// No-argument constructor for JPA instantiation; the three-argument form fills every column at
	// once.
	public Operador() {
	}

	public Operador(short codOperador, String strClave, String strNombre) {
		this.codOperador = codOperador;
		this.strClave = strClave;
		this.strNombre = strNombre;
	}

	@Id
	@Column(name = "codOperador", unique = true, nullable = false, insertable = true, updatable = true)
	public short getCodOperador() {
		return codOperador;
	}

	public void setCodOperador(short codOperador) {
		this.codOperador = codOperador;
	}

	// Non-null, so saving an operator with a null strClave is rejected.
	@Column(name = "strClave", unique = false, nullable = false, insertable = true, updatable = true, length = 50)
	public String getStrClave() {
		return strClave;
	}

	public void setStrClave(String strClave) {
		this.strClave = strClave;
	}

	@Column(name = "strNombre", unique = false, nullable = false, insertable = true, updatable = true, length = 100)
	public String getStrNombre() {
		return strNombre;
	}

	public void setStrNombre(String strNombre) {
		this.strNombre = strNombre;
	}

}
