/*
 * Declares the installment-plan service on top of generic CRUD for Plan2. It lists every generated
 * plan, prices plans for a client type and an amount after a down payment, and prices refinancing
 * plans.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.dao.PlanHome;
import ar.com.cylaren.creditos.model.Plan2;
import ar.com.cylaren.creditos.model.helper.BasePlanCuotas;
import ar.com.cylaren.creditos.model.helper.GrupoPlanCuotas;
import ar.com.cylaren.creditos.model.helper.Plan;

import java.math.BigDecimal;
import java.util.List;

public interface PlanesManager extends BaseCrudManager<Plan2, Integer, PlanHome>
{

	public List<Plan> obtenerPlanes();

	public List<GrupoPlanCuotas> calcularPlanesParaClienteImporte(short codTipoCliente,
	        BigDecimal importe, BigDecimal anticipo) throws BusinessException;

	public List<GrupoPlanCuotas> calcularPlanes(short tipoVenta, short codTipoCliente,
	        BigDecimal venta, BigDecimal anticipo) throws BusinessException;

	/**
	 * validarAnticipo decides whether the down payment is checked against a minimum; a rule
	 * violation is reported as BusinessException.
	 */
	public List<BasePlanCuotas> calcularPlanesParaRefinanciarImporte(BigDecimal importe,
	        BigDecimal anticipo, boolean validarAnticipo) throws BusinessException;

}
