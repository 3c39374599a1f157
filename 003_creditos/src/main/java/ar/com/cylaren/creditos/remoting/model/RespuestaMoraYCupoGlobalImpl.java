/*
 * Holds one reply that combines a strMora string, two cupo amounts, a boolean flag and three
 * running capital totals, read through RespuestaMoraYCupoGlobalI. The capital totals start at
 * BigDecimal.ZERO and grow through repeated add calls, while each setter replaces its value
 * outright. A caller that sets a total after adding to it discards the sum built so far.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.common.GeneralConsts;

import java.math.BigDecimal;

public class RespuestaMoraYCupoGlobalImpl implements RespuestaMoraYCupoGlobalI {
	
	private String strMora;
	/**
	 * Both cupo amounts start at GeneralConsts.menosUno rather than null, so their getters return
	 * that constant until a setter replaces it.
	 */
	private BigDecimal valCupoInicial = GeneralConsts.menosUno;
	private BigDecimal valCupoMaximo = GeneralConsts.menosUno;
	private boolean flgClienteRiesgozo;
	private BigDecimal valSaldoCapital = BigDecimal.ZERO;
	private BigDecimal valCapitalCuotasPagadas = BigDecimal.ZERO;
	private BigDecimal valSaldoCapitalRefinanciaciones = BigDecimal.ZERO;
	
	@Override
	public String getStrMora() {
		return strMora;
	}

	public void setStrMora(String strMora) {
		this.strMora = strMora;
	}

	@Override
	public BigDecimal getValCupoInicial() {
		return valCupoInicial;
	}

	public void setValCupoInicial(BigDecimal valCupoInicial) {
		this.valCupoInicial = valCupoInicial;
	}
	
	@Override
	public BigDecimal getValCupoMaximo() {
		return valCupoMaximo;
	}

	public void setValCupoMaximo(BigDecimal valCupoMaximo) {
		this.valCupoMaximo = valCupoMaximo;
	}

	@Override
	public boolean isFlgClienteRiesgozo() {
		return flgClienteRiesgozo;
	}
	
	public void setFlgClienteRiesgozo(boolean flgClienteRiesgozo) {
		this.flgClienteRiesgozo = flgClienteRiesgozo;
	}

	@Override
	public BigDecimal getValSaldoCapital() {
		return valSaldoCapital;
	}

	@Override
	public BigDecimal getValCapitalCuotasPagadas() {
		return valCapitalCuotasPagadas;
	}
	
	@Override
	public BigDecimal getValSaldoCapitalRefinanciaciones() {
		return valSaldoCapitalRefinanciaciones;
	}
	
	/**
	 * Stores a new BigDecimal holding the sum, with the larger of the two scales. For example,
	 * ZERO plus 100.50 gives 100.50, and adding 20 then gives 120.50. A null argument, or a total
	 * earlier set to null, makes add throw NullPointerException.
	 */
	@Override
	public void addValSaldoCapital(BigDecimal valSaldoCapital) {
		this.valSaldoCapital = this.valSaldoCapital.add(valSaldoCapital);
	}
	
	@Override
	public void addValCapitalCuotasPagadas(BigDecimal valCapitalCuotasPagadas) {
		this.valCapitalCuotasPagadas = this.valCapitalCuotasPagadas.add(valCapitalCuotasPagadas);
	}
	
	@Override
	public void addValSaldoCapitalRefinanciaciones(BigDecimal valSaldoCapitalRefinanciaciones) {
		this.valSaldoCapitalRefinanciaciones = this.valSaldoCapitalRefinanciaciones.add(valSaldoCapitalRefinanciaciones);
	}
	
	/**
	 * Overwrites whatever the add methods have accumulated, so the order of set and add calls
	 * decides the final total.
	 */
	public void setValSaldoCapital(BigDecimal valSaldoCapital) {
		this.valSaldoCapital = valSaldoCapital;
	}

	public void setValCapitalCuotasPagadas(BigDecimal valCapitalCuotasPagadas) {
		this.valCapitalCuotasPagadas = valCapitalCuotasPagadas;
	}

	public void setValSaldoCapitalRefinanciaciones(
			BigDecimal valSaldoCapitalRefinanciaciones) {
		this.valSaldoCapitalRefinanciaciones = valSaldoCapitalRefinanciaciones;
	}
	
}
