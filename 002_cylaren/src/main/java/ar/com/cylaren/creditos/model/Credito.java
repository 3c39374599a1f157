/*
 * Maps one row of table Credito to a JPA/Hibernate entity with property access, because @Id sits
 * on getCodCredito, so persistence reads and writes through the getters and setters rather than
 * the fields. Besides the stored amounts, it keeps three derived totals that are not persisted
 * (valImporteTotal, valImporteTotalPagado, valVenta). They are recomputed only inside
 * setValCapital, setValInteres, setValCapitalPagado, setValInteresPagado and setValAnticipo. Each
 * total needs all its inputs non-null at the moment of the call, so the results depend on the
 * order in which setters run. Equality, hashing and ordering all use the generated codCredito.
 */
package ar.com.cylaren.creditos.model;

import ar.com.cylaren.common.dao.ConCodCentral;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;

/**
 * With property access, persistent property names come from the getters, not the fields, so
 * queries must use names such as codCredito, valPorcentajeInteres or flgCuotaAdelantada, even
 * though the backing fields are codigoCredito, porcentajeInteres and cuotaAdelantada.
 */
@Entity
@Table(name = "Credito", uniqueConstraints = {})
public class Credito implements Comparable<Credito>, Serializable, ConCodCentral {
    private int codigoCredito;

    private Vendedor vendedor;
    private AutorizacionDeCredito autorizacionDeCredito;
    private EstadoDeCredito estadoDeCredito;
    private Presentacion presentacion;
    private Date fchAlta;
    private BigDecimal valAnticipo;
    private BigDecimal valCapital;
    private BigDecimal valInteres;
    private BigDecimal valGastos;
    private BigDecimal valComision;
    private BigDecimal valCuota;
    private byte cntCuotas;

    private BigDecimal valCapitalPagado;
    private BigDecimal valInteresPagado;
    private byte cntCuotasPagadas;

    private String strObservaciones;
    private Date fchCaida;
    private Date fchPago;
    private Date fchAjuste;

    private String strOrdenDeCompra;

    // These collections start as empty sets with capacity 0, so a new instance returns an empty
    // set rather than null; refinanciaciones below has no initializer and stays null until it is
    // set or loaded.
    private Set<Ajuste> ajustes = new HashSet<Ajuste>(0);
    private Set<ReciboItem> reciboItems = new HashSet<ReciboItem>(0);
    private Set<Baja> bajas = new HashSet<Baja>(0);

    private BigDecimal porcentajeInteres;
    private boolean cuotaAdelantada;

    private boolean refinanciado;
    private Integer codigoCentral;

    private BigDecimal valPunitoriosPagados;
    private boolean cuotaBonificada;
    private String nroCredito;

    private EstadoDeProceso estadoDeProceso;
    private short cntDiasPlazo;
    private String strRemitoEntrega;
    private Set<Mensaje> mensajes = new HashSet<Mensaje>(0);
    private boolean apertura;

    private ClientexComercio clientexComercio;
    private BigDecimal valBonificacion;
    private Set<Refinanciacion> refinanciaciones;

    private Date fchPrimerVencimiento;

    private boolean anulaApertura;
    private boolean asignadoAEstudio;
    private BigDecimal valInteresAFacturar;
    private String cbu;

    // Direct assignment here bypasses the setters, so none of the derived totals is computed yet;
    // they remain null until a recomputing setter runs with all its inputs present.
    public Credito() {
        valCapitalPagado = BigDecimal.ZERO;
        valInteresPagado = BigDecimal.ZERO;
        cntCuotasPagadas = 0;
        valBonificacion = BigDecimal.ZERO;
        valPunitoriosPagados = BigDecimal.ZERO;
    }

