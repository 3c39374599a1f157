/*
 * Composite key of ClientexComercio, made of a client code and a commerce code. It is compared by
 * value, so the persistence context and hash-based sets can find a row by its two codes.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ClientexComercioId implements Serializable {

	private int codCliente;
	private int codComercio;

	public ClientexComercioId() {
	}

	public ClientexComercioId(int codCliente, int codComercio) {
		this.codCliente = codCliente;
		this.codComercio = codComercio;
	}

	@Column(name = "codCliente", unique = false, nullable = false, insertable = true, updatable = true)
	public int getCodCliente() {
		return this.codCliente;
	}

	public void setCodCliente(int codCliente) {
		this.codCliente = codCliente;
	}

	@Column(name = "codComercio", unique = false, nullable = false, insertable = true, updatable = true)
	public int getCodComercio() {
		return this.codComercio;
	}

	public void setCodComercio(int codComercio) {
		this.codComercio = codComercio;
	}

	/**
	 * Two keys are equal only when both codes match. The instanceof test also lets a subclass
	 * instance compare equal.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ClientexComercioId))
			return false;
		ClientexComercioId castOther = (ClientexComercioId) other;

		return (this.getCodCliente() == castOther.getCodCliente())
				&& (this.getCodComercio() == castOther.getCodComercio());
	}

	/**
	 * Mixes both codes with the 17/37 scheme, so keys that are equal hash alike. For example,
	 * codCliente 5 and codComercio 3 give 37*17+5 = 634, then 37*634+3 = 23461. Overflow simply
	 * wraps around.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getCodCliente();
		result = 37 * result + this.getCodComercio();
		return result;
	}

}
