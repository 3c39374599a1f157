/*
 * Mutable bean implementing AvisoDePagoI, with each value held in a field behind a plain getter
 * and setter.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;
import java.util.Date;

@SuppressWarnings("serial")
public class AvisoDePagoImpl implements AvisoDePagoI {
	/**
	 * Explicit serialization id; altering it breaks deserialization of instances written under 1L.
	 */
	public static final long serialVersionUID = 1L;
	/**
	 * Primitive int that reads 0 until setCodAvisoDePago is called; the other fields read null
	 * until set.
	 */
	private int codAvisoDePago;
	/**
	 * Both Date fields are stored and returned by reference, so a caller editing one changes this
	 * bean.
	 */
	private Date fchEmision;
	private Date fchPago;
	private BigDecimal valTotal;
	private Integer codLiquidacion;
	private String nroAvisoDePago;

	public int getCodAvisoDePago() {
		return this.codAvisoDePago;
	}

	public void setCodAvisoDePago(int codAvisoDePago) {
		this.codAvisoDePago = codAvisoDePago;
	}

	public Date getFchEmision() {
		return this.fchEmision;
	}

	public void setFchEmision(Date fchEmision) {
		this.fchEmision = fchEmision;
	}

	public Date getFchPago() {
		return this.fchPago;
	}

	public void setFchPago(Date fchPago) {
		this.fchPago = fchPago;
	}

	public BigDecimal getValTotal() {
		return this.valTotal;
	}

	public void setValTotal(BigDecimal valTotal) {
		this.valTotal = valTotal;
	}

	public Integer getCodLiquidacion() {
		return this.codLiquidacion;
	}

	public void setCodLiquidacion(Integer codLiquidacion) {
		this.codLiquidacion = codLiquidacion;
	}

	public String getNroAvisoDePago() {
		return this.nroAvisoDePago;
	}

	public void setNroAvisoDePago(String nroAvisoDePago) {
		this.nroAvisoDePago = nroAvisoDePago;
	}

}
