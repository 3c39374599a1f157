/*
 * Persists one installment line of a receipt: the credit and installment number it pays, and the
 * amounts charged. The total is never stored. calcularTotal derives it from importe, punitorios,
 * descuento, ajuste and recargo, and each of those five setters recomputes it. getValTotal
 * computes it lazily while it is still unset. Items order by credit code and then by installment
 * number.
 */
package ar.com.cylaren.creditos.model;

import ar.com.cylaren.common.dao.ConCodCentral;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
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

/**
  * ReciboItem
  */
@Entity
@Table(name = "ReciboItem", uniqueConstraints = {})

public class ReciboItem implements Comparable<ReciboItem>, Serializable, ConCodCentral{
 	private Integer codReciboItem;
	private Recibo recibo;
	private Credito credito;
	
	private Byte nroCuota;	
	private BigDecimal valImporte;
	private BigDecimal valPunitorios;
	private BigDecimal valDescuento;
	private Integer codCentral;
	private BigDecimal valInteres;
	// Ajuste and recargo start at zero so a total can be computed without them being set; the
	// other amounts start null.
	private BigDecimal valAjuste = BigDecimal.ZERO;
	private BigDecimal valRecargo =BigDecimal.ZERO;
	private BigDecimal valTotal;
	
	private Date fchCaida;
	
	
    public ReciboItem(){
	
    }
    
	// Prepares installment 1 from the credit's installment value, so credito, its installment
	// value and its percentage must be non-null. Interest is the part of the value not covered by
	// the percentage: for an installment of 1000 and a percentage of 0.8, capital is 800 after
	// rounding to whole units (HALF_DOWN), so interest is 200. Fields are assigned directly rather
	// than through the setters, so valTotal stays null until getValTotal or a setter computes it.
	public ReciboItem(Credito credito){
		this.credito = credito;
		
		valPunitorios = BigDecimal.ZERO;
		valDescuento = BigDecimal.ZERO;
		valImporte = credito.getValCuota();
		BigDecimal capital = valImporte.multiply(credito.getValPorcentajeInteres()).setScale(0,RoundingMode.HALF_DOWN);
		valInteres = valImporte.subtract(capital);
		valAjuste =BigDecimal.ZERO;
		nroCuota= 1;
	}

    @ManyToOne(cascade={}, fetch=FetchType.LAZY) 
    @JoinColumn(name = "codCredito", unique = false, nullable = false, insertable = true, updatable = true)
	public Credito getCredito() {
		return credito;
	}

	public void setCredito(Credito credito) {
		this.credito = credito;
	}

    @Column(name = "nroCuota", unique = false, nullable = true, insertable = true, updatable = true)
	public Byte getNroCuota() {
		return nroCuota;
	}

	public void setNroCuota(Byte nroCuota) {
		this.nroCuota = nroCuota;
	}

    @Column(name = "valImporte", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale=2)
	public BigDecimal getValImporte() {
		return valImporte;
	}

	// Because the mappings are on the getters, loading a row also goes through these setters. The
	// total becomes complete once the last of the five amounts has been set.
	public void setValImporte(BigDecimal valImporte) {
		this.valImporte = valImporte;
		this.calcularTotal();
	}

    @Column(name = "valPunitorios", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale=2)
	public BigDecimal getValPunitorios() {
		return valPunitorios;
	}

	public void setValPunitorios(BigDecimal valPunitorios) {
		this.valPunitorios = valPunitorios;
		this.calcularTotal();
	}

	 /**
	 * @return the id
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "codReciboItem", unique = true, nullable = false, insertable = true, updatable = true)
	public Integer getCodReciboItem() {
	     return this.codReciboItem;
	 }

	 /**
	  * @param codReciboItem the id to set
	  */
	 public void setCodReciboItem(Integer codReciboItem) {
	     this.codReciboItem = codReciboItem;
	 }
	 
	 @ManyToOne(cascade={}, fetch=FetchType.LAZY)
	 @JoinColumn(name="codRecibo", unique=false, nullable=false, insertable=true, updatable=true)
	 public Recibo getRecibo() {
		return recibo;
	}
	 
	public void setRecibo(Recibo recibo) {
		this.recibo = recibo;
	}

    @Column(name = "valDescuento", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale=2)
	public BigDecimal getValDescuento() {
		return valDescuento;
	}
    
	public void setValDescuento(BigDecimal valDescuento) {
		this.valDescuento = valDescuento;
		this.calcularTotal();
	}
	
    @javax.persistence.Transient
	public BigDecimal getValTotal() {
    	// Covers items built by ReciboItem(Credito), whose amounts bypassed the recomputing
    	// setters.
    	if (valTotal == null)
    		this.calcularTotal();
		return valTotal;
	}
	
	/**
	 * Realiza el calculo del total
	 * y actualiza el campo ValTotal
	 */
	private void calcularTotal(){
		// If any of the five amounts is null, the previous total, which may be null, is kept. For
		// example, importe 1000, punitorios 50, descuento 20, ajuste 0 and recargo 10 give 1040.
		if (valDescuento != null && valImporte != null && valPunitorios != null && valAjuste !=null && valRecargo != null)
			valTotal = valImporte.add(valPunitorios).subtract(valDescuento).add(valAjuste).add(valRecargo);
	}
	
	@javax.persistence.Transient
	public Date getFchCaida() {
		return fchCaida;
	}

	public void setFchCaida(Date fchCaida) {
		this.fchCaida = fchCaida;
	}
	
	   /**
	   * @return the codCentral
	   */
	 @Override
	 @Column(name = "codCentral", unique = true, nullable = true, insertable = true, updatable = true)
	public Integer getCodCentral() {
		return codCentral;
	}

	/**
	 * @param codCentral the codCentral to set
	 */
	public void setCodCentral(Integer codCentral) {
		this.codCentral = codCentral;
	}
	
	// Orders first by the credit's code, then by installment number; the same credit and
	// installment compare as 0. Both items need credito set.
	@Override
	public int compareTo(ReciboItem o) {

		if (credito.getCodCredito()==o.credito.getCodCredito()){
			
			if (nroCuota == o.nroCuota)
				return 0;
			else if (nroCuota > o.nroCuota)
				return 1;
			else
				return -1;
		
		}
		else if (credito.getCodCredito()>o.credito.getCodCredito())
			return 1;
		else
			return -1;
		
	}

	// Stored but not part of the total, so changing it does not trigger calcularTotal.
	@Basic
	public BigDecimal getValInteres() {
		return valInteres;
	}
	
	public void setValInteres(BigDecimal valInteres) {
		this.valInteres = valInteres;
	}

	@Column(name = "valAjuste", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale=2)
	public BigDecimal getValAjuste() {
		return valAjuste;
	}
	
	public void setValAjuste(BigDecimal valAjuste) {
		this.valAjuste = valAjuste;
		this.calcularTotal();
	}
	
	
	@Column(name = "valRecargo", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale=2)
	public BigDecimal getValRecargo() {
		return valRecargo;
	}
	
	public void setValRecargo(BigDecimal valRecargo) {
		this.valRecargo = valRecargo;
		this.calcularTotal();
	}
	

}
