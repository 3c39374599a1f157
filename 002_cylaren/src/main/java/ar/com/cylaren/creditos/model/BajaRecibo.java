/*
 * JPA entity for one row of table BajaRecibo, keyed by a receipt code. It records a receipt's
 * cancellation: the seller, an optional AutorizacionBaja, a required reason, optional
 * observations, a presentation and a date. Annotations on the getters make the provider use
 * property access. The codRecibo column is both the id and the join column of the Recibo
 * association. That association is read-only, so the stored key comes only from codRecibo and the
 * recibo reference should agree with it.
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
@Table(name = "BajaRecibo", uniqueConstraints = {})
public class BajaRecibo implements Serializable {

    // Primary key and the value of the codRecibo column the recibo association reads; setting
    // recibo leaves this untouched.
    private int codRecibo;
    private Vendedor vendedor;
    private Recibo recibo;
    private AutorizacionBaja autorizacion;
    private MotivoBaja motivoBaja;
    private String strObservaciones;
    private Presentacion presentacion;
    private Date fchBaja;

    public BajaRecibo() {
    }

    // Leaves autorizacion, strObservaciones, presentacion and fchBaja null; no constructor sets
    // fchBaja.
    public BajaRecibo(int codRecibo, Vendedor vendedor, Recibo recibo, MotivoBaja motivoBaja) {
        this.codRecibo = codRecibo;
        this.vendedor = vendedor;
        this.recibo = recibo;
        this.motivoBaja = motivoBaja;
    }

    // Takes an AutorizacionBaja, a different type from the Autorizacion used by Baja, though both
    // map to a column named codAutorizacion.
    public BajaRecibo(int codRecibo, Vendedor vendedor, Recibo recibo, AutorizacionBaja autorizacion,
  MotivoBaja motivoBaja, String strObservaciones) {
        this.codRecibo = codRecibo;
        this.vendedor = vendedor;
        this.recibo = recibo;
        this.autorizacion = autorizacion;
        this.motivoBaja = motivoBaja;
        this.strObservaciones = strObservaciones;
    }

    @Id
    @Column(name = "codRecibo", unique = true, nullable = false, insertable = true, updatable = true)
    public int getCodRecibo() {
        return this.codRecibo;
    }

    public void setCodRecibo(int codRecibo) {
        this.codRecibo = codRecibo;
    }

    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codVendedor", unique = false, nullable = true, insertable = true, updatable = true)
    public Vendedor getVendedor() {
        return this.vendedor;
    }

    public void setVendedor(Vendedor vendedor) {
        this.vendedor = vendedor;
    }

    // Mapped on the same codRecibo column as the id, hence insertable=false, updatable=false; only
    // setCodRecibo changes which receipt the stored row refers to.
    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codRecibo", unique = true, nullable = false, insertable = false, updatable = false)
    public Recibo getRecibo() {
        return this.recibo;
    }

    public void setRecibo(Recibo recibo) {
        this.recibo = recibo;
    }

    // Optional authorization, lazily fetched, with no cascade, so the referenced AutorizacionBaja
    // must already be persisted.
    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codAutorizacion", unique = false, nullable = true, insertable = true, updatable = true)
    public AutorizacionBaja getAutorizacion() {
        return this.autorizacion;
    }

    public void setAutorizacion(AutorizacionBaja autorizacion) {
        this.autorizacion = autorizacion;
    }

    // Non-nullable join column: the mapping expects every receipt cancellation to have a
    // MotivoBaja.
    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codMotivo", unique = false, nullable = false, insertable = true, updatable = true)
    public MotivoBaja getMotivoBaja() {
        return this.motivoBaja;
    }

    public void setMotivoBaja(MotivoBaja motivoBaja) {
        this.motivoBaja = motivoBaja;
    }

    // Declared with column length 60.
    @Column(name = "strObservaciones", unique = false, nullable = true, insertable = true, updatable = true, length = 60)
    public String getStrObservaciones() {
        return this.strObservaciones;
    }

    public void setStrObservaciones(String strObservaciones) {
        this.strObservaciones = strObservaciones;
    }

    // Optional and lazy; cascade is empty, so the Presentacion must already be persisted.
    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codPresentacion", unique = false, nullable = true, insertable = true, updatable = true)
    public Presentacion getPresentacion() {
        return this.presentacion;
    }

    public void setPresentacion(Presentacion presentacion) {
        this.presentacion = presentacion;
    }

    // Without @Column the column name defaults to the property name fchBaja.
    @Basic
    public Date getFchBaja() {
        return this.fchBaja;
    }

    public void setFchBaja(Date fchBaja) {
        this.fchBaja = fchBaja;
    }

}
