package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.TipoContactoHome;
import ar.com.cylaren.creditos.model.TipoContacto;

/**
 * Contact-type CRUD contract keyed by Short over TipoContactoHome, adding nothing to the inherited
 * operations.
 */
public interface TiposContactoManager extends BaseCrudManager<TipoContacto, Short, TipoContactoHome> {

}
