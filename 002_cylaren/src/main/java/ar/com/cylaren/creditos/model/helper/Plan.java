/*
 * Extends BasePlan with a term in days, the bonificada and adelantada flags, a client type and a
 * commission percentage, and replaces the ordering. Two Plans compare by client type code, then
 * adelantada with false first, then instalment count, then bonificada with false first. Compared
 * with a BasePlan that is not a Plan, it falls back to the count-only ordering.
 */
package ar.com.cylaren.creditos.model.helper;

import ar.com.cylaren.creditos.model.TipoCliente;

import java.math.BigDecimal;

public class Plan extends BasePlan {
	private short diasPlazo;
	private boolean bonificada;
	private boolean adelantada;
	private TipoCliente tipoCliente;
	/**
	 * Only stored; it takes no part in the ordering.
	 */
	private BigDecimal valPorcentajeComision;
	
	public Plan() {}
	public Plan(short cantidadCuotas, short diasPlazo, boolean bonificada, boolean adelantada, BigDecimal coeficiente, TipoCliente tipoCliente, BigDecimal valPorcentajeComision) {
		super(cantidadCuotas, coeficiente);
		this.diasPlazo = diasPlazo;
		this.bonificada = bonificada;
		this.adelantada = adelantada;
		this.tipoCliente = tipoCliente;
		this.valPorcentajeComision = valPorcentajeComision;
	}
	
	public short getDiasPlazo() {
		return diasPlazo;
	}
	public void setDiasPlazo(short diasPlazo) {
		this.diasPlazo = diasPlazo;
	}
	public boolean isBonificada() {
		return bonificada;
	}
	public void setBonificada(boolean bonificada) {
		this.bonificada = bonificada;
	}
	public boolean isAdelantada() {
		return adelantada;
	}
	public void setAdelantada(boolean adelantada) {
		this.adelantada = adelantada;
	}
	public TipoCliente getTipoCliente() {
		return tipoCliente;
	}
	public void setTipoCliente(TipoCliente tipoCliente) {
		this.tipoCliente = tipoCliente;
	}
	
	/**
	 * Both plans need a non-null tipoCliente. Example: same type code, neither adelantada, 6
	 * instalments each, one bonificada: the bonificada one sorts after. A plan with type code 2
	 * sorts after one with code 1 whatever its other fields.
	 */
	public int compareTo(BasePlan otroPlan) {
		if (otroPlan instanceof Plan) {
			Plan otro = (Plan)otroPlan;
			if (this.getTipoCliente().getCodTipoCliente() > otro.getTipoCliente().getCodTipoCliente()){
				return 1;
			} else if (this.getTipoCliente().getCodTipoCliente() == otro.getTipoCliente().getCodTipoCliente()){
				if (this.isAdelantada() == otro.isAdelantada()){
					if (this.getCantidadCuotas() > otro.getCantidadCuotas()){
						return 1;
					} else if (this.getCantidadCuotas()== otro.getCantidadCuotas()){
						if (this.isBonificada() == otro.isBonificada()) return 0;
						else if (this.isBonificada()) return 1;
						else return -1;						
					} else {
						return -1;
					}
				}  else {
					if (this.isAdelantada()){
						return 1;
					} else {
						return -1;
					}
				}
			} else {
				return -1;
			}
		} else {
			// Any other BasePlan subtype, such as BasePlanCuotas, is compared by instalment count
			// only.
			return super.compareTo(otroPlan);
		}
	}
	public BigDecimal getValPorcentajeComision() {
		return valPorcentajeComision;
	}
	public void setValPorcentajeComision(BigDecimal valPorcentajeComision) {
		this.valPorcentajeComision = valPorcentajeComision;
	}
}
