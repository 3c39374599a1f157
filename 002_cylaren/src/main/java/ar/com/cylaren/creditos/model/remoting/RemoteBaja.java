/*
 * JPA entity that persists BajaImpl data to table RemoteBaja, with a generated id plus
 * codCreditoComercio and codPresentacionComercio columns held in this class's own fields. Since
 * @Id annotates a getter, mapping is taken from getters. The overrides of inherited getters return
 * super's values unchanged and only add mapping metadata.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.BajaImpl;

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
@Table(name = "RemoteBaja", uniqueConstraints={})
public class RemoteBaja extends BajaImpl {

	private int id;
	private Integer codCreditoComercio;
	private Integer codPresentacionComercio;
	
	// Provider-assigned key; AUTO lets the JPA provider choose how it is generated.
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
	public Integer getCodCredito() {
		return super.getCodCredito();
	}

	@Basic
	@Override
	public Short getCodMotivoBaja() {
		return super.getCodMotivoBaja();
	}

	@Basic
	@Override
	public Integer getCodVendedor() {
		return super.getCodVendedor();
	}

	// The Hibernate date type stores fchBaja as a calendar date only, dropping any time of day.
	@Basic
	@Type(type = "date")
	@Override
	public Date getFchBaja() {
		return super.getFchBaja();
	}

	@Basic
	@Override
	public String getStrObservaciones() {
		return super.getStrObservaciones();
	}
	
	// Held in this class's own field rather than in the inherited state, and mapped through this
	// getter.
	@Basic
	public Integer getCodCreditoComercio() {
		return codCreditoComercio;
	}
	public void setCodCreditoComercio(Integer codCreditoComercio) {
		this.codCreditoComercio = codCreditoComercio;
	}
	
	@Basic
	@Override
	public Integer getCodPresentacion() {
		return super.getCodPresentacion();
	}
	
	@Basic
	public Integer getCodPresentacionComercio() {
		return codPresentacionComercio;
	}
	public void setCodPresentacionComercio(Integer codPresentacionComercio) {
		this.codPresentacionComercio = codPresentacionComercio;
	}
		
}