    // This constructor assigns fields directly and does not call the no-arg constructor, so
    // valBonificacion and valPunitoriosPagados stay null here, while the field initializers
    // (valPagoUnico, valCapitalAjustado, valInteresAjustado) still give zero; derived totals stay
    // null as well.
    public Credito(int codigoCredito, Vendedor vendedor, EstadoDeCredito estadoDeCredito, Date fchAlta,
    		BigDecimal valCapital, BigDecimal valInteres, BigDecimal valGastos,
    		BigDecimal valComision, BigDecimal valCuota, byte cntCuotas, BigDecimal valCapitalPagado,
    		BigDecimal valInteresPagado, byte cntCuotasPagadas) {
        this.codigoCredito = codigoCredito;
        this.vendedor = vendedor;
        this.estadoDeCredito = estadoDeCredito;
        this.fchAlta = fchAlta;
        this.valCapital = valCapital;
        this.valInteres = valInteres;
        this.valGastos = valGastos;
        this.valComision = valComision;
        this.valCuota = valCuota;
        this.cntCuotas = cntCuotas;
        this.valCapitalPagado = valCapitalPagado;
        this.valInteresPagado = valInteresPagado;
        this.cntCuotasPagadas = cntCuotasPagadas;
    }

    // The id is generated on persist; until then it is the int default 0, which matters for equals
    // and hashCode below.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)

    @Column(name = "codCredito", unique = true, nullable = false, insertable = true, updatable = true)
    public int getCodCredito() {
        return this.codigoCredito;
    }

    public void setCodCredito(int codigoCredito) {
        this.codigoCredito = codigoCredito;
    }

    // Lazy fetch may return a proxy that is loaded on first access; with no cascade, saving a
    // credit never saves or updates its Vendedor, which must already exist when assigned.
    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codVendedor", unique = false, nullable = true, insertable = true, updatable = true)
    public Vendedor getVendedor() {
        return this.vendedor;
    }

    public void setVendedor(Vendedor vendedor) {
        this.vendedor = vendedor;
    }

    // No fetch type is given, so the JPA default for one-to-one (eager) applies and the
    // authorization is loaded together with the credit.
    @OneToOne
    @JoinColumn(name = "codAutorizacion")
    public AutorizacionDeCredito getAutorizacionDeCredito() {
        return this.autorizacionDeCredito;
    }

    public void setAutorizacionDeCredito(AutorizacionDeCredito autorizacionDeCredito) {
        this.autorizacionDeCredito = autorizacionDeCredito;
    }

    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codEstado", unique = false, nullable = false, insertable = true, updatable = true)
    public EstadoDeCredito getEstadoDeCredito() {
        return this.estadoDeCredito;
    }

    public void setEstadoDeCredito(EstadoDeCredito estadoDeCredito) {
        this.estadoDeCredito = estadoDeCredito;
    }

    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codPresentacion", unique = false, nullable = true, insertable = true, updatable = true)
    public Presentacion getPresentacion() {
        return presentacion;
    }

    public void setPresentacion(Presentacion presentacion) {
        this.presentacion = presentacion;
    }

    // The Hibernate "date" type stores only the calendar date, so any time of day in the Date is
    // lost after a save and reload.
    @Column(name = "fchAlta", unique = false, nullable = false, insertable = true, updatable = true, length = 23)
    @Type(type = "date")
    public Date getFchAlta() {
        return this.fchAlta;
    }

    public void setFchAlta(Date fchAlta) {
        this.fchAlta = fchAlta;
    }

