/*
 * Extends the base credit view with status, presentation, merchant, advance, refinancing and
 * payment-adjustment details for one credit. Almost every member is plain storage, but one value
 * is derived: the total paid without adjustment is the inherited total paid minus the adjustment.
 * Both setValAjuste and setValImporteTotalPagado recompute it, so the two inputs can be set in
 * either order. The derived value appears once both inputs are non-null.
 */
package ar.com.cylaren.creditos.manager.view;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class CreditoDetailView extends CreditoView {

	/**
	 * Numeric status codes are stored next to their display text. No setter keeps a code and its
	 * text in agreement, so whoever fills the view must set both.
	 */
	private short codEstadoDeCredito;
	
	private String strEstadoDeCredito;
	
	private short codEstadoDeProceso;
	
	private String strEstadoDeProceso;
	
	private Integer codPresentacion;

	private String nroPresentacion;

	private Date fchPrimerVencimiento;
	
	private Date fchPago;

	private BigDecimal valCuota;

	private String modalidad;

	private BigDecimal valPunitoriosPagados;

	private BigDecimal valAjuste;

	private String strExtra;

	private int codComercio;

	private String nroComercio;

	private String strComercio;

	private BigDecimal valAnticipo;
	
	/**
	 * Boxed, so besides true and false it can be null, which is its value until the setter runs.
	 */
	private Boolean flgAnticipoPagado;
	
	/**
	 * Holds RefinanciacionView rows. The setter stores the given list itself, so later changes to
	 * that list show through this view; it stays null until set.
	 */
	private List<RefinanciacionView> refinanciaciones;

	private BigDecimal valImporteTotalPagadoSinAjuste;
	
	private String strObservaciones;
	
	public short getCodEstadoDeCredito() {
		return codEstadoDeCredito;
	}

	public void setCodEstadoDeCredito(short codEstadoDeCredito) {
		this.codEstadoDeCredito = codEstadoDeCredito;
	}

	public String getStrEstadoDeCredito() {
		return strEstadoDeCredito;
	}

	public void setStrEstadoDeCredito(String strEstadoDeCredito) {
		this.strEstadoDeCredito = strEstadoDeCredito;
	}
	

	public String getStrEstadoDeProceso() {
		return strEstadoDeProceso;
	}

	public void setStrEstadoDeProceso(String strEstadoDeProceso) {
		this.strEstadoDeProceso = strEstadoDeProceso;
	}

	public Integer getCodPresentacion() {
		return codPresentacion;
	}

	public void setCodPresentacion(Integer codPresentacion) {
		this.codPresentacion = codPresentacion;
	}
	
	public String getNroPresentacion() {
		return nroPresentacion;
	}

	public void setNroPresentacion(String nroPresentacion) {
		this.nroPresentacion = nroPresentacion;
	}

	public Date getFchPrimerVencimiento() {
		return fchPrimerVencimiento;
	}

	public void setFchPrimerVencimiento(Date fchPrimerVencimiento) {
		this.fchPrimerVencimiento = fchPrimerVencimiento;
	}

	public Date getFchPago() {
		return fchPago;
	}

	public void setFchPago(Date fchPago) {
		this.fchPago = fchPago;
	}

	public BigDecimal getValCuota() {
		return valCuota;
	}

	public void setValCuota(BigDecimal valCuota) {
		this.valCuota = valCuota;
	}

	public String getModalidad() {
		return modalidad;
	}

	public void setModalidad(String modalidad) {
		this.modalidad = modalidad;
	}

	public BigDecimal getValPunitoriosPagados() {
		return valPunitoriosPagados;
	}

	public void setValPunitoriosPagados(BigDecimal valPunitoriosPagados) {
		this.valPunitoriosPagados = valPunitoriosPagados;
	}

	public BigDecimal getValAjuste() {
		return valAjuste;
	}

	/**
	 * Recomputes the unadjusted total right after storing, so setting the adjustment after the
	 * total paid still yields the derived value.
	 */
	public void setValAjuste(BigDecimal valAjuste) {
		this.valAjuste = valAjuste;
		
		this.updateValImporteTotalPagadoSinAjuste();
	}

	public String getStrExtra() {
		return strExtra;
	}

	public void setStrExtra(String strExtra) {
		this.strExtra = strExtra;
	}

	public int getCodComercio() {
		return codComercio;
	}

	public void setCodComercio(int codComercio) {
		this.codComercio = codComercio;
	}

	public String getNroComercio() {
		return nroComercio;
	}

	public void setNroComercio(String nroComercio) {
		this.nroComercio = nroComercio;
	}

	public String getStrComercio() {
		return strComercio;
	}

	public void setStrComercio(String strComercio) {
		this.strComercio = strComercio;
	}

	public short getCodEstadoDeProceso() {
		return codEstadoDeProceso;
	}

	public void setCodEstadoDeProceso(short codEstadoDeProceso) {
		this.codEstadoDeProceso = codEstadoDeProceso;
	}

	public BigDecimal getValAnticipo() {
		return valAnticipo;
	}

	public void setValAnticipo(BigDecimal valAnticipo) {
		this.valAnticipo = valAnticipo;
	}

	public Boolean getFlgAnticipoPagado() {
		return flgAnticipoPagado;
	}

	public void setFlgAnticipoPagado(Boolean flgAnticipoPagado) {
		this.flgAnticipoPagado = flgAnticipoPagado;
	}

	public List<RefinanciacionView> getRefinanciaciones() {
		return refinanciaciones;
	}

	public void setRefinanciaciones(List<RefinanciacionView> refinanciaciones) {
		this.refinanciaciones = refinanciaciones;
	}

	public BigDecimal getValImporteTotalPagadoSinAjuste() {
		return valImporteTotalPagadoSinAjuste;
	}

	/**
	 * A value set directly here is overwritten by any later call to setValAjuste or
	 * setValImporteTotalPagado, provided both inputs are then non-null.
	 */
	public void setValImporteTotalPagadoSinAjuste(BigDecimal valImporteTotalPagadoSinAjuste) {
		this.valImporteTotalPagadoSinAjuste = valImporteTotalPagadoSinAjuste;
	}
	
	/**
	 * Subtracts the adjustment from the inherited total paid, reading the total through its getter
	 * because the superclass field is private. With total paid 1500.00 and adjustment 200.00 the
	 * result is 1300.00; an adjustment of -50.00 gives 1550.00. If either input is null nothing
	 * changes, so the earlier derived value, or null, stays.
	 */
	private void updateValImporteTotalPagadoSinAjuste() {
		if (getValImporteTotalPagado() != null && valAjuste != null) {
			this.setValImporteTotalPagadoSinAjuste(getValImporteTotalPagado().subtract(valAjuste));
		}
	}

	/**
	 * Updating the total paid also refreshes the unadjusted total. The base value must be stored
	 * first, because the recomputation reads it back through the getter.
	 */
	@Override
	public void setValImporteTotalPagado(BigDecimal valImporteTotalPagado) {
		super.setValImporteTotalPagado(valImporteTotalPagado);
		
		this.updateValImporteTotalPagadoSinAjuste();
	}

	public String getStrObservaciones() {
		return strObservaciones;
	}

	public void setStrObservaciones(String strObservaciones) {
		this.strObservaciones = strObservaciones;
	}

	
	
}
