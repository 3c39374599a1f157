/*
 * Mutable implementation of ReciboI that holds every receipt value in its own field with a plain
 * getter and setter. Nothing checks, derives or links values, so callers must set all fields they
 * need before handing the object on.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;
import java.util.Date;

public class ReciboImpl implements ReciboI {

	/**
	 * The identifier fields are Integer rather than int, so they can be null until set and can
	 * stand for a value that is absent.
	 */
	private Integer codRecibo;
	private Integer codVendedor;
	/**
	 * The receipt Date is stored and returned by reference, so mutating it from outside changes
	 * this receipt.
	 */
	private Date fchRecibo;
	/**
	 * The three money amounts are BigDecimal and null until set, so callers adding them up must
	 * guard against null.
	 */
	private BigDecimal valRecargo;
	private BigDecimal valBonificacion;
	private BigDecimal valDescuento;
	/**
	 * The receipt number is kept as a String, not a number, so leading zeros or other characters
	 * survive as given.
	 */
	private String nroRecibo;
	private Integer codPresentacion;
	private Integer codAutorizacion;
	/**
	 * The three flags are primitive booleans that default to false, so an unset flag cannot be
	 * told apart from one that was set to false.
	 */
	private boolean flgBaja;
	private Integer codComercio;
	private String strObservacion;
	private boolean flgAjuste;
	private boolean flgNotaDebito;

	@Override
	public Integer getCodRecibo() {
		return codRecibo;
	}
	public void setCodRecibo(Integer codRecibo) {
		this.codRecibo = codRecibo;
	}

	@Override
	public Integer getCodVendedor() {
		return codVendedor;
	}
	public void setCodVendedor(Integer codVendedor) {
		this.codVendedor = codVendedor;
	}

	@Override
	public Date getFchRecibo() {
		return fchRecibo;
	}
	public void setFchRecibo(Date fchRecibo) {
		this.fchRecibo = fchRecibo;
	}

	@Override
	public BigDecimal getValRecargo() {
		return valRecargo;
	}
	public void setValRecargo(BigDecimal valRecargo) {
		this.valRecargo = valRecargo;
	}

	@Override
	public BigDecimal getValBonificacion() {
		return valBonificacion;
	}
	public void setValBonificacion(BigDecimal valBonificacion) {
		this.valBonificacion = valBonificacion;
	}

	@Override
	public BigDecimal getValDescuento() {
		return valDescuento;
	}
	public void setValDescuento(BigDecimal valDescuento) {
		this.valDescuento = valDescuento;
	}

	@Override
	public String getNroRecibo() {
		return nroRecibo;
	}
	public void setNroRecibo(String nroRecibo) {
		this.nroRecibo = nroRecibo;
	}

	@Override
	public Integer getCodPresentacion() {
		return codPresentacion;
	}
	public void setCodPresentacion(Integer codPresentacion) {
		this.codPresentacion = codPresentacion;
	}

	@Override
	public Integer getCodAutorizacion() {
		return codAutorizacion;
	}
	public void setCodAutorizacion(Integer codAutorizacion) {
		this.codAutorizacion = codAutorizacion;
	}

	@Override
	public boolean isFlgBaja() {
		return flgBaja;
	}
	public void setFlgBaja(boolean flgBaja) {
		this.flgBaja = flgBaja;
	}

	@Override
	public Integer getCodComercio() {
		return codComercio;
	}
	public void setCodComercio(Integer codComercio) {
		this.codComercio = codComercio;
	}

	@Override
	public String getStrObservacion() {
		return strObservacion;
	}
	public void setStrObservacion(String strObservacion) {
		this.strObservacion = strObservacion;
	}

	@Override
	public boolean isFlgAjuste() {
		return flgAjuste;
	}
	public void setFlgAjuste(boolean flgAjuste) {
		this.flgAjuste = flgAjuste;
	}

	@Override
	public boolean isFlgNotaDebito() {
		return flgNotaDebito;
	}
	public void setFlgNotaDebito(boolean flgNotaDebito) {
		this.flgNotaDebito = flgNotaDebito;
	}


}
