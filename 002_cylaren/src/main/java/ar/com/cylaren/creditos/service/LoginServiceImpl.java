/*
 * Publishes login operations over the "my-amf" channel as the Spring bean "loginService". Seller
 * login, logout and key change go to VendedoresManager, while doLoginCorredor goes to
 * OperadoresManager. Nothing here writes the "vendedor" session attribute that other services
 * read.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.OperadoresManager;
import ar.com.cylaren.creditos.manager.VendedoresManager;
import ar.com.cylaren.creditos.model.Operador;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.exception.UsuarioDesconocidoException;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service("loginService")
@RemotingDestination(channels = { "my-amf" })
public class LoginServiceImpl implements LoginService {

	@Resource
	private VendedoresManager manager;
	@Resource
	private OperadoresManager operadoresManager;

	@Override
	public Vendedor cambiarClave(Vendedor vendedor, String strClave) {
		// Returns the Vendedor produced by the manager, not the argument.
		return manager.cambiarClave(vendedor, strClave);
	}

	@Override
	public Vendedor doLogin(String nombre, String clave) throws UsuarioDesconocidoException {
		return manager.doLogin(nombre,clave);
	}

	@Override
	public void doLogout(Vendedor vendedor) {
		manager.doLogout(vendedor);
	}

	@Override
	public Operador doLoginCorredor(String nombre, String clave)
			throws UsuarioDesconocidoException {
		// Served by the operators' manager, so the result is an Operador rather than a Vendedor.
		return operadoresManager.doLogin(nombre,clave);
	}

}
