/*
 * Holds one credit's data as a plain mutable bean of 36 private fields. Each field is read through
 * a getter that implements a CreditoI method and written through a public setter that stores the
 * argument unchanged. No method validates, derives or copies a value, so any rule between fields,
 * such as paid amounts against totals, must be kept by the code that fills the bean. Primitive
 * fields start at 0 or false, and boxed or reference fields start at null. CreditoImpl2 through
 * CreditoImpl5 each extend the class before them by one field.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;
import java.util.Date;

public class CreditoImpl implements CreditoI {
    /**
     * Each class in the CreditoImpl chain declares its own value, from 1L here up to 5L in
     * CreditoImpl5. When Java serialization handles these objects it compares this constant for
     * each class, so changing it makes streams written with the old value unreadable.
     */
    public static final long serialVersionUID = 1L;
	private Integer codCredito;
	private Integer codVendedor;
	private Integer codAutorizacion;
	/**
	 * codCliente and codComercio are boxed Integers that stay null until set, so a reader must
	 * check for null before unboxing them.
	 */
	private Integer codCliente;
	private Integer codComercio;
	/**
	 * Primitive short, so an unset credit state reads as 0 and cannot be told apart from a real
	 * code 0. The boxed codEstadoDeProceso, by contrast, can be null.
	 */
	private short codEstadoDeCredito;
	/**
	 * Dates are mutable and pass through the getter and setter by reference, so changing a
	 * returned Date also changes this bean. The same holds for every Date field here.
	 */
	private Date fchAlta;
	/**
	 * Amounts are BigDecimal, and no scale or rounding is applied here. BigDecimal.equals treats
	 * 1.0 and 1.00 as different, so compare amounts with compareTo.
	 */
	private BigDecimal valAnticipo;
	private BigDecimal valCapital;
	private BigDecimal valInteres;
	private BigDecimal valGastos;
	private BigDecimal valComision;
	private BigDecimal valCuota;
	/**
	 * A byte holds -128 to 127, so a caller with an int count must cast, and (byte) 200 arrives as
	 * -56. cntCuotasPagadas has the same range and is set on its own, with no check against this
	 * total.
	 */
	private byte cntCuotas;
	private BigDecimal valCapitalPagado;
	private BigDecimal valInteresPagado;
	private byte cntCuotasPagadas;
	private String strObservaciones;
	private Date fchCaida;
	private Date fchPago;
	private Date fchAjuste;
	private String strOrdenDeCompra;
	/**
	 * Stored as given; nothing in this class derives valInteres from this percentage and
	 * valCapital, so the three values can disagree.
	 */
	private BigDecimal valPorcentajeInteres;
	/**
	 * Like the other boolean flags here, this reads false until its setter runs, so a flag that
	 * was never set looks the same as an explicit false.
	 */
	private boolean flgCuotaAdelantada;
	private boolean flgRefinanciado;
	private BigDecimal valPunitoriosPagados;
	private boolean flgCuotaBonificada;
	/**
	 * A String credit number kept apart from the Integer codCredito; nothing in this class keeps
	 * the two in step.
	 */
	private String nroCredito;
	private Integer codPresentacion;
	/**
	 * Boxed Short, so it can be null; unboxing a null from getCodEstadoDeProceso into a short
	 * throws NullPointerException.
	 */
	private Short codEstadoDeProceso;
	/**
	 * A short, so the largest day count it can hold is 32767.
	 */
	private short cntDiasPlazo;
	private String strRemitoEntrega;
	private boolean flgApertura;
	private BigDecimal valBonificacion;
	private Date fchPrimerVencimiento;
	private boolean flgAnulaApertura;

	@Override
	public Integer getCodCredito() {
		return codCredito;
	}
	public void setCodCredito(Integer codCredito) {
		this.codCredito = codCredito;
	}
	@Override
	public Integer getCodVendedor() {
		return codVendedor;
	}
	public void setCodVendedor(Integer codVendedor) {
		this.codVendedor = codVendedor;
	}
	@Override
	public Integer getCodCliente() {
		return codCliente;
	}
	public void setCodCliente(Integer codCliente) {
		this.codCliente = codCliente;
	}
	@Override
	public short getCodEstadoDeCredito() {
		return codEstadoDeCredito;
	}
	public void setCodEstadoDeCredito(short codEstadoDeCredito) {
		this.codEstadoDeCredito = codEstadoDeCredito;
	}
	@Override
	public Date getFchAlta() {
		return fchAlta;
	}
	public void setFchAlta(Date fchAlta) {
		this.fchAlta = fchAlta;
	}
	@Override
	public BigDecimal getValCapital() {
		return valCapital;
	}
	public void setValCapital(BigDecimal valCapital) {
		this.valCapital = valCapital;
	}
	@Override
	public BigDecimal getValInteres() {
		return valInteres;
	}
	public void setValInteres(BigDecimal valInteres) {
		this.valInteres = valInteres;
	}
	@Override
	public BigDecimal getValGastos() {
		return valGastos;
	}
	public void setValGastos(BigDecimal valGastos) {
		this.valGastos = valGastos;
	}
	@Override
	public BigDecimal getValComision() {
		return valComision;
	}
	public void setValComision(BigDecimal valComision) {
		this.valComision = valComision;
	}
	@Override
	public BigDecimal getValCuota() {
		return valCuota;
	}
	public void setValCuota(BigDecimal valCuota) {
		this.valCuota = valCuota;
	}
	@Override
	public byte getCntCuotas() {
		return cntCuotas;
	}
	public void setCntCuotas(byte cntCuotas) {
		this.cntCuotas = cntCuotas;
	}
	@Override
	public BigDecimal getValCapitalPagado() {
		return valCapitalPagado;
	}
	public void setValCapitalPagado(BigDecimal valCapitalPagado) {
		this.valCapitalPagado = valCapitalPagado;
	}
	@Override
	public BigDecimal getValInteresPagado() {
		return valInteresPagado;
	}
	public void setValInteresPagado(BigDecimal valInteresPagado) {
		this.valInteresPagado = valInteresPagado;
	}
	@Override
	public byte getCntCuotasPagadas() {
		return cntCuotasPagadas;
	}
	public void setCntCuotasPagadas(byte cntCuotasPagadas) {
		this.cntCuotasPagadas = cntCuotasPagadas;
	}
	@Override
	public String getStrObservaciones() {
		return strObservaciones;
	}
	public void setStrObservaciones(String strObservaciones) {
		this.strObservaciones = strObservaciones;
	}
	@Override
	public Date getFchCaida() {
		return fchCaida;
	}
	public void setFchCaida(Date fchCaida) {
		this.fchCaida = fchCaida;
	}
	@Override
	public Date getFchPago() {
		return fchPago;
	}
	public void setFchPago(Date fchPago) {
		this.fchPago = fchPago;
	}
	@Override
	public Date getFchAjuste() {
		return fchAjuste;
	}
	public void setFchAjuste(Date fchAjuste) {
		this.fchAjuste = fchAjuste;
	}
	@Override
	public String getStrOrdenDeCompra() {
		return strOrdenDeCompra;
	}
	public void setStrOrdenDeCompra(String strOrdenDeCompra) {
		this.strOrdenDeCompra = strOrdenDeCompra;
	}
	@Override
	public BigDecimal getValPorcentajeInteres() {
		return valPorcentajeInteres;
	}
	public void setValPorcentajeInteres(BigDecimal valPorcentajeInteres) {
		this.valPorcentajeInteres = valPorcentajeInteres;
	}
	@Override
	public boolean isFlgCuotaAdelantada() {
		return flgCuotaAdelantada;
	}
	public void setFlgCuotaAdelantada(boolean flgCuotaAdelantada) {
		this.flgCuotaAdelantada = flgCuotaAdelantada;
	}
	@Override
	public boolean isFlgRefinanciado() {
		return flgRefinanciado;
	}
	public void setFlgRefinanciado(boolean flgRefinanciado) {
		this.flgRefinanciado = flgRefinanciado;
	}
	@Override
	public BigDecimal getValPunitoriosPagados() {
		return valPunitoriosPagados;
	}
	public void setValPunitoriosPagados(BigDecimal valPunitoriosPagados) {
		this.valPunitoriosPagados = valPunitoriosPagados;
	}
	@Override
	public boolean isFlgCuotaBonificada() {
		return flgCuotaBonificada;
	}
	public void setFlgCuotaBonificada(boolean flgCuotaBonificada) {
		this.flgCuotaBonificada = flgCuotaBonificada;
	}
	@Override
	public Integer getCodAutorizacion() {
		return codAutorizacion;
	}
	public void setCodAutorizacion(Integer codAutorizacion) {
		this.codAutorizacion = codAutorizacion;
	}
	@Override
	public BigDecimal getValAnticipo() {
		return valAnticipo;
	}
	public void setValAnticipo(BigDecimal valAnticipo) {
		this.valAnticipo = valAnticipo;
	}
	@Override
	public String getNroCredito() {
		return nroCredito;
	}
	public void setNroCredito(String nroCredito) {
		this.nroCredito = nroCredito;
	}
	@Override
	public Integer getCodPresentacion() {
		return codPresentacion;
	}
	public void setCodPresentacion(Integer codPresentacion) {
		this.codPresentacion = codPresentacion;
	}
	@Override
	public Short getCodEstadoDeProceso() {
		return codEstadoDeProceso;
	}
	public void setCodEstadoDeProceso(Short codEstadoDeProceso) {
		this.codEstadoDeProceso = codEstadoDeProceso;
	}
	@Override
	public short getCntDiasPlazo() {
		return cntDiasPlazo;
	}
	public void setCntDiasPlazo(short cntDiasPlazo) {
		this.cntDiasPlazo = cntDiasPlazo;
	}
	@Override
	public String getStrRemitoEntrega() {
		return strRemitoEntrega;
	}
	public void setStrRemitoEntrega(String strRemitoEntrega) {
		this.strRemitoEntrega = strRemitoEntrega;
	}
	@Override
	public boolean isFlgApertura() {
		return flgApertura;
	}
	public void setFlgApertura(boolean flgApertura) {
		this.flgApertura = flgApertura;
	}
	@Override
	public Integer getCodComercio() {
		return codComercio;
	}
	public void setCodComercio(Integer codComercio) {
		this.codComercio = codComercio;
	}
	@Override
	public BigDecimal getValBonificacion() {
		return valBonificacion;
	}
	public void setValBonificacion(BigDecimal valBonificacion) {
		this.valBonificacion = valBonificacion;
	}
	@Override
	public Date getFchPrimerVencimiento() {
		return fchPrimerVencimiento;
	}
	public void setFchPrimerVencimiento(Date fchPrimerVencimiento) {
		this.fchPrimerVencimiento = fchPrimerVencimiento;
	}
	@Override
	public boolean isFlgAnulaApertura() {
		return flgAnulaApertura;
	}
	public void setFlgAnulaApertura(boolean flgAnulaApertura) {
		this.flgAnulaApertura = flgAnulaApertura;
	}
	
	
}
