/*
 * Maps a payment notice in the AvisoDePago table: a manually assigned key, an issue date, an
 * optional payment date, a total and an optional Liquidacion. toString builds a short text from
 * the notice number and the issue date, which it formats with CommonUtils.fechaAString.
 */
package ar.com.cylaren.creditos.model;

import ar.com.cylaren.creditos.CommonUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table(name="AvisoDePago"
    ,schema=""
    ,uniqueConstraints={
        
    }
)
public class AvisoDePago implements Serializable {

  private int codAvisoDePago;
  private Date fchEmision;
  private Date fchPago;
  private BigDecimal valTotal;
  private Liquidacion liquidacion;
  private String nroAvisoDePago;

  public AvisoDePago() {
  }
	
  // The number and liquidacion are not set here, so nroAvisoDePago stays null until its setter
  // runs.
  public AvisoDePago(int codAviso, Date fchEmision, Date fchPago, BigDecimal valTotal) {
    this.codAvisoDePago = codAviso;
    this.fchEmision = fchEmision;
    this.fchPago = fchPago;
    this.valTotal = valTotal;
  }

  @Id 
  @Column(name="codAvisoDePago", unique=true, nullable=false, insertable=true, updatable=true)
  public int getCodAvisoDePago() {
    return this.codAvisoDePago;
  }

  public void setCodAvisoDePago(int codAvisoDePago) {
    this.codAvisoDePago = codAvisoDePago;
  }

  @Column(name="fchEmision", unique=false, nullable=false, insertable=true, updatable=true, length=23)
  public Date getFchEmision() {
    return this.fchEmision;
  }

  public void setFchEmision(Date fchEmision) {
    this.fchEmision = fchEmision;
  }

  // Nullable, and Hibernate's date type keeps only the day part, which fchEmision does not
  // request.
  @Column(name="fchPago", unique=false, nullable=true, insertable=true, updatable=true, length=23)
  @Type(type="date")
  public Date getFchPago() {
    return this.fchPago;
  }

  public void setFchPago(Date fchPago) {
    this.fchPago = fchPago;
  }

  // Precision 10 with scale 2 allows eight integer digits and two decimals.
  @Column(name="valTotal", unique=false, nullable=false, insertable=true, updatable=true, precision=10, scale=2)
  public BigDecimal getValTotal() {
    return this.valTotal;
  }

  public void setValTotal(BigDecimal valTotal) {
    this.valTotal = valTotal;
  }

  // Not a getter, so it is not treated as a mapped property; a null nroAvisoDePago is appended as
  // the text null.
  @Override
  public String toString() {
    return new StringBuilder("Numero: ").append(nroAvisoDePago).append(" para la fecha: ")
        .append(CommonUtils.fechaAString(fchEmision)).toString();
  }

  // Optional and lazy: a notice can exist without a Liquidacion, and reading one outside an open
  // session may fail on the proxy.
  @ManyToOne(cascade={  }, fetch=FetchType.LAZY)
  @JoinColumn(name="codLiquidacion", unique=false, nullable=true, insertable=true, updatable=true)
  public Liquidacion getLiquidacion() {
    return liquidacion;
  }

  public void setLiquidacion(Liquidacion liquidacion) {
    this.liquidacion = liquidacion;
  }

  @Basic
  public String getNroAvisoDePago() {
    return nroAvisoDePago;
  }

  public void setNroAvisoDePago(String nroAvisoDePago) {
    this.nroAvisoDePago = nroAvisoDePago;
  }
}
