/*
 * Plan extended with the instalment amount computed from a principal times the plan's coefficient,
 * the same way BasePlanCuotas works for the base type.
 */
package ar.com.cylaren.creditos.model.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.springframework.beans.BeanUtils;

/**
 * Clase para representar el importe de la cuota para un plan 
 */
public class PlanCuotas extends Plan {
	private BigDecimal importeCuota;
	
	public PlanCuotas() {}
	public PlanCuotas(Plan plan, BigDecimal importe) {
		// Copies every matching bean property of plan, including flags, client type and
		// commission, before computing the amount, which is rounded to whole units half down.
		BeanUtils.copyProperties(plan, this);
		
		this.importeCuota = importe.multiply(plan.getCoeficiente()).setScale(0, RoundingMode.HALF_DOWN);
	}
	
	public BigDecimal getImporteCuota() {
		return importeCuota;
	}
	public void setImporteCuota(BigDecimal importeCuota) {
		this.importeCuota = importeCuota;
	}

}
