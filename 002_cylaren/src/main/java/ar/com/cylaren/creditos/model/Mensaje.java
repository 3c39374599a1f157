/*
 * Maps a message to the Mensaje table. The text is required and capped at 250 characters, and the
 * date is also required. A message may point at a Credito, Cliente, Vendedor, reading Vendedor,
 * Sector and an earlier Mensaje. Each of these is a lazy many-to-one with an empty cascade, so the
 * referenced rows must already be saved on their own. The byte payload is transient here; the
 * persisted bytes live in MensajeBinario, whose key is this message's codMensaje.
 */
package ar.com.cylaren.creditos.model;

import ar.com.cylaren.common.dao.ConCodCentral;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "Mensaje", uniqueConstraints = {})
public class Mensaje implements Serializable, ConCodCentral{

	// A primitive int id, so before saving it reads 0 rather than null, unlike the Integer ids of
	// the other entities here.
	private int codMensaje;
	private String strMensaje;
	private Credito credito;
	private Cliente cliente;
	private Date fchMensaje;
	private Vendedor vendedor;
	private Integer codCentral;
	// Primitive booleans default to false, so a new message is neither from central nor important
	// until set.
	private boolean flgDeCentral;
	// Stored in codVendedorLectura, a column separate from the sender's codVendedor.
	private Vendedor vendedorLectura;
	// A self-reference through codMensajeOriginal, left null when there is no earlier message.
	private Mensaje mensajeOriginal;
	private byte[] binData;
	private Sector sector;
	private boolean flgImportante;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "codMensaje", unique = true, nullable = false, insertable = true, updatable = true)
	public int getCodMensaje() {
		return codMensaje;
	}

	public void setCodMensaje(int codMensaje) {
		this.codMensaje = codMensaje;
	}

	@Column(name = "strMensaje", unique = false, nullable = false, insertable = true, updatable = true, length = 250)
	public String getStrMensaje() {
		return strMensaje;
	}

	public void setStrMensaje(String strMensaje) {
		this.strMensaje = strMensaje;
	}

	@ManyToOne(cascade = {}, fetch = FetchType.LAZY)
	@JoinColumn(name = "codCredito", unique = false, nullable = true, insertable = true, updatable = true)
	public Credito getCredito() {
		return credito;
	}

	public void setCredito(Credito credito) {
		this.credito = credito;
	}

	@ManyToOne(cascade = {}, fetch = FetchType.LAZY)
	@JoinColumn(name = "codCliente", unique = false, nullable = true, insertable = true, updatable = true)
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	// Unlike fchLiquidacion, it carries no @Type("date"), so the default Date mapping applies.
	@Column(name = "fchMensaje", unique = false, nullable = false, insertable = true, updatable = true, length = 23)
	public Date getFchMensaje() {
		return fchMensaje;
	}

	public void setFchMensaje(Date fchMensaje) {
		this.fchMensaje = fchMensaje;
	}

	@ManyToOne(cascade = {}, fetch = FetchType.LAZY)
	@JoinColumn(name = "codVendedor", unique = false, nullable = true, insertable = true, updatable = true)
	public Vendedor getVendedor() {
		return vendedor;
	}

	public void setVendedor(Vendedor vendedor) {
		this.vendedor = vendedor;
	}

	@Column(name = "codCentral", unique = false, nullable = true, insertable = true, updatable = true)
	public Integer getCodCentral() {
		return codCentral;
	}

	public void setCodCentral(Integer codCentral) {
		this.codCentral = codCentral;
	}
	
	@Basic
	public boolean isFlgDeCentral() {
		return flgDeCentral;
	}

	public void setFlgDeCentral(boolean flgDeCentral) {
		this.flgDeCentral = flgDeCentral;
	}

	@ManyToOne(cascade = {}, fetch = FetchType.LAZY)
	@JoinColumn(name = "codVendedorLectura", unique = false, nullable = true, insertable = true, updatable = true)
	public Vendedor getVendedorLectura() {
		return vendedorLectura;
	}

	public void setVendedorLectura(Vendedor vendedorLectura) {
		this.vendedorLectura = vendedorLectura;
	}
	
	// The target is this same entity, and the lazy load fetches the referenced row only when it is
	// accessed.
	@ManyToOne(cascade = {}, fetch = FetchType.LAZY)
	@JoinColumn(name = "codMensajeOriginal", unique = false, nullable = true, insertable = true, updatable = true)
	public Mensaje getMensajeOriginal() {
		return mensajeOriginal;
	}

	public void setMensajeOriginal(Mensaje mensajeOriginal) {
		this.mensajeOriginal = mensajeOriginal;
	}

	// Excluded from the Mensaje table, so whatever is set here is lost on reload unless it is
	// stored through MensajeBinario.
	@Transient
	public byte[] getBinData() {
		return binData;
	}

	public void setBinData(byte[] binData) {
		this.binData = binData;
	}

	@ManyToOne(cascade = {}, fetch = FetchType.LAZY)
	@JoinColumn(name = "codSector", unique = false, nullable = true, insertable = true, updatable = true)
	public Sector getSector() {
		return sector;
	}

	public void setSector(Sector sector) {
		this.sector = sector;
	}

	@Basic
	public boolean isFlgImportante() {
		return flgImportante;
	}

	public void setFlgImportante(boolean flgImportante) {
		this.flgImportante = flgImportante;
	}
	
}
