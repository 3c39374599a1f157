/*
 * JPA entity storing AutorizacionReciboManualImpl data in table RemoteAutorizacionReciboManual,
 * plus a generated id and a codClienteComercio column. With @Id on the getter, the provider uses
 * property access. Every mapped inherited value is therefore exposed through an override that just
 * returns super's value.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.AutorizacionReciboManualImpl;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table(name = "RemoteAutorizacionReciboManual", uniqueConstraints={})
public class RemoteAutorizacionReciboManual extends AutorizacionReciboManualImpl {

	private int id;
	private Integer codClienteComercio;
	
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	@Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	@Basic
	@Override
	public Integer getCodAutorizacion() {
		return super.getCodAutorizacion();
	}

	@Basic
	@Override
	public Integer getCodCliente() {
		return super.getCodCliente();
	}
	
	// Hibernate's date type keeps only the calendar date, so any time of day in fchAutorizacion is
	// not stored.
	@Type(type = "date")
	@Column(name = "fchAutorizacion", unique = false, nullable = true, insertable = true, updatable = true, length = 23)
	@Override
	public Date getFchAutorizacion() {
		return super.getFchAutorizacion();
	}

	@Override
	@Column(length = 10)
	public String getStrCodigo() {
		return super.getStrCodigo();
	}

	@Basic
	public Integer getCodClienteComercio() {
		return codClienteComercio;
	}

	public void setCodClienteComercio(Integer codClienteComercio) {
		this.codClienteComercio = codClienteComercio;
	}

	// nroRecibo is kept as a string column of at most 20 characters.
	@Override
	@Column(length = 20)
	public String getNroRecibo() {
		return super.getNroRecibo();
	}
	
	
	
}
