package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.NotaCredito;

import java.util.List;

/**
 * Controla todo lo relacionado con las Notas de Crédito
 */
public interface NotaCreditoHome extends BaseCrudDao<NotaCredito, Integer> {
	
	/**
	 * Notes de crédito that are not yet included in any Liquidacion.
	 */
	List<NotaCredito> buscarSinLiquidacion();
	
    /**
     * Indica la nota de crédito con dicho código en la central.
     * 
     * @return Si no existe, es null.
     */
    NotaCredito getConCodigoCentral(Integer codCentral);

}
