/*
 * Maps a CopiaDocumento row: a short code and a name of up to 50 characters, which must not be
 * null.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CopiaDocumento", uniqueConstraints = {})
public class CopiaDocumento implements Serializable {

	private short codCopiaDocumento;
	private String strNombre;

	public CopiaDocumento() {
	}

	// The code has no generated-value strategy, so the caller must assign a unique value before
	// persisting.
	@Id
	@Column(name = "codCopiaDocumento", unique = true, nullable = false, insertable = true, updatable = true)
	public short getCodCopiaDocumento() {
		return this.codCopiaDocumento;
	}

	public void setCodCopiaDocumento(short codCopiaDocumento) {
		this.codCopiaDocumento = codCopiaDocumento;
	}

	@Column(name = "strNombre", unique = false, nullable = false, insertable = true, updatable = true, length = 50)
	public String getStrNombre() {
		return this.strNombre;
	}

	public void setStrNombre(String strNombre) {
		this.strNombre = strNombre;
	}

}
