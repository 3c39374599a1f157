/*
 * Maps a CodigoPostal row: a postal code string and a locality name, tied to one Provincia.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "CodigoPostal", uniqueConstraints = {})
public class CodigoPostal implements Serializable {

	private Provincia provincia;
	private String strLocalidad;
	private int id;
	private String strCodigoPostal;

	public CodigoPostal() {
	}

	// No generated-value strategy is mapped, so the caller must assign a unique id before
	// persisting.
	@Id
	@Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Column(name = "strLocalidad", unique = false, nullable = false, insertable = true, updatable = true, length = 80)
	public String getStrLocalidad() {
		return this.strLocalidad;
	}

	public void setStrLocalidad(String strLocalidad) {
		this.strLocalidad = strLocalidad;
	}

	// Required, lazily loaded link to the row's Provincia through codProvincia. This side writes
	// that column, so setProvincia changes the stored reference.
	@ManyToOne(cascade = {}, fetch = FetchType.LAZY)
	@JoinColumn(name = "codProvincia", unique = false, nullable = false, insertable = true, updatable = true)
	public Provincia getProvincia() {
		return this.provincia;
	}

	public void setProvincia(Provincia provincia) {
		this.provincia = provincia;
	}

	// Never null, and at most 9 characters in a generated schema.
	@Column(name = "strCodigoPostal", unique = false, nullable = false, insertable = true, updatable = true, length = 9)
	public String getStrCodigoPostal() {
		return this.strCodigoPostal;
	}

	public void setStrCodigoPostal(String strCodigoPostal) {
		this.strCodigoPostal = strCodigoPostal;
	}

}
