/*
 * Generic CRUD contract for TipoCliente with Short keys, adding nothing.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.TipoCliente;

public interface TipoClienteHome extends BaseCrudDao<TipoCliente, Short> {}
