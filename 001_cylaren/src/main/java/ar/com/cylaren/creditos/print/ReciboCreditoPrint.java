/*
 * Carries the data for one credit on a printed receipt and turns it into a one-line title. Callers
 * fill the fields through the setters, then call generarLeyenda, which reads cancelado, caido,
 * nroCredito, fchCaida and saldoAPagar and stores the result in titulo.
 */
package ar.com.cylaren.creditos.print;

import ar.com.cylaren.creditos.BaseUtils;

import java.util.Date;

public class ReciboCreditoPrint {

	private boolean cancelado;

	private Date fchCaida;

	private int saldoAPagar;

	private boolean caido;

	private String nroCredito;

	/**
	 * cntCuotas and proximaCuota are bytes, so they hold only -128 to 127, and generarLeyenda
	 * never reads them.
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
	 * Run it after the setters, because it reads the current fields and overwrites titulo each
	 * time it is called.
	 */
	public void generarLeyenda() {
		// cancelado wins over caido: a credit with both flags set still gets only the CANCELADO
		// text, for example "Credito: 123 CANCELADO", with no date or balance.
		if (cancelado) {
			setTitulo(new StringBuilder("Credito: ").append(nroCredito)
					.append(" CANCELADO").toString());
		} else {
			// Both branches pass fchCaida to the short date formatter and append the balance. For
			// an overdue credit 123 with 500 owed, the text reads "Cr 123 VENCIDO(<date>) . A pag
			// 500"; otherwise it reads "Cr 123 Venc <date> A pag 500".
			if (caido) {
				setTitulo(new StringBuilder("Cr ").append(nroCredito)
						.append(" VENCIDO(")
						.append(BaseUtils.fechaAStringCorta(fchCaida))
						.append(") . A pag ").append(saldoAPagar).toString());
			} else {
				setTitulo(new StringBuilder("Cr ").append(nroCredito)
						.append(" Venc ")
						.append(BaseUtils.fechaAStringCorta(fchCaida))
						.append(" A pag ").append(saldoAPagar).toString());
			}
		}
	}

}
