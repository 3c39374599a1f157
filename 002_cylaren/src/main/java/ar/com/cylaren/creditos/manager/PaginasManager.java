package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.PaginaHome;
import ar.com.cylaren.creditos.model.Pagina;

/**
 * Interface para implementar el Manager encargado de los {@link Pagina}'s.
 */
public interface PaginasManager extends BaseCrudManager<Pagina, Short, PaginaHome> {

}
