package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.VendedorHome;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.exception.UsuarioDesconocidoException;

/**
 * Seller CRUD contract plus session operations: login by name and password, password change, and
 * logout. Login throws UsuarioDesconocidoException when the credentials are not accepted.
 */
public interface VendedoresManager extends BaseCrudManager<Vendedor, Integer, VendedorHome> {

	Vendedor doLogin(String username, String password) throws UsuarioDesconocidoException;
	Vendedor cambiarClave(Vendedor vendedor, String nuevaClave);

	void doLogout(Vendedor vendedor);
}
