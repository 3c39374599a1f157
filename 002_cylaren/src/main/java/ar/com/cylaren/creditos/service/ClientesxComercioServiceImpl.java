/*
 * Publishes client-per-commerce searches and creation as clientesxComercioService on the my-amf
 * channel. Each method hands its arguments straight to the injected ClientesxComercioManager and
 * returns the manager's result, letting its checked exceptions pass through.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.manager.ClientesxComercioManager;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.exception.ClienteConRefiActivaException;
import ar.com.cylaren.creditos.model.exception.ClienteSinCreditoCanceladoException;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service(value="clientesxComercioService")
@RemotingDestination(channels={"my-amf"})
public class ClientesxComercioServiceImpl implements ClientesxComercioService {

	@Resource
	private ClientesxComercioManager manager;

	@Override
	public ClientexComercio buscarDeComercioPropio(String numero)
			throws NoExisteRegistroException {
		return manager.buscarDeComercioPropio(numero);
	}

	
	@Override
	public ClientexComercio crear(ClientexComercio clientexComercio)
			throws ConfigurationException {
		// Returns what the manager returns, which need not be the same object that was passed in.
		return manager.crear(clientexComercio);
	}


	@Override
	public List<ClientexComercio> buscarParaCobrar(int nroDocumento,
			boolean soloActivos) throws NoExisteRegistroException, ConfigurationException {
		// The document number arrives here as an int, while the sale search receives it as a
		// String.
		return manager.buscarParaCobrar(nroDocumento, soloActivos);
	}


	@Override
	public List<ClientexComercio> buscarParaVer(int codCliente)
			throws NoExisteRegistroException, ConfigurationException {
		return manager.buscarParaVer(codCliente);
	}


	@Override
	public List<ClientexComercio> buscarParaVender(String nroDocumento)
			throws NoExisteRegistroException, ClienteConRefiActivaException,
			ClienteSinCreditoCanceladoException, ConfigurationException {
		// Eligibility checks for a sale are left to the manager; its four checked exceptions reach
		// the remote caller unchanged.
		return manager.buscarParaVender(nroDocumento);
	}

}
