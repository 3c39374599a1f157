/*
 * Holds one instalment line of a printed receipt, tied to the ReciboCreditoPrint of its credit,
 * with its due date, instalment label and integer amounts. It only stores values and never
 * computes them.
 */
package ar.com.cylaren.creditos.print;

import java.util.Date;

public class ReciboItemPrint {
	/**
	 * The credit this line belongs to. It holds a reference, so several lines can share one
	 * ReciboCreditoPrint and see the same title.
	 */
	private ReciboCreditoPrint credito;

	private Date fchVencimiento;

	private String cuota;

	private int importe;

	private int punitorioRecargo;

	private int descuento;

	/**
	 * Nothing here derives total or saldo from importe, punitorioRecargo or descuento. Whoever
	 * fills the item must keep those sums consistent.
	 */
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

	public void setPunitorioRecargo(int punitorioRecargo) {
		this.punitorioRecargo = punitorioRecargo;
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
