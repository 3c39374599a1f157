/*
 * Maps one settlement to the Liquidacion table, with the JPA annotations placed on the getters.
 * Because @Id sits on a getter, the provider reads and writes state through these accessors. The
 * class is the inverse side of four one-to-many links: to Presentacion, Pago, AvisoDePago and
 * NotaCredito. Each link is mappedBy="liquidacion", so the foreign key lives in the child tables.
 * Adding to or removing from these lists alone stores nothing. Summary amounts are persisted
 * columns, and three further amounts exist only in memory.
 */
package ar.com.cylaren.creditos.model;

import ar.com.cylaren.common.dao.ConCodCentral;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;

@Entity
@Table(name="Liquidacion",uniqueConstraints={})
public class Liquidacion implements Serializable, ConCodCentral {

	//<editor-fold defaultstate="collapsed" desc="Declaraciones de Atributos">
	private Integer codLiquidacion;
	private Date fchLiquidacion;
	// All four lists are loaded lazily, so their elements can be read only while the entity is
	// still attached to an open session.
	private List<Presentacion> presentaciones;
	private List<Pago> pagos; 
	private List<AvisoDePago> avisosDePago;
	private List<NotaCredito> notasCredito;
	private Integer codCentral;

	// Campos de Resumen
	private BigDecimal valSaldo;
	private BigDecimal valAvisosDePago;
	private BigDecimal valNotas;
	private BigDecimal valCobranzasManuales;
	private BigDecimal valCobranzasEnComercio;
	private BigDecimal valPagos;
        // Persisted in a column of length 20.
        private String nroLiquidacion;
	
	// Campos transitorios
	private BigDecimal valSaldoAnteriorLiquidacion = BigDecimal.ZERO;
	private BigDecimal valTotal = BigDecimal.ZERO;
	private BigDecimal valSubtotal = BigDecimal.ZERO;
	//</editor-fold>
	
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "codLiquidacion", unique = true, nullable = false, insertable = true, updatable = true)
	public Integer getCodLiquidacion() {
		// Null until the entity is persisted. GenerationType.AUTO leaves the choice of generator
		// to the provider.
		return this.codLiquidacion;
	}

	public void setCodLiquidacion(Integer codLiquidacion) {
		this.codLiquidacion = codLiquidacion;
	}

	// The owning column is codLiquidacion in NotaCredito, as its @JoinColumn shows. A note joins
	// this list only once its own liquidacion is set and saved.
	@OneToMany(fetch=FetchType.LAZY, mappedBy="liquidacion")
	public List<NotaCredito> getNotasCredito() {
		return notasCredito;
	}

	public void setNotasCredito(List<NotaCredito> notasCredito) {
		this.notasCredito = notasCredito;
	}

	// Owned by Pago.getLiquidacion through codLiquidacion, so a payment appears here only after
	// its own liquidacion is set and saved.
	@OneToMany(fetch=FetchType.LAZY, mappedBy="liquidacion")
	public List<Pago> getPagos() {
		return pagos;
	}

	public void setPagos(List<Pago> pagos) {
		this.pagos = pagos;
	}

	// The Hibernate "date" type stores only the calendar date, so any time of day is dropped. With
	// nullable=false, persisting without a date is rejected by the database.
	@Type(type = "date")
	@Column(name = "fchLiquidacion", unique = false, nullable = false, insertable = true, updatable = true, length = 23)
	public Date getFchLiquidacion() {
		return this.fchLiquidacion;
	}

	public void setFchLiquidacion(Date fchLiquidacion) {
		this.fchLiquidacion = fchLiquidacion;
	}

	@OneToMany(fetch=FetchType.LAZY, mappedBy="liquidacion")
	public List<Presentacion> getPresentaciones() {
		return presentaciones;
	}

	public void setPresentaciones(List<Presentacion> presentaciones) {
		this.presentaciones = presentaciones;
	}

	@OneToMany(fetch=FetchType.LAZY, mappedBy="liquidacion")
	public List<AvisoDePago> getAvisosDePago() {
		return avisosDePago;
	}

	public void setAvisosDePago(List<AvisoDePago> avisosDePago) {
		this.avisosDePago = avisosDePago;
	}

	// The only summary amount given an explicit column name.
	@Column(name = "valSaldo", unique = false, nullable = true, insertable = true, updatable = true)
	public BigDecimal getValSaldo() {
		return valSaldo;
	}

	public void setValSaldo(BigDecimal valSaldo) {
		this.valSaldo = valSaldo;
	}

	//<editor-fold defaultstate="collapsed" desc="Atributos de resumen">

	@Basic
	public BigDecimal getValAvisosDePago() {
		return valAvisosDePago;
	}

	public void setValAvisosDePago(BigDecimal valAvisosDePago) {
		this.valAvisosDePago = valAvisosDePago;
	}

	@Basic
	public BigDecimal getValNotas() {
		return valNotas;
	}

	public void setValNotas(BigDecimal valNotas) {
		this.valNotas = valNotas;
	}

	@Basic
	public BigDecimal getValCobranzasManuales() {
		return valCobranzasManuales;
	}

	public void setValCobranzasManuales(BigDecimal valCobranzasManuales) {
		this.valCobranzasManuales = valCobranzasManuales;
	}

	@Basic
	public BigDecimal getValCobranzasEnComercio() {
		return valCobranzasEnComercio;
	}

	public void setValCobranzasEnComercio(BigDecimal valCobranzasEnComercio) {
		this.valCobranzasEnComercio = valCobranzasEnComercio;
	}

	@Basic
	public BigDecimal getValPagos() {
		return valPagos;
	}

	public void setValPagos(BigDecimal valPagos) {
		this.valPagos = valPagos;
	}
	//</editor-fold>

	@Basic
	public Integer getCodCentral() {
		return codCentral;
	}

	public void setCodCentral(Integer codCentral) {
		this.codCentral = codCentral;
	}
	
	//<editor-fold defaultstate="collapsed" desc="Atributos Transitorios">
	@Transient
	public BigDecimal getValSaldoAnteriorLiquidacion() {
		return valSaldoAnteriorLiquidacion;
	}

	public void setValSaldoAnteriorLiquidacion(
			BigDecimal valSaldoAnteriorLiquidacion) {
		this.valSaldoAnteriorLiquidacion = valSaldoAnteriorLiquidacion;
	}

	// Not stored, so every loaded instance starts again from zero, and any value placed here must
	// be recomputed after each load.
	@Transient
	public BigDecimal getValTotal() {
		return valTotal;
	}

	public void setValTotal(BigDecimal valTotal) {
		this.valTotal = valTotal;
	}

	@Transient
	public BigDecimal getValSubtotal() {
		return valSubtotal;
	}

	public void setValSubtotal(BigDecimal valSubtotal) {
		this.valSubtotal = valSubtotal;
	}
	//</editor-fold>

    @Column(length = 20)
    public String getNroLiquidacion() {
        return nroLiquidacion;
    }

    public void setNroLiquidacion(String nroLiquidacion) {
        this.nroLiquidacion = nroLiquidacion;
    }


}
