/*
 * Version 1 read-only contract for a plan cuota record, marked @Version(1). nroCuota and
 * cntDiasPlazo are bytes, so neither can exceed 127.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;

@Version(1)
public interface PlanCuotaI extends Versionable {
	int getCodPlanCuota();

	int getCodPlan();

	byte getNroCuota();

	BigDecimal getValCoeficiente();

	boolean isFlgActivo();

	BigDecimal getValPorcentajeComision();

	byte getCntDiasPlazo();

}
