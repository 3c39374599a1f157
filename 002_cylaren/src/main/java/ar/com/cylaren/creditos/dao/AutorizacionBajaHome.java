/*
 * AutorizacionBaja DAO keyed by Integer, with lookups by central code and by matching another
 * AutorizacionBaja's details.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.AutorizacionBaja;

public interface AutorizacionBajaHome extends BaseCrudDao<AutorizacionBaja, Integer> {

    AutorizacionBaja getConCodigoCentral(Integer codCentral);

    AutorizacionBaja obtenerSiExisteAutorizacionDelCentral(AutorizacionBaja autorizacionBaja);

}
