/*
 * Publishes message operations over the "my-amf" channel as the Spring bean "mensajesService" and
 * forwards them to MensajesManager. Marking as read and both create variants take the seller from
 * the Flex session attribute "vendedor" and pass it to the manager. They throw
 * UsuarioNoLogueadoException when that seller is absent. Lookups, lists and delete do not check
 * the session.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.MensajesManager;
import ar.com.cylaren.creditos.model.Mensaje;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.exception.UsuarioNoLogueadoException;

import flex.messaging.FlexContext;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service("mensajesService")
@RemotingDestination(channels = { "my-amf" })
public class MensajesServiceImpl implements MensajesService {

	@Resource
	private MensajesManager manager;

	@Override
	public void guardar(Mensaje object) {
	}

	@Override
	public Mensaje obtener(Integer key) {
		return this.manager.get(key);
	}

	@Override
	public void borrar(Integer key) {
		this.manager.delete(key);
	}

	@Override
	public List<Mensaje> lista() {
		return this.manager.list();
	}

	@Override
	public List<Mensaje> listaPorCredito(int codCredito) {
		// Uses the manager's list overload that takes a credit code.
		return this.manager.list(codCredito);
	}

	@Override
	public void marcarLeido(int codMensaje) throws UsuarioNoLogueadoException {
		Vendedor vendedor =  (Vendedor)FlexContext.getFlexSession().getAttribute("vendedor");
		if (vendedor == null)
			throw new UsuarioNoLogueadoException();
		manager.marcarLeido(codMensaje, vendedor);
	}

	@Override
	public Mensaje crearYGuardar(String mensaje)
			throws UsuarioNoLogueadoException {
		Vendedor vendedor =  (Vendedor)FlexContext.getFlexSession().getAttribute("vendedor");
		if (vendedor == null)
			throw new UsuarioNoLogueadoException();
		// Passes null as the original message, so crearYGuardarDeOriginal with a null code makes
		// the same manager call.
		return manager.crearYGuardar(mensaje, vendedor, null);
	}

	@Override
	public Mensaje crearYGuardarDeOriginal(String mensaje, Integer codMensajeOriginal) throws UsuarioNoLogueadoException {
		Vendedor vendedor =  (Vendedor)FlexContext.getFlexSession().getAttribute("vendedor");
		if (vendedor == null)
			throw new UsuarioNoLogueadoException();
		return manager.crearYGuardar(mensaje, vendedor , codMensajeOriginal);
	}

	@Override
	public List<Mensaje> listaEntreFechas(Date desde, Date hasta,
			boolean flgDeCentral) {
		return this.manager.listaEntreFechas(desde, hasta, flgDeCentral);
	}

	@Override
	public Mensaje getConBinario(int codMensaje) {
		// Uses the manager's getConBinario, while obtener uses the plain get.
		return manager.getConBinario(codMensaje);
	}


}
