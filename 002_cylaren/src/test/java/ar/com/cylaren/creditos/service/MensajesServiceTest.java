/*
 * These tests exercise messages between the merchant and the central office. A message from the
 * central office, with a binary attachment, is written directly through the manager and the binary
 * home, as if it had been received. The session vendor then replies to it, writes a stand-alone
 * query and marks the original as read. The saved messages are checked by code through the
 * per-credit and per-day lists, and the original is read back with its attachment. The codigos
 * helpers turn any list of messages into sorted codes, so comparisons do not depend on the order a
 * service returns.
 */
package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.dao.MensajeBinarioHome;
import ar.com.cylaren.creditos.manager.MensajesManager;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Mensaje;
import ar.com.cylaren.creditos.model.MensajeBinario;
import ar.com.cylaren.creditos.model.exception.UsuarioNoLogueadoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * Los mensajes entre el comercio y el central: el vendedor de la sesion escribe y responde (la
 * respuesta va al credito y al cliente del original), marca leido, y los lista por credito o
 * por dia.
 */
public class MensajesServiceTest extends PruebaConContexto {

	@Resource
	private MensajesService mensajesService;
	@Resource
	private MensajesManager mensajesManager;
	@Resource
	private MensajeBinarioHome mensajeBinarioHome;

	@Test
	public void responderYLeerUnMensajeDelCentral() throws Exception {
		// No vendor is in the session yet, so creating a message must throw; the empty catch is
		// the expected path.
		try {
			mensajesService.crearYGuardar("Sin vendedor");
			fail("nadie en la sesion");
		} catch (UsuarioNoLogueadoException e) {
		}
		Credito credito = venderACredito(nuevoCliente("45400001", "Mensajes"), "900", "100", 3);
		// The attachment bytes are compared at the end with the same literal, so any change to it
		// must be made in both places.
		Mensaje delCentral = mensajeDelCentral(credito, "Falta la copia del DNI", "copia-45".getBytes());

		// By this point the session holds vendor "juan", as the reply's vendor assertion shows;
		// the reply takes its credit and client from the original.
		Mensaje respuesta = porAmf(mensajesService.crearYGuardarDeOriginal("Ya la enviamos", delCentral.getCodMensaje()));
		Mensaje consulta = porAmf(mensajesService.crearYGuardar("Consulta general 45"));
		// Marking as read comes before getConBinario, which then shows the reading vendor.
		mensajesService.marcarLeido(delCentral.getCodMensaje());

		assertEquals(credito.getCodCredito(), respuesta.getCredito().getCodCredito());
		assertEquals(credito.getClientexComercio().getCliente().getCodCliente(), respuesta.getCliente().getCodCliente());
		assertEquals(delCentral.getCodMensaje(), respuesta.getMensajeOriginal().getCodMensaje());
		assertEquals("juan", respuesta.getVendedor().getStrNombre());
		assertFalse(respuesta.isFlgDeCentral());
		// A query with no original message is saved without a credit.
		assertNull(consulta.getCredito());
		// The credit has exactly the original and the reply; the query is not linked to it.
		assertEquals(codigos(delCentral, respuesta), codigos(porAmf(mensajesService.listaPorCredito(credito.getCodCredito()))));
		// Desde el comienzo del dia hasta el final
		Date ahora = new Date();
		// Passing the same instant as both bounds covers the whole day; false selects messages
		// from the merchant, so the central office's message must be absent.
		List<Integer> delComercio = codigos(porAmf(mensajesService.listaEntreFechas(ahora, ahora, false)));
		assertTrue(delComercio.containsAll(codigos(respuesta, consulta)));
		assertFalse(delComercio.contains(delCentral.getCodMensaje()));
		// true selects messages from the central office, where the original appears.
		assertTrue(codigos(porAmf(mensajesService.listaEntreFechas(ahora, ahora, true))).contains(delCentral.getCodMensaje()));

		Mensaje leido = porAmf(mensajesService.getConBinario(delCentral.getCodMensaje()));
		assertEquals("juan", leido.getVendedorLectura().getStrNombre());
		assertEquals(credito.getNroCredito(), leido.getCredito().getNroCredito());
		// The attachment stored in the separate binary record comes back with the message.
		assertArrayEquals("copia-45".getBytes(), leido.getBinData());
	}

	/** Un mensaje importante del central sobre un credito, con un adjunto (lo que trae la recepcion). */
	private Mensaje mensajeDelCentral(Credito credito, String texto, byte[] adjunto) {
		Mensaje mensaje = new Mensaje();
		mensaje.setStrMensaje(texto);
		mensaje.setFchMensaje(new Date());
		mensaje.setFlgDeCentral(true);
		mensaje.setFlgImportante(true);
		mensaje.setCredito(credito);
		mensaje.setCliente(credito.getClientexComercio().getCliente());
		// The message is inserted first because the binary record is keyed by the code read from
		// the message right after this.
		mensajesManager.insert(mensaje);
		MensajeBinario binario = new MensajeBinario();
		binario.setCodMensaje(mensaje.getCodMensaje());
		binario.setBinData(adjunto);
		mensajeBinarioHome.persist(binario);
		return mensaje;
	}

	/**
	 * Varargs form for messages built in the test, delegating to the list form.
	 */
	private static List<Integer> codigos(Mensaje... mensajes) {
		return codigos(Arrays.asList(mensajes));
	}

	/**
	 * Collects each message's code and sorts it; an empty list gives an empty list.
	 */
	private static List<Integer> codigos(List<Mensaje> mensajes) {
		List<Integer> codigos = new ArrayList<Integer>();
		for (Mensaje mensaje : mensajes) {
			codigos.add(mensaje.getCodMensaje());
		}
		Collections.sort(codigos);
		return codigos;
	}
}
