/*
 * Maps a NotaCreditoImpl onto the RemoteNotaCredito table through JPA property access. Because @Id
 * sits on getId, every getter carries the mapping for its column. The inherited getters are
 * overridden only to attach mapping annotations, and each still returns super's value. Two extra
 * fields, codNotaCreditoComercio and codLiquidacionComercio, are stored as their own columns
 * beside the inherited codes.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.NotaCreditoImpl;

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

@Entity
@Table(name = "RemoteNotaCredito", uniqueConstraints = {
})
public class RemoteNotaCredito extends NotaCreditoImpl {

    // Surrogate key filled in by the provider; as a primitive int it reads 0 until the entity has
    // been persisted.
    private int id;

    // A primitive int, so its column can never hold null and an unset value is stored as 0. The
    // Integer below can be null.
    private int     codNotaCreditoComercio;
    private Integer codLiquidacionComercio;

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
    public int getCodNotaCreditoComercio() {
        return codNotaCreditoComercio;
    }

    public void setCodNotaCreditoComercio(int codNotaCreditoComercio) {
        this.codNotaCreditoComercio = codNotaCreditoComercio;
    }

    @Basic
    @Override
    public Integer getCodNotaCredito() {
        return super.getCodNotaCredito();
    }

    @Basic
    @Override
    public Integer getCodLiquidacion() {
        return super.getCodLiquidacion();
    }

    // The date type keeps only the calendar day, so a creation time such as 14:30 is gone after a
    // reload.
    @Basic
    @Type(type = "date")
    @Override
    public Date getFchCreacion() {
        return super.getFchCreacion();
    }

    @Override
    @Column(length = 100)
    public String getStrDescripcion() {
        return super.getStrDescripcion();
    }

    @Basic
    @Override
    public BigDecimal getValImporte() {
        return super.getValImporte();
    }

    @Basic
    @Override
    public boolean isFlgCreditoDebito() {
        return super.isFlgCreditoDebito();
    }

    @Basic
    public Integer getCodLiquidacionComercio() {
        return codLiquidacionComercio;
    }

    public void setCodLiquidacionComercio(Integer codLiquidacionComercio) {
        this.codLiquidacionComercio = codLiquidacionComercio;
    }

}
