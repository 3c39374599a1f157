/*
 * Mutable implementation of PlanCuotaI with a setter for each field. Every getter returns the
 * stored value unchanged, with no validation. Before any setter runs, the BigDecimal fields are
 * null, the numeric fields are 0 and flgActivo is false.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;

public class PlanCuotaImpl implements PlanCuotaI {
    
    public static final long serialVersionUID = 1L;
    private int codPlanCuota;
    private int codPlan;
    /**
     * Byte range is -128 to 127. A caller narrowing an int such as 130 with a cast passes -126.
     */
    private byte nroCuota;
    /**
     * Null until set, so callers doing arithmetic with the coefficient must check it first.
     */
    private BigDecimal valCoeficiente;
    private boolean flgActivo;
    /**
     * Stored with its scale as given; no rounding happens here.
     */
    private BigDecimal valPorcentajeComision;
    private byte cntDiasPlazo;

    public int getCodPlan() {
	return codPlan;
    }

    public void setCodPlan(int codPlan) {
	this.codPlan = codPlan;
    }

    public int getCodPlanCuota() {
	return codPlanCuota;
    }

    public void setCodPlanCuota(int codPlanCuota) {
	this.codPlanCuota = codPlanCuota;
    }

    public byte getNroCuota() {
	return nroCuota;
    }

    public void setNroCuota(byte nroCuota) {
	this.nroCuota = nroCuota;
    }

    public BigDecimal getValCoeficiente() {
	return valCoeficiente;
    }

    public void setValCoeficiente(BigDecimal valCoeficiente) {
	this.valCoeficiente = valCoeficiente;
    }

    public boolean isFlgActivo() {
	return flgActivo;
    }

    public void setFlgActivo(boolean flgActivo) {
	this.flgActivo = flgActivo;
    }

    public BigDecimal getValPorcentajeComision() {
	return valPorcentajeComision;
    }

    public void setValPorcentajeComision(BigDecimal valPorcentajeComision) {
	this.valPorcentajeComision = valPorcentajeComision;
    }

    public byte getCntDiasPlazo() {
	return cntDiasPlazo;
    }

    public void setCntDiasPlazo(byte cntDiasPlazo) {
	this.cntDiasPlazo = cntDiasPlazo;
    }

}
