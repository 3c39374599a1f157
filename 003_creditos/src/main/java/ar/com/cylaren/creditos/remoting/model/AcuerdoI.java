/*
 * Read-only version 1 contract for an acuerdo, covering its codes, due date, amounts, grace days,
 * installment data and single-payment flag. AcuerdoI2 and then AcuerdoI3 each build on it with one
 * more getter.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;
import java.util.Date;

@Version(1)
public interface AcuerdoI extends Versionable {
	Integer getCodAcuerdo();

	Integer getCodCliente();

	String getStrCreditos();

	Date getFchVencimiento();

	BigDecimal getValDescuento();

	BigDecimal getValAnticipo();

	Short getCntDiasGracia();

	boolean isFlgPagoUnico();

	BigDecimal getValTotal();

	BigDecimal getValCuota();

	Short getCntCuotas();

	BigDecimal getValPagoUnico();
}
