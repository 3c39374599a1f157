/*
 * JPA entity mapping BajaReciboImpl data to table RemoteBajaRecibo, with a generated id and three
 * integer columns held in this class's own fields. @Id on a getter selects property access. Each
 * inherited value is mapped by overriding its getter, which returns super's value and adds
 * annotations.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.BajaReciboImpl;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "RemoteBajaRecibo", uniqueConstraints={})
public class RemoteBajaRecibo extends BajaReciboImpl {

	private int id;
	private Integer codReciboComercio;
	private Integer codAutorizacionComercio;
	private Integer codPresentacionComercio;
	
	// Key assigned by the provider when the row is persisted.
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	@Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	@Override
	@Basic
	public Integer getCodAutorizacion() {
		return super.getCodAutorizacion();
	}

	@Override
	@Basic
	public Integer getCodRecibo() {
		return super.getCodRecibo();
	}

	// Maps codMotivoBaja to a column named codMotivo, so native SQL must use that name while JPQL
	// keeps the property name.
	@Column(name = "codMotivo")
	@Override
	public Short getCodMotivoBaja() {
		return super.getCodMotivoBaja();
	}

	@Override
	@Basic
	public Integer getCodVendedor() {
		return super.getCodVendedor();
	}

	// strObservaciones is bounded to 60 characters in the generated column.
	@Override
	@Column(length = 60)
	public String getStrObservaciones() {
		return super.getStrObservaciones();
	}
	
	// The three Comercio fields below are kept in this class's own fields and are mapped through
	// their own getters, apart from the inherited codes.
	@Basic
	public Integer getCodReciboComercio() {
		return codReciboComercio;
	}
	public void setCodReciboComercio(Integer codReciboComercio) {
		this.codReciboComercio = codReciboComercio;
	}
	
	@Basic
	public Integer getCodAutorizacionComercio() {
		return codAutorizacionComercio;
	}
	public void setCodAutorizacionComercio(Integer codAutorizacionComercio) {
		this.codAutorizacionComercio = codAutorizacionComercio;
	}
	
	@Override
	@Basic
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

	@Basic
	@Override
	public Date getFchBaja() {
		return super.getFchBaja();
	}
	
	
}
