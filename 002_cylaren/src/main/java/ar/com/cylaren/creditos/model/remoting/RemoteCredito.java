/*
 * Maps a CreditoImpl4 object to the RemoteCredito table, adding a generated surrogate key and four
 * integer codes that only this subclass holds. Because @Id sits on a getter, JPA uses property
 * access for the whole entity: each getter here defines a column, and the provider reads and
 * writes values through the accessors rather than the fields. Inherited properties are re-declared
 * only to attach mapping annotations. Each override returns the parent's value unchanged, so the
 * parent keeps that state.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.CreditoImpl4;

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

/**
 * The empty uniqueConstraints list adds no constraint beyond the primary key.
 */
@Entity
@Table( name = "RemoteCredito", uniqueConstraints = {
        
})
public class RemoteCredito extends CreditoImpl4 {
    
    // Surrogate primary key. As a primitive it reads 0 on a new instance until the provider
    // assigns a generated value on persist.
    private int id;
    // Unlike the overrides below, these codes live only in this subclass. As Integer they stay
    // null until set.
    private Integer codClienteComercio;
    private Integer codAutorizacionComercio;
    private Integer codPresentacionComercio;
    private Integer codCentral;

    // AUTO lets the provider choose the generation strategy, such as identity, sequence or table,
    // for the database in use.
    @Id @GeneratedValue(strategy=GenerationType.AUTO) 
    @Column(name="id", unique=true, nullable=false, insertable=true, updatable=true) 
    public int getId() {
        return id;
    }

    public void setId(int Id) {
        this.id = Id;
    }
    

    // Overrides like this one exist only to carry @Basic, and the value still comes from the
    // parent. The primitive byte means this object can never hand the column a null.
    @Override
    @Basic
    public byte getCntCuotas() {
        return super.getCntCuotas();
    }

    @Override
    @Basic
    public byte getCntCuotasPagadas() {
        return super.getCntCuotasPagadas();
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
    public short getCodEstadoDeCredito() {
        return super.getCodEstadoDeCredito();
    }

    @Override
    @Basic
    public Integer getCodVendedor() {
        return super.getCodVendedor();
    }

    // Hibernate's date type maps to SQL DATE, so the time of day is dropped: a value at 15:30 on
    // some day is read back as midnight of that day. The same holds for every other getter here
    // annotated this way.
    @Override
    @Basic
    @Type(type="date")
    public Date getFchAjuste() {
        return super.getFchAjuste();
    }

    @Override
    @Basic
    @Type(type="date")
    public Date getFchAlta() {
        return super.getFchAlta();
    }

    @Override
    @Basic
    @Type(type="date")
    public Date getFchCaida() {
        return super.getFchCaida();
    }

    @Override
    @Basic
    @Type(type="date")
    public Date getFchPago() {
        return super.getFchPago();
    }

    // The length sets the VARCHAR width used when the schema is generated, here 256 characters.
    @Override
    @Column(length=256)
    public String getStrObservaciones() {
        return super.getStrObservaciones();
    }

    @Override
    @Column(length=20)
    public String getStrOrdenDeCompra() {
        return super.getStrOrdenDeCompra();
    }

    @Override
    @Basic
    public BigDecimal getValCapital() {
        return super.getValCapital();
    }

    @Override
    @Basic
    public BigDecimal getValCapitalPagado() {
        return super.getValCapitalPagado();
    }

    @Override
    @Basic
    public BigDecimal getValComision() {
        return super.getValComision();
    }

    @Override
    @Basic
    public BigDecimal getValCuota() {
        return super.getValCuota();
    }

    @Override
    @Basic
    public BigDecimal getValGastos() {
        return super.getValGastos();
    }

    @Override
    @Basic
    public BigDecimal getValInteres() {
        return super.getValInteres();
    }

    @Override
    @Basic
    public BigDecimal getValInteresPagado() {
        return super.getValInteresPagado();
    }

    // Precision 10 with scale 6 leaves four digits before the decimal point, so 1234.567890 fits
    // while 12345 does not.
    @Override
    @Column(name = "valPorcentajeInteres", unique = false, nullable = true, insertable = true, updatable = true, precision = 10, scale = 6)
    public BigDecimal getValPorcentajeInteres() {
        return super.getValPorcentajeInteres();
    }

    @Override
    @Basic
    public boolean isFlgCuotaAdelantada() {
        return super.isFlgCuotaAdelantada();
    }

    @Override
    @Basic
    public boolean isFlgRefinanciado() {
        return super.isFlgRefinanciado();
    }

    // This is one of the subclass-only codes. With property access, the provider calls the
    // matching setter when it loads a row.
    @Basic
    public Integer getCodClienteComercio() {
        return codClienteComercio;
    }

    public void setCodClienteComercio(Integer codClienteComercio) {
        this.codClienteComercio = codClienteComercio;
    }

    @Override
    @Basic
    public BigDecimal getValPunitoriosPagados() {
        return super.getValPunitoriosPagados();
    }

    @Override
    @Basic
    public boolean isFlgCuotaBonificada() {
        return super.isFlgCuotaBonificada();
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
    public Integer getCodAutorizacion() {
        return super.getCodAutorizacion();
    }

    @Override
    @Basic
    public BigDecimal getValAnticipo() {
        return super.getValAnticipo();
    }

    @Override
    @Column(length = 20)
    public String getNroCredito() {
        return super.getNroCredito();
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

    // This is a boxed Short, unlike the primitive short of getCodEstadoDeCredito, so this column
    // may hold null.
    @Override
    @Basic
    public Short getCodEstadoDeProceso() {
        return super.getCodEstadoDeProceso();
    }

    @Override
    @Basic
    public short getCntDiasPlazo() {
        return super.getCntDiasPlazo();
    }

    @Override
    @Column(length = 20)
    public String getStrRemitoEntrega() {
        return super.getStrRemitoEntrega();
    }

    @Override
    @Basic
    public boolean isFlgApertura() {
        return super.isFlgApertura();
    }

    @Override
    @Basic
    public Integer getCodComercio() {
        return super.getCodComercio();
    }

    // Precision 10 and scale 2 allow values up to 99999999.99.
    @Override
    @Column(precision = 10, scale = 2)
    public BigDecimal getValBonificacion() {
        return super.getValBonificacion();
    }

    @Override
    @Basic
    @Type(type="date")
    public Date getFchPrimerVencimiento() {
        return super.getFchPrimerVencimiento();
    }

    @Override
    @Column(precision = 10, scale = 2)
    public BigDecimal getValInteresAFacturar() {
        return super.getValInteresAFacturar();
    }
    
    // It is written on one line but mapped the same way as the other @Basic overrides.
    @Override public @Basic String getStrCbu(){
        return super.getStrCbu();
    }
}
