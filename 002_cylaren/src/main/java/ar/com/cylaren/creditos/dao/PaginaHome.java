/*
 * Pagina DAO contract over BaseCrudDao, keyed by a Short id.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Pagina;

public interface PaginaHome extends BaseCrudDao<Pagina, Short> {
}
