/*
 * Maps a TelefonoImpl onto the RemoteTelefono table through JPA property access, with the key on
 * getId. Each overridden getter only attaches a mapping annotation and returns super's value. Two
 * nullable Integer columns are added: codTelefonoComercio beside getCodTelefono and
 * codClienteComercio beside getCodCliente.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.TelefonoImpl;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "RemoteTelefono", uniqueConstraints = {
})
public class RemoteTelefono extends TelefonoImpl {

    // Surrogate key set by the provider; 0 on a new instance.
    private int id;

    // Integer, so both columns can stay null when no value is supplied.
    private Integer codTelefonoComercio;
    private Integer codClienteComercio;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
    public int getId() {
        return id;
    }

    @Basic
    public void setId(int id) {
        this.id = id;
    }

    @Override
    @Basic
    public Integer getCodCliente() {
        return super.getCodCliente();
    }

    @Override
    @Basic
    public Integer getCodTelefono() {
        return super.getCodTelefono();
    }

    @Override
    @Basic
    public short getCodTipoContacto() {
        return super.getCodTipoContacto();
    }

    @Override
    @Basic
    public short getFlgValidado() {
        return super.getFlgValidado();
    }

    @Override
    @Column(length = 100)
    public String getStrDescripcion() {
        return super.getStrDescripcion();
    }

    @Override
    @Column(length = 200)
    public String getStrTelefono() {
        return super.getStrTelefono();
    }

    @Override
    @Basic
    public boolean isFlgCelular() {
        return super.isFlgCelular();
    }

    @Basic
    public Integer getCodClienteComercio() {
        return codClienteComercio;
    }

    public void setCodClienteComercio(Integer codClienteComercio) {
        this.codClienteComercio = codClienteComercio;
    }

    @Basic
    public Integer getCodTelefonoComercio() {
        return codTelefonoComercio;
    }

    public void setCodTelefonoComercio(Integer codTelefonoComercio) {
        this.codTelefonoComercio = codTelefonoComercio;
    }

    @Override
    @Basic
    public Integer getCodComercio() {
        return super.getCodComercio();
    }

}
