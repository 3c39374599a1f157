/*
 * Mutable bean implementing AutorizacionDeCreditoI by holding each value in a field behind a plain
 * getter and setter.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;
import java.util.Date;

public class AutorizacionDeCreditoImpl implements AutorizacionDeCreditoI {
	/**
	 * Explicit serialization id; changing it stops instances serialized under 1L from
	 * deserializing.
	 */
	public static final long serialVersionUID = 1L;
	/**
	 * Primitive int, so codAutorizacion reads 0 until set.
	 */
	private int codAutorizacion;
	private BigDecimal valMonto;
	private Integer codCliente;
	/**
	 * Both flags are primitive booleans defaulting to false. Their setters take parameters named
	 * isFlgBonificada and isFlgAdelantada and simply assign them.
	 */
	private boolean flgBonificada;
	private boolean flgAdelantada;
	/**
	 * The Date is stored and returned by reference, so changes made to it elsewhere show up here.
	 */
	private Date fchAutorizacion;
	private String strCodigo;
	private BigDecimal valAnticipo;

	public int getCodAutorizacion() {
		return this.codAutorizacion;
	}

	public void setCodAutorizacion(int codAutorizacion) {
		this.codAutorizacion = codAutorizacion;
	}

	public BigDecimal getValMonto() {
		return this.valMonto;
	}

	public void setValMonto(BigDecimal valMonto) {
		this.valMonto = valMonto;
	}

	public Integer getCodCliente() {
		return this.codCliente;
	}

	public void setCodCliente(Integer codCliente) {
		this.codCliente = codCliente;
	}

	public boolean isFlgBonificada() {
		return this.flgBonificada;
	}

	public void setFlgBonificada(boolean isFlgBonificada) {
		this.flgBonificada = isFlgBonificada;
	}

	public boolean isFlgAdelantada() {
		return this.flgAdelantada;
	}

	public void setFlgAdelantada(boolean isFlgAdelantada) {
		this.flgAdelantada = isFlgAdelantada;
	}

	public Date getFchAutorizacion() {
		return this.fchAutorizacion;
	}

	public void setFchAutorizacion(Date fchAutorizacion) {
		this.fchAutorizacion = fchAutorizacion;
	}

	public String getStrCodigo() {
		return this.strCodigo;
	}

	public void setStrCodigo(String strCodigo) {
		this.strCodigo = strCodigo;
	}

	public BigDecimal getValAnticipo() {
		return this.valAnticipo;
	}

	public void setValAnticipo(BigDecimal valAnticipo) {
		this.valAnticipo = valAnticipo;
	}

}
