/*
 * Maps a HuellaDigitalImpl object to the RemoteHuellaDigital table, adding a generated int id and
 * two int codes held only here. The @Id getter puts the entity on property access. The overrides
 * therefore only attach @Basic to inherited properties, each returning the parent's value.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.HuellaDigitalImpl;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table( name = "RemoteHuellaDigital", uniqueConstraints = {
        
})
public class RemoteHuellaDigital extends HuellaDigitalImpl {
            
    private int id;
    // These are primitive ints that default to 0. They are kept only in this subclass, alongside
    // the inherited getCodCliente and getCodHuellaDigital.
    private int codClienteComercio;
    private int codHuellaDigitalComercio;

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

    @Override public @Basic byte[] getBinHuella() {
        return super.getBinHuella();
    }

    // With no @Column length, the provider's default string width applies when the schema is
    // generated.
    @Override public @Basic String getStrVersion() {
        return super.getStrVersion();
    }

    @Override public @Basic Integer getCodHuellaDigital() {
        return super.getCodHuellaDigital();
    }

    // Boxes the int field, so 0 comes back before any value is set.
    @Basic public Integer getCodClienteComercio() {
        return codClienteComercio;
    }

    public void setCodClienteComercio(int codClienteComercio) {
        this.codClienteComercio = codClienteComercio;
    }

    @Basic public int getCodHuellaDigitalComercio() {
        return codHuellaDigitalComercio;
    }

    public void setCodHuellaDigitalComercio(int codHuellaDigitalComercio) {
        this.codHuellaDigitalComercio = codHuellaDigitalComercio;
    }
}
