/*
 * Maps one installment option of a Plan2: installment number, coefficient, commission percentage,
 * days of term and an active flag of its own. Its codPlan column is the owning side of
 * Plan2.planesCuotas, so setting plan is what links the two rows in the database.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Información del plan (cantidad de cuotas y coeficiente)
 * 
 */
@Entity
@Table(name = "PlanCuota", uniqueConstraints = {})
public class PlanCuota implements Serializable {

    // Assigned key with no generator, so it must be set before persisting.
    private int codPlanCuota;
    private Plan2 plan;
    // Stored as a byte, so installment numbers above 127 cannot be held.
    private byte nroCuota;
    private BigDecimal valCoeficiente;
    private boolean flgActivo;
    private BigDecimal valPorcentajeComision;
    // Also a byte, which limits the term to 127 days.
    private byte cntDiasPlazo;

    @Id
    @Column(name = "codPlanCuota", unique = true, nullable = false)
    public int getCodPlanCuota() {
        return codPlanCuota;
    }

    public void setCodPlanCuota(int codPlanCuota) {
        this.codPlanCuota = codPlanCuota;
    }

    // Kept per row, separate from Plan2.flgActivo; nothing in these classes ties the two flags
    // together.
    @Column(name = "flgActivo", nullable = false)
    public boolean isFlgActivo() {
        return flgActivo;
    }

    public void setFlgActivo(boolean flgActivo) {
        this.flgActivo = flgActivo;
    }

    // Must be set before persisting because codPlan is non-null. With no cascade, the Plan2 must
    // already be persistent. It is fetched lazily, on first use.
    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codPlan", nullable = false)
    public Plan2 getPlan() {
        return plan;
    }

    public void setPlan(Plan2 plan) {
        this.plan = plan;
    }

    @Column(name = "nroCuota", nullable = false)
    public byte getNroCuota() {
        return nroCuota;
    }

    public void setNroCuota(byte nroCuota) {
        this.nroCuota = nroCuota;
    }

    @Column(name = "valCoeficiente", nullable = false)
    public BigDecimal getValCoeficiente() {
        return valCoeficiente;
    }

    public void setValCoeficiente(BigDecimal valCoeficiente) {
        this.valCoeficiente = valCoeficiente;
    }

    @Column(name = "valPorcentajeComision", nullable = false)
    public BigDecimal getValPorcentajeComision() {
        return valPorcentajeComision;
    }

    public void setValPorcentajeComision(BigDecimal valPorcentajeComision) {
        this.valPorcentajeComision = valPorcentajeComision;
    }

    @Column(name = "cntDiasPlazo", nullable = false)
    public byte getCntDiasPlazo() {
        return cntDiasPlazo;
    }

    public void setCntDiasPlazo(byte cntDiasPlazo) {
        this.cntDiasPlazo = cntDiasPlazo;
    }

}
