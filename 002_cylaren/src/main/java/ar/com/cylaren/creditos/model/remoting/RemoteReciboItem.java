/*
 * Maps a ReciboItemImpl onto the RemoteReciboItem table through JPA property access, with the key
 * on getId. Inherited getters are overridden only to carry @Basic, and each delegates to super.
 * Two primitive codes are added as their own columns: codCreditoComercio beside getCodCredito and
 * codReciboComercio beside getCodRecibo.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.ReciboItemImpl;

import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "RemoteReciboItem", uniqueConstraints = {
})
public class RemoteReciboItem extends ReciboItemImpl {

    private int id;

    // Primitive ints, so neither column takes null and an unset code is stored as 0. The inherited
    // codes are Integer and may be null.
    private int codCreditoComercio;

    private int codReciboComercio;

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
    public int getCodCreditoComercio() {
        return codCreditoComercio;
    }

    public void setCodCreditoComercio(int codCreditoComercio) {
        this.codCreditoComercio = codCreditoComercio;
    }

    @Basic
    public int getCodReciboComercio() {
        return codReciboComercio;
    }

    public void setCodReciboComercio(int codReciboComercio) {
        this.codReciboComercio = codReciboComercio;
    }

    @Override
    @Basic
    public Integer getCodCredito() {
        return super.getCodCredito();
    }

    @Override
    @Basic
    public Integer getCodRecibo() {
        return super.getCodRecibo();
    }

    @Override
    @Basic
    public Integer getCodReciboItem() {
        return super.getCodReciboItem();
    }

    @Override
    @Basic
    public Byte getNroCuota() {
        return super.getNroCuota();
    }

    @Override
    @Basic
    public BigDecimal getValImporte() {
        return super.getValImporte();
    }

    @Override
    @Basic
    public BigDecimal getValPunitorios() {
        return super.getValPunitorios();
    }

    @Override
    @Basic
    public BigDecimal getValDescuento() {
        return super.getValDescuento();
    }

    @Override
    @Basic
    public BigDecimal getValInteres() {
        return super.getValInteres();
    }

    @Override
    @Basic
    public BigDecimal getValAjuste() {
        return super.getValAjuste();
    }

    @Override
    @Basic
    public BigDecimal getValRecargo() {
        return super.getValRecargo();
    }

}
