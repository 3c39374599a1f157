/*
 * Maps a FirmaDigitalImpl object to the RemoteFirmaDigital table, adding a generated int id and
 * two int codes held only here. With @Id on the getter the entity uses property access. The
 * overrides therefore exist to annotate inherited properties, and each still returns the parent's
 * value.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.FirmaDigitalImpl;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table( name = "RemoteFirmaDigital", uniqueConstraints = {
        
})
public class RemoteFirmaDigital extends FirmaDigitalImpl {
    
    private int id;
    // These are primitive ints, so unlike the Integer codes in RemoteCredito they default to 0 and
    // can never be null.
    private int codClienteComercio;
    private int codFirmaDigitalComercio;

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

    // Each of the two byte-array getters maps its raw bytes to a single basic column.
    @Override public @Basic byte[] getBinFirma() {
        return super.getBinFirma();
    }

    @Override public @Basic Integer getCodFirmaDigital() {
        return super.getCodFirmaDigital();
    }

    // The int field is boxed on return, so this Integer getter yields 0, never null, before the
    // setter runs.
    @Basic public Integer getCodClienteComercio() {
        return codClienteComercio;
    }

    public void setCodClienteComercio(int codClienteComercio) {
        this.codClienteComercio = codClienteComercio;
    }

    @Basic public int getCodFirmaDigitalComercio() {
        return codFirmaDigitalComercio;
    }

    public void setCodFirmaDigitalComercio(int codFirmaDigitalComercio) {
        this.codFirmaDigitalComercio = codFirmaDigitalComercio;
    }

    @Override public @Basic byte[] getBinFirmaImagen() {
        return super.getBinFirmaImagen();
    }

    @Override public @Basic boolean isFlgActivo() {
        return super.isFlgActivo();
    }
}
