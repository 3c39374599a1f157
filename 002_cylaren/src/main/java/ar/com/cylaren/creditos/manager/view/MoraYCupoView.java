/*
 * Carries a text value alongside two BigDecimal quota amounts, both of which default to zero when
 * the no-argument constructor is used.
 */
package ar.com.cylaren.creditos.manager.view;

import java.math.BigDecimal;

public class MoraYCupoView {

	private String strMora;
	
	private BigDecimal valCupoAdelantada = BigDecimal.ZERO;
	
	private BigDecimal valCupoVencida = BigDecimal.ZERO;
	
	public MoraYCupoView() {
	}
	
	/**
	 * Assigns the arguments as given, so passing null here replaces the zero defaults with null.
	 */
	public MoraYCupoView(String strMora, BigDecimal valCupoAdelantada, BigDecimal valCupoVencida) {
		this.strMora = strMora;
		this.valCupoAdelantada = valCupoAdelantada;
		this.valCupoVencida = valCupoVencida;
	}

	public String getStrMora() {
		return strMora;
	}

	public void setStrMora(String strMora) {
		this.strMora = strMora;
	}

	public BigDecimal getValCupoAdelantada() {
		return valCupoAdelantada;
	}

	public void setValCupoAdelantada(BigDecimal valCupoAdelantada) {
		this.valCupoAdelantada = valCupoAdelantada;
	}

	public BigDecimal getValCupoVencida() {
		return valCupoVencida;
	}

	public void setValCupoVencida(BigDecimal valCupoVencida) {
		this.valCupoVencida = valCupoVencida;
	}
	
}
