/*
 * Maps one row of the Ajuste table: an amount tied to a Credito, a byte-sized nroCuota and a date.
 * Annotations on the getters give property access, and the key codAjuste is taken as given from
 * the full constructor or the setter, never generated.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="Ajuste"
    ,schema=""
    ,uniqueConstraints={
        
    }
)
public class Ajuste implements Serializable {

  private int codAjuste;
  private Credito credito;
  private BigDecimal valAjuste;
  private byte nroCuota;
  private Date fchAjuste;

  // JPA instantiates through this no-arg constructor when loading rows; the fields stay at their
  // defaults until the provider populates them.
  public Ajuste() {
  }
	
  public Ajuste(int codAjuste, Credito credito, BigDecimal valAjuste, byte nroCuota, Date fchAjuste) {
    this.codAjuste = codAjuste;
    this.credito = credito;
    this.valAjuste = valAjuste;
    this.nroCuota = nroCuota;
    this.fchAjuste = fchAjuste;
  }

  @Id 
  @Column(name="codAjuste", unique=true, nullable=false, insertable=true, updatable=true)
  public int getCodAjuste() {
    return this.codAjuste;
  }

  public void setCodAjuste(int codAjuste) {
    this.codAjuste = codAjuste;
  }

  // Lazy and required, with nothing cascaded, so the Credito has to be persistent already.
  @ManyToOne(cascade={  }, fetch=FetchType.LAZY)
  @JoinColumn(name="codCredito", unique=false, nullable=false, insertable=true, updatable=true)
  public Credito getCredito() {
    return this.credito;
  }

  public void setCredito(Credito credito) {
    this.credito = credito;
  }

  // Precision 10 with scale 2 leaves eight digits before the point, so amounts up to 99999999.99
  // fit.
  @Column(name="valAjuste", unique=false, nullable=false, insertable=true, updatable=true, precision=10, scale=2)
  public BigDecimal getValAjuste() {
    return this.valAjuste;
  }

  public void setValAjuste(BigDecimal valAjuste) {
    this.valAjuste = valAjuste;
  }

  // A byte holds -128 to 127, so nroCuota values above 127 cannot be represented.
  @Column(name="nroCuota", unique=false, nullable=false, insertable=true, updatable=true)
  public byte getNroCuota() {
    return this.nroCuota;
  }

  public void setNroCuota(byte nroCuota) {
    this.nroCuota = nroCuota;
  }

  @Column(name="fchAjuste", unique=false, nullable=false, insertable=true, updatable=true, length=23)
  public Date getFchAjuste() {
    return this.fchAjuste;
  }

  public void setFchAjuste(Date fchAjuste) {
    this.fchAjuste = fchAjuste;
  }

}
