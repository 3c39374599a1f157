/*
 * Declares the ClienteEmpleado service, keyed by Integer, with only the inherited CRUD operations.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.ClienteEmpleadoHome;
import ar.com.cylaren.creditos.model.ClienteEmpleado;

public interface ClientesEmpleadoManager extends
		BaseCrudManager<ClienteEmpleado, Integer, ClienteEmpleadoHome> {

}
