package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.MensajeBinario;

/**
 * Controla todo lo relacionado con los mensajes binarios entre central y concesionaria
 */
public interface MensajeBinarioHome extends BaseCrudDao<MensajeBinario, Integer> {
}
