/*
 * Records a manually entered receipt number for a client under one Autorizacion, in the
 * AutorizacionReciboManual table. Like the other authorization children it reuses the
 * Autorizacion's key as its primary key, and the related Recibo holds the foreign key through its
 * autorizacionReciboManual property.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name="AutorizacionReciboManual"
    ,schema=""
    ,uniqueConstraints={
        
    }
)

public class AutorizacionReciboManual implements Serializable {

  private int codAutorizacion;
  private String nroRecibo;
  private Autorizacion autorizacion;
  private Cliente cliente;
  private Recibo recibo;

  public AutorizacionReciboManual() {
  }
	
  // The Autorizacion must be persisted first, since its current key is copied here; recibo is left
  // unset.
  public AutorizacionReciboManual(Cliente cliente, Autorizacion autorizacion, String nroRecibo) {
    this.codAutorizacion = autorizacion.getCodAutorizacion();
    this.cliente = cliente;
    this.autorizacion = autorizacion;
    this.nroRecibo = nroRecibo;
  }

  @Id 
  @Column(name="codAutorizacion", unique=true, nullable=false, insertable=true, updatable=true)
  public int getCodAutorizacion() {
    return this.codAutorizacion;
  }

  public void setCodAutorizacion(int codAutorizacion) {
    this.codAutorizacion = codAutorizacion;
  }

  // Required and not cascaded, so the Cliente must already be persistent.
  @ManyToOne(cascade={  }, fetch=FetchType.LAZY)
  @JoinColumn(name="codCliente", unique=false, nullable=false, insertable=true, updatable=true)
  public Cliente getCliente() {
    return this.cliente;
  }

  public void setCliente(Cliente cliente) {
    this.cliente = cliente;
  }

  // Read-only view of the key column; changing the stored value means setting codAutorizacion.
  @ManyToOne(cascade={  }, fetch=FetchType.LAZY)
  @JoinColumn(name="codAutorizacion", unique=true, nullable=false, insertable=false, updatable=false)
  public Autorizacion getAutorizacion() {
    return this.autorizacion;
  }

  public void setAutorizacion(Autorizacion autorizacion) {
    this.autorizacion = autorizacion;
  }

  // The column name defaults to the property name, and values longer than 20 characters exceed the
  // column length.
  @Column(length=20)
  public String getNroRecibo() {
    return nroRecibo;
  }

  public void setNroRecibo(String nroRecibo) {
    this.nroRecibo = nroRecibo;
  }

  @OneToOne(mappedBy="autorizacionReciboManual")
  public Recibo getRecibo() {
    return recibo;
  }

  public void setRecibo(Recibo recibo) {
    this.recibo = recibo;
  }
}
