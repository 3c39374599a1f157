/*
 * Generic CRUD contract for TipoContacto with Short keys, adding nothing.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.TipoContacto;

public interface TipoContactoHome extends BaseCrudDao<TipoContacto, Short>{}
