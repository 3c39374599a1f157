/*
 * These tests point the fiscal printer at a fresh temporary log through the system property
 * ifepson.registro and switch the usaFP parameter on. They then run a credit sale or a Z close and
 * read the log back as text to see which commands were sent. Setup must run before each test and
 * restore after it, because both the property and the parameter are global state that other tests
 * sharing the context would otherwise see. Row counts of the voucher entities, taken before and
 * after the sale, show what was left in the tray without depending on rows that other tests wrote.
 */
package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.model.Credito;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * El ticket fiscal de una venta a credito y el cierre Z, por el sustituto de la impresora fiscal
 * (que anota los comandos en el archivo de la propiedad ifepson.registro).
 */
public class ImpresoraFiscalTest extends PruebaConContexto {

	@Resource
	private GeneralService generalService;
	@PersistenceContext
	private EntityManager entityManager;

	private File registro;
	private String usaFP;

	@Before
	public void conImpresoraFiscal() throws Exception {
		// Each test gets a new, empty file, so leftovers from an earlier test cannot match, and
		// the test without a printer can expect an empty string.
		registro = File.createTempFile("ifepson", ".log");
		System.setProperty("ifepson.registro", registro.getPath());
		// The value returned is kept so that restaurar can put the parameter back as it was before
		// this class changed it.
		usaFP = cambiarParametro("usaFP", "1");
	}

	@After
	public void restaurar() {
		// Restoring here also undoes the switch to "0" that sinImpresoraFiscalNoSeMandaNada makes
		// inside the test.
		cambiarParametro("usaFP", usaFP);
		System.clearProperty("ifepson.registro");
		registro.delete();
	}

	@Test
	public void laVentaImprimeElTicketYDejaElComprobanteEnLaBandeja() throws Exception {
		// The counts are taken before the sale, so the assertions check only the increase this
		// sale causes.
		long comprobantes = contar("RemoteComprobante");
		long items = contar("RemoteItemComprobante");

		Credito credito = venderACredito(nuevoCliente("31222333", "Fiscal"), "1200", "200", 3);

		String comandos = comandos();
		// The whole log is used as the failure message, so a failed match shows every command that
		// was actually written.
		assertTrue(comandos, comandos.contains("AbrirFNC{comprador_linea1=" + credito.getClientexComercio().getCliente().getStrNombreCompleto()));
		assertTrue(comandos, comandos.contains("CUIT_Comprador=31222333"));
		// Todo el interes se factura (porIntFact = 100): capital al 0 % e interes al 21 %.
		assertTrue(comandos, comandos.contains("descripcion=Capital, descripcionExtra1=Cred: " + credito.getNroCredito()
				+ ", precioUnitario=" + credito.getValCapital().doubleValue() + ", iva=0.0"));
		assertTrue(comandos, comandos.contains("descripcion=Interes, precioUnitario=" + credito.getValInteres().doubleValue() + ", iva=21.0"));
		assertTrue(comandos, comandos.contains("CerrarFNC"));
		assertEquals(comprobantes + 1, contar("RemoteComprobante"));
		// Referencia, capital, interes, gastos y punitorios.
		assertEquals(items + 5, contar("RemoteItemComprobante"));
	}

	@Test
	public void cierreZ() throws Exception {
		generalService.realizarCierreZ();
		assertTrue(comandos().contains("CierreZ"));
	}

	@Test
	public void sinImpresoraFiscalNoSeMandaNada() throws Exception {
		// This overrides the "1" set in setup for this test only; restaurar still puts back the
		// value saved there.
		cambiarParametro("usaFP", "0");
		venderACredito(nuevoCliente("31222334", "SinTicket"), "600", "0", 3);
		generalService.realizarCierreZ();
		assertEquals("", comandos());
	}

	private String comandos() throws Exception {
		// The whole log is read in one go as UTF-8, and is empty when nothing was sent.
		return new String(Files.readAllBytes(registro.toPath()), StandardCharsets.UTF_8);
	}

	private long contar(String entidad) {
		// A JPQL count(*) over the named entity; the result is cast to Long because that is the
		// type JPA returns for count.
		return (Long) entityManager.createQuery("select count(*) from " + entidad).getSingleResult();
	}
}
