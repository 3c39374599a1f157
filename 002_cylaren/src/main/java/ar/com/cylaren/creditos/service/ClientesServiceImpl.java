/*
 * Exposes client operations as clientesService on the my-amf channel, delegating each to the
 * injected ClientesManager. guardar chooses insert or update from the client code. The
 * fingerprint-saving and recalculation calls first read a Vendedor from the current Flex session
 * attribute vendedor and refuse with UsuarioNoLogueadoException when it is absent. The other
 * methods pass arguments and results through unchanged.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.manager.ClientesManager;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.manager.remoting.ModeloDeDatosInconsistenteException;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.exception.UsuarioNoLogueadoException;
import ar.com.cylaren.creditos.view.ClienteResultView;

import flex.messaging.FlexContext;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service(value="clientesService")
@RemotingDestination(channels={"my-amf"})
public class ClientesServiceImpl implements ClientesService {
	
	public ClientesServiceImpl() {
	}
	
	
	@Resource
	private ClientesManager manager;
	
	@Override
	public Cliente guardar(Cliente cliente) {
		// A codCliente of 0 marks a new client, so it is inserted; any other value, e.g. 125,
		// updates the existing row. The same object is returned afterwards.
		if (cliente.getCodCliente() == 0) {
			manager.insert(cliente);
		} else {
			manager.update(cliente);
		}
		return cliente;
	}
	
	@Override
	public Cliente obtener(Integer key) {
		return manager.get(key);
	}

	@Override
	public void borrar(Integer key) {
		manager.delete(key);
	}

	@Override
	public List<Cliente> lista() {
		return manager.list();
	}


	@Override
	public Cliente buscar(String numero) throws NoExisteRegistroException, ConfigurationException {
		return manager.buscar(numero);
	}

	@Override
	public List<Cliente> buscarPorClienteOCredito(String nroDocumento,
			String apellidos, String nroCredito)
			throws NoExisteRegistroException {
		// The search runs through the manager's buscarParaComercioPropio, so results come from
		// that own-commerce query.
		return manager.buscarParaComercioPropio(nroDocumento, apellidos, nroCredito);
	}


	@Override
	public byte[] obtenerHuellaDigital(int codCliente) throws ConfigurationException {
		return manager.obtenerHuellaDigital(codCliente);
	}

	@Override
	public void guardarHuellaDigital(final int codCliente, int codDedo, byte[] datosDeHuella) throws ModeloDeDatosInconsistenteException, UsuarioNoLogueadoException {
		// The seller stored under the session attribute vendedor serves only as the login check;
		// it is tested for presence and not otherwise used.
		final Vendedor vendedor = (Vendedor) FlexContext.getFlexSession().getAttribute("vendedor");
		if(vendedor != null) {
			manager.guardarHuellaDigital(codCliente, codDedo, datosDeHuella);
		} else {
			throw new UsuarioNoLogueadoException();
		}
	}


	@Override
	public boolean tieneHuellaDigitalRegistrada(
			final int codCliente, int soloCanceladosVencidos) {
		return manager.tieneHuellaDigital(codCliente, soloCanceladosVencidos);
	}

	@Override
	public void recalcularCliente(int codCliente) throws UsuarioNoLogueadoException {
		final Vendedor vendedor = (Vendedor) FlexContext.getFlexSession().getAttribute("vendedor");
		if(vendedor != null) {
			// This call passes true as the second argument; its meaning is defined by
			// ClientesManager.recalcularCliente.
			manager.recalcularCliente(codCliente, true);
		} else {
			throw new UsuarioNoLogueadoException();
		}
	}

	@Override
	public byte[] obtenerFoto(int codCliente) throws ConfigurationException {
		return manager.obtenerFoto(codCliente);
	}

	@Override
	public ClienteResultView buscarParaVender(String nroDni) throws ConfigurationException {
		return manager.buscarParaVender(nroDni);
	}
}
