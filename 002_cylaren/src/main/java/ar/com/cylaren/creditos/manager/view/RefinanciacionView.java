/*
 * Describes one refinancing entry and is the element type of CreditoDetailView's refinancing list.
 * It is a bean with no logic beyond getters and setters, pairing two credit identifiers with the
 * credit number, date, merchant and money amounts.
 */
package ar.com.cylaren.creditos.manager.view;

import java.math.BigDecimal;
import java.util.Date;

public class RefinanciacionView {

	private int codCredito;
	
	/**
	 * Kept apart from codCredito. The two are set independently, and nothing checks how they
	 * relate.
	 */
	private int codCreditoRefinanciado;

	private String nroCredito;

	private Date fchCredito;

	private String strComercio;

	private String nroComercio;

	/**
	 * A short here, wider than the byte instalment count in CreditoView, so values above 127 fit
	 * in this view but not in that one.
	 */
	private short cntCuotas;

	private BigDecimal valCuota;

	private BigDecimal valImporte;

	private BigDecimal valPunitorios;

	private BigDecimal valDescuento;

	/**
	 * Stored as given: nothing computes it from valImporte, valPunitorios or valDescuento, so
	 * whoever fills the view must keep the total consistent with them.
	 */
	private BigDecimal valTotal;
	
	public int getCodCredito() {
		return codCredito;
	}

	public void setCodCredito(int codCredito) {
		this.codCredito = codCredito;
	}
	
	public int getCodCreditoRefinanciado() {
		return codCreditoRefinanciado;
	}

	public void setCodCreditoRefinanciado(int codCreditoRefinanciado) {
		this.codCreditoRefinanciado = codCreditoRefinanciado;
	}

	public String getNroCredito() {
		return nroCredito;
	}

	public void setNroCredito(String nroCredito) {
		this.nroCredito = nroCredito;
	}

	public Date getFchCredito() {
		return fchCredito;
	}

	public void setFchCredito(Date fchCredito) {
		this.fchCredito = fchCredito;
	}

	public String getStrComercio() {
		return strComercio;
	}

	public void setStrComercio(String strComercio) {
		this.strComercio = strComercio;
	}

	public String getNroComercio() {
		return nroComercio;
	}

	public void setNroComercio(String nroComercio) {
		this.nroComercio = nroComercio;
	}

	public short getCntCuotas() {
		return cntCuotas;
	}

	public void setCntCuotas(short cntCuotas) {
		this.cntCuotas = cntCuotas;
	}

	public BigDecimal getValImporte() {
		return valImporte;
	}

	public void setValImporte(BigDecimal valImporte) {
		this.valImporte = valImporte;
	}

	public BigDecimal getValPunitorios() {
		return valPunitorios;
	}

	public void setValPunitorios(BigDecimal valPunitorios) {
		this.valPunitorios = valPunitorios;
	}

	public BigDecimal getValDescuento() {
		return valDescuento;
	}

	public void setValDescuento(BigDecimal valDescuento) {
		this.valDescuento = valDescuento;
	}

	public BigDecimal getValTotal() {
		return valTotal;
	}

	public void setValTotal(BigDecimal valTotal) {
		this.valTotal = valTotal;
	}

	public BigDecimal getValCuota() {
		return valCuota;
	}

	public void setValCuota(BigDecimal valCuota) {
		this.valCuota = valCuota;
	}

}
