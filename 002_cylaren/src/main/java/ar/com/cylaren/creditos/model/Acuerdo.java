/*
 * Persists one row of the Acuerdo table through JPA with Hibernate, holding a client reference,
 * several amounts and counts, a flag and a due date. The mapping annotations sit on the getters,
 * so the provider reads and writes state through the getter/setter pairs rather than the fields,
 * and each pair is a persistent column named after its property. Nothing generates the key, so
 * callers assign codAcuerdo themselves before the entity is saved.
 */
package ar.com.cylaren.creditos.model;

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
@Table(name="Acuerdo"
    ,schema=""
    ,uniqueConstraints={
        
    }
)

public class Acuerdo implements Serializable {

  private Integer codAcuerdo;
  private Cliente cliente;
  private String strCreditos;
  private Date fchVencimiento;
  private BigDecimal valDescuento;
  private BigDecimal valAnticipo;
  // Primitive boolean, so a new instance starts at false rather than null, unlike the Short and
  // BigDecimal fields that follow.
  private boolean flgUtilizado;
  
  private Short cntDiasGracia;
  private BigDecimal valTotal;
  private BigDecimal valCuota;
  private Short cntCuotas;
  private BigDecimal valPagoUnico;
  private Short codModoAcuerdo;

  // Being an Integer, the key is null on a fresh instance and must be set before persisting, since
  // no generation strategy is declared.
  @Id 
  @Column(name="codAcuerdo", unique=true, nullable=false, insertable=true, updatable=true)
  public Integer getCodAcuerdo() {
    return this.codAcuerdo;
  }

  public void setCodAcuerdo(Integer codAcuerdo) {
    this.codAcuerdo = codAcuerdo;
  }

  // Hibernate's date type maps to a SQL DATE, so any time of day carried by the stored Date is
  // dropped.
  @Basic @Type(type="date")
  public Date getFchVencimiento() {
    return this.fchVencimiento;
  }

  public void setFchVencimiento(Date fchVencimiento) {
    this.fchVencimiento = fchVencimiento;
  }

  // No cascade is declared, so the Cliente must already be persistent, and the join column is not
  // nullable, so a null client fails on insert; being lazy, the returned value may be a proxy that
  // needs an open session to be read.
  @ManyToOne(cascade={  }, fetch=FetchType.LAZY)
  @JoinColumn(name="codCliente", unique=false, nullable=false, insertable=true, updatable=true)
  public Cliente getCliente() {
    return this.cliente;
  }

  public void setCliente(Cliente cliente) {
    this.cliente = cliente;
  }

  @Column(length=100)
  public String getStrCreditos() {
    return this.strCreditos;
  }

  public void setStrCreditos(String strCreditos) {
    this.strCreditos = strCreditos;
  }

  @Basic
  public BigDecimal getValDescuento() {
    return this.valDescuento;
  }

  public void setValDescuento(BigDecimal valDescuento) {
    this.valDescuento = valDescuento;
  }

  @Basic
  public BigDecimal getValAnticipo() {
    return valAnticipo;
  }

  public void setValAnticipo(BigDecimal valAnticipo) {
    this.valAnticipo = valAnticipo;
  }

  @Basic
  public boolean isFlgUtilizado() {
    return flgUtilizado;
  }

  public void setFlgUtilizado(boolean flgUtilizado) {
    this.flgUtilizado = flgUtilizado;
  }

  @Basic
  public Short getCntDiasGracia() {
    return cntDiasGracia;
  }

  public void setCntDiasGracia(Short cntDiasGracia) {
    this.cntDiasGracia = cntDiasGracia;
  }

  @Basic
  public BigDecimal getValTotal() {
    return valTotal;
  }

  public void setValTotal(BigDecimal valTotal) {
    this.valTotal = valTotal;
  }

  @Basic
  public BigDecimal getValCuota() {
    return valCuota;
  }

  public void setValCuota(BigDecimal valCuota) {
    this.valCuota = valCuota;
  }

  @Basic
  public Short getCntCuotas() {
    return cntCuotas;
  }

  public void setCntCuotas(Short cntCuotas) {
    this.cntCuotas = cntCuotas;
  }

  @Basic
  public BigDecimal getValPagoUnico() {
    return valPagoUnico;
  }

  public void setValPagoUnico(BigDecimal valPagoUnico) {
    this.valPagoUnico = valPagoUnico;
  }

  @Basic
  public Short getCodModoAcuerdo() {
    return codModoAcuerdo;
  }

  public void setCodModoAcuerdo(Short codModoAcuerdo) {
    this.codModoAcuerdo = codModoAcuerdo;
  }
}
