/*
 * Exercises charging through the receipt services. Each test sells on credit to a new client with
 * venderACredito, locates the debtor with deudor, and drives cuotas through crear, crearManual,
 * crearPagoUnico or bajaRecibo. It then re-reads installments or credits through creditosService
 * to check the state left behind. Parameters changed for a test are restored in finally blocks.
 */
package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.manager.exception.AutorizacionInvalidaException;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.MotivoBaja;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.exception.ReciboDadoDeBajaException;
import ar.com.cylaren.creditos.model.exception.UsuarioDesconocidoException;
import ar.com.cylaren.creditos.model.helper.ComposicionPagoUnico;
import ar.com.cylaren.creditos.model.helper.Cuota;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * Cobranza por los destinos del cliente Flex: cobrar cuotas e imprimir el recibo (tambien en la
 * impresora de texto y a mano con autorizacion), pagar todo de una vez y dar de baja un recibo.
 * Venta de 1200 con 200 de anticipo en 3 cuotas de 383 (plan 1 del central: 1000 x 0,3834).
 */
public class RecibosServiceTest extends PruebaConContexto {

	@Resource
	private MotivosBajaService motivosBajaService;

	@Test
	public void cobrarEImprimirEnTextoYCobrarAManoConAutorizacion() throws Exception {
		Credito credito = venderACredito(nuevoCliente("44200001", "Cobro"), "1200", "200", 3);
		ClientexComercio deudor = deudor(credito);
		List<Cuota> cuotas = porAmf(creditosService.buscarCuotas(deudor));
		// The first cuota is paid in full and the second only in part, so 283 of it stays owed
		// (383 - 100).
		cuotas.get(0).setImporteAPagar(cuotas.get(0).getImporteTotal());
		cuotas.get(1).setImporteAPagar(new BigDecimal("100"));
		// subList is a view of the fetched list, so it is copied before being handed to the
		// service.
		Recibo recibo = porAmf(recibosService.crear(deudor.getCliente(), new ArrayList<Cuota>(cuotas.subList(0, 2))));

		// cambiarParametro returns the previous value, which the finally block restores even if
		// printing throws.
		String lpt = cambiarParametro("imprimLPT1", "1");
		String texto;
		try {
			// The returned bytes are decoded with the platform default charset before searching
			// the fixed-width lines.
			texto = new String(recibosService.guardarEImprimirRecibo(recibo));
		} finally {
			cambiarParametro("imprimLPT1", lpt);
		}
		// Cuota, importe, punitorios - descuentos, total y saldo de la cuota; el credito sigue en la 2.
		assertTrue(texto, texto.contains(" 1/3  383   0      383    0    "));
		assertTrue(texto, texto.contains(" 2/3  100   0      100    283  "));
		assertTrue(texto, texto.contains("TOTALES       483   0      483         "));
		assertTrue(texto, texto.contains("Cr " + credito.getNroCredito() + " Venc "));
		// The amount still owed is what the partly paid second cuota keeps after this receipt.
		assertTrue(texto, texto.contains(" A pag 283"));

		// Recibo manual: el numero de talonario y la fecha van en el codigo del central.
		cuotas = porAmf(creditosService.buscarCuotas(deudor));
		cuotas.get(0).setImporteAPagar(cuotas.get(0).getImporteTotal());
		List<Cuota> segunda = new ArrayList<Cuota>(cuotas.subList(0, 1));
		Date hoy = new Date();
		try {
			// A code that does not match the one derived for this date, document, comercio and
			// talonario number must be rejected.
			recibosService.crearManual(deudor.getCliente(), segunda, "44-0001", hoy, "12345");
			fail("codigo de autorizacion errado");
		} catch (AutorizacionInvalidaException e) {
		}
		// The code is built from the date-only value of the same date passed to crearManual, so
		// both sides derive the same text.
		String codigo = CommonUtils.generarAutorizacionReciboManual(CommonUtils.convertirASoloFecha(hoy), "44200001",
				String.valueOf(parametrosManager.getCodComercio()), "44-0001");
		Recibo manual = porAmf(recibosService.crearManual(deudor.getCliente(), segunda, "44-0001", hoy, codigo));
		// The assertions use what guardar returns, since it must carry a stored authorization with
		// a positive code.
		manual = porAmf(recibosService.guardar(manual));

		assertEquals("44-0001", manual.getNroRecibo());
		assertEquals(codigo, manual.getAutorizacionReciboManual().getAutorizacion().getStrCodigo());
		assertTrue(manual.getAutorizacionReciboManual().getCodAutorizacion() > 0);
		assertEquals(0, new BigDecimal("283").compareTo(manual.getValTotal()));
		// Only cuota 3/3 remains once the manual receipt pays off the second one.
		assertEquals(1, porAmf(creditosService.buscarCuotas(deudor)).size());
	}

