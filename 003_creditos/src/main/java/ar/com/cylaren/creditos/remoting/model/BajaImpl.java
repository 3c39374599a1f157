/*
 * Holds the data of a cancellation as a mutable bean: each setter stores its argument in a private
 * field, and the matching getter, which overrides BajaI, returns it unchanged. Nothing is
 * validated or copied, so any field may be null until it is set.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.util.Date;

public class BajaImpl implements BajaI {

	private Integer codCredito;
	private Integer codVendedor;
	private Short codMotivoBaja;
	private String strObservaciones;
	/**
	 * The setter stores the caller's Date object itself, so later changes to that object show
	 * through getFchBaja.
	 */
	private Date fchBaja;
	private Integer codPresentacion;
	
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
	public Short getCodMotivoBaja() {
		return codMotivoBaja;
	}
	
	public void setCodMotivoBaja(Short codMotivoBaja) {
		this.codMotivoBaja = codMotivoBaja;
	}
	
	@Override
	public String getStrObservaciones() {
		return strObservaciones;
	}
	
	public void setStrObservaciones(String strObservaciones) {
		this.strObservaciones = strObservaciones;
	}
	
	@Override
	public Date getFchBaja() {
		return fchBaja;
	}
	
	public void setFchBaja(Date fchBaja) {
		this.fchBaja = fchBaja;
	}

	@Override
	public Integer getCodPresentacion() {
		return codPresentacion;
	}

	public void setCodPresentacion(Integer codPresentacion) {
		this.codPresentacion = codPresentacion;
	}
}
