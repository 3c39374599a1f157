/*
 * One installment line of a receipt, with amounts in whole units. The printer groups items by
 * their credito reference and prints every amount as given; total and saldo are never recomputed
 * from the other fields.
 */
package ar.com.cylaren.creditos.manager.helper;

import java.util.Date;

/**
 * Representa un PlanDePago para imprimir
 */
public class ReciboItemPrint {
	/**
	 * Items of the same credit should share this very instance, since grouping uses reference
	 * equality.
	 */
	private ReciboCreditoPrint credito;
 	private Date fchVencimiento;
 	/**
 	 * Printed left-aligned in 4 characters; longer text widens the line past its column.
 	 */
 	private String cuota;
 	private int importe;
 	/**
 	 * Printed and summed only as punitorioRecargo minus descuento.
 	 */
 	private int punitorioRecargo;
 	private int descuento;
 	private int total;
 	private int saldo;
 	
 	public ReciboCreditoPrint getCredito() {
		return credito;
	}
	public void setCredito(ReciboCreditoPrint credito) {
		this.credito = credito;
	}
	public Date getFchVencimiento() {
 		return fchVencimiento;
 	}
 	public void setFchVencimiento(Date fchVencimiento) {
 		this.fchVencimiento = fchVencimiento;
 	}
 	public String getCuota() {
 		return cuota;
 	}
 	public void setCuota(String cuota) {
 		this.cuota = cuota;
 	}
 	public int getImporte() {
 		return importe;
 	}
 	public void setImporte(int importe) {
 		this.importe = importe;
 	}
 	public int getPunitorioRecargo() {
 		return punitorioRecargo;
 	}
 	public void setPunitorioRecargo(int recargo) {
 		this.punitorioRecargo = recargo;
 	}
 	public int getDescuento() {
		return descuento;
	}
	public void setDescuento(int descuento) {
		this.descuento = descuento;
	}
 	public int getTotal() {
 		return total;
 	}
 	public void setTotal(int total) {
 		this.total = total;
 	}
	public int getSaldo() {
		return saldo;
	}
	public void setSaldo(int saldo) {
		this.saldo = saldo;
	}
}
