/*
 * Persists an authorization record in the Autorizacion table and acts as parent of three
 * collections whose rows point back to it. Its key is generated by the provider on persist, and
 * AutorizacionBaja, AutorizacionDeCredito and AutorizacionReciboManual copy that key into their
 * own id when built, so an Autorizacion has to be persisted and given its id before those objects
 * are constructed. It also exposes codCentral through the ConCodCentral interface.
 */
package ar.com.cylaren.creditos.model;

import ar.com.cylaren.common.dao.ConCodCentral;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name="Autorizacion"
    ,schema=""
    ,uniqueConstraints={
        
    }
)

public class Autorizacion implements Serializable, ConCodCentral {

  private int codAutorizacion;
  private Date fchAutorizacion;
  private String strCodigo;
  private String strObservacion;
  private Boolean flgAprobada;
  private Integer codCentral;
  // Each set starts empty rather than null, so a new instance can be iterated or added to without
  // a null check.
  private Set<Baja> bajas = new HashSet<Baja>(0);
  private Set<AutorizacionBaja> autorizacionBajas = new HashSet<AutorizacionBaja>(0);
  private Set<AutorizacionDeCredito> autorizacionDeCreditos = new HashSet<AutorizacionDeCredito>(0);

  // flgAprobada maps to a non-null column, so both shorter constructors set it to false; as a
  // Boolean wrapper it would otherwise start as null.
  public Autorizacion() {
    flgAprobada = false;
  }

  public Autorizacion(Date fchAutorizacion, String strCodigo, String strObservacion) {
    this.fchAutorizacion = fchAutorizacion;
    this.strCodigo = strCodigo;
    this.strObservacion = strObservacion;
    flgAprobada = false;
  }
	
  // Unlike the other constructors, this one stores the flag and the three sets exactly as passed,
  // keeping the caller's set instances.
  public Autorizacion(Date fchAutorizacion, String strCodigo, String strObservacion, Boolean flgAprobada, Set<Baja> bajas, Set<AutorizacionBaja> autorizacionBajas, Set<AutorizacionDeCredito> autorizacionDeCreditos) {
    this.fchAutorizacion = fchAutorizacion;
    this.strCodigo = strCodigo;
    this.strObservacion = strObservacion;
    this.flgAprobada = flgAprobada;
    this.bajas = bajas;
    this.autorizacionBajas = autorizacionBajas;
    this.autorizacionDeCreditos = autorizacionDeCreditos;
  }
  
  // AUTO lets the provider choose how the key is generated; before persist the int key reads 0,
  // and a child constructed at that point would copy 0 as its own id.
  @Id @GeneratedValue(strategy=GenerationType.AUTO)
  @Column(name="codAutorizacion", unique=true, nullable=false, insertable=true, updatable=true)
  public int getCodAutorizacion() {
    return this.codAutorizacion;
  }

  public void setCodAutorizacion(int codAutorizacion) {
    this.codAutorizacion = codAutorizacion;
  }

  @Column(name="fchAutorizacion", unique=false, nullable=false, insertable=true, updatable=true, length=23)
  public Date getFchAutorizacion() {
    return this.fchAutorizacion;
  }

  public void setFchAutorizacion(Date fchAutorizacion) {
    this.fchAutorizacion = fchAutorizacion;
  }

  @Column(name="strCodigo", unique=false, nullable=false, insertable=true, updatable=true, length=10)
  public String getStrCodigo() {
    return this.strCodigo;
  }

  public void setStrCodigo(String strCodigo) {
    this.strCodigo = strCodigo;
  }

  @Column(name="strObservacion", unique=false, nullable=true, insertable=true, updatable=true, length=256)
  public String getStrObservacion() {
    return this.strObservacion;
  }

  public void setStrObservacion(String strObservacion) {
    this.strObservacion = strObservacion;
  }

  @Column(name="flgAprobada", unique=false, nullable=false, insertable=true, updatable=true)
  public Boolean getFlgAprobada() {
    return this.flgAprobada;
  }

  public void setFlgAprobada(Boolean flgAprobada) {
    this.flgAprobada = flgAprobada;
  }

  // mappedBy makes the autorizacion property of Baja the owner of the link, so adding to this set
  // alone writes no foreign key and the child's autorizacion must be set. REMOVE means deleting
  // this Autorizacion through the entity manager also deletes these children.
  @OneToMany(cascade=CascadeType.REMOVE, fetch=FetchType.LAZY, mappedBy="autorizacion")
  public Set<Baja> getBajas() {
    return this.bajas;
  }

  public void setBajas(Set<Baja> bajas) {
    this.bajas = bajas;
  }

  @OneToMany(cascade=CascadeType.REMOVE, fetch=FetchType.LAZY, mappedBy="autorizacion")
  public Set<AutorizacionBaja> getAutorizacionBajas() {
    return this.autorizacionBajas;
  }

  public void setAutorizacionBajas(Set<AutorizacionBaja> autorizacionBajas) {
    this.autorizacionBajas = autorizacionBajas;
  }

  @OneToMany(cascade=CascadeType.REMOVE, fetch=FetchType.LAZY, mappedBy="autorizacion")
  public Set<AutorizacionDeCredito> getAutorizacionDeCreditos() {
    return this.autorizacionDeCreditos;
  }

  public void setAutorizacionDeCreditos(Set<AutorizacionDeCredito> autorizacionDeCreditos) {
    this.autorizacionDeCreditos = autorizacionDeCreditos;
  }

  // Declared unique but nullable: the value may be left empty, and a value that is set may not
  // repeat across rows.
  @Override
  @Column(name="codCentral", unique=true, nullable=true, insertable=true, updatable=true)
  public Integer getCodCentral() {
    return codCentral;
  }

  public void setCodCentral(Integer codCentral) {
    this.codCentral = codCentral;
  }

}
