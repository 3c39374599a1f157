/*
 * Maps a DireccionImpl object to the RemoteDireccion table, with a generated int id and two extra
 * integer codes held only in this subclass. Because the @Id getter puts the entity on property
 * access, each overridden getter defines a column while returning the parent's value unchanged.
 * The @Column lengths on the string getters fix the VARCHAR widths used when the schema is
 * generated.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.DireccionImpl;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table( name = "RemoteDireccion", uniqueConstraints = {
	
})
public class RemoteDireccion extends DireccionImpl {
    // Primitive key that reads 0 on a new instance until the provider assigns one on persist.
    private int id;
    // These codes exist only in this subclass, beside the inherited getCodDireccion and
    // getCodCliente values. They stay null until set.
    private Integer codDireccionComercio;
    private Integer codClienteComercio;
    
    @Id @GeneratedValue(strategy=GenerationType.AUTO) @Column(name="id", unique=true, nullable=false, insertable=true, updatable=true) 
    public int getId() {
        return id;
    }
    public @Basic void setId( int paramId ) {
        this.id = paramId;
    }
    
    @Override public @Basic Integer getCodCliente() {
        return super.getCodCliente();
    }
    
    @Override public @Basic Integer getCodDireccion() {
        return super.getCodDireccion();
    }
    
    // This column is 100 characters wide, twice the 50 used by most other string columns here.
    @Override public @Column(length=100) String getStrDireccion() {
        return super.getStrDireccion();
    }
    
    @Basic public Integer getCodClienteComercio() {
        return codClienteComercio;
    }
    
    public void setCodClienteComercio(Integer codClienteComercio) {
        this.codClienteComercio = codClienteComercio;
    }
    
    @Basic public Integer getCodDireccionComercio() {
        return codDireccionComercio;
    }
    
    public void setCodDireccionComercio(Integer codDireccionComercio) {
        this.codDireccionComercio = codDireccionComercio;
    }
    
    // This is a boxed Short, so the column can hold null rather than 0.
    @Override public @Basic Short getCodProvincia() {
        return super.getCodProvincia();
    }
    
    @Override public @Column(length=50) String getStrBarrio() {
        return super.getStrBarrio();
    }
    
    @Override public @Column(length=50) String getStrCalle() {
        return super.getStrCalle();
    }
    
    @Override public @Column(length=10) String getStrCodigoPostal() {
        return super.getStrCodigoPostal();
    }
    
    // A length of 2 limits this column to two characters in the generated schema.
    @Override public @Column(length=2) String getStrDepartamento() {
        return super.getStrDepartamento();
    }
    
    @Override public @Column(length=50) String getStrEntrecalle1() {
        return super.getStrEntrecalle1();
    }
    
    @Override public @Column(length=50) String getStrEntrecalle2() {
        return super.getStrEntrecalle2();
    }
    
    // getStrEntrecalles gets 100 characters, while getStrEntrecalle1 and getStrEntrecalle2 get 50
    // each.
    @Override public @Column(length=100) String getStrEntrecalles() {
        return super.getStrEntrecalles();
    }
    
    @Override public @Column(length=50) String getStrLocalidad() {
        return super.getStrLocalidad();
    }
    
    @Override public @Column(length=10) String getStrNumero() {
        return super.getStrNumero();
    }
    
    @Override public @Column(length = 3) String getStrPiso() {
        return super.getStrPiso();
    }

    @Override public @Basic Short getCodTipoContacto() {
        return super.getCodTipoContacto();
    }

    @Override public @Basic Integer getCodComercio() {
        return super.getCodComercio();
    }
}
