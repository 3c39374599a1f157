/*
 * Setter-backed implementation of LiquidacionI that only stores values. Each BigDecimal total is
 * kept on its own, so valSaldo is never recomputed from valPagos, valNotas or the cobranzas, and
 * callers must keep them consistent. For example, setting valPagos to 100 leaves valSaldo exactly
 * as it was.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;
import java.util.Date;

public class LiquidacionImpl
implements LiquidacionI {

    @Override
    public Integer getCodLiquidacion() {
		return codLiquidacion;
	}

	public void setCodLiquidacion(Integer codLiquidacion) {
		this.codLiquidacion = codLiquidacion;
	}

	@Override
	public Date getFchLiquidacion() {
		return fchLiquidacion;
	}

	/**
	 * Keeps the Date object passed in, so changing that Date afterwards also changes what
	 * getFchLiquidacion returns.
	 */
	public void setFchLiquidacion(Date fchLiquidacion) {
		this.fchLiquidacion = fchLiquidacion;
	}

	@Override
	public BigDecimal getValSaldo() {
		return valSaldo;
	}

	public void setValSaldo(BigDecimal valSaldo) {
		this.valSaldo = valSaldo;
	}

	@Override
	public BigDecimal getValAvisosDePago() {
		return valAvisosDePago;
	}

	public void setValAvisosDePago(BigDecimal valAvisosDePago) {
		this.valAvisosDePago = valAvisosDePago;
	}

	@Override
	public BigDecimal getValNotas() {
		return valNotas;
	}

	public void setValNotas(BigDecimal valNotas) {
		this.valNotas = valNotas;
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
	public BigDecimal getValPagos() {
		return valPagos;
	}

	public void setValPagos(BigDecimal valPagos) {
		this.valPagos = valPagos;
	}

	@Override
	public String getNroLiquidacion() {
		return nroLiquidacion;
	}

	public void setNroLiquidacion(String nroLiquidacion) {
		this.nroLiquidacion = nroLiquidacion;
	}

	public static final long serialVersionUID = 1L;

    /**
     * Every field is an object reference, so a fresh instance returns null from all nine getters
     * until the matching setter runs.
     */
    private Integer codLiquidacion;

    private Date fchLiquidacion;

    private BigDecimal valSaldo;

    private BigDecimal valAvisosDePago;

    private BigDecimal valNotas;

    private BigDecimal valCobranzasManuales;

    private BigDecimal valCobranzasEnComercio;

    private BigDecimal valPagos;

    /**
     * nroLiquidacion is text and separate from codLiquidacion; neither is derived from the other.
     */
    private String nroLiquidacion;
}
