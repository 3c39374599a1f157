/*
 * Holds the credit data attached to one Autorizacion in the AutorizacionDeCredito table: an
 * amount, an advance, two flags and the client, keyed by the Autorizacion's own key. The key is
 * copied from the Autorizacion in the constructor, that Autorizacion is fetched eagerly with each
 * row, and the link to Credito is owned by the Credito side.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name="AutorizacionDeCredito"
    ,schema=""
    ,uniqueConstraints={
    }
)

public class AutorizacionDeCredito implements Serializable {

  private int codAutorizacion;
  private Autorizacion autorizacion;
  private Cliente cliente;
  private BigDecimal valMonto;
  private boolean flgBonificada;
  private boolean flgAdelantada;
  private Credito credito;
  private BigDecimal valAnticipo;

  public AutorizacionDeCredito() {
  }
	
  // Sets only the key, parent and amount; cliente and valAnticipo map to non-null columns and need
  // their setters called before persisting, and the Autorizacion must already have its generated
  // id.
  public AutorizacionDeCredito(Autorizacion autorizacion, BigDecimal valMonto) {
    this.codAutorizacion = autorizacion.getCodAutorizacion();
    this.autorizacion = autorizacion;
    this.valMonto = valMonto;
  }

  @Id 
  @Column(name="codAutorizacion", unique=true, nullable=false, insertable=true, updatable=true)
  public int getCodAutorizacion() {
    return this.codAutorizacion;
  }

  public void setCodAutorizacion(int codAutorizacion) {
    this.codAutorizacion = codAutorizacion;
  }

  // Eager, so loading this row also loads its Autorizacion; insertable and updatable are false
  // because the column is written through codAutorizacion.
  @ManyToOne(cascade={  }, fetch=FetchType.EAGER)
  @JoinColumn(name="codAutorizacion", unique=true, nullable=false, insertable=false, updatable=false)
  public Autorizacion getAutorizacion() {
    return this.autorizacion;
  }

  public void setAutorizacion(Autorizacion autorizacion) {
    this.autorizacion = autorizacion;
  }

  @Column(name="valMonto", unique=false, nullable=false, insertable=true, updatable=true, precision=10, scale=2)
  public BigDecimal getValMonto() {
    return this.valMonto;
  }

  public void setValMonto(BigDecimal valMonto) {
    this.valMonto = valMonto;
  }

  @ManyToOne(cascade={  }, fetch=FetchType.LAZY)
  @JoinColumn(name="codCliente", unique=false, nullable=false, insertable=true, updatable=true)
  public Cliente getCliente() {
    return this.cliente;
  }

  public void setCliente(Cliente cliente) {
    this.cliente = cliente;
  }

  // Without annotations these flags are still mapped, since property access treats each
  // getter/setter pair as a column named after the property; as primitives they start false.
  public boolean isFlgBonificada() {
    return flgBonificada;
  }

  public void setFlgBonificada(boolean flgBonificada) {
    this.flgBonificada = flgBonificada;
  }

  public boolean isFlgAdelantada() {
    return flgAdelantada;
  }

  public void setFlgAdelantada(boolean flgAdelantada) {
    this.flgAdelantada = flgAdelantada;
  }

  // Credito holds the foreign key in its autorizacionDeCredito property, so assigning only this
  // side is not saved.
  @OneToOne(mappedBy="autorizacionDeCredito")
  public Credito getCredito() {
    return credito;
  }

  public void setCredito(Credito credito) {
    this.credito = credito;
  }

  @Column(name="valAnticipo", unique=false, nullable=false, insertable=true, updatable=true, precision=10, scale=2)
  public BigDecimal getValAnticipo() {
    return valAnticipo;
  }

  public void setValAnticipo(BigDecimal valAnticipo) {
    this.valAnticipo = valAnticipo;
  }
}
