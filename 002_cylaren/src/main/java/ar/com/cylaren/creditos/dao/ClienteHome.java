/*
 * Declares Cliente data access: inherited CRUD, lookups by documento, name and codCentral, an
 * uncached find by id, and a call that recalculates every client.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Cliente;

import java.util.List;

public interface ClienteHome extends BaseCrudDao<Cliente, Integer> {

	public Cliente buscarCompleto(String documento);

	public List<Cliente> buscarPorNombre(String nombre);
	
	public Cliente getConCodigoCentral(Integer codCentral);
        
	public Cliente buscar(String documento);
        
        public Cliente findByIdNoCache(Integer cid);
	public void recalcularTodosLosClientes();

}
