/*
 * Stores client phone numbers locally and copies each insert or update to a remote store as a
 * RemoteTelefono. Both paths fill in the merchant code from ParametrosManager and save through the
 * base class. They then copy the bean properties, except codTelefono, and set the cross-reference
 * codes by hand. The local phone id goes to codTelefonoComercio, and the client's local and
 * central codes go to codClienteComercio and codCliente.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.TelefonoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteTelefonoHome;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.Telefono;
import ar.com.cylaren.creditos.model.remoting.RemoteTelefono;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class TelefonosManagerImpl extends
		BaseCrudManagerImpl<Telefono, Integer, TelefonoHome> implements
		TelefonosManager {

	@Resource
	private TelefonoHome telefonoHome;

	@Resource
	private ParametrosManager parametrosManager;
	
	@Resource
	private RemoteTelefonoHome remoteTelefonoHome;

	public void afterPropertiesSet() throws Exception {
		setBaseCrudHome(telefonoHome);
	}

	@Override
	public void insert(Telefono telefono) {
		// Clears the id before saving. A central code of 0 is stored as null, so 0 and null end up
		// meaning the same thing.
		telefono.setCodTelefono(null);
		if (telefono.getCodCentral() != null
				&& telefono.getCodCentral().intValue() == 0)
			telefono.setCodCentral(null);
		// The checked ConfigurationException is rethrown unchecked, so a missing merchant
		// configuration stops the insert before any save.
		try {
			telefono.setCodComercio(parametrosManager.getCodComercio());
		} catch (ConfigurationException e) {
			throw new RuntimeException(e);
		}

		super.insert(telefono);
		
		RemoteTelefono remoteTelefono = new RemoteTelefono();
		// codTelefono is excluded because in the remote record that field holds the central id,
		// which update sets explicitly. The local id goes to codTelefonoComercio instead.
		BeanUtils.copyProperties(telefono, remoteTelefono, new String[] {"codTelefono"});
		remoteTelefono.setCodTelefonoComercio(telefono.getCodTelefono());
		// The contact type is optional. The client is dereferenced without a check, so it must be
		// set.
		if (telefono.getTipoContacto() != null) {
			remoteTelefono.setCodTipoContacto(telefono.getTipoContacto().getCodTipoContacto());
		}
		remoteTelefono.setCodClienteComercio(telefono.getCliente().getCodCliente());
		remoteTelefono.setCodCliente(telefono.getCliente().getCodCentral());		
		remoteTelefono.setCodComercio(telefono.getCodComercio());
		
		remoteTelefonoHome.persist(remoteTelefono);
	}

	@Override
	public void update(Telefono telefono) {
		// The merchant code is looked up only when missing, whereas insert always overwrites it.
		if (telefono.getCodComercio() == null) {
			try {
				telefono.setCodComercio(parametrosManager.getCodComercio());
			} catch (ConfigurationException e) {
				throw new RuntimeException(e);
			}
		}
		super.update(telefono);

		RemoteTelefono remoteTelefono = new RemoteTelefono();
		BeanUtils.copyProperties(telefono, remoteTelefono, new String[] {"codTelefono"});
		// Unlike insert, update carries the phone's central code into the remote codTelefono.
		remoteTelefono.setCodTelefono(telefono.getCodCentral());
		remoteTelefono.setCodTelefonoComercio(telefono.getCodTelefono());
		if (telefono.getTipoContacto() != null) {
			remoteTelefono.setCodTipoContacto(telefono.getTipoContacto().getCodTipoContacto());
		}
		remoteTelefono.setCodClienteComercio(telefono.getCliente().getCodCliente());
		remoteTelefono.setCodCliente(telefono.getCliente().getCodCentral());		
		remoteTelefono.setCodComercio(telefono.getCodComercio());
		
		remoteTelefonoHome.persist(remoteTelefono);		
	}

}
