/*
 * Declares the message service on top of the generic CRUD contract: listing messages by credit or
 * date range, creating replies, recording who read a message, loading one with its binary data,
 * and an unread check.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.MensajeHome;
import ar.com.cylaren.creditos.model.Mensaje;
import ar.com.cylaren.creditos.model.Vendedor;

import java.util.Date;
import java.util.List;

public interface MensajesManager extends BaseCrudManager<Mensaje, Integer, MensajeHome> {

	List<Mensaje> list(int codCredito);

	void marcarLeido(int codMensaje, Vendedor vendedor);

	List<Mensaje> listaEntreFechas(Date desde, Date hasta, boolean flgDeCentral);

	Mensaje crearYGuardar(String mensaje, Vendedor vendedor, Integer codMensajeOriginal);
	
	public Mensaje getConBinario(int codMensaje);

	boolean isMensajesSinLeerGeneral();

}
