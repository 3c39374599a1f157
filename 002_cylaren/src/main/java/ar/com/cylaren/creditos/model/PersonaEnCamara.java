/*
 * Maps a PersonaEnCamara row to a numeric key and a document number, using property access through
 * the getters.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "PersonaEnCamara", uniqueConstraints = {})
public class PersonaEnCamara implements Serializable {

	// Primary key with no generator, so it stays 0 until setCodPersona is called.
	private int codPersona;
	private String nroDocumento;

	@Id
	@Column(name = "codPersona", unique = true, nullable = false, insertable = true, updatable = true)
	public int getCodPersona() {
		return codPersona;
	}

	// With no @Column, the column takes the property name nroDocumento and may be null.
	@Basic
	public String getNroDocumento() {
		return nroDocumento;
	}

	public void setNroDocumento(String nroDocumento) {
		this.nroDocumento = nroDocumento;
	}

	public void setCodPersona(int codPersona) {
		this.codPersona = codPersona;
	}

}
