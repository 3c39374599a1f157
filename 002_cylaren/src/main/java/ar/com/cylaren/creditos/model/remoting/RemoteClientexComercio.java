/*
 * JPA entity persisting ClientexComercioImpl data to table RemoteClientexComercio, with a
 * provider-generated id and an extra codClienteComercio column. @Id on a getter puts the entity in
 * property access. Every inherited amount and code is mapped by overriding its getter with a plain
 * call to super. No column lengths or types are set here, so each property gets the default
 * mapping for its Java type.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.ClientexComercioImpl;

import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "RemoteClientexComercio", uniqueConstraints={})
public class RemoteClientexComercio extends ClientexComercioImpl {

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
	public Integer getCodCliente() {
		return super.getCodCliente();
	}
	
	// codComercio and codTipoCliente return primitives, so they can never yield null, unlike the
	// Integer and BigDecimal properties around them.
	@Basic
	@Override
	public int getCodComercio() {
		return super.getCodComercio();
	}

	@Basic
	@Override
	public short getCodTipoCliente() {
		return super.getCodTipoCliente();
	}

	// The BigDecimal getters set no precision or scale, so the provider's defaults decide how many
	// digits these columns keep.
	@Basic
	@Override
	public BigDecimal getValCapitalAdelantada() {
		return super.getValCapitalAdelantada();
	}

	@Basic
	@Override
	public BigDecimal getValCapitalPagado() {
		return super.getValCapitalPagado();
	}

	@Basic
	@Override
	public BigDecimal getValCapitalRefinanciado() {
		return super.getValCapitalRefinanciado();
	}

	@Basic
	@Override
	public BigDecimal getValCapitalRefinanciadoPagado() {
		return super.getValCapitalRefinanciadoPagado();
	}
	
	@Basic
	@Override
	public BigDecimal getValCapitalVencida() {
		return super.getValCapitalVencida();
	}

	@Basic
	@Override
	public BigDecimal getValCuotasPagadas() {
		return super.getValCuotasPagadas();
	}
	
	@Basic
	@Override
	public BigDecimal getValCupoInicial() {
		return super.getValCupoInicial();
	}

	@Basic
	@Override
	public BigDecimal getValCupoMaximo() {
		return super.getValCupoMaximo();
	}
	
	@Basic
	public Integer getCodClienteComercio() {
		return codClienteComercio;
	}

	public void setCodClienteComercio(Integer codClienteComercio) {
		this.codClienteComercio = codClienteComercio;
	}

	
}
