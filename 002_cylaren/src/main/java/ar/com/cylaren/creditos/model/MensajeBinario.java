/*
 * Keeps a message's binary payload in the MensajeBinario table, one row per message. The key is
 * the codMensaje of the owning Mensaje and is not generated, so the caller must set codMensaje to
 * that message's id before saving.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="MensajeBinario")
public class MensajeBinario implements Serializable{

	private int codMensaje;
	private byte[] binData;
	private Mensaje mensaje;
	
	@Id
	@Column(name = "codMensaje", unique = true, nullable = false, insertable = true, updatable = true)
	public int getCodMensaje() {
		return codMensaje;
	}
	public void setCodMensaje(int codMensaje) {
		this.codMensaje = codMensaje;
	}
	
	/**
	 * This link reuses the codMensaje key column with insertable and updatable set to false. The
	 * stored link therefore comes only from setCodMensaje, and changing mensaje alone never
	 * changes the row's key.
	 */
	@ManyToOne(cascade = {}, fetch = FetchType.LAZY)
	@JoinColumn(name = "codMensaje", unique = true, nullable = false, insertable = false, updatable = false)
	public Mensaje getMensaje() {
		return mensaje;
	}
	public void setMensaje(Mensaje mensaje) {
		this.mensaje = mensaje;
	}
	
	/**
	 * Mapped as a large object and non-null, so a row saved without bytes is rejected.
	 */
	@Lob()
	@Column(name = "binData", unique = false, nullable = false, insertable = true, updatable = true)
	public byte[] getBinData() {
		return binData;
	}
	public void setBinData(byte[] binData) {
		this.binData = binData;
	}

}
