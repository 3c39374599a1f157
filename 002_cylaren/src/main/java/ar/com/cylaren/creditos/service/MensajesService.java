/*
 * Declares message operations: lookup with or without binary content, save and delete, and lists
 * of all messages, by credit, or by date range with a flgDeCentral filter. It also covers marking
 * a message as read and creating a new message or one linked to an original message.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.model.Mensaje;
import ar.com.cylaren.creditos.model.exception.UsuarioNoLogueadoException;

import java.util.Date;
import java.util.List;

public interface MensajesService  {

	Mensaje obtener(Integer codMensaje);

	Mensaje getConBinario(int codMensaje);

	void guardar(Mensaje mensaje);

	void borrar(Integer codMensaje);

	List<Mensaje> lista();

	List<Mensaje> listaPorCredito(int codCredito);

	List<Mensaje> listaEntreFechas(Date desde, Date hasta, boolean flgDeCentral);

	void marcarLeido(int codMensaje) throws UsuarioNoLogueadoException;

	Mensaje crearYGuardar(String mensaje) throws UsuarioNoLogueadoException;

	Mensaje crearYGuardarDeOriginal(String mensaje, Integer codMensajeOriginal) throws UsuarioNoLogueadoException;
	
}
