/*
 * Links an Autorizacion to a Recibo in the AutorizacionBaja table, reusing the Autorizacion's key
 * as its own primary key.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="AutorizacionBaja"
    ,schema=""
    ,uniqueConstraints={
        
    }
)

public class AutorizacionBaja implements Serializable {

  private int codAutorizacion;
  private Recibo recibo;
  private Autorizacion autorizacion;

  public AutorizacionBaja() {
  }
	
  // Copies the key from the given Autorizacion, so that object must already carry its generated
  // id; a null autorizacion throws NullPointerException here.
  public AutorizacionBaja(Recibo recibo, Autorizacion autorizacion) {
    this.codAutorizacion = autorizacion.getCodAutorizacion();
    this.recibo = recibo;
    this.autorizacion = autorizacion;
  }

  @Id 
  @Column(name="codAutorizacion", unique=true, nullable=false, insertable=true, updatable=true)
  public int getCodAutorizacion() {
    return this.codAutorizacion;
  }

  public void setCodAutorizacion(int codAutorizacion) {
    this.codAutorizacion = codAutorizacion;
  }

  // Required and not cascaded, so the Recibo must already be persistent.
  @ManyToOne(cascade={  }, fetch=FetchType.LAZY)
  @JoinColumn(name="codRecibo", unique=false, nullable=false, insertable=true, updatable=true)
  public Recibo getRecibo() {
    return this.recibo;
  }

  public void setRecibo(Recibo recibo) {
    this.recibo = recibo;
  }

  // The codAutorizacion column is mapped twice and this mapping is read-only, so the stored key
  // comes only from codAutorizacion and calling setAutorizacion later does not change it.
  @ManyToOne(cascade={  }, fetch=FetchType.LAZY)
  @JoinColumn(name="codAutorizacion", unique=true, nullable=false, insertable=false, updatable=false)
  public Autorizacion getAutorizacion() {
    return this.autorizacion;
  }

  public void setAutorizacion(Autorizacion autorizacion) {
    this.autorizacion = autorizacion;
  }

}
