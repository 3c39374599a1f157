/*
 * Holds one installment of a credit and keeps its surcharge and total in step with its inputs.
 * Each setter of fecha, importe, fechaDeCalculo, coeficienteDiarioPunitorios, ajuste or
 * diasDeGracia reruns the calculation. The calculation only runs once importe, fecha, the
 * coefficient and ajuste are all non-null. Installments sort by credit and then by due date.
 */
package ar.com.cylaren.creditos.model.helper;

import ar.com.cylaren.creditos.BaseUtils;

import java.math.BigDecimal;
import java.util.Date;

public abstract class BaseCuota<T extends Comparable<T>> implements
		Comparable<BaseCuota<T>> {

	private T credito;
	private Byte numeroCuota;
	private Date fecha;
	private BigDecimal importe;
	public int getCntDecimalesRedondeoPunitorios() {
		return cntDecimalesRedondeoPunitorios;
	}

	/**
	 * Changing the rounding digits does not recalculate, so set it before the last recalculating
	 * setter or its value is not applied.
	 */
	public void setCntDecimalesRedondeoPunitorios(
			int cntDecimalesRedondeoPunitorios) {
		this.cntDecimalesRedondeoPunitorios = cntDecimalesRedondeoPunitorios;
	}

	private BigDecimal punitorios = BigDecimal.ZERO;
	private BigDecimal importeTotal;
	/**
	 * importeAPagar and saldo are plain values; the recalculation never reads or writes them.
	 */
	private BigDecimal importeAPagar = BigDecimal.ZERO;
	private BigDecimal saldo;
	private BigDecimal ajuste = BigDecimal.ZERO;
	private Date fechaDeCalculo;
	private BigDecimal coeficienteDiarioPunitorios;
	private short diasDeGracia;
	private int cntDecimalesRedondeoPunitorios;

	public T getCredito() {
		return credito;
	}

	public void setCredito(T credito) {
		this.credito = credito;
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

	/**
	 * BaseUtils gets the amount net of ajuste. A negative result is clamped to zero, and
	 * importeTotal is importe plus surcharge minus ajuste, e.g. 100 + 5 − 10 = 95.
	 */
	private void actualizarValoresCalculados() {
		if (importe != null && fecha != null
				&& coeficienteDiarioPunitorios != null && ajuste != null) {
			punitorios = BaseUtils.calcularPunitorios(importe.subtract(ajuste),
					fecha, fechaDeCalculo, coeficienteDiarioPunitorios,
					diasDeGracia, cntDecimalesRedondeoPunitorios);
			if (punitorios.compareTo(BigDecimal.ZERO)<0) {
				punitorios = BigDecimal.ZERO;
			}
			importeTotal = importe.add(punitorios).subtract(ajuste);
		}
	}

	/**
	 * Both installments need a non-null credito, and for equal credits a non-null fecha, or a
	 * NullPointerException follows.
	 */
	public int compareTo(BaseCuota<T> o) {
		int compare = this.getCredito().compareTo(o.getCredito());
		if (compare == 0) {
			// Mismo crédito: se ordena por fecha de vencimiento
			return this.getFecha().compareTo(o.getFecha());
		} else {
			return compare;
		}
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

	/**
	 * A value set here is overwritten by the next recalculating setter; setImporteTotal behaves
	 * the same.
	 */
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

	public Date getFechaDeCalculo() {
		return fechaDeCalculo;
	}

	public void setFechaDeCalculo(Date fechaDeCalculo) {
		this.fechaDeCalculo = fechaDeCalculo;
		actualizarValoresCalculados();
	}

	public void setCoeficienteDiarioPunitorios(
			BigDecimal coeficienteDiarioPunitorios) {
		this.coeficienteDiarioPunitorios = coeficienteDiarioPunitorios;
		actualizarValoresCalculados();
	}

	public BigDecimal getCoeficienteDiarioPunitorios() {
		return coeficienteDiarioPunitorios;
	}

	public BigDecimal getAjuste() {
		return ajuste;
	}

	/**
	 * Setting null stops further recalculation until a non-null ajuste is set again.
	 */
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
}
