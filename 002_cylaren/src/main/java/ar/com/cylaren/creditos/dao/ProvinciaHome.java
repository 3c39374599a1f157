package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Provincia;

/** 
 * Objecte Servicio para la entidad Provincia
 *
 */
public interface ProvinciaHome extends BaseCrudDao<Provincia,Short>{

}
