/*
 * JPA entity for one row of table Baja, keyed by a credit code. It records a credit's
 * cancellation: the seller, an optional authorization, a required reason, optional observations, a
 * date and an optional presentation. Mapping annotations sit on the getters, so the persistence
 * provider reads and writes the state through the getter/setter pairs. The codCredito column is
 * both the primary key and the join column of the Credito association. That association is mapped
 * read-only, so the key column is written only from codCredito, and the credito reference should
 * point to the credit with that same code.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "Baja", uniqueConstraints = {})
public class Baja implements Serializable {

    // Primary key, and also the value stored in the codCredito column that the credito association
    // reads from; assigning credito never updates this field.
    private int codCredito;
    private Vendedor vendedor;
    private Credito credito;
    private Autorizacion autorizacion;
    private MotivoBaja motivoBaja;
    private String strObservaciones;
    private Date fchBaja;
    private Presentacion presentacion;

    public Baja() {
    }

    // Leaves autorizacion, strObservaciones, fchBaja and presentacion null; neither constructor
    // sets fchBaja, so it must be set separately if a date is wanted.
    public Baja(int codCredito, Vendedor vendedor, Credito credito, MotivoBaja motivoBaja) {
        this.codCredito = codCredito;
        this.vendedor = vendedor;
        this.credito = credito;
        this.motivoBaja = motivoBaja;
    }

    public Baja(int codCredito, Vendedor vendedor, Credito credito, Autorizacion autorizacion,
  MotivoBaja motivoBaja, String strObservaciones) {
        this.codCredito = codCredito;
        this.vendedor = vendedor;
        this.credito = credito;
        this.autorizacion = autorizacion;
        this.motivoBaja = motivoBaja;
        this.strObservaciones = strObservaciones;
    }

    @Id
    @Column(name = "codCredito", unique = true, nullable = false, insertable = true, updatable = true)
    public int getCodCredito() {
        return this.codCredito;
    }

    public void setCodCredito(int codCredito) {
        this.codCredito = codCredito;
    }

    // Seller reference is optional (nullable column) and lazily fetched; cascade is empty, so the
    // Vendedor must already be persisted.
    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codVendedor", unique = false, nullable = true, insertable = true, updatable = true)
    public Vendedor getVendedor() {
        return this.vendedor;
    }

    public void setVendedor(Vendedor vendedor) {
        this.vendedor = vendedor;
    }

    // Shares the codCredito column with the id, so it is declared insertable=false,
    // updatable=false to keep a single writable mapping of that column; pointing this at another
    // Credito does not move the row to that credit, only setCodCredito changes the stored key.
    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codCredito", unique = true, nullable = false, insertable = false, updatable = false)
    public Credito getCredito() {
        return this.credito;
    }

    public void setCredito(Credito credito) {
        this.credito = credito;
    }

    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codAutorizacion", unique = false, nullable = true, insertable = true, updatable = true)
    public Autorizacion getAutorizacion() {
        return this.autorizacion;
    }

    public void setAutorizacion(Autorizacion autorizacion) {
        this.autorizacion = autorizacion;
    }

    // The reason is declared as a non-nullable join column, unlike the other associations, so a
    // Baja is expected to carry a MotivoBaja when it is stored.
    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codMotivo", unique = false, nullable = false, insertable = true, updatable = true)
    public MotivoBaja getMotivoBaja() {
        return this.motivoBaja;
    }

    public void setMotivoBaja(MotivoBaja motivoBaja) {
        this.motivoBaja = motivoBaja;
    }

    // Column is declared with length 60, so observations are sized for short free text.
    @Column(name = "strObservaciones", unique = false, nullable = true, insertable = true, updatable = true, length = 60)
    public String getStrObservaciones() {
        return this.strObservaciones;
    }

    public void setStrObservaciones(String strObservaciones) {
        this.strObservaciones = strObservaciones;
    }

    // No @Column here, so the column name defaults to the property name fchBaja.
    @Basic
    public Date getFchBaja() {
        return this.fchBaja;
    }

    public void setFchBaja(Date fchBaja) {
        this.fchBaja = fchBaja;
    }

    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codPresentacion", unique = false, nullable = true, insertable = true, updatable = true)
    public Presentacion getPresentacion() {
        return this.presentacion;
    }

    public void setPresentacion(Presentacion presentacion) {
        this.presentacion = presentacion;
    }

}
