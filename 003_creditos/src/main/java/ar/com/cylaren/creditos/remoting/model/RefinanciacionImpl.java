/*
 * Mutable implementation of the first refinancing contract, holding both credit codes and four
 * BigDecimal amounts with a plain getter and setter for each. Every field is an object type and is
 * null until set, and no amount is derived from another.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;

public class RefinanciacionImpl implements RefinanciacionI {
	/**
	 * Together with codCreditoRefinanciado this links two credits by code only; nothing here
	 * checks that the two codes differ.
	 */
	private Integer codCredito;
	private Integer codCreditoRefinanciado;
	/**
	 * The four amounts are stored independently; any total or balance must be worked out by the
	 * caller.
	 */
	private BigDecimal valImporte;
	private BigDecimal valPunitorios;
	private BigDecimal valDescuento;
	private BigDecimal valInteres;

	@Override
	public Integer getCodCredito() {
		return codCredito;
	}

	public void setCodCredito(Integer codCredito) {
		this.codCredito = codCredito;
	}

	@Override
	public Integer getCodCreditoRefinanciado() {
		return codCreditoRefinanciado;
	}

	public void setCodCreditoRefinanciado(Integer codCreditoRefinanciado) {
		this.codCreditoRefinanciado = codCreditoRefinanciado;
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
}
