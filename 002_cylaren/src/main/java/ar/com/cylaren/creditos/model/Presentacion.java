/*
 * Maps a presentation with its creation, cut-off and processing dates and an optional Liquidacion.
 * It also holds a central code exposed through ConCodCentral, stored money totals and counts, and
 * the clients, credits, receipts and two kinds of bajas that point to it. Every collection is the
 * inverse side of a presentacion property on the child, so a link is made by setting that property
 * on each child, not by editing these collections. The totals and counts are plain columns;
 * nothing here derives them from the collections.
 */
package ar.com.cylaren.creditos.model;

import ar.com.cylaren.common.dao.ConCodCentral;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

/**
 * Esta clase lista los créditos y recibos de una presentación.
 * 
 */
@Entity
@Table(name = "Presentacion", uniqueConstraints = {})
public class Presentacion implements Serializable, ConCodCentral {

    // Primary key produced by the provider's AUTO strategy when the entity is persisted. A new
    // instance built with the no-argument constructor holds 0 until then.
    private int codPresentacion;
    private Date fchCreacion;
    private Date fchHasta;
    private Date fchProceso;
    private Integer codCentral;
    private Liquidacion liquidacion;
    // The collections start empty rather than null, so a new instance can be iterated or added to
    // at once. The six-argument constructor replaces three of them with whatever it receives.
    private Set<Cliente> clientes = new HashSet<Cliente>(0);
    private Set<Credito> creditos = new HashSet<Credito>(0);
    private Set<Recibo> recibos = new HashSet<Recibo>(0);

    // Money totals start at BigDecimal.ZERO, so adding to them works on a new instance.
    private BigDecimal valCobranzasManuales = BigDecimal.ZERO;
    private BigDecimal valCobranzasEnComercio = BigDecimal.ZERO;
    private BigDecimal valCreditosPresentados = BigDecimal.ZERO;
    // Counts are stored as short, so they hold at most 32767. This class does not keep them in
    // step with creditos or recibos.
    private short cntCreditos;
    private short cntRecibos;
    private String nroPresentacion;
    private List<Baja> bajas = new ArrayList<Baja>(0);
    private List<BajaRecibo> bajasRecibo = new ArrayList<BajaRecibo>(0);

    public Presentacion() {
    }

    // Sets only the key and creation date. fchCreacion is non-null, so it must be given before
    // persisting.
    public Presentacion(int codPresentacion, Date fchCreacion) {
        this.codPresentacion = codPresentacion;
        this.fchCreacion = fchCreacion;
    }

    public Presentacion(int codPresentacion, Date fchCreacion, Date fchProceso, Set<Cliente> clientes,
            Set<Credito> creditos, Set<Recibo> recibos) {
        this.codPresentacion = codPresentacion;
        this.fchCreacion = fchCreacion;
        this.fchProceso = fchProceso;
        this.clientes = clientes;
        this.creditos = creditos;
        this.recibos = recibos;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "codPresentacion", unique = true, nullable = false, insertable = true, updatable = true)
    public int getCodPresentacion() {
        return this.codPresentacion;
    }

    public void setCodPresentacion(int codPresentacion) {
        this.codPresentacion = codPresentacion;
    }

    // The length attribute applies only to string columns, so it has no effect on this date
    // column. With no temporal type given, the mapping follows the provider's default for
    // java.util.Date.
    @Column(name = "fchCreacion", unique = false, nullable = false, insertable = true, updatable = true, length = 23)
    public Date getFchCreacion() {
        return this.fchCreacion;
    }

    public void setFchCreacion(Date fchCreacion) {
        this.fchCreacion = fchCreacion;
    }

    @Column(name = "fchProceso", unique = false, nullable = true, insertable = true, updatable = true, length = 23)
    public Date getFchProceso() {
        return this.fchProceso;
    }

    public void setFchProceso(Date fchProceso) {
        this.fchProceso = fchProceso;
    }

    // Inverse side with no cascade: adding a Cliente here neither saves it nor links it, so
    // Cliente.presentacion must be set instead. It is loaded lazily on first access.
    @OneToMany(cascade = {}, fetch = FetchType.LAZY, mappedBy = "presentacion")
    public Set<Cliente> getClientes() {
        return clientes;
    }

