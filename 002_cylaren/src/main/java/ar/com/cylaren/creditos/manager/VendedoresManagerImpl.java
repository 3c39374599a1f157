/*
 * Checks sellers against their stored records and keeps the current seller in the Flex session
 * under the attribute "vendedor". doLogin and cambiarClave write that attribute on success, and
 * doLogout removes it. Other code can read the logged-in seller from there.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.VendedorHome;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.exception.UsuarioDesconocidoException;

import flex.messaging.FlexContext;
import flex.messaging.FlexSession;

import javax.annotation.Resource;
import javax.persistence.NoResultException;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class VendedoresManagerImpl extends BaseCrudManagerImpl<Vendedor, Integer, VendedorHome> implements VendedoresManager {
	
	@Resource
	private VendedorHome vendedorHome;
	
	public void afterPropertiesSet() throws Exception {
		setBaseCrudHome(vendedorHome);
	}

	@Override
	@Transactional(propagation=Propagation.SUPPORTS, readOnly=true)
	public Vendedor doLogin(String nombre, String clave) throws UsuarioDesconocidoException {
		Vendedor vendedor = null;
		
		try {
			// An unknown name raises the same exception as a wrong password, so callers cannot
			// tell the two cases apart.
			vendedor = vendedorHome.findByName(nombre);
		} catch (NoResultException e) {
			throw new UsuarioDesconocidoException();
		}
				

		// The session is written only when the given password exactly equals the stored one.
		if (vendedor.getStrClave().equals(clave)) {
			FlexSession flexSession = FlexContext.getFlexSession();
			flexSession.setAttribute("vendedor", vendedor);
			return vendedor;
		} else {
			throw new UsuarioDesconocidoException();
		}
	}
	
	@Override
	@Transactional
	public Vendedor cambiarClave(Vendedor vendedor, String nuevaClave) {

		// The caller's current name and password must match the stored record. Otherwise the
		// method returns null and changes nothing.
		Vendedor stored = vendedorHome.findById(vendedor.getCodVendedor());
		
		if (stored != null && stored.getStrNombre().equals(vendedor.getStrNombre())
				&& stored.getStrClave().equals(vendedor.getStrClave())) {
			stored.setStrClave(nuevaClave);
			vendedorHome.merge(stored);
			// Stores the updated record in the session, so later reads there see the new password.
			FlexSession flexSession = FlexContext.getFlexSession();
			flexSession.setAttribute("vendedor", stored);
			return stored;
		} 
		
		return null;
	}
	
	@Override
	public void doLogout(Vendedor vendedor) {
		FlexSession flexSession = FlexContext.getFlexSession();
		// Clears the seller that doLogin or cambiarClave put in the current session.
		flexSession.removeAttribute("vendedor");
	}
}
