package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.model.Credito;

import java.math.BigDecimal;

import org.junit.Test;

public class CreditosServiceTest extends PruebaConContexto {

	@Test
	public void venderACredito() throws Exception {
		Credito credito = venderACredito(nuevoCliente("30111222", "Lopez"), "1200", "200", 3);

		assertTrue(credito.getCodCredito() > 0);
		assertEquals(0, new BigDecimal("1000").compareTo(credito.getValCapital()));
		System.out.println("CUOTA " + credito.getValCuota() + " INTERES " + credito.getValInteres());
	}
}
