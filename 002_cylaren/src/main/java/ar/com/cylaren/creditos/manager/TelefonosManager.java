/*
 * Declares the phone CRUD contract, keyed by Integer over TelefonoHome, with no extra operations.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.TelefonoHome;
import ar.com.cylaren.creditos.model.Telefono;

public interface TelefonosManager extends
		BaseCrudManager<Telefono, Integer, TelefonoHome> {

}
