/*
 * Mutable bean backing BajaReciboI: each setter stores its argument in a field and the matching
 * getter returns it, with no checks or copies. A new instance returns null from every getter until
 * the setters have run.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.util.Date;

public class BajaReciboImpl implements BajaReciboI {

	private Integer codRecibo;
	private Integer codVendedor;
	private Integer codAutorizacion;
	private Short codMotivoBaja;
	private String strObservaciones;
	private Integer codPresentacion;
	/**
	 * Stored by reference, so a caller that mutates the Date after setFchBaja also changes what
	 * getFchBaja returns.
	 */
	private Date fchBaja;

	public Integer getCodRecibo() {
		return codRecibo;
	}

	public void setCodRecibo(Integer codRecibo) {
		this.codRecibo = codRecibo;
	}

	public Integer getCodVendedor() {
		return codVendedor;
	}

	public void setCodVendedor(Integer codVendedor) {
		this.codVendedor = codVendedor;
	}

	public Integer getCodAutorizacion() {
		return codAutorizacion;
	}

	public void setCodAutorizacion(Integer codAutorizacion) {
		this.codAutorizacion = codAutorizacion;
	}

	public Short getCodMotivoBaja() {
		return codMotivoBaja;
	}

	public void setCodMotivoBaja(Short codMotivoBaja) {
		this.codMotivoBaja = codMotivoBaja;
	}

	public String getStrObservaciones() {
		return strObservaciones;
	}

	public void setStrObservaciones(String strObservaciones) {
		this.strObservaciones = strObservaciones;
	}

	@Override
	public Integer getCodPresentacion() {
		return codPresentacion;
	}

	public void setCodPresentacion(Integer codPresentacion) {
		this.codPresentacion = codPresentacion;
	}

	@Override
	public Date getFchBaja() {
		return fchBaja;
	}

	public void setFchBaja(Date fchBaja) {
		this.fchBaja = fchBaja;
	}
}