    public void setClientes(Set<Cliente> clientes) {
        this.clientes = clientes;
    }

    @OneToMany(cascade = {}, fetch = FetchType.LAZY, mappedBy = "presentacion")
    public Set<Credito> getCreditos() {
        return this.creditos;
    }

    public void setCreditos(Set<Credito> creditos) {
        this.creditos = creditos;
    }

    @OneToMany(cascade = {}, fetch = FetchType.LAZY, mappedBy = "presentacion")
    public Set<Recibo> getRecibos() {
        return recibos;
    }

    public void setRecibos(Set<Recibo> recibos) {
        this.recibos = recibos;
    }

    // Unique but nullable: a presentation may have no central code, and a non-null code may appear
    // on only one row.
    @Override
    @Column(name = "codCentral", unique = true, nullable = true, insertable = true, updatable = true)
    public Integer getCodCentral() {
        return codCentral;
    }

    public void setCodCentral(Integer codCentral) {
        this.codCentral = codCentral;
    }

    // The Hibernate date type keeps only the day and drops the time of day, unlike fchCreacion and
    // fchProceso.
    @Column(name = "fchHasta", unique = false, nullable = true, insertable = true, updatable = true, length = 23)
    @Type(type = "date")
    public Date getFchHasta() {
        return fchHasta;
    }

    public void setFchHasta(Date fchHasta) {
        this.fchHasta = fchHasta;
    }

    // Optional, so a presentation can exist without a Liquidacion. It is loaded lazily.
    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codLiquidacion", unique = false, nullable = true, insertable = true, updatable = true)
    public Liquidacion getLiquidacion() {
        return liquidacion;
    }

    public void setLiquidacion(Liquidacion liquidacion) {
        this.liquidacion = liquidacion;
    }

    @Basic
    public BigDecimal getValCobranzasManuales() {
        return valCobranzasManuales;
    }

    public void setValCobranzasManuales(BigDecimal valCobranzasManuales) {
        this.valCobranzasManuales = valCobranzasManuales;
    }

    @Basic
    public BigDecimal getValCobranzasEnComercio() {
        return valCobranzasEnComercio;
    }

    public void setValCobranzasEnComercio(BigDecimal valCobranzasEnComercio) {
        this.valCobranzasEnComercio = valCobranzasEnComercio;
    }

    @Basic
    public BigDecimal getValCreditosPresentados() {
        return valCreditosPresentados;
    }

    public void setValCreditosPresentados(BigDecimal valCreditosPresentados) {
        this.valCreditosPresentados = valCreditosPresentados;
    }

    @Basic
    public short getCntCreditos() {
        return cntCreditos;
    }

    public void setCntCreditos(short cntCreditos) {
        this.cntCreditos = cntCreditos;
    }

    @Basic
    public short getCntRecibos() {
        return cntRecibos;
    }

    public void setCntRecibos(short cntRecibos) {
        this.cntRecibos = cntRecibos;
    }

    // With no name given, the column is nroPresentacion, up to 20 characters.
    @Column(length = 20)
    public String getNroPresentacion() {
        return nroPresentacion;
    }

    public void setNroPresentacion(String nroPresentacion) {
        this.nroPresentacion = nroPresentacion;
    }

    // Uses the same inverse, non-cascading mapping as the sets, but as a List; Baja.presentacion
    // holds the link.
    @OneToMany(cascade = {}, fetch = FetchType.LAZY, mappedBy = "presentacion")
    public List<Baja> getBajas() {
        return bajas;
    }

    public void setBajas(List<Baja> bajas) {
        this.bajas = bajas;
    }

    @OneToMany(cascade = {}, fetch = FetchType.LAZY, mappedBy = "presentacion")
    public List<BajaRecibo> getBajasRecibo() {
        return bajasRecibo;
    }

    public void setBajasRecibo(List<BajaRecibo> bajasRecibo) {
        this.bajasRecibo = bajasRecibo;
    }
}
