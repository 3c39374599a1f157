/*
 * Maps a FotoImpl object to the RemoteFoto table, adding a generated int id and three int codes
 * held only in this subclass. Because @Id sits on a getter, JPA uses property access. The
 * overridden getters attach @Basic to inherited properties and return the parent's values
 * unchanged.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.FotoImpl;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table( name = "RemoteFoto", uniqueConstraints = {
        
})
public class RemoteFoto extends FotoImpl {
    
    // All four fields are int, so the codes read 0 until set. Only the inherited codes returned as
    // Integer can be null.
    private int id;
    private int codClienteComercio;
    private int codFotoComercio;
    private int codCreditoComercio;
    
    @Id @GeneratedValue(strategy=GenerationType.AUTO) 
    @Column(name="id", unique=true, nullable=false, insertable=true, updatable=true) 
    public int getId() {
        return id;
    }
    public void setId( int id ) {
        this.id = id;
    }
    
    @Override public @Basic Integer getCodCliente() {
        return super.getCodCliente();
    }
    @Override public @Basic int getCodComercio() {
        return super.getCodComercio();
    }

    @Override public @Basic Date getFchCreacion() {
        return super.getFchCreacion();
    }

    // The byte array from the parent is persisted as one basic column.
    @Override public @Basic byte[] getBinFoto() {
        return super.getBinFoto();
    }

    @Override public @Basic Integer getCodFoto() {
        return super.getCodFoto();
    }

    // Boxes the int field, so the result is 0 rather than null before the setter runs.
    @Basic public Integer getCodClienteComercio() {
        return codClienteComercio;
    }

    public void setCodClienteComercio(int codClienteComercio) {
        this.codClienteComercio = codClienteComercio;
    }

    @Basic public int getCodFotoComercio() {
        return codFotoComercio;
    }

    public void setCodFotoComercio(int codFotoComercio) {
        this.codFotoComercio = codFotoComercio;
    }

    // The inherited getCodCredito value is held by the parent as Integer. It is mapped beside the
    // subclass-only int codCreditoComercio.
    @Override public @Basic Integer getCodCredito() {
        return super.getCodCredito();
    }

    @Override public @Basic boolean isFlgActivo() {
        return super.isFlgActivo();
    }

    @Basic public int getCodCreditoComercio() {
        return codCreditoComercio;
    }

    public void setCodCreditoComercio(int codCreditoComercio) {
        this.codCreditoComercio = codCreditoComercio;
    }
}