	@Test
	public void pagarDosCreditosDeUnaVez() throws Exception {
		Credito credito = venderACredito(nuevoCliente("44200002", "PagoUnico"), "1200", "200", 3);
		// A second sale goes to the same client, so the one-off payment covers two credits of
		// different length.
		venderACredito(deudor(credito).getCliente(), "700", "100", 6);
		int codCliente = credito.getClientexComercio().getCliente().getCodCliente();
		List<Credito> creditos = porAmf(creditosService.listaCreditosPorClientexComercio(codCliente, parametrosManager.getCodComercio()));

		// 3 x 383 + 6 x 135 (600 x 0,2250), sin punitorios ni descuentos.
		ComposicionPagoUnico composicion = recibosService.obtenerImporteDeRefinanciacion(creditos);
		// Worked total: 3 × 383 = 1149 plus 6 × 135 = 810, which gives 1959.
		assertEquals(0, new BigDecimal("1959").compareTo(composicion.getTotal()));

		Recibo recibo = porAmf(recibosService.crearPagoUnico(creditos));
		recibo = porAmf(recibosService.guardar(recibo));

		assertEquals(2, recibo.getReciboItems().size());
		assertEquals(0, new BigDecimal("1959").compareTo(recibo.getValTotal()));
		for (Credito cancelado : porAmf(creditosService.listaCreditosPorClientexComercio(codCliente, parametrosManager.getCodComercio()))) {
			// Both credits must reach state 2, the same state the last test sees after paying
			// every cuota.
			assertEquals(2, cancelado.getEstadoDeCredito().getCodEstado());
			assertNull(cancelado.getFchCaida());
		}
	}

	@Test
	public void darDeBajaElReciboQueCanceloElCredito() throws Exception {
		Credito credito = venderACredito(nuevoCliente("44200003", "Baja"), "1200", "200", 3);
		ClientexComercio deudor = deudor(credito);
		List<Cuota> cuotas = porAmf(creditosService.buscarCuotas(deudor));
		for (Cuota cuota : cuotas) {
			cuota.setImporteAPagar(cuota.getImporteTotal());
		}
		// Paying every cuota in full is what moves the credit to state 2 before the receipt is
		// cancelled.
		Recibo recibo = porAmf(recibosService.guardar(porAmf(recibosService.crear(deudor.getCliente(), cuotas))));
		assertEquals(2, credito(credito).getEstadoDeCredito().getCodEstado());

		Recibo aAnular = porAmf(recibosService.buscarParaDarDeBaja("44200003", recibo.getNroRecibo()));
		MotivoBaja motivo = porAmf(motivosBajaService.listaParaRecibos().get(0));
		try {
			// A wrong password must fail with UsuarioDesconocidoException before the correct one
			// is tried.
			recibosService.bajaRecibo(aAnular, "cobrado por error", motivo, null, "otra");
			fail("clave errada");
		} catch (UsuarioDesconocidoException e) {
		}
		assertTrue(recibosService.bajaRecibo(aAnular, "cobrado por error", motivo, null, "juan123"));

		Credito activo = credito(credito);
		// Cancelling the receipt reverts the credit: state 1, no cuotas paid, fchCaida back to the
		// first due date, and all three cuotas owed again.
		assertEquals(1, activo.getEstadoDeCredito().getCodEstado());
		assertEquals(0, activo.getCntCuotasPagadas());
		assertEquals(activo.getFchPrimerVencimiento().getTime(), activo.getFchCaida().getTime());
		assertEquals(3, porAmf(creditosService.buscarCuotas(deudor)).size());
		try {
			// A second lookup of the same receipt must throw ReciboDadoDeBajaException.
			recibosService.buscarParaDarDeBaja("44200003", recibo.getNroRecibo());
			fail("ya dado de baja");
		} catch (ReciboDadoDeBajaException e) {
		}
	}

	private ClientexComercio deudor(Credito credito) throws Exception {
		// This takes the first result of buscarParaCobrar, so it assumes the client has at least
		// one debtor entry.
		return porAmf(clientesxComercioService.buscarParaCobrar(credito.getClientexComercio().getCliente().getCodCliente(), true).get(0));
	}

	private Credito credito(Credito credito) throws Exception {
		// The credit is re-read through the service so its current state is seen, matched by
		// codCredito.
		for (Credito otro : porAmf(creditosService.listaCreditosPorClientexComercio(
				credito.getClientexComercio().getCliente().getCodCliente(), parametrosManager.getCodComercio()))) {
			if (otro.getCodCredito() == credito.getCodCredito()) {
				return otro;
			}
		}
		// This returns null when the credit is no longer listed for the client and comercio.
		return null;
	}
}
