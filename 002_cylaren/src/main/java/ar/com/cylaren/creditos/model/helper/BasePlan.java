/*
 * Holds an instalment count and a coefficient, and orders plans by instalment count alone; Plan
 * replaces this ordering but falls back to it when compared with a plain BasePlan.
 */
package ar.com.cylaren.creditos.model.helper;

import java.math.BigDecimal;

public class BasePlan implements Comparable<BasePlan> {
	private short cantidadCuotas;
	/**
	 * Multiplied by a principal in BasePlanCuotas and PlanCuotas to get the instalment amount.
	 */
	private BigDecimal coeficiente;
	
	public BasePlan() {}
	public BasePlan(short cantidadCuotas, BigDecimal coeficiente) {
		this.cantidadCuotas = cantidadCuotas;
		this.coeficiente = coeficiente;
	}
	
	public short getCantidadCuotas() {
		return cantidadCuotas;
	}
	public void setCantidadCuotas(short cantidadCuotas) {
		this.cantidadCuotas = cantidadCuotas;
	}
	
	public BigDecimal getCoeficiente() {
		return coeficiente;
	}
	public void setCoeficiente(BigDecimal coeficiente) {
		this.coeficiente = coeficiente;
	}
	
	/**
	 * Plans with equal counts compare as 0 even when their coefficients differ, so a TreeSet or
	 * TreeMap keyed on plans keeps only one plan per count.
	 */
	public int compareTo(BasePlan otro) {
		if (this.getCantidadCuotas() > otro.getCantidadCuotas()) return 1;
		else if (this.getCantidadCuotas() == otro.getCantidadCuotas()) return 0;
		else return -1;
	}
}
