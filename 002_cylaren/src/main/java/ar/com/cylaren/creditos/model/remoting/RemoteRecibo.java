/*
 * Maps a ReciboImpl onto the RemoteRecibo table through JPA property access, with the surrogate
 * key on getId. Overridden getters add mapping annotations and otherwise return super's value.
 * Three extra Integer columns are stored alongside: codPresentacionComercio beside
 * getCodPresentacion, codAutorizacionComercio beside getCodAutorizacion, and codCentral, which has
 * no inherited counterpart.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.ReciboImpl;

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
@Table(name = "RemoteRecibo", uniqueConstraints = {
})
public class RemoteRecibo extends ReciboImpl {

    // Generated by the provider; reads 0 until the receipt has been saved.
    private int id;

    // Integer rather than int, so each of these columns may be null when the value is unknown.
    private Integer codPresentacionComercio;
    private Integer codCentral;
    private Integer codAutorizacionComercio;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    @Basic
    public Integer getCodRecibo() {
        return super.getCodRecibo();
    }

    @Override
    @Basic
    public Integer getCodVendedor() {
        return super.getCodVendedor();
    }

    @Override
    @Basic
    @Type(type = "date")
    public Date getFchRecibo() {
        return super.getFchRecibo();
    }

    @Override
    @Basic
    public BigDecimal getValBonificacion() {
        return super.getValBonificacion();
    }

    @Override
    @Basic
    public BigDecimal getValDescuento() {
        return super.getValDescuento();
    }

    @Override
    @Basic
    public BigDecimal getValRecargo() {
        return super.getValRecargo();
    }

    @Override
    @Column(length = 20)
    public String getNroRecibo() {
        return super.getNroRecibo();
    }

    @Override
    @Basic
    public Integer getCodPresentacion() {
        return super.getCodPresentacion();
    }

    @Basic
    public Integer getCodPresentacionComercio() {
        return codPresentacionComercio;
    }

    public void setCodPresentacionComercio(Integer codPresentacionComercio) {
        this.codPresentacionComercio = codPresentacionComercio;
    }

    @Basic
    public Integer getCodCentral() {
        return codCentral;
    }

    public void setCodCentral(Integer codCentral) {
        this.codCentral = codCentral;
    }

    @Override
    @Basic
    public Integer getCodAutorizacion() {
        return super.getCodAutorizacion();
    }

    @Basic
    public Integer getCodAutorizacionComercio() {
        return codAutorizacionComercio;
    }

    public void setCodAutorizacionComercio(Integer codAutorizacionComercio) {
        this.codAutorizacionComercio = codAutorizacionComercio;
    }

    @Override
    @Basic
    public Integer getCodComercio() {
        return super.getCodComercio();
    }

}
