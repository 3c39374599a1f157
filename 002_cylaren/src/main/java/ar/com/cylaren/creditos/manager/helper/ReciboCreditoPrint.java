/*
 * Holds one credit's status for a printed receipt. After the fields are set, generarLeyenda()
 * derives the title that the receipt printer shows, truncated to 39 characters, at the start of
 * each group of that credit's items.
 */
package ar.com.cylaren.creditos.manager.helper;

import ar.com.cylaren.creditos.CommonUtils;

import java.util.Date;

public class ReciboCreditoPrint {
	
	private boolean cancelado;
	private Date fchCaida;
	private int saldoAPagar;
	private boolean caido;
	private String nroCredito;
	/**
	 * byte holds -128 to 127, so larger installment counts wrap.
	 */
	private byte cntCuotas;
	private byte proximaCuota;
	private String titulo;

	public boolean isCancelado() {
		return cancelado;
	}
	public void setCancelado(boolean cancelado) {
		this.cancelado = cancelado;
	}
	public Date getFchCaida() {
		return fchCaida;
	}
	public void setFchCaida(Date fchCaida) {
		this.fchCaida = fchCaida;
	}
	public int getSaldoAPagar() {
		return saldoAPagar;
	}
	public void setSaldoAPagar(int saldoAPagar) {
		this.saldoAPagar = saldoAPagar;
	}
	public boolean isCaido() {
		return caido;
	}
	public void setCaido(boolean caido) {
		this.caido = caido;
	}
	public String getNroCredito() {
		return nroCredito;
	}
	public void setNroCredito(String nroCredito) {
		this.nroCredito = nroCredito;
	}
	public byte getCntCuotas() {
		return cntCuotas;
	}
	public void setCntCuotas(byte cntCuotas) {
		this.cntCuotas = cntCuotas;
	}
	public byte getProximaCuota() {
		return proximaCuota;
	}
	public void setProximaCuota(byte proximaCuota) {
		this.proximaCuota = proximaCuota;
	}
	public String getTitulo() {
		return titulo;
	}
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
	
	/**
	 * Chooses the text by precedence: cancelado wins over caido. With nroCredito "123" and
	 * saldoAPagar 500, a non-cancelled, non-overdue credit gives "Cr 123 Venc <short date> A pag
	 * 500", and an overdue one gives "Cr 123 VENCIDO(<short date>) . A pag 500". The title must be
	 * regenerated after any of these fields changes.
	 */
	public void generarLeyenda() {
		if (this.cancelado) {
			this.setTitulo("Credito: " + this.nroCredito + " CANCELADO");
		}
		else {
			if(this.caido) {
				this.setTitulo("Cr " + this.nroCredito + " VENCIDO(" +
						CommonUtils.fechaAStringCorta(this.fchCaida) + ") . A pag " + this.saldoAPagar);
			}
			else {
				this.setTitulo("Cr " + this.nroCredito + " Venc " +
						CommonUtils.fechaAStringCorta(this.fchCaida) + " A pag " + this.saldoAPagar);
			}
		}		
	}
}
