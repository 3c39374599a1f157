/*
 * Maps, for one TipoCliente and installment number, point differences and days of term for three
 * variants: adelantada, vencida and bonificada. Seven of its getters implement PuntosVariableI, so
 * code working through that interface reads these values without depending on the entity.
 */
package ar.com.cylaren.creditos.model;

import ar.com.cylaren.creditos.model.helper.PuntosVariableI;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "PlanCuotaPersonalizado", uniqueConstraints = {})
public class PlanCuotaPersonalizado implements Serializable, PuntosVariableI {

    // Boxed key with no generator. It is null after either constructor and must be set with setId
    // before persisting.
    private Integer id;
    private TipoCliente tipoCliente;
    private short nroCuota;
    // Point differences start at 0 and are stored as short, so they range from -32768 to 32767.
    private short valPuntosDiferenciaAdelantada;
    private short valPuntosDiferenciaVencida;
    private short valPuntosDiferenciaBonificada;
    // The three day counts start at -1 rather than 0 in every new instance. When the provider
    // loads a row, the setters replace them with the column values.
    private byte cntDiasPlazoAdelantada = -1;
    private byte cntDiasPlazoVencida = -1;
    private byte cntDiasPlazoBonificada = -1;

    public PlanCuotaPersonalizado()
    {}
    
    // Leaves id null, the point values at 0 and the day counts at -1.
    public PlanCuotaPersonalizado(TipoCliente tipoCliente, short nroCuota)
    {
        this.tipoCliente = tipoCliente;
        this.nroCuota = nroCuota;
    }
    
    @Id
    @Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
    public Integer getId() {
        return id;
    }

    // Required, because codTipoCliente is non-null. With no cascade, the TipoCliente must already
    // be persistent. It is loaded lazily.
    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codTipoCliente", unique = false, nullable = false, insertable = true, updatable = true)
    public TipoCliente getTipoCliente() {
        return tipoCliente;
    }

    public void setTipoCliente(TipoCliente tipoCliente) {
        this.tipoCliente = tipoCliente;
    }

    @Column(name = "nroCuota", unique = false, nullable = false, insertable = true, updatable = true)
    @Override
    public short getNroCuota() {
        return nroCuota;
    }

    public void setNroCuota(short nroCuota) {
        this.nroCuota = nroCuota;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    // With only @Basic, each of these columns takes its property name, for example
    // valPuntosDiferenciaAdelantada.
    @Basic
    @Override
    public short getValPuntosDiferenciaAdelantada() {
        return valPuntosDiferenciaAdelantada;
    }

    public void setValPuntosDiferenciaAdelantada(short valPuntosDiferenciaAdelantada) {
        this.valPuntosDiferenciaAdelantada = valPuntosDiferenciaAdelantada;
    }

    @Basic
    @Override
    public short getValPuntosDiferenciaVencida() {
        return valPuntosDiferenciaVencida;
    }

    public void setValPuntosDiferenciaVencida(short valPuntosDiferenciaVencida) {
        this.valPuntosDiferenciaVencida = valPuntosDiferenciaVencida;
    }

    @Basic
    @Override
    public short getValPuntosDiferenciaBonificada() {
        return valPuntosDiferenciaBonificada;
    }

    public void setValPuntosDiferenciaBonificada(short valPuntosDiferenciaBonificada) {
        this.valPuntosDiferenciaBonificada = valPuntosDiferenciaBonificada;
    }

    @Basic
    @Override
    public byte getCntDiasPlazoAdelantada() {
        return cntDiasPlazoAdelantada;
    }

    public void setCntDiasPlazoAdelantada(byte cntDiasPlazoAdelantada) {
        this.cntDiasPlazoAdelantada = cntDiasPlazoAdelantada;
    }

    @Basic
    @Override
    public byte getCntDiasPlazoVencida() {
        return cntDiasPlazoVencida;
    }

    public void setCntDiasPlazoVencida(byte cntDiasPlazoVencida) {
        this.cntDiasPlazoVencida = cntDiasPlazoVencida;
    }

    @Basic
    @Override
    public byte getCntDiasPlazoBonificada() {
        return cntDiasPlazoBonificada;
    }

    public void setCntDiasPlazoBonificada(byte cntDiasPlazoBonificada) {
        this.cntDiasPlazoBonificada = cntDiasPlazoBonificada;
    }
}
