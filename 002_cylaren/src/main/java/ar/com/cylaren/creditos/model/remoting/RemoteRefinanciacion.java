/*
 * Maps a RefinanciacionImpl2 onto the RemoteRefinanciacion table through JPA property access,
 * keyed by getId. The overridden getters only add @Basic and return super's value. Two primitive
 * codes, codCreditoComercio and codCreditoRefinanciadoComercio, are stored beside the inherited
 * codCredito and codCreditoRefinanciado.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.RefinanciacionImpl2;

import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "RemoteRefinanciacion", uniqueConstraints = {
})
public class RemoteRefinanciacion extends RefinanciacionImpl2 {

    // Provider-generated key; 0 before the first save.
    private int id;

    // Primitive int, so this column and the one below can't be null and default to 0.
    private int codCreditoComercio;

    private int codCreditoRefinanciadoComercio;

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
    public Integer getCodCredito() {
        return super.getCodCredito();
    }

    @Override
    @Basic
    public Integer getCodCreditoRefinanciado() {
        return super.getCodCreditoRefinanciado();
    }

    @Basic
    public int getCodCreditoComercio() {
        return codCreditoComercio;
    }

    public void setCodCreditoComercio(int codCreditoComercio) {
        this.codCreditoComercio = codCreditoComercio;
    }

    @Basic
    public int getCodCreditoRefinanciadoComercio() {
        return codCreditoRefinanciadoComercio;
    }

    public void setCodCreditoRefinanciadoComercio(int codCreditoRefinanciadoComercio) {
        this.codCreditoRefinanciadoComercio = codCreditoRefinanciadoComercio;
    }

    @Override
    @Basic
    public BigDecimal getValDescuento() {
        return super.getValDescuento();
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
    public BigDecimal getValInteres() {
        return super.getValInteres();
    }

}
