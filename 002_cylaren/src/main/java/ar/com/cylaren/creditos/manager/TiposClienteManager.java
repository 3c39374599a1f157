package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.TipoClienteHome;
import ar.com.cylaren.creditos.model.TipoCliente;
import ar.com.cylaren.util.Tupla;

import java.math.BigDecimal;

/**
 * Client-type CRUD contract keyed by Short. It adds a lookup that returns the initial adelantada
 * quota, paired with the maximum and initial vencida quotas, chosen by whether the client has an
 * approved credit.
 */
public interface TiposClienteManager extends BaseCrudManager<TipoCliente, Short, TipoClienteHome> {

	Tupla<BigDecimal, Tupla<BigDecimal, BigDecimal>> obtenerCuposInicialYMaximo(Short codTipoCliente, boolean tieneCreditoAprobado);
}
