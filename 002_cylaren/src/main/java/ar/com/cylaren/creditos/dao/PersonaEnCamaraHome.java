/*
 * PersonaEnCamara DAO contract over BaseCrudDao, keyed by an Integer id.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.PersonaEnCamara;

public interface PersonaEnCamaraHome extends BaseCrudDao<PersonaEnCamara, Integer> {
}
