/*
 * Mutable implementation of PresentacionI whose setters store each value as given, with no checks,
 * copies or links between fields. Money totals are BigDecimal and counts are short, so counts are
 * capped at 32767 and fall back to 0 when unset.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;
import java.util.Date;

public class PresentacionImpl implements PresentacionI {

	public static final long serialVersionUID = 1L;
	
	/**
	 * Integer, Date, BigDecimal and String fields stay null until their setters run, so callers
	 * reading them must allow for null.
	 */
	private Integer codPresentacion;
	/**
	 * Date objects are mutable and are kept by reference here, so changing a Date after passing it
	 * in or reading it out also changes this record.
	 */
	private Date fchCreacion;
	private Date fchHasta;
	private Integer codLiquidacion;
	private BigDecimal valCobranzasManuales;
	private BigDecimal valCobranzasEnComercio;
	private BigDecimal valCreditosPresentados;
	/**
	 * Primitive shorts default to 0, so an unset count looks like an empty one; the setters take
	 * short, so an int count above 32767 must be cast and will wrap.
	 */
	private short cntCreditos;
	private short cntRecibos;
	/**
	 * Declared after the other fields but served by the getter between creation and end dates;
	 * field order here has no effect on the interface.
	 */
	private Date fchProceso;
	private String nroPresentacion;
	
	@Override
	public Integer getCodPresentacion() {
		return codPresentacion;
	}
	public void setCodPresentacion(Integer codPresentacion) {
		this.codPresentacion = codPresentacion;
	}
	@Override
	public Date getFchCreacion() {
		return fchCreacion;
	}
	public void setFchCreacion(Date fchCreacion) {
		this.fchCreacion = fchCreacion;
	}
	@Override
	public Date getFchProceso() {
		return fchProceso;
	}
	public void setFchProceso(Date fchProceso) {
		this.fchProceso = fchProceso;
	}
	@Override
	public Date getFchHasta() {
		return fchHasta;
	}
	public void setFchHasta(Date fchHasta) {
		this.fchHasta = fchHasta;
	}
	@Override
	public Integer getCodLiquidacion() {
		return codLiquidacion;
	}
	public void setCodLiquidacion(Integer codLiquidacion) {
		this.codLiquidacion = codLiquidacion;
	}
	@Override
	public BigDecimal getValCobranzasManuales() {
		return valCobranzasManuales;
	}
	public void setValCobranzasManuales(BigDecimal valCobranzasManuales) {
		this.valCobranzasManuales = valCobranzasManuales;
	}
	@Override
	public BigDecimal getValCobranzasEnComercio() {
		return valCobranzasEnComercio;
	}
	public void setValCobranzasEnComercio(BigDecimal valCobranzasEnComercio) {
		this.valCobranzasEnComercio = valCobranzasEnComercio;
	}
	@Override
	public BigDecimal getValCreditosPresentados() {
		return valCreditosPresentados;
	}
	public void setValCreditosPresentados(BigDecimal valCreditosPresentados) {
		this.valCreditosPresentados = valCreditosPresentados;
	}
	@Override
	public short getCntCreditos() {
		return cntCreditos;
	}
	public void setCntCreditos(short cntCreditos) {
		this.cntCreditos = cntCreditos;
	}
	@Override
	public short getCntRecibos() {
		return cntRecibos;
	}
	public void setCntRecibos(short cntRecibos) {
		this.cntRecibos = cntRecibos;
	}
	@Override
	public String getNroPresentacion() {
		return nroPresentacion;
	}
	public void setNroPresentacion(String nroPresentacion) {
		this.nroPresentacion = nroPresentacion;
	}

	
}
