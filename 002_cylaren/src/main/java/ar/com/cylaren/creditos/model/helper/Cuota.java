/*
 * Represents one instalment of a credit and keeps punitorios and importeTotal in step with its
 * inputs. The setters for fecha, importe, fechaDeCalculo, coeficienteDiarioPunitorios, ajuste and
 * diasDeGracia each call actualizarValoresCalculados, which recomputes only once importe, fecha
 * and the daily coefficient are all set. Values set directly on punitorios or importeTotal are
 * overwritten by the next of those setters.
 */
package ar.com.cylaren.creditos.model.helper;

import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.model.Credito;

import java.math.BigDecimal;
import java.util.Date;

public class Cuota implements Comparable<Cuota> {
	private Credito credito;
	private Byte numeroCuota;
	private Date fecha;
	private BigDecimal importe;
	private BigDecimal punitorios;
	private BigDecimal importeTotal;
	private BigDecimal importeAPagar = BigDecimal.ZERO;
	private BigDecimal saldo;
	/**
	 * Starts at zero because it is subtracted into importeTotal without a null check.
	 */
	private BigDecimal ajuste = BigDecimal.ZERO;
	private int codCredito; // ID del credito al que pertenecen
	private Date fechaDeCalculo;
	private short diasDeGracia;
	private BigDecimal coeficienteDiarioPunitorios;
	
	public Credito getCredito() {
		return credito;
	}
	public void setCredito(Credito credito) {
		this.credito = credito;
		// Keeps codCredito in step with the credit; a null credito throws NullPointerException
		// here.
		this.codCredito = credito.getCodCredito();
	}
	public Byte getNumeroCuota() {
		return numeroCuota;
	}
	public void setNumeroCuota(Byte numeroCuota) {
		this.numeroCuota = numeroCuota;
	}
	public Date getFecha() {
		return fecha;
	}
	public void setFecha(Date fecha) {
		this.fecha = fecha;
		actualizarValoresCalculados();
	}
	public BigDecimal getImporte() {
		return importe;
	}
	public void setImporte(BigDecimal importe) {
		this.importe = importe;
		actualizarValoresCalculados();
	}
	
	private void actualizarValoresCalculados() {
		// Until all three inputs are set, punitorios and importeTotal keep their previous values;
		// fechaDeCalculo is not checked and is passed on even when null.
		if (importe != null && fecha != null && coeficienteDiarioPunitorios != null) {
			punitorios = CommonUtils.calcularPunitorios(importe, fecha, fechaDeCalculo, coeficienteDiarioPunitorios, diasDeGracia, 0);
			// Negative punitorios are clamped to zero, so the total never falls below importe
			// minus ajuste. Example: importe 1000, punitorios 30 and ajuste 10 give importeTotal
			// 1020.
			if (punitorios.compareTo(BigDecimal.ZERO) < 0) punitorios = BigDecimal.ZERO;
			importeTotal = importe.add(punitorios).subtract(ajuste);
		}
	}
	
	/**
	 * Ordena las cuotas por credito + fecha asc
	 */
	public int compareTo(Cuota otro) {
		// This instalment's credito and fecha must be non-null; instalments of the same credit
		// with equal dates compare as 0, so a sorted set keeps only one.
		int result = this.getCredito().compareTo(otro.getCredito());
		if (result == 0) return this.getFecha().compareTo(otro.getFecha()); 
		else return result;
	}
	public BigDecimal getImporteAPagar() {
		return importeAPagar;
	}
	public void setImporteAPagar(BigDecimal importeAPagar) {
		this.importeAPagar = importeAPagar;
	}
	public BigDecimal getPunitorios() {
		return punitorios;
	}
	public void setPunitorios(BigDecimal punitorios) {
		this.punitorios = punitorios;
	}
	public BigDecimal getImporteTotal() {
		return importeTotal;
	}
	public void setImporteTotal(BigDecimal importeTotal) {
		this.importeTotal = importeTotal;
	}
	public BigDecimal getSaldo() {
		return saldo;
	}
	public void setSaldo(BigDecimal saldo) {
		this.saldo = saldo;
	}
	public int getCodCredito() {
		return codCredito;
	}
	public void setCodCredito(int codCredito) {
		this.codCredito = codCredito;
	}
	public Date getFechaDeCalculo() {
		return fechaDeCalculo;
	}
	public void setFechaDeCalculo(Date fechaDeCalculo) {
		this.fechaDeCalculo = fechaDeCalculo;
		actualizarValoresCalculados();
	}
	public void setCoeficienteDiarioPunitorios(BigDecimal coeficienteDiarioPunitorios) {
		this.coeficienteDiarioPunitorios = coeficienteDiarioPunitorios;
		actualizarValoresCalculados();
	}
	public BigDecimal getAjuste() {
		return ajuste;
	}
	public void setAjuste(BigDecimal ajuste) {
		this.ajuste = ajuste;
		actualizarValoresCalculados();
	}
	public short getDiasDeGracia() {
		return diasDeGracia;
	}
	public void setDiasDeGracia(short diasDeGracia) {
		this.diasDeGracia = diasDeGracia;
		actualizarValoresCalculados();
	}
	public BigDecimal getCoeficienteDiarioPunitorios() {
		return coeficienteDiarioPunitorios;
	}
}
