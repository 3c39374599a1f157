/*
 * Mutable bean implementing AcuerdoI, with a setter for each getter and no logic beyond storing
 * values. AcuerdoImpl2 and AcuerdoImpl3 subclass it, so its fields form the base of every acuerdo
 * version in this package.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;
import java.util.Date;

@SuppressWarnings("serial")
public class AcuerdoImpl implements AcuerdoI {
	/**
	 * Explicit serialization id. Changing it makes instances serialized under the old id fail to
	 * deserialize with InvalidClassException.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * The object-typed fields default to null, so their getters return null until the matching
	 * setter runs.
	 */
	private Integer codAcuerdo;
	private Integer codCliente;
	private String strCreditos;
	private Date fchVencimiento;
	private BigDecimal valDescuento;
	private BigDecimal valAnticipo;
	private Short cntDiasGracia;
	/**
	 * Primitive boolean, so isFlgPagoUnico returns false rather than null until set.
	 */
	private boolean flgPagoUnico;
	private BigDecimal valTotal;
	private BigDecimal valCuota;
	private Short cntCuotas;
	private BigDecimal valPagoUnico;
	
	public Integer getCodAcuerdo() {
		return this.codAcuerdo;
	}
	public void setCodAcuerdo(Integer codAcuerdo) {
		this.codAcuerdo = codAcuerdo;
	}
	public Integer getCodCliente() {
		return this.codCliente;
	}
	public void setCodCliente(Integer codCliente) {
		this.codCliente = codCliente;
	}
	public String getStrCreditos() {
		return this.strCreditos;
	}
	public void setStrCreditos(String strCreditos) {
		this.strCreditos = strCreditos;
	}
	/**
	 * Returns the stored Date itself, not a copy, so a caller who changes it also changes this
	 * bean.
	 */
	public Date getFchVencimiento() {
		return this.fchVencimiento;
	}
	public void setFchVencimiento(Date fchVencimiento) {
		this.fchVencimiento = fchVencimiento;
	}
	public BigDecimal getValDescuento() {
		return this.valDescuento;
	}
	public void setValDescuento(BigDecimal valDescuento) {
		this.valDescuento = valDescuento;
	}
	public BigDecimal getValAnticipo() {
		return this.valAnticipo;
	}
	public void setValAnticipo(BigDecimal valAnticipo) {
		this.valAnticipo = valAnticipo;
	}
	public Short getCntDiasGracia() {
		return this.cntDiasGracia;
	}
	public void setCntDiasGracia(Short cntDiasGracia) {
		this.cntDiasGracia = cntDiasGracia;
	}
	public boolean isFlgPagoUnico() {
		return this.flgPagoUnico;
	}
	public void setFlgPagoUnico(boolean flgPagoUnico) {
		this.flgPagoUnico = flgPagoUnico;
	}
	public BigDecimal getValTotal() {
		return this.valTotal;
	}
	public void setValTotal(BigDecimal valTotal) {
		this.valTotal = valTotal;
	}
	public BigDecimal getValCuota() {
		return this.valCuota;
	}
	public void setValCuota(BigDecimal valCuota) {
		this.valCuota = valCuota;
	}
	public Short getCntCuotas() {
		return this.cntCuotas;
	}
	public void setCntCuotas(Short cntCuotas) {
		this.cntCuotas = cntCuotas;
	}
	public BigDecimal getValPagoUnico() {
		return this.valPagoUnico;
	}
	public void setValPagoUnico(BigDecimal valPagoUnico) {
		this.valPagoUnico = valPagoUnico;
	}
	
	
}
