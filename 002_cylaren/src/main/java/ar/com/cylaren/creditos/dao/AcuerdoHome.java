/*
 * Acuerdo DAO keyed by Integer, plus a lookup by client code.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Acuerdo;

public interface AcuerdoHome extends BaseCrudDao<Acuerdo, Integer> {

    Acuerdo buscar(int codCliente);

}
