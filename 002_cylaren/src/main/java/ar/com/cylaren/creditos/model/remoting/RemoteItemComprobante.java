/*
 * Maps an ItemComprobanteImpl object to the RemoteItemComprobante table, adding a generated int id
 * and two Integer codes held only in this subclass. Because @Id sits on a getter, JPA uses
 * property access. The overrides below attach mapping annotations to inherited properties and
 * return the parent's values unchanged.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.ItemComprobanteImpl;

import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table( name = "RemoteItemComprobante", uniqueConstraints = {
        
})
public class RemoteItemComprobante extends
    ItemComprobanteImpl {
    
    private int id;
    // These Integer codes are held only here and stay null until set.
    private Integer codComprobanteComercio;
    private Integer codItemComprobanteComercio;

    @Id @GeneratedValue(strategy=GenerationType.AUTO) 
    @Column(name="id", unique=true, nullable=false, insertable=true, updatable=true) 
    public int getId() {
        return id;
    }

    public void setId(int Id) {
        this.id = Id;
    }

    @Basic
    public Integer getCodComprobanteComercio() {
        return codComprobanteComercio;
    }

    public void setCodComprobanteComercio(Integer codComprobanteComercio) {
        this.codComprobanteComercio = codComprobanteComercio;
    }

    @Override
    @Basic
    public Integer getCodComprobante() {
        return super.getCodComprobante();
    }

    @Override
    @Basic
    public Integer getCodItemComprobante() {
        return super.getCodItemComprobante();
    }

    // This string column is 100 characters wide in the generated schema.
    @Override
    @Column(length = 100)
    public String getStrDescripcion() {
        return super.getStrDescripcion();
    }

    @Override
    @Basic
    public BigDecimal getValImporte() {
        return super.getValImporte();
    }

    @Override
    @Basic
    public short getNroPosicion() {
        return super.getNroPosicion();
    }

    // Protected, unlike the other accessors, so callers outside this package and its subclasses
    // cannot read or set it directly.
    @Basic
    protected Integer getCodItemComprobanteComercio() {
        return codItemComprobanteComercio;
    }

    protected void setCodItemComprobanteComercio(Integer codItemComprobanteComercio) {
        this.codItemComprobanteComercio = codItemComprobanteComercio;
    }
}
