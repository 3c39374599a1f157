/*
 * Declares remote plan operations: listing plans and computing installment options for a sale, a
 * simulation or a refinancing. Each calculation can fail with BusinessException, which reaches the
 * client.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.model.helper.BasePlanCuotas;
import ar.com.cylaren.creditos.model.helper.GrupoPlanCuotas;
import ar.com.cylaren.creditos.model.helper.Plan;

import java.math.BigDecimal;
import java.util.List;

public interface PlanesService {

	public List<Plan> listaPlanes();

	/**
	 * Returns options grouped per plan for a client type, sale amount and down payment.
	 */
	public List<GrupoPlanCuotas> calcularPlanesParaClienteImporte(short codTipoCliente, BigDecimal importe, BigDecimal anticipo) throws BusinessException;

	/**
	 * Like the per-client calculation but also parameterized by sale type; the results take the
	 * same grouped form.
	 */
	public List<GrupoPlanCuotas> simularPlanes(short tipoVenta, short codTipoCliente, BigDecimal venta, BigDecimal anticipo) throws BusinessException;

	/**
	 * Returns flat BasePlanCuotas rather than groups, and comoCredito selects the variant the
	 * manager computes.
	 */
	public List<BasePlanCuotas> calcularPlanesParaRefinanciarImporte(BigDecimal importe, BigDecimal anticipo, boolean comoCredito) throws BusinessException;

}
