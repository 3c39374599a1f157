/*
 * Breaks a one-off payment into capital, intereses, punitorios, fees and discounts, with every
 * amount rounded to whole units half down. The constructor rounds the inputs, derives two
 * net-capital figures from the raw arguments, then calls calcularValores, which computes the two
 * discounts, deuda, descuentos and total from the stored fields. Setters only store their own
 * value, so after changing an input a caller must run calcularValores again for the derived
 * amounts to follow.
 */
package ar.com.cylaren.creditos.model.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ComposicionPagoUnico {
	private BigDecimal capital;
	private BigDecimal capitalPuro;
	private BigDecimal capitalPuroEInteresesVencidos;
	private BigDecimal intereses;
	private BigDecimal interesesFuturos;
	private BigDecimal punitorios;
	/**
	 * Multiplied straight into punitorios, so 0.2 removes 20% and 1 removes all of it.
	 */
	private BigDecimal porcDescuentoPunitorios;
	/**
	 * Applied only to interesesFuturos, never to intereses.
	 */
	private BigDecimal porcDescuentoIntereses;
	private BigDecimal descuentoPunitorios;
	private BigDecimal descuentoIntereses;
	private BigDecimal cargosGestion;
	private BigDecimal gastos;
	private BigDecimal total;
	private BigDecimal deuda;
	private BigDecimal descuentos;
	private BigDecimal gastosServicioPago;
	
	/**
	 * Every argument must be non-null; a null makes setScale, subtract or multiply throw
	 * NullPointerException.
	 */
	public ComposicionPagoUnico(BigDecimal capital, BigDecimal intereses, 
			BigDecimal interesesFuturos, BigDecimal punitorios, 
			BigDecimal porcDescuentoPunitorios, BigDecimal porcDescuentoIntereses, 
			BigDecimal cargosGestion, BigDecimal gastos, BigDecimal gastosServicioPago) {
		// The two rates keep their full scale; rounding them to 0 decimals would turn 0.2 into 0
		// and drop the discount.
		this.porcDescuentoIntereses = porcDescuentoIntereses;
		this.porcDescuentoPunitorios = porcDescuentoPunitorios;
		
		// Redondea los importes
		this.capital = capital.setScale(0, RoundingMode.HALF_DOWN);
		
		// Both differences use the unrounded arguments and are rounded once: capital 1000.6 and
		// intereses 200.4 give 800.2, stored as 800, while capital alone rounds to 1001.
		this.capitalPuro = capital.subtract(intereses).setScale(0, RoundingMode.HALF_DOWN);
		// Capital minus interesesFuturos only, so the interest that is not future stays inside
		// this figure.
		this.capitalPuroEInteresesVencidos = capital.subtract(interesesFuturos).setScale(0, RoundingMode.HALF_DOWN);
		this.intereses = intereses.setScale(0, RoundingMode.HALF_DOWN);
		this.interesesFuturos = interesesFuturos.setScale(0, RoundingMode.HALF_DOWN);
		this.punitorios = punitorios.setScale(0, RoundingMode.HALF_DOWN);
		this.cargosGestion = cargosGestion.setScale(0, RoundingMode.HALF_DOWN);
		this.gastos = gastos.setScale(0, RoundingMode.HALF_DOWN);
		this.gastosServicioPago = gastosServicioPago.setScale(0, RoundingMode.HALF_DOWN);
		
		
		// Calcula los valores calculados (Descuentos, deuda, etc.)
		calcularValores();
	}
	
	/**
	 * Recomputes the derived fields from the stored rounded amounts and the rates. Example:
	 * capital 1000, punitorios 50, cargosGestion 10, gastos 5, gastosServicioPago 2,
	 * interesesFuturos 100, rates 0.2 and 0.1 give descuentoPunitorios 10, descuentoIntereses 10,
	 * deuda 1067, descuentos 20 and total 1047.
	 */
	public void calcularValores() {
		// Half down matters only at an exact half: punitorios 25 at rate 0.5 gives 12.5, stored as
		// 12.
		descuentoPunitorios = punitorios.multiply(porcDescuentoPunitorios).setScale(0, RoundingMode.HALF_DOWN);
		descuentoIntereses = interesesFuturos.multiply(porcDescuentoIntereses).setScale(0, RoundingMode.HALF_DOWN);

		// intereses and interesesFuturos are not added here; interesesFuturos lowers the total
		// only through descuentoIntereses.
		deuda = capital.add(punitorios).add(cargosGestion).add(gastos).add(gastosServicioPago).setScale(0, RoundingMode.HALF_DOWN);
		descuentos = descuentoPunitorios.add(descuentoIntereses).setScale(0, RoundingMode.HALF_DOWN);  
		// There is no floor at zero, so discounts larger than deuda give a negative total.
		total = deuda.subtract(descuentos).setScale(0, RoundingMode.HALF_DOWN);
	}
	
	public BigDecimal getCapital() {
		return capital;
	}

	public void setCapital(BigDecimal capital) {
		this.capital = capital;
	}

	public BigDecimal getPunitorios() {
		return punitorios;
	}

	public void setPunitorios(BigDecimal punitorios) {
		this.punitorios = punitorios;
	}

	public BigDecimal getDescuentoPunitorios() {
		return descuentoPunitorios;
	}

	/**
	 * Any value set here is overwritten by the next calcularValores call, as are deuda, descuentos
	 * and total.
	 */
	public void setDescuentoPunitorios(BigDecimal descuentoPunitorios) {
		this.descuentoPunitorios = descuentoPunitorios;
	}

	public BigDecimal getCargosGestion() {
		return cargosGestion;
	}

	public void setCargosGestion(BigDecimal cargosGestion) {
		this.cargosGestion = cargosGestion;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public BigDecimal getDescuentoIntereses() {
		return descuentoIntereses;
	}

	public void setDescuentoIntereses(BigDecimal descuentoIntereses) {
		this.descuentoIntereses = descuentoIntereses;
	}
	public BigDecimal getDeuda() {
		return deuda;
	}
	public void setDeuda(BigDecimal deuda) {
		this.deuda = deuda;
	}
	public BigDecimal getDescuentos() {
		return descuentos;
	}
	public void setDescuentos(BigDecimal descuentos) {
		this.descuentos = descuentos;
	}
	public BigDecimal getIntereses() {
		return intereses;
	}
	public void setIntereses(BigDecimal intereses) {
		this.intereses = intereses;
	}
	public BigDecimal getGastos() {
		return gastos;
	}
	public void setGastos(BigDecimal gastos) {
		this.gastos = gastos;
	}
	public BigDecimal getGastosServicioPago() {
		return gastosServicioPago;
	}
	public void setGastosServicioPago(BigDecimal gastosServicioPago) {
		this.gastosServicioPago = gastosServicioPago;
	}
	public BigDecimal getCapitalPuro() {
		return capitalPuro;
	}
	/**
	 * Neither setCapital nor calcularValores recomputes this, so it can drift from capital after
	 * setters run.
	 */
	public void setCapitalPuro(BigDecimal capitalPuro) {
		this.capitalPuro = capitalPuro;
	}
	public BigDecimal getInteresesFuturos() {
		return interesesFuturos;
	}
	public void setInteresesFuturos(BigDecimal interesesFuturos) {
		this.interesesFuturos = interesesFuturos;
	}
	public BigDecimal getPorcDescuentoPunitorios() {
		return porcDescuentoPunitorios;
	}
	public void setPorcDescuentoPunitorios(BigDecimal porcDescuentoPunitorios) {
		this.porcDescuentoPunitorios = porcDescuentoPunitorios;
	}
	public BigDecimal getPorcDescuentoIntereses() {
		return porcDescuentoIntereses;
	}
	public void setPorcDescuentoIntereses(BigDecimal porcDescuentoIntereses) {
		this.porcDescuentoIntereses = porcDescuentoIntereses;
	}
	public BigDecimal getCapitalPuroEInteresesVencidos() {
		return capitalPuroEInteresesVencidos;
	}
	public void setCapitalPuroEInteresesVencidos(
			BigDecimal capitalPuroEInteresesVencidos) {
		this.capitalPuroEInteresesVencidos = capitalPuroEInteresesVencidos;
	}
}
