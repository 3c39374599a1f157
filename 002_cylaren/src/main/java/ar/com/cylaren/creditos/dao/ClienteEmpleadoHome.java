/*
 * Declares the CRUD DAO for ClienteEmpleado, keyed by an Integer id.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.ClienteEmpleado;

public interface ClienteEmpleadoHome extends BaseCrudDao<ClienteEmpleado, Integer> {
}
