/*
 * Maps a PresentacionImpl onto the RemotePresentacion table through JPA property access, with the
 * key on getId. Inherited getters are overridden only to attach column annotations, and each
 * returns super's value. Two nullable Integer fields are added as their own columns: codCentral,
 * which has no counterpart among the mapped getters, and codLiquidacionComercio, which sits beside
 * the inherited codLiquidacion.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.PresentacionImpl;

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
@Table(name = "RemotePresentacion", uniqueConstraints = {
})
public class RemotePresentacion extends PresentacionImpl {

    private int id;

    // Both are Integer, so their columns accept null when a value is unknown.
    private Integer codCentral;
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

    @Override
    @Basic
    public Integer getCodPresentacion() {
        return super.getCodPresentacion();
    }

    // Unlike getFchHasta, this getter has no date type, so this mapping does not cut away the time
    // of day.
    @Override
    @Basic
    public Date getFchCreacion() {
        return super.getFchCreacion();
    }

    @Override
    @Basic
    @Type(type = "date")
    public Date getFchHasta() {
        return super.getFchHasta();
    }

    @Override
    @Basic
    public short getCntCreditos() {
        return super.getCntCreditos();
    }

    @Override
    @Basic
    public short getCntRecibos() {
        return super.getCntRecibos();
    }

    @Override
    @Basic
    public Integer getCodLiquidacion() {
        return super.getCodLiquidacion();
    }

    @Override
    @Basic
    public BigDecimal getValCobranzasEnComercio() {
        return super.getValCobranzasEnComercio();
    }

    @Override
    @Basic
    public BigDecimal getValCobranzasManuales() {
        return super.getValCobranzasManuales();
    }

    @Override
    @Basic
    public BigDecimal getValCreditosPresentados() {
        return super.getValCreditosPresentados();
    }

    @Basic
    public Integer getCodCentral() {
        return codCentral;
    }

    public void setCodCentral(Integer codCentral) {
        this.codCentral = codCentral;
    }

    @Basic
    public Integer getCodLiquidacionComercio() {
        return codLiquidacionComercio;
    }

    public void setCodLiquidacionComercio(Integer codLiquidacionComercio) {
        this.codLiquidacionComercio = codLiquidacionComercio;
    }

    @Override
    @Column(length = 20)
    public String getNroPresentacion() {
        return super.getNroPresentacion();
    }

}
