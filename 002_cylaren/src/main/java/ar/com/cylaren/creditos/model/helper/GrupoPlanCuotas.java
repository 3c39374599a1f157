/*
 * Holds three PlanCuotas slots, adelantada, vencida and bonificada, plus its own instalment count,
 * and orders groups by that count alone. The count is set separately and is never read from the
 * plans.
 */
package ar.com.cylaren.creditos.model.helper;

public class GrupoPlanCuotas implements Comparable<GrupoPlanCuotas> {
	private PlanCuotas adelantada;
	private PlanCuotas vencida;
	private PlanCuotas bonificada;
	private short cantidadCuotas;
	
	public PlanCuotas getAdelantada() {
		return adelantada;
	}
	public void setAdelantada(PlanCuotas adelantada) {
		this.adelantada = adelantada;
	}
	public PlanCuotas getVencida() {
		return vencida;
	}
	public void setVencida(PlanCuotas vencida) {
		this.vencida = vencida;
	}
	public PlanCuotas getBonificada() {
		return bonificada;
	}
	public void setBonificada(PlanCuotas bonificada) {
		this.bonificada = bonificada;
	}
	public short getCantidadCuotas() {
		return cantidadCuotas;
	}
	public void setCantidadCuotas(short cantidadCuotas) {
		this.cantidadCuotas = cantidadCuotas;
	}
	public int compareTo(GrupoPlanCuotas o) {
		// Subtracting two shorts cannot overflow an int, and the sign is reduced to -1, 0 or 1;
		// groups with equal counts compare as 0.
		int diff = this.getCantidadCuotas() - o.getCantidadCuotas();
		if (diff > 0) return 1;
		else if (diff < 0) return -1;
		else return 0;
	}
	
}
