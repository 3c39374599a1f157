/*
 * Creates two credits for one client and inserts an acuerdo naming both, with a discount. It then
 * finds the acuerdo by client, builds and saves the single-payment receipt from it, and marks it
 * used. Finally it checks the receipt total, each item's share of the discount, and that a new
 * search returns the acuerdo flagged used and tied to that client.
 */
package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.manager.AcuerdosManager;
import ar.com.cylaren.creditos.model.Acuerdo;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;

import java.math.BigDecimal;
import java.util.Calendar;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * Un acuerdo del central (aca guardado a mano): el cajero lo busca por el cliente, cobra el pago
 * unico de sus creditos con el descuento acordado y lo guarda como utilizado.
 */
public class AcuerdosServiceTest extends PruebaConContexto {

	@Resource
	private AcuerdosService acuerdosService;
	@Resource
	private AcuerdosManager acuerdosManager;

	@Test
	public void pagarUnAcuerdoYMarcarloUtilizado() throws Exception {
		// First credit: 1200 with 200 down, in 3 installments.
		Credito primero = venderACredito(nuevoCliente("44200004", "Acuerdo"), "1200", "200", 3);
		int codCliente = primero.getClientexComercio().getCliente().getCodCliente();
		// The second sale goes to the client returned by buscarParaCobrar for the first credit's
		// client code, so both credits belong to one client.
		Credito segundo = venderACredito(porAmf(clientesxComercioService.buscarParaCobrar(codCliente, true).get(0)).getCliente(),
				"700", "100", 6);
		Acuerdo nuevo = new Acuerdo();
		nuevo.setCodAcuerdo(4401);
		nuevo.setCliente(primero.getClientexComercio().getCliente());
		// Both credit numbers are stored in one string, separated by a space.
		nuevo.setStrCreditos(primero.getNroCredito() + " " + segundo.getNroCredito());
		nuevo.setValDescuento(new BigDecimal("80"));
		// The due date is set five days after the current date.
		Calendar vence = Calendar.getInstance();
		vence.add(Calendar.DATE, 5);
		nuevo.setFchVencimiento(vence.getTime());
		acuerdosManager.insert(nuevo);

		// The acuerdo must come back from the client search; code 4401 proves it is the one just
		// inserted.
		Acuerdo acuerdo = porAmf(acuerdosService.buscar(codCliente));
		assertEquals(4401, acuerdo.getCodAcuerdo().intValue());
		Recibo recibo = porAmf(recibosService.crearPagoUnicoDeAcuerdo(acuerdo.getCodAcuerdo()));
		// guardar returns the saved receipt, which replaces the one built by
		// crearPagoUnicoDeAcuerdo.
		recibo = porAmf(recibosService.guardar(recibo));
		acuerdo.setFlgUtilizado(true);
		acuerdosService.guardar(acuerdo);

		// 3 x 383 + 6 x 135 = 1959, menos los 80 del acuerdo repartidos entre los dos creditos.
		assertEquals(0, new BigDecimal("1879").compareTo(recibo.getValTotal()));
		// Each item must carry half of the 80, that is 40; compareTo ignores scale, so 40.00 also
		// matches.
		for (ReciboItem item : recibo.getReciboItems()) {
			assertEquals(0, new BigDecimal("40").compareTo(item.getValDescuento()));
		}
		// The acuerdo is read again through the service, so the flag and the client are checked on
		// what guardar stored, not on the local object.
		Acuerdo guardado = acuerdosService.buscar(codCliente);
		assertTrue(guardado.isFlgUtilizado());
		assertEquals(codCliente, guardado.getCliente().getCodCliente());
	}
}
