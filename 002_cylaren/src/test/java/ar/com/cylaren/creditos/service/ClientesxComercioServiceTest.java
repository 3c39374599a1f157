/*
 * Sells a 1200 item with 200 down in 3 installments to a new client, then checks that looking that
 * client up for collection and for viewing each returns a single link to commerce 1 carrying the
 * unpaid capital and the remaining advance quota.
 */
package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;

import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;

/**
 * Buscar al deudor para cobrarle: buscarParaCobrar recibe el codigo del cliente.
 */
public class ClientesxComercioServiceTest extends PruebaConContexto {

	/** Una venta de capital 1000 sin pagar: saldo 1000 y cupo 50000 - 1000 = 49000. */
	@Test
	public void buscarAlDeudorParaCobrar() throws Exception {
		// 1200 minus the 200 down payment leaves the 1000 of capital that the balance checks below
		// expect.
		Credito credito = venderACredito(nuevoCliente("42400001", "Deudora"), "1200", "200", 3);
		int codCliente = credito.getClientexComercio().getCliente().getCodCliente();

		List<ClientexComercio> deudores = porAmf(clientesxComercioService.buscarParaCobrar(codCliente, true));
		assertEquals(1, deudores.size());
		ClientexComercio deudor = deudores.get(0);
		assertEquals(1, deudor.getComercio().getCodComercio());
		assertEquals("42400001", deudor.getCliente().getStrDocumento());
		// compareTo is used instead of equals so that a stored 1000.00 still matches 1000, since
		// BigDecimal.equals also compares scale.
		assertEquals(0, new BigDecimal("1000").compareTo(deudor.getValSaldoCapital()));
		assertEquals(0, new BigDecimal("49000").compareTo(deudor.getCliente().getValCupoAdelantada()));

		// The viewing lookup takes only the client code and finds the same single relationship as
		// the collection lookup.
		List<ClientexComercio> vistos = porAmf(clientesxComercioService.buscarParaVer(codCliente));
		assertEquals(1, vistos.size());
		assertEquals("42400001", vistos.get(0).getCliente().getStrDocumento());
	}
}
