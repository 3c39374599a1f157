/*
 * Maps the inherited payment-notice properties to columns by re-declaring each getter with JPA
 * annotations and delegating to the superclass. Because @Id sits on a getter, the mapping uses
 * property access, so columns come from annotated getters and their setters, not from fields.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.AvisoDePagoImpl;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

/**
 * Persisted copy of an AvisoDePagoImpl keyed by its own generated id. codLiquidacionComercio keeps
 * the local liquidation until RemoteAvisoDePagoHome.updateCodLiquidacion sets the central one.
 */
@Entity
@Table(name = "RemoteAvisoDePago", uniqueConstraints = {
})
public class RemoteAvisoDePago extends AvisoDePagoImpl {

    private int id;

    private Integer codLiquidacionComercio;

    // The id is assigned by the provider's default generation strategy and stays 0 in a new
    // instance until it is saved; codAvisoDePago is a plain column with no unique rule here.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Basic
    @Override
    public int getCodAvisoDePago() {
        return super.getCodAvisoDePago();
    }

    @Basic
    @Override
    public Date getFchEmision() {
        return super.getFchEmision();
    }

    // Hibernate's "date" type stores only the calendar day of fchPago, dropping its time of day.
    @Basic
    @Type(type = "date")
    @Override
    public Date getFchPago() {
        return super.getFchPago();
    }

    @Basic
    @Override
    public BigDecimal getValTotal() {
        return super.getValTotal();
    }

    @Basic
    @Override
    public Integer getCodLiquidacion() {
        return super.getCodLiquidacion();
    }

    @Column(length = 20)
    @Override
    public String getNroAvisoDePago() {
        return super.getNroAvisoDePago();
    }

    // Not present in the superclass, so only this table holds the shop-side liquidation code.
    @Basic
    public Integer getCodLiquidacionComercio() {
        return codLiquidacionComercio;
    }

    public void setCodLiquidacionComercio(Integer codLiquidacionComercio) {
        this.codLiquidacionComercio = codLiquidacionComercio;
    }

}
