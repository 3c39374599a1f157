package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.MotivoBaja;

import java.util.List;

/**
 * Controla todo lo relacionado con las Motivo de Baja
 */
public interface MotivoBajaHome extends BaseCrudDao<MotivoBaja, Short> {
	
	/**
	 * Lists the motivos whose codTipoMotivo equals tipoMotivoBaja, or an empty list when none
	 * match.
	 */
	List<MotivoBaja> listaPorTipo(byte tipoMotivoBaja);

}
