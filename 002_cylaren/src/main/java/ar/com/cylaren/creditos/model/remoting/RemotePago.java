/*
 * Maps a PagoImpl onto the RemotePago table through JPA property access, with the @Id on getId.
 * The inherited getters are overridden only so they can carry column annotations, and each
 * delegates to super. Two extra codes, codPagoComercio and codLiquidacionComercio, are stored as
 * their own columns next to the inherited codPago and codLiquidacion. Only getId, the two extra
 * codes and their setters are declared here; the other properties take their setters from the
 * superclass.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.PagoImpl;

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
@Table(name = "RemotePago", uniqueConstraints = {
})
public class RemotePago extends PagoImpl {

    // Provider-generated key; 0 on a new, unsaved instance.
    private int id;

    // Primitive int: not nullable, defaulting to 0, unlike the Integer codLiquidacionComercio
    // below, which may stay null.
    private int codPagoComercio;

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
    @Override
    public Integer getCodPago() {
        return super.getCodPago();
    }

    @Basic
    @Override
    public Integer getCodLiquidacion() {
        return super.getCodLiquidacion();
    }

    @Basic
    @Override
    public short getCodTipoPago() {
        return super.getCodTipoPago();
    }

    // Stored with the date type, so only the day survives a round trip. nullable=true lets a
    // payment be saved without a date.
    @Column(name = "fchPago", unique = false, nullable = true, insertable = true, updatable = true, length = 23)
    @Type(type = "date")
    @Override
    public Date getFchPago() {
        return super.getFchPago();
    }

    // Length 50 sizes the generated column for the bank name; the cheque number below gets the
    // same limit.
    @Column(length = 50)
    @Override
    public String getStrBanco() {
        return super.getStrBanco();
    }

    @Column(length = 50)
    @Override
    public String getStrNumeroCheque() {
        return super.getStrNumeroCheque();
    }

    @Basic
    @Override
    public BigDecimal getValImporte() {
        return super.getValImporte();
    }

    @Basic
    @Override
    public boolean isFlgAFavorComercio() {
        return super.isFlgAFavorComercio();
    }

    @Basic
    public int getCodPagoComercio() {
        return codPagoComercio;
    }

    public void setCodPagoComercio(int codPagoComercio) {
        this.codPagoComercio = codPagoComercio;
    }

    @Basic
    public Integer getCodLiquidacionComercio() {
        return codLiquidacionComercio;
    }

    public void setCodLiquidacionComercio(Integer codLiquidacionComercio) {
        this.codLiquidacionComercio = codLiquidacionComercio;
    }

}
