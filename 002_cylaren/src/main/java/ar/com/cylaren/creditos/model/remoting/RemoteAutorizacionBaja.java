/*
 * JPA entity that stores AutorizacionBajaImpl values in table RemoteAutorizacionBaja and adds a
 * generated id and two extra integer columns. The @Id on a getter puts the entity in property
 * access. Each inherited getter overridden here only delegates to super; it exists to carry its
 * column mapping.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.AutorizacionBajaImpl;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "RemoteAutorizacionBaja", uniqueConstraints={})
public class RemoteAutorizacionBaja extends AutorizacionBajaImpl {

	private int id;
	private Integer codReciboComercio;
	private Integer codClienteComercio;
	
	// Surrogate key assigned by the provider on persist; as an int it reads 0 before then.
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
	public Integer getCodRecibo() {
		return super.getCodRecibo();
	}

	@Basic
	public Integer getCodReciboComercio() {
		return codReciboComercio;
	}

	public void setCodReciboComercio(Integer codReciboComercio) {
		this.codReciboComercio = codReciboComercio;
	}

	@Basic
	@Override
	public Integer getCodCliente() {
		return super.getCodCliente();
	}

	@Basic
	@Override
	public Date getFchAutorizacion() {
		return super.getFchAutorizacion();
	}

	// Caps the strCodigo column at 10 characters in the generated schema.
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
	
	
	
}
