/*
 * JPA entity mapping ComprobanteImpl data to table RemoteComprobante, with a provider-generated id
 * and four integer columns held in this class's own fields. Because @Id annotates a getter, the
 * provider reads mapping from getters. Each inherited value is mapped by overriding its getter
 * with a bare call to super plus an annotation. Every property mapped here is a scalar column,
 * with no related entities.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.ComprobanteImpl;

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
@Table(name = "RemoteComprobante", uniqueConstraints={})
public class RemoteComprobante extends ComprobanteImpl {

	// Key assigned by the provider on persist; AUTO leaves the strategy choice to it.
	private int id;
	// The four Comercio fields are stored only in this class and persisted through the getters
	// below. They are separate from the inherited codComprobante, codCliente, codCredito and
	// codReciboItem.
	private Integer codComprobanteComercio;
	private Integer codClienteComercio;
	private Integer codCreditoComercio;
	private Integer codReciboItemComercio;
	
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
	public Integer getCodCliente() {
		return super.getCodCliente();
	}

	@Basic
	public Integer getCodComprobanteComercio() {
		return codComprobanteComercio;
	}

	public void setCodComprobanteComercio(Integer codComprobanteComercio) {
		this.codComprobanteComercio = codComprobanteComercio;
	}

	@Basic
	public Integer getCodClienteComercio() {
		return codClienteComercio;
	}

	public void setCodClienteComercio(Integer codClienteComercio) {
		this.codClienteComercio = codClienteComercio;
	}

	@Basic
	public Integer getCodCreditoComercio() {
		return codCreditoComercio;
	}

	public void setCodCreditoComercio(Integer codCreditoComercio) {
		this.codCreditoComercio = codCreditoComercio;
	}

	@Basic
	public Integer getCodReciboItemComercio() {
		return codReciboItemComercio;
	}

	public void setCodReciboItemComercio(Integer codReciboItemComercio) {
		this.codReciboItemComercio = codReciboItemComercio;
	}

	@Basic
	@Override
	public Integer getCodComprobante() {
		return super.getCodComprobante();
	}

	@Basic
	@Override
	public Short getNroPuntoEmision() {
		return super.getNroPuntoEmision();
	}

	@Basic
	@Override
	public Integer getNroComprobante() {
		return super.getNroComprobante();
	}

	@Basic
	@Override
	public Short getCodTipoComprobante() {
		return super.getCodTipoComprobante();
	}

	// fchComprobante and fchCreacion carry no @Type or @Temporal, unlike the date-only fields on
	// the other Remote entities, so Hibernate keeps its default mapping for java.util.Date.
	@Basic
	@Override
	public Date getFchComprobante() {
		return super.getFchComprobante();
	}

	@Basic
	@Override
	public Short getCodPuntoEmision() {
		return super.getCodPuntoEmision();
	}
	// valTotal, valIva, valPorcentajeIva and valGravado set no precision or scale, so provider
	// defaults decide their digits.
	@Basic
	@Override
	public BigDecimal getValTotal() {
		return super.getValTotal();
	}

	@Basic
	@Override
	public BigDecimal getValIva() {
		return super.getValIva();
	}

	@Basic
	@Override
	public BigDecimal getValPorcentajeIva() {
		return super.getValPorcentajeIva();
	}
	@Basic
	@Override
	public Date getFchCreacion() {
		return super.getFchCreacion();
	}

	@Basic
	@Override
	public BigDecimal getValGravado() {
		return super.getValGravado();
	}

	@Basic
	@Override
	public Integer getCodReciboItem() {
		return super.getCodReciboItem();
	}

	@Basic
	@Override
	public Integer getCodCredito() {
		return super.getCodCredito();
	}
	
	// Text columns are bounded: strNombre and strDireccion to 100 characters, strLocalidad and
	// strProvincia to 50.
	@Override
	@Column(length = 100)
	public String getStrNombre() {
		return super.getStrNombre();
	}

	@Override
	@Column(length = 100)
	public String getStrDireccion() {
		return super.getStrDireccion();
	}

	@Override
	@Column(length = 50)
	public String getStrLocalidad() {
		return super.getStrLocalidad();
	}

	@Override
	@Column(length = 50)
	public String getStrProvincia() {
		return super.getStrProvincia();
	}

	// nroCuota is a nullable Byte, so only values from -128 to 127 fit.
	@Basic
	@Override
	public Byte getNroCuota() {
		return super.getNroCuota();
	}			
	
}
