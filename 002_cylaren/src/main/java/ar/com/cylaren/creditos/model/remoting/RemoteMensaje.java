/*
 * Maps a MensajeImpl object to the RemoteMensaje table, adding a generated int id and four codes
 * held only in this subclass. Because @Id sits on a getter, the entity uses property access. Each
 * overridden getter thus defines a column for an inherited property and returns the parent's
 * value. The subclass-only codes sit beside their inherited counterparts, such as getCodCredito
 * and getCodCreditoComercio.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.MensajeImpl;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table( name = "RemoteMensaje", uniqueConstraints = {
        
})
public class RemoteMensaje extends
    MensajeImpl {
    
    private int id;
    // The three Integer codes may be null. codMensajeComercio is a primitive int and reads 0 until
    // set.
    private Integer codCreditoComercio;
    private Integer codClienteComercio;
    private Integer codMensajeOriginalComercio;
    private int codMensajeComercio;

    // AUTO lets the provider pick how the key is generated.
    @Id @GeneratedValue(strategy=GenerationType.AUTO) 
    @Column(name="id", unique=true, nullable=false, insertable=true, updatable=true) 
    public int getId() {
        return id;
    }

    public void setId(int Id) {
        this.id = Id;
    }

    @Override
    @Basic
    public Integer getCodCliente() {
        return super.getCodCliente();
    }

    @Override
    @Basic
    public Integer getCodCredito() {
        return super.getCodCredito();
    }

    @Override
    @Basic
    public Integer getCodMensaje() {
        return super.getCodMensaje();
    }

    // There is no @Type here, unlike the date getters in RemoteCredito, so the default temporal
    // mapping applies and the time of day may be kept.
    @Override
    @Basic
    public Date getFchMensaje() {
        return super.getFchMensaje();
    }

    // This string column is 250 characters wide when the schema is generated.
    @Override
    @Column(length = 250)
    public String getStrMensaje() {
        return super.getStrMensaje();
    }

    @Basic
    public Integer getCodCreditoComercio() {
        return codCreditoComercio;
    }

    public void setCodCreditoComercio(Integer codCreditoComercio) {
        this.codCreditoComercio = codCreditoComercio;
    }

    @Basic
    public Integer getCodClienteComercio() {
        return codClienteComercio;
    }

    public void setCodClienteComercio(Integer codClienteComercio) {
        this.codClienteComercio = codClienteComercio;
    }

    // The inherited getCodMensajeOriginal maps beside the subclass-only
    // getCodMensajeOriginalComercio further down.
    @Override
    @Basic
    public Integer getCodMensajeOriginal() {
        return super.getCodMensajeOriginal();
    }

    @Override
    @Basic
    public Integer getCodVendedor() {
        return super.getCodVendedor();
    }

    @Override
    @Basic
    public Integer getCodVendedorLectura() {
        return super.getCodVendedorLectura();
    }

    // Primitive boolean flags, so each column is written as true or false, never null.
    @Override
    @Basic
    public boolean isFlgDeCentral() {
        return super.isFlgDeCentral();
    }

    @Basic
    public Integer getCodMensajeOriginalComercio() {
        return codMensajeOriginalComercio;
    }

    public void setCodMensajeOriginalComercio(Integer codMensajeOriginalComercio) {
        this.codMensajeOriginalComercio = codMensajeOriginalComercio;
    }

    @Basic
    public int getCodMensajeComercio() {
        return codMensajeComercio;
    }

    public void setCodMensajeComercio(int codMensajeComercio) {
        this.codMensajeComercio = codMensajeComercio;
    }

    @Override
    @Basic
    public Short getCodSector() {
        return super.getCodSector();
    }

    @Override
    @Basic
    public boolean isFlgImportante() {
        return super.isFlgImportante();
    }
}
