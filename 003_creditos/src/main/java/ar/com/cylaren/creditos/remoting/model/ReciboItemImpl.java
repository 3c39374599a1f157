/*
 * Mutable implementation of ReciboItemI in which each field is set and read as is, with no checks
 * or computed values. A line links to its receipt through the codRecibo value only, not through an
 * object reference.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;

public class ReciboItemImpl implements ReciboItemI {
	/**
	 * Each field is a wrapper type and stays null until set, so unboxing any of them into a
	 * primitive throws NullPointerException while unset.
	 */
	private Integer codCredito;
	/**
	 * Byte limits the instalment number to -128 to 127; an int cast to Byte above 127 wraps to a
	 * negative value.
	 */
	private Byte nroCuota;
	/**
	 * The six amount fields are separate BigDecimal values that stay unrelated to one another; no
	 * total is computed here.
	 */
	private BigDecimal valImporte;
	private BigDecimal valPunitorios;
	private BigDecimal valDescuento;	
	private Integer codReciboItem;
	/**
	 * Holds the parent receipt's code, so building the link back to the receipt is up to the
	 * caller.
	 */
	private Integer codRecibo;
	private BigDecimal valInteres;
	private BigDecimal valAjuste;
	private BigDecimal valRecargo;
	
	@Override
	public Integer getCodCredito() {
		return codCredito;
	}
	public void setCodCredito(Integer codCredito) {
		this.codCredito = codCredito;
	}
	@Override
	public Byte getNroCuota() {
		return nroCuota;
	}
	public void setNroCuota(Byte nroCuota) {
		this.nroCuota = nroCuota;
	}
	@Override
	public BigDecimal getValImporte() {
		return valImporte;
	}
	public void setValImporte(BigDecimal valImporte) {
		this.valImporte = valImporte;
	}
	@Override
	public BigDecimal getValPunitorios() {
		return valPunitorios;
	}
	public void setValPunitorios(BigDecimal valPunitorios) {
		this.valPunitorios = valPunitorios;
	}
	@Override
	public Integer getCodReciboItem() {
		return codReciboItem;
	}
	public void setCodReciboItem(Integer codReciboItem) {
		this.codReciboItem = codReciboItem;
	}
	@Override
	public Integer getCodRecibo() {
		return codRecibo;
	}
	public void setCodRecibo(Integer codRecibo) {
		this.codRecibo = codRecibo;
	}
	@Override
	public BigDecimal getValDescuento() {
		return valDescuento;
	}
	public void setValDescuento(BigDecimal valDescuento) {
		this.valDescuento = valDescuento;
	}
	@Override
	public BigDecimal getValInteres() {
		return valInteres;
	}
	public void setValInteres(BigDecimal valInteres) {
		this.valInteres = valInteres;
	}
	@Override
	public BigDecimal getValAjuste() {
		return valAjuste;
	}
	public void setValAjuste(BigDecimal valAjuste) {
		this.valAjuste = valAjuste;
	}
	@Override
	public BigDecimal getValRecargo() {
		return valRecargo;
	}
	public void setValRecargo(BigDecimal valRecargo) {
		this.valRecargo = valRecargo;
	}
}
