/*
 * PlanCuotaPersonalizado DAO contract over BaseCrudDao, adding a list filtered by codTipoCliente.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.PlanCuotaPersonalizado;

import java.util.List;

public interface PlanCuotaPersonalizadoHome extends BaseCrudDao<PlanCuotaPersonalizado, Integer> {
	
	public List<PlanCuotaPersonalizado> listPorTipoCliente(final short codTipoCliente);
	
}
