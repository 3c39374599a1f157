/*
 * Adds central-code lookups for Telefono to the generic CRUD contract, keyed by Integer.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Telefono;

public interface TelefonoHome extends BaseCrudDao<Telefono, Integer> {
    public abstract Telefono getConCodigoCentral(final Integer codCentral);
    public abstract boolean existeCodigoCentral(final Integer codCentral);

}
