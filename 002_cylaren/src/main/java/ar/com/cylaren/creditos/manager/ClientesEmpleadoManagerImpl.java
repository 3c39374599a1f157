/*
 * Stores ClienteEmpleado records through the inherited CRUD base. On insert it also writes a
 * matching RemoteClienteEmpleado that carries both the local client code and the central one.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.ClienteEmpleadoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteClienteEmpleadoHome;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClienteEmpleado;
import ar.com.cylaren.creditos.model.remoting.RemoteClienteEmpleado;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class ClientesEmpleadoManagerImpl extends BaseCrudManagerImpl<ClienteEmpleado, Integer, ClienteEmpleadoHome>
		implements ClientesEmpleadoManager {

	@Resource
	private ClienteEmpleadoHome clienteEmpleadoHome;

	@Resource
	private RemoteClienteEmpleadoHome remoteClienteEmpleadoHome;

	public void afterPropertiesSet() throws Exception {
		setBaseCrudHome(clienteEmpleadoHome);
	}

	@Override
	public void insert(ClienteEmpleado clienteEmpleado) {
		super.insert(clienteEmpleado);
		RemoteClienteEmpleado remoteClienteEmpleado = new RemoteClienteEmpleado();
		// All matching properties are copied; codClienteComercio then gets the local client code,
		// and codCliente is replaced by codCentral only when one exists, otherwise it keeps
		// whatever the copy put there.
		BeanUtils.copyProperties(clienteEmpleado, remoteClienteEmpleado);
		Cliente cliente = clienteEmpleado.getCliente();
		remoteClienteEmpleado.setCodClienteComercio(cliente.getCodCliente());
		if (cliente.getCodCentral() != null) {
			remoteClienteEmpleado.setCodCliente(cliente.getCodCentral());
		}
		remoteClienteEmpleadoHome.persist(remoteClienteEmpleado);
	}
}
