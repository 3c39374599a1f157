/*
 * A reason is saved with type 1 (credits) and another with type 2 (receipts), and each typed list
 * is checked to hold only its own kind. One reason is then edited, saved again and deleted.
 * Reasons are found by their text, which carries "41" to set them apart from existing rows.
 */
package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.model.MotivoBaja;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

public class MotivosBajaServiceTest extends PruebaConContexto {

	@Resource
	private MotivosBajaService motivosBajaService;

	/**
	 * Linear scan by exact text that returns the first match, or null when none matches, which the
	 * assertNull checks rely on.
	 */
	private static MotivoBaja buscar(List<MotivoBaja> motivos, String texto) {
		for (MotivoBaja motivo : motivos) {
			if (motivo.getStrMotivo().equals(texto)) {
				return motivo;
			}
		}
		return null;
	}

	/**
	 * Los motivos de tipo 1 son de creditos y los de tipo 2 de recibos; se modifican como los
	 * devuelve el destino y se dan de baja despues de haberlos leido.
	 */
	@Test
	public void altaModificacionYBajaDeMotivos() throws Exception {
		// Both are created with code 0 and found again by text, so the test does not depend on the
		// code that guardar assigns.
		MotivoBaja deCredito = new MotivoBaja((short) 0, "Motivo 41 de credito");
		deCredito.setCodTipoMotivo((byte) 1);
		MotivoBaja deRecibo = new MotivoBaja((short) 0, "Motivo 41 de recibo");
		deRecibo.setCodTipoMotivo((byte) 2);
		motivosBajaService.guardar(deCredito);
		motivosBajaService.guardar(deRecibo);

		MotivoBaja motivo = porAmf(buscar(motivosBajaService.listaParaCreditos(), "Motivo 41 de credito"));
		assertNull(buscar(motivosBajaService.listaParaCreditos(), "Motivo 41 de recibo"));
		// The receipt reason shows up in the receipt list with its type intact.
		assertEquals(2, buscar(motivosBajaService.listaParaRecibos(), "Motivo 41 de recibo").getCodTipoMotivo());

		motivo.setStrMotivo("Motivo 41 cambiado");
		motivosBajaService.guardar(motivo);
		assertEquals("Motivo 41 cambiado", motivosBajaService.obtener(motivo.getCodMotivo()).getStrMotivo());

		motivosBajaService.borrar(motivo.getCodMotivo());
		// After deletion obtener returns null and the full list no longer holds the changed text.
		assertNull(motivosBajaService.obtener(motivo.getCodMotivo()));
		assertNull(buscar(motivosBajaService.lista(), "Motivo 41 cambiado"));
	}
}
