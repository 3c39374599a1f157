/*
 * Holds the summary fields of one credit together with its client's identifiers, as a bean with a
 * getter and setter for each field and no logic of its own. CreditoDetailView extends it and
 * overrides setValImporteTotalPagado, so on such an instance that setter also refreshes a derived
 * total.
 */
package ar.com.cylaren.creditos.manager.view;

import java.math.BigDecimal;
import java.util.Date;

public class CreditoView {

	private int codCredito;
	
	private Date fchAlta;

	/**
	 * Instalment counts are bytes, so they hold at most 127. A larger int cast to byte before the
	 * call wraps to a negative number.
	 */
	private byte cntCuotas;
	
	private byte cntCuotasPagadas;

	private Date fchCaida;

	private boolean flgRefinanciado;

	private String nroCredito;

	/**
	 * valPagoUnico and valDeuda start at zero, while the other BigDecimal fields start null.
	 * Callers reading those others must allow for null before doing arithmetic.
	 */
	private BigDecimal valPagoUnico = BigDecimal.ZERO;
	
	private BigDecimal valImporteTotal;
	
	/**
	 * CreditoDetailView reads this through the getter to derive its unadjusted total, so changing
	 * what the getter returns changes that result too.
	 */
	private BigDecimal valImporteTotalPagado;

	private BigDecimal valVenta;
	
	/**
	 * A short, so the day count is limited to 32767.
	 */
	private short cntDiasMora;
	
	private BigDecimal valDeuda = BigDecimal.ZERO;

	private int codCliente;
	
	private String strNombreCompleto;
	
	private String strDocumento;

	public int getCodCredito() {
		return codCredito;
	}

	public void setCodCredito(int codCredito) {
		this.codCredito = codCredito;
	}

	public Date getFchAlta() {
		return fchAlta;
	}

	public void setFchAlta(Date fchAlta) {
		this.fchAlta = fchAlta;
	}

	public byte getCntCuotas() {
		return cntCuotas;
	}

	public void setCntCuotas(byte cntCuotas) {
		this.cntCuotas = cntCuotas;
	}

	public byte getCntCuotasPagadas() {
		return cntCuotasPagadas;
	}

	public void setCntCuotasPagadas(byte cntCuotasPagadas) {
		this.cntCuotasPagadas = cntCuotasPagadas;
	}

	public Date getFchCaida() {
		return fchCaida;
	}

	public void setFchCaida(Date fchCaida) {
		this.fchCaida = fchCaida;
	}

	public boolean isFlgRefinanciado() {
		return flgRefinanciado;
	}

	public void setFlgRefinanciado(boolean flgRefinanciado) {
		this.flgRefinanciado = flgRefinanciado;
	}

	public String getNroCredito() {
		return nroCredito;
	}

	public void setNroCredito(String nroCredito) {
		this.nroCredito = nroCredito;
	}

	public BigDecimal getValPagoUnico() {
		return valPagoUnico;
	}

	public void setValPagoUnico(BigDecimal valPagoUnico) {
		this.valPagoUnico = valPagoUnico;
	}

	public BigDecimal getValImporteTotal() {
		return valImporteTotal;
	}

	public void setValImporteTotal(BigDecimal valImporteTotal) {
		this.valImporteTotal = valImporteTotal;
	}

	public BigDecimal getValImporteTotalPagado() {
		return valImporteTotalPagado;
	}

	public void setValImporteTotalPagado(BigDecimal valImporteTotalPagado) {
		this.valImporteTotalPagado = valImporteTotalPagado;
	}

	public BigDecimal getValVenta() {
		return valVenta;
	}

	public void setValVenta(BigDecimal valVenta) {
		this.valVenta = valVenta;
	}

	public short getCntDiasMora() {
		return cntDiasMora;
	}

	public void setCntDiasMora(short cntDiasMora) {
		this.cntDiasMora = cntDiasMora;
	}
	
	public BigDecimal getValDeuda() {
		return valDeuda;
	}

	public void setValDeuda(BigDecimal valDeuda) {
		this.valDeuda = valDeuda;
	}

	public int getCodCliente() {
		return codCliente;
	}

	public void setCodCliente(int codCliente) {
		this.codCliente = codCliente;
	}

	public String getStrDocumento() {
		return strDocumento;
	}

	public void setStrDocumento(String strDocumento) {
		this.strDocumento = strDocumento;
	}

	public String getStrNombreCompleto() {
		return strNombreCompleto;
	}

	public void setStrNombreCompleto(String strNombreCompleto) {
		this.strNombreCompleto = strNombreCompleto;
	}

}
