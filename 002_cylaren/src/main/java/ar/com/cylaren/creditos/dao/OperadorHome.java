package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Operador;

/**
 * Controla todo lo relacionado con los Operadores
 */
public interface OperadorHome extends BaseCrudDao<Operador, Short> {

    /**
     * Looks up the Operador whose name is userName.
     */
    Operador findByName(String userName);

}
