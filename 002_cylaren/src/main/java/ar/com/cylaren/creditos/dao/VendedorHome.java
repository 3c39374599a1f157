/*
 * Generic CRUD contract for Vendedor with Integer keys, plus a lookup by name.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Vendedor;

public interface VendedorHome extends BaseCrudDao<Vendedor, Integer> {
	Vendedor findByName(final String name);
}
