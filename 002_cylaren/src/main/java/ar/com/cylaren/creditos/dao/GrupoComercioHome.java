package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.GrupoComercio;

/**
 * @see la implementacion: GrupoComercioHomeImpl
 */
public interface GrupoComercioHome extends BaseCrudDao<GrupoComercio, Short> {
}
