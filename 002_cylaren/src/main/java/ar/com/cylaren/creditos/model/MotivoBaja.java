/*
 * Lookup entity for MotivoBaja rows. Each holds a generated short id, a required text of up to 100
 * characters and a byte code.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MotivoBaja", uniqueConstraints = {})
public class MotivoBaja implements Serializable{

	// A short id caps the key range at 32767.
	private short codMotivo;
	private String strMotivo;
	// A byte column with range -128 to 127. It stays 0 unless it is set.
	private byte codTipoMotivo;

	// No-argument constructor for JPA instantiation.
	public MotivoBaja() {
	}

	// Leaves codTipoMotivo at its default of 0.
	public MotivoBaja(short codMotivo, String strMotivo) {
		this.codMotivo = codMotivo;
		this.strMotivo = strMotivo;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)	
	@Column(name = "codMotivo", unique = true, nullable = false, insertable = true, updatable = true)
	public short getCodMotivo() {
		return codMotivo;
	}

	public void setCodMotivo(short codMotivo) {
		this.codMotivo = codMotivo;
	}

	@Column(name = "strMotivo", unique = false, nullable = false, insertable = true, updatable = true, length = 100)
	public String getStrMotivo() {
		return strMotivo;
	}

	public void setStrMotivo(String strMotivo) {
		this.strMotivo = strMotivo;
	}

	@Basic
	public byte getCodTipoMotivo() {
		return codTipoMotivo;
	}

	public void setCodTipoMotivo(byte codTipoMotivo) {
		this.codTipoMotivo = codTipoMotivo;
	}

}
