/*
 * JPA entity persisting AutorizacionDeCreditoImpl data in table RemoteAutorizacionDeCredito, with
 * a provider-generated id and an extra codClienteComercio column. Because @Id sits on a getter,
 * mapping is read from getters. Each inherited value is mapped by overriding its getter here and
 * returning super's value unchanged.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.AutorizacionDeCreditoImpl;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "RemoteAutorizacionDeCredito", uniqueConstraints={})
public class RemoteAutorizacionDeCredito extends AutorizacionDeCreditoImpl {

	private int id;
	private Integer codClienteComercio;
	
	// Key assigned by the provider on persist; AUTO leaves the generation strategy to it.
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
	public Integer getCodClienteComercio() {
		return codClienteComercio;
	}
	public void setCodClienteComercio(Integer codClienteComercio) {
		this.codClienteComercio = codClienteComercio;
	}
	
	// Returns a primitive int, so this column never receives null from the entity, unlike the
	// Integer-typed properties.
	@Basic
	@Override
	public int getCodAutorizacion() {
		return super.getCodAutorizacion();
	}

	@Basic
	@Override
	public Integer getCodCliente() {
		return super.getCodCliente();
	}

	@Basic
	@Override
	public BigDecimal getValMonto() {
		return super.getValMonto();
	}

	@Basic
	@Override
	public boolean isFlgAdelantada() {
		return super.isFlgAdelantada();
	}
	
	@Basic
	@Override
	public boolean isFlgBonificada() {
		return super.isFlgBonificada();
	}

	@Basic
	@Override
	public Date getFchAutorizacion() {
		return super.getFchAutorizacion();
	}

	// Caps the strCodigo column at 10 characters in the generated schema.
	@Column(length = 10)
	@Override
	public String getStrCodigo() {
		return super.getStrCodigo();
	}

	@Basic
	@Override
	public BigDecimal getValAnticipo() {
		return super.getValAnticipo();
	}
	
	
	
}
