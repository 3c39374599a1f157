/*
 * Extends a base plan with the instalment amount derived from a principal times the plan's
 * coefficient.
 */
package ar.com.cylaren.creditos.model.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.springframework.beans.BeanUtils;

/**
 * Clase base para representar el importe de las cuotas para un plan
 */
public class BasePlanCuotas extends BasePlan {
	private BigDecimal importeCuota;
	
	public BasePlanCuotas() {}
	public BasePlanCuotas(BasePlan plan, BigDecimal importe) {
		// Copies the count and coefficient from plan through matching bean properties before the
		// amount is computed.
		BeanUtils.copyProperties(plan, this);
		
		// Rounded to whole units, half down: 1000 × 0.1225 = 122.5 becomes 122, while 122.6 would
		// become 123.
		this.importeCuota = importe.multiply(plan.getCoeficiente()).setScale(0, RoundingMode.HALF_DOWN);
	}
	
	public BigDecimal getImporteCuota() {
		return importeCuota;
	}
	public void setImporteCuota(BigDecimal importeCuota) {
		this.importeCuota = importeCuota;
	}

}