    @Column(name = "valCapital", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
    public BigDecimal getValCapital() {
        return this.valCapital;
    }

    // Changing capital affects both the debt total (capital plus interest) and the sale value
    // (capital plus anticipo), so both recomputations run; each one silently skips if its other
    // input is still null.
    public void setValCapital(BigDecimal valCapital) {
        this.valCapital = valCapital;
        actualizarTotales();
        actualizarVenta();
    }


    @Column(name = "valInteres", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
    public BigDecimal getValInteres() {
        return this.valInteres;
    }

    // Only valImporteTotal depends on interest, so valVenta is not recomputed here.
    public void setValInteres(BigDecimal valInteres) {
        this.valInteres = valInteres;
        actualizarTotales();
    }


    @Column(name = "valGastos", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
    public BigDecimal getValGastos() {
        return valGastos;
    }

    // Gastos, like comisión and cuota below, takes no part in any derived total, so its setter
    // recomputes nothing.
    public void setValGastos(BigDecimal valGastos) {
        this.valGastos = valGastos;
    }

    @Column(name = "valComision", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
    public BigDecimal getValComision() {
        return this.valComision;
    }

    public void setValComision(BigDecimal valComision) {
        this.valComision = valComision;
    }

    @Column(name = "valCuota", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
    public BigDecimal getValCuota() {
        return this.valCuota;
    }

    public void setValCuota(BigDecimal valCuota) {
        this.valCuota = valCuota;
    }

    // Stored as a Java byte, so installment counts are limited to the range -128 to 127.
    @Column(name = "cntCuotas", unique = false, nullable = false, insertable = true, updatable = true)
    public byte getCntCuotas() {
        return this.cntCuotas;
    }

    public void setCntCuotas(byte cntCuotas) {
        this.cntCuotas = cntCuotas;
    }

    @Column(name = "valCapitalPagado", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
    public BigDecimal getValCapitalPagado() {
        return valCapitalPagado;
    }

    // Recomputes the paid total; that total is produced only when both paid amounts and both
    // adjusted amounts are non-null at this moment.
    public void setValCapitalPagado(BigDecimal valCapitalPagado) {
        this.valCapitalPagado = valCapitalPagado;
        actualizarTotales();
    }

    @Column(name = "valInteresPagado", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
    public BigDecimal getValInteresPagado() {
        return valInteresPagado;
    }

    public void setValInteresPagado(BigDecimal valInteresPagado) {
        this.valInteresPagado = valInteresPagado;
        actualizarTotales();
    }

    @Column(name = "cntCuotasPagadas", unique = false, nullable = false, insertable = true, updatable = true)
    public byte getCntCuotasPagadas() {
        return this.cntCuotasPagadas;
    }

    public void setCntCuotasPagadas(byte cntCuotasPagadas) {
        this.cntCuotasPagadas = cntCuotasPagadas;
    }

    @Column(name = "strObservaciones", unique = false, nullable = true, insertable = true, updatable = true, length = 256)
    public String getStrObservaciones() {
        return this.strObservaciones;
    }

    public void setStrObservaciones(String strObservaciones) {
        this.strObservaciones = strObservaciones;
    }

    @Column(name = "fchCaida", unique = false, nullable = true, insertable = true, updatable = true, length = 23)
    @Type(type = "date")
    public Date getFchCaida() {
        return fchCaida;
    }

    public void setFchCaida(Date fchCaida) {
        this.fchCaida = fchCaida;
    }

    @Column(name = "fchPago", unique = false, nullable = true, insertable = true, updatable = true, length = 23)
    @Type(type = "date")
    public Date getFchPago() {
        return fchPago;
    }

    public void setFchPago(Date fchPago) {
        this.fchPago = fchPago;
    }

    @Column(name = "fchAjuste", unique = false, nullable = true, insertable = true, updatable = true, length = 23)
    @Type(type = "date")
    public Date getFchAjuste() {
        return fchAjuste;
    }

    public void setFchAjuste(Date fchAjuste) {
        this.fchAjuste = fchAjuste;
    }

    @Column(name = "strOrdenDeCompra", unique = false, nullable = true, insertable = true, updatable = true, length = 20)
    public String getStrOrdenDeCompra() {
        return strOrdenDeCompra;
    }

    public void setStrOrdenDeCompra(String strOrdenDeCompra) {
        this.strOrdenDeCompra = strOrdenDeCompra;
    }

    // Inverse side keyed by Ajuste.credito: the owning column lives on Ajuste, so adding to or
    // removing from this set alone writes nothing to the database.
    @OneToMany(cascade = {}, fetch = FetchType.LAZY, mappedBy = "credito")
    public Set<Ajuste> getAjustes() {
        return ajustes;
    }

    public void setAjustes(Set<Ajuste> ajustes) {
        this.ajustes = ajustes;
    }

    @OneToMany(cascade = {}, fetch = FetchType.LAZY, mappedBy = "credito")
    public Set<ReciboItem> getReciboItems() {
        return reciboItems;
    }

    public void setReciboItems(Set<ReciboItem> reciboItems) {
        this.reciboItems = reciboItems;
    }

    @OneToMany(cascade = {}, fetch = FetchType.LAZY, mappedBy = "credito")
    public Set<Baja> getBajas() {
        return bajas;
    }

    public void setBajas(Set<Baja> bajas) {
        this.bajas = bajas;
    }

    // Scale 6 keeps the percentage finer than the money columns, which use scale 2 (precision 10
    // leaves 8 integer digits for amounts).
    @Column(name = "valPorcentajeInteres", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 6)
    public BigDecimal getValPorcentajeInteres() {
        return porcentajeInteres;
    }

    public void setValPorcentajeInteres(BigDecimal porcentajeInteres) {
        this.porcentajeInteres = porcentajeInteres;
    }

    @Column(name = "flgCuotaAdelantada", unique = false, nullable = false, insertable = true, updatable = true)
    public boolean isFlgCuotaAdelantada() {
        return cuotaAdelantada;
    }

    public void setFlgCuotaAdelantada(boolean cuotaAdelantada) {
        this.cuotaAdelantada = cuotaAdelantada;
    }

    @Column(name = "flgRefinanciado", unique = false, nullable = false, insertable = true, updatable = true)
    public boolean isFlgRefinanciado() {
        return refinanciado;
    }

    public void setFlgRefinanciado(boolean refinanciado) {
        this.refinanciado = refinanciado;
    }

    // Two credits are equal exactly when their ids match, whatever their other fields; two unsaved
    // instances both have id 0 and therefore compare equal. A non-Credito argument, including
    // null, falls through to Object identity and yields false.
    public boolean equals(Object o) {
        if (o instanceof Credito) {
            if (this.getCodCredito() == ((Credito) o).getCodCredito()) {
                return true;
            } else {
                return false;
            }
        } else {
            return super.equals(o);
        }
    }

    // Consistent with equals because it returns the id itself; the hash changes when the id is
    // assigned on persist, so an instance put into a hash set before that will not be found
    // afterwards.
    public int hashCode() {
        return this.getCodCredito();
    }



    // Orders credits by ascending id and agrees with equals; for ids 5 and 9 this returns -1, for
    // 9 and 5 returns 1. A null argument throws NullPointerException.
    public int compareTo(Credito other) {
        if (this.codigoCredito == other.codigoCredito)
            return 0;
        if (this.codigoCredito > other.codigoCredito)
            return 1;
        return -1;
    }

    // Declared Integer, so a credit can have no central code (null); non-null values must be
    // unique across the table.
    @Column(name = "codCentral", unique = true, nullable = true, insertable = true, updatable = true)
    public Integer getCodCentral() {
        return codigoCentral;
    }

    public void setCodCentral(Integer codCentral) {
        this.codigoCentral = codCentral;
    }

    @Column(name = "valPunitoriosPagados", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
    public BigDecimal getValPunitoriosPagados() {
        return valPunitoriosPagados;
    }

    public void setValPunitoriosPagados(BigDecimal valPunitoriosPagados) {
        this.valPunitoriosPagados = valPunitoriosPagados;
    }

    // The derived totals have getters but no setters; they change only through the recomputing
    // setters and are never stored.
    @Transient
    public BigDecimal getValImporteTotal() {
        return valImporteTotal;
    }

    @Transient
    public BigDecimal getValImporteTotalPagado() {
        return valImporteTotalPagado;
    }

    // Recomputes the transient totals; paid total includes the adjustments.
    private void actualizarTotales() {
        // Worked example: capital 1000.00 and interest 250.00 give valImporteTotal 1250.00; if
        // either is null the previous total is left unchanged.
        if (this.valCapital != null && this.valInteres != null) {
            this.valImporteTotal = this.valCapital.add(this.valInteres);
        }

        // Worked example: capital paid 400.00, interest paid 100.00, capital adjusted 50.00 and
        // interest adjusted 0.00 give 550.00. The adjusted setters do not recompute, so set
        // adjustments before a paid amount for them to be included.
        if (this.valCapitalPagado != null && this.valInteresPagado != null
                && this.valCapitalAjustado != null && this.valInteresAjustado != null) {
            this.valImporteTotalPagado = this.valCapitalPagado.add(this.valInteresPagado)
                    .add(this.valCapitalAjustado).add(this.valInteresAjustado);
        }
    }

    private void actualizarVenta() {
        // Worked example: capital 1000.00 plus anticipo 200.00 gives valVenta 1200.00; the value
        // stays as it was until both are non-null.
        if (this.valCapital != null && this.valAnticipo != null) {
            this.valVenta = this.valCapital.add(this.valAnticipo);
        }
    }

    private BigDecimal valImporteTotal;

    private BigDecimal valImporteTotalPagado;

    @Transient
    public BigDecimal getValPagoUnico() {
        return valPagoUnico;
    }

    public void setValPagoUnico(BigDecimal valPagoUnico) {
        this.valPagoUnico = valPagoUnico;
    }

    // Transient working value that starts at zero, is never stored, and is not touched by any
    // other method here.
    private BigDecimal valPagoUnico = BigDecimal.ZERO;

    // Transient selection flag held only in memory; every loaded or newly built instance starts
    // unselected.
    private boolean seleccionado = false;

    @Transient
    public boolean isSeleccionado() {
        return seleccionado;
    }

    public void setSeleccionado(boolean seleccionado) {
        this.seleccionado = seleccionado;
    }

    @Column(name = "flgCuotaBonificada", unique = false, nullable = false, insertable = true, updatable = true)
    public boolean isFlgCuotaBonificada() {
        return cuotaBonificada;
    }

    public void setFlgCuotaBonificada(boolean cuotaBonificada) {
        this.cuotaBonificada = cuotaBonificada;
    }

    @Column(name = "valAnticipo", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
    public BigDecimal getValAnticipo() {
        return valAnticipo;
    }

    public void setValAnticipo(BigDecimal valAnticipo) {
        this.valAnticipo = valAnticipo;
        actualizarVenta();
    }

    @Transient
    public BigDecimal getValVenta() {
        return valVenta;
    }

    private BigDecimal valVenta;

    @Column(name = "nroCredito", unique = false, nullable = true, insertable = true, updatable = true, length = 20)
    public String getNroCredito() {
        return nroCredito;
    }

    public void setNroCredito(String nroCredito) {
        this.nroCredito = nroCredito;
    }

    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codEstadoDeProceso", unique = false, nullable = false, insertable = true, updatable = true)
    public EstadoDeProceso getEstadoDeProceso() {
        return estadoDeProceso;
    }

    public void setEstadoDeProceso(EstadoDeProceso estadoDeProceso) {
        this.estadoDeProceso = estadoDeProceso;
    }

    @Column(name = "cntDiasPlazo", unique = false, nullable = false, insertable = true, updatable = true)
    public short getCntDiasPlazo() {
        return cntDiasPlazo;
    }

    public void setCntDiasPlazo(short cntDiasPlazo) {
        this.cntDiasPlazo = cntDiasPlazo;
    }

    @Column(name = "strRemitoEntrega", unique = false, nullable = true, insertable = true, updatable = true, length = 20)
    public String getStrRemitoEntrega() {
        return strRemitoEntrega;
    }

    public void setStrRemitoEntrega(String strRemitoEntrega) {
        this.strRemitoEntrega = strRemitoEntrega;
    }

    @OneToMany(cascade = {}, fetch = FetchType.LAZY, mappedBy = "credito")
    public Set<Mensaje> getMensajes() {
        return mensajes;
    }

    public void setMensajes(Set<Mensaje> mensajes) {
        this.mensajes = mensajes;
    }

    @Column(name = "flgApertura", unique = false, nullable = false, insertable = true, updatable = true)
    public boolean isFlgApertura() {
        return apertura;
    }

    public void setFlgApertura(boolean apertura) {
        this.apertura = apertura;
    }

    // The many-to-one target has a two-column key, so the link is stored as the pair codCliente
    // and codComercio, and both columns are required.
    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumns({
            @JoinColumn(name = "codCliente"
                    , unique = false
                    , nullable = false
                    , insertable = true
                    , updatable = true)
            , @JoinColumn(name = "codComercio"
            , unique = false
            , nullable = false
            , insertable = true
            , updatable = true)
    })
    public ClientexComercio getClientexComercio() {
        return clientexComercio;
    }

    public void setClientexComercio(ClientexComercio clientexComercio) {
        this.clientexComercio = clientexComercio;
    }

    // No column name is given, so the default name from the property, valBonificacion, applies;
    // this is the one money column declared nullable.
    @Column(unique = false, nullable = true, insertable = true, updatable = true, precision = 10, scale = 2)
    public BigDecimal getValBonificacion() {
        return valBonificacion;
    }

    public void setValBonificacion(BigDecimal valBonificacion) {
        this.valBonificacion = valBonificacion;
    }

    // Inverse side keyed by Refinanciacion.creditoRefinanciado, i.e. the refinancings that have
    // this credit as their refinanced credit; unlike the other collections it can be null on a new
    // instance.
    @OneToMany(cascade = {}, fetch = FetchType.LAZY, mappedBy = "creditoRefinanciado")
    public Set<Refinanciacion> getRefinanciaciones() {
        return refinanciaciones;
    }

    public void setRefinanciaciones(Set<Refinanciacion> refinanciaciones) {
        this.refinanciaciones = refinanciaciones;
    }

    @Column(name = "fchPrimerVencimiento", unique = false, nullable = false, insertable = true, updatable = true, length = 23)
    @Type(type = "date")
    public Date getFchPrimerVencimiento() {
        return fchPrimerVencimiento;
    }

    public void setFchPrimerVencimiento(Date fchPrimerVencimiento) {
        this.fchPrimerVencimiento = fchPrimerVencimiento;
    }

    @Column(name = "valCapitalAjustado", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
    public BigDecimal getValCapitalAjustado() {
        return valCapitalAjustado;
    }

    // Does not call actualizarTotales, so valImporteTotalPagado only picks up this value at the
    // next call to a paid-amount, capital or interest setter.
    public void setValCapitalAjustado(BigDecimal valCapitalAjustado) {
        this.valCapitalAjustado = valCapitalAjustado;
    }

    // This initializer runs before either constructor body, despite appearing after them, so the
    // adjusted amounts are zero from the start and never block the paid total.
    private BigDecimal valCapitalAjustado = BigDecimal.ZERO;

    @Column(name = "valInteresAjustado", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
    public BigDecimal getValInteresAjustado() {
        return valInteresAjustado;
    }

    public void setValInteresAjustado(BigDecimal valInteresAjustado) {
        this.valInteresAjustado = valInteresAjustado;
    }

    private BigDecimal valInteresAjustado = BigDecimal.ZERO;

    // @Basic without @Column maps each property to a column named after it (flgAnulaApertura,
    // flgAsignadoAEstudio, valInteresAFacturar, strCbu), with the provider's default length,
    // precision and nullability.
    @Basic
    public boolean isFlgAnulaApertura() {
        return anulaApertura;
    }

    public void setFlgAnulaApertura(boolean anulaApertura) {
        this.anulaApertura = anulaApertura;
    }

    @Basic
    public boolean isFlgAsignadoAEstudio() {
        return asignadoAEstudio;
    }

    public void setFlgAsignadoAEstudio(boolean asignadoAEstudio) {
        this.asignadoAEstudio = asignadoAEstudio;
    }

    @Basic
    public BigDecimal getValInteresAFacturar() {
        return valInteresAFacturar;
    }

    public void setValInteresAFacturar(BigDecimal valInteresAFacturar) {
        this.valInteresAFacturar = valInteresAFacturar;
    }

    // The property and column are named strCbu while the backing field is cbu; with property
    // access the field name plays no role in mapping.
    @Basic
    public String getStrCbu() {
        return cbu;
    }

    public void setStrCbu(String cbu) {
        this.cbu = cbu;
    }
}
