/*
 * Drives creditosService the way the remote client does: sales, manual credits, printing and
 * reprinting the contract, credit and installment queries, refinancing and cancelling a credit.
 * Each test makes its own client with a different document, through nuevoCliente and
 * venderACredito from the base class, so no test sees another test's credits. Wherever the central
 * takes part, the test stands in for it: aprobar writes the approved state straight through
 * creditoHome, and creditosManager rejects a refinancing. primerVencimientoDeHoy repeats the
 * due-date rule for a sale, so that the dates can be checked on any day the tests run.
 */
package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.dao.CreditoHome;
import ar.com.cylaren.creditos.manager.CreditosManager;
import ar.com.cylaren.creditos.manager.view.CreditoDetailView;
import ar.com.cylaren.creditos.manager.view.RefinanciacionView;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.EstadoDeProceso;
import ar.com.cylaren.creditos.model.MotivoBaja;
import ar.com.cylaren.creditos.model.exception.CreditoDadoDeBajaException;
import ar.com.cylaren.creditos.model.exception.UsuarioDesconocidoException;
import ar.com.cylaren.creditos.model.helper.BasePlanCuotas;
import ar.com.cylaren.creditos.model.helper.Cuota;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * Los trabajos de creditosService como los hace el cliente Flex, con juan logueado. Las ventas
 * financian 110 (150 menos 40 de anticipo) con el plan 1 del central: 3 cuotas de 42 (110 x 0,3834 =
 * 42,17) o 12 cuotas de 16 (110 x 0,1459 = 16,05).
 */
public class CreditosServiceTest extends PruebaConContexto {

	/**
	 * Used only by aprobar, which changes a credit's process state without going through the
	 * service.
	 */
	@Resource
	private CreditoHome creditoHome;
	/**
	 * Used to reject a refinancing the way the central would, which creditosService does not
	 * offer.
	 */
	@Resource
	private CreditosManager creditosManager;
	@Resource
	private PlanesService planesService;
	@Resource
	private MotivosBajaService motivosBajaService;
	@Resource
	private ClientesService clientesService;

	/** El primer vencimiento de una venta de hoy: el dia 10 del mes que viene, o del siguiente desde el dia 20. */
	private static Calendar primerVencimientoDeHoy() {
		// Months are added first and the day is set to 10 afterwards, so clamping at the end of a
		// month on add does not matter. A sale on 5 March falls due on 10 April, and one on 20
		// March on 10 May.
		Calendar vencimiento = Calendar.getInstance();
		vencimiento.add(Calendar.MONTH, vencimiento.get(Calendar.DAY_OF_MONTH) < 20 ? 1 : 2);
		vencimiento.set(Calendar.DAY_OF_MONTH, 10);
		return vencimiento;
	}

	private static int codCliente(Credito credito) {
		// Follows the credit to its client-by-commerce link and then to the client, so both must
		// be loaded in the credit that is passed.
		return credito.getClientexComercio().getCliente().getCodCliente();
	}

	/** Lo que hace el central al aprobar la presentacion de un credito. */
	private void aprobar(Credito credito) {
		// The credit is read again by its code so that the state is merged onto the stored row,
		// not onto the copy the test holds.
		Credito guardado = creditoHome.findById(credito.getCodCredito());
		guardado.setEstadoDeProceso(EstadoDeProceso.aprobado);
		creditoHome.merge(guardado);
	}

	@Test
	public void venderACredito() throws Exception {
		// A price of 150 with 40 down leaves 110 to finance over 3 installments.
		Credito credito = venderACredito(nuevoCliente("43000001", "Lopez"), "150", "40", 3);

		assertTrue(credito.getCodCredito() > 0);
		assertEquals(new BigDecimal("110"), credito.getValCapital());
		assertEquals(new BigDecimal("40"), credito.getValAnticipo());
		// The installment is a whole 42, so 3 x 42 = 126 and the interest is 126 - 110 = 16.
		assertEquals(new BigDecimal("42"), credito.getValCuota());
		// 3 x 42 = 126 de cuotas, 16 de interes
		assertEquals(new BigDecimal("16"), credito.getValInteres());
		// La comision es el 5 % del plan sobre los 110 financiados
		assertImporte("5.5", credito.getValComision());
		assertEquals(3, credito.getCntCuotas());
		// The first sale to a new client is marked as the account opening.
		assertTrue(credito.isFlgApertura());
		String primerVencimiento = CommonUtils.fechaAString(primerVencimientoDeHoy().getTime());
		// Dates are compared as text so that the time of day is ignored; the fall date starts
		// equal to the first due date.
		assertEquals(primerVencimiento, CommonUtils.fechaAString(credito.getFchPrimerVencimiento()));
		assertEquals(primerVencimiento, CommonUtils.fechaAString(credito.getFchCaida()));
		// La relacion del cliente nuevo con el comercio propio (1), con el tipo de cliente 1
		ClientexComercio deudor = porAmf(clientesxComercioService.buscarParaCobrar(codCliente(credito), true).get(0));
		assertEquals(1, deudor.getId().getCodComercio());
		assertEquals(1, deudor.getTipoCliente().getCodTipoCliente());
	}

	@Test
	public void crearCreditoManual() throws Exception {
		Cliente cliente = nuevoCliente("43000002", "Manual");
		// The client first makes a normal sale, which creates its link with commerce 1 that the
		// manual credit uses, and which also takes the opening flag.
		int codCliente = codCliente(venderACredito(cliente, "150", "40", 3));
		Date hoy = new Date();
		// El codigo que da la central para 900 con 100 de anticipo, vencida, tipo 1, sin cupo global
		String autorizacion = CommonUtils.generarAutorizacion(CommonUtils.convertirASoloFecha(hoy), "43000002",
				cliente.getCopiaDocumento().getCodCopiaDocumento(), new BigDecimal("900"), false, false, (short) 1,
				BigDecimal.ZERO, BigDecimal.ZERO, new BigDecimal("100"));

		// 900 with 100 down in 6 installments of 180, 30 days apart, with a commission of 5.
		Credito credito = porAmf(creditosService.crearCreditoManual(codCliente, 1, new BigDecimal("900"),
				new BigDecimal("100"), (short) 6, new BigDecimal("180"), false, false, (short) 30, hoy, null,
				autorizacion, new BigDecimal("5")));

		assertTrue(credito.getCodCredito() > 0);
		// 900 - 100 = 800 of capital, and 1080 - 800 = 280 of interest.
		assertEquals(new BigDecimal("800"), credito.getValCapital());
		// 6 x 180 = 1080
		assertEquals(new BigDecimal("280"), credito.getValInteres());
		assertFalse("ya tiene la apertura de la venta", credito.isFlgApertura());
		assertEquals(autorizacion, credito.getAutorizacionDeCredito().getAutorizacion().getStrCodigo());
		assertEquals(codCliente, codCliente(credito));
		// Con un codigo que no es el de la central no se crea nada
		assertNull(creditosService.crearCreditoManual(codCliente, 1, new BigDecimal("900"), new BigDecimal("100"),
				(short) 6, new BigDecimal("180"), false, false, (short) 30, hoy, null, "123", new BigDecimal("5")));
	}

	@Test
	public void imprimirContratoEnTextoPlano() throws Exception {
		Credito credito = venderACredito(nuevoCliente("43000003", "Plano"), "150", "40", 3);
		String nro = credito.getNroCredito();
		// cambiarParametro returns the previous value, which the finally block puts back so that
		// other tests keep the original print setting. With imprimLPT1 set to 1, generarCredito
		// returns the plain-text contract that is checked below.
		String lpt1 = cambiarParametro("imprimLPT1", "1");
		byte[] contrato;
		byte[] reimpreso;
		try {
			contrato = creditosService.generarCredito(credito.getCodCredito());
			reimpreso = creditosService.reimprimirCredito(nro);
			try {
				// A credit number that does not exist throws NoExisteRegistroException instead of
				// returning an empty contract.
				creditosService.reimprimirCredito("43-999999");
				fail("un numero que no existe");
			} catch (NoExisteRegistroException e) {
			}
		} finally {
			cambiarParametro("imprimLPT1", lpt1);
		}
		// The bytes are read with the platform's default charset, which is enough for the plain
		// ASCII text searched for below.
		String texto = new String(contrato);
		Calendar vencimiento = primerVencimientoDeHoy();
		String cuota1 = CommonUtils.fechaAString(vencimiento.getTime());
		// The third installment falls due two months after the first.
		vencimiento.add(Calendar.MONTH, 2);
		String cuota3 = CommonUtils.fechaAString(vencimiento.getTime());
		// Apertura: solicitud y condiciones; pagare por 126 y el cronograma de las 3 cuotas
		for (String buscado : new String[] { "SOLICITUD (Nro " + nro + ")", "Nombre        Plano, Ana",
				"CONDICIONES GENERALES", "NUMERO: " + nro, "POR: $126,00", "PESOS: ciento veintiseis---",
				"Capital       110,00        Comercio      100 - ", "Anticipo      40,00 ",
				"\n1         " + cuota1 + "       42,00", "\n3         " + cuota3 + "       42,00" }) {
			// The message carries the whole contract, so a failure shows what was printed in place
			// of the missing piece.
			assertTrue("falta \"" + buscado + "\" en:\n" + texto, texto.contains(buscado));
		}
		// A reprint by credit number must give the same bytes as the first print.
		assertArrayEquals(contrato, reimpreso);
	}

	@Test
	public void consultarCreditosYCuotas() throws Exception {
		Credito tresCuotas = venderACredito(nuevoCliente("43000004", "Consulta"), "150", "40", 3);
		// A second call to nuevoCliente with the same document yields the same client, so both
		// credits belong to one client-by-commerce link, as the two credits listed below show.
		Credito doceCuotas = venderACredito(nuevoCliente("43000004", "Consulta"), "150", "40", 12);
		int codCliente = codCliente(tresCuotas);

		// Both credits are under commerce 1, listed from newest to oldest.
		List<Credito> creditos = porAmf(creditosService.listaCreditosPorClientexComercio(codCliente, 1));
		assertEquals(2, creditos.size());
		// el mas nuevo primero
		assertEquals(doceCuotas.getCodCredito(), creditos.get(0).getCodCredito());
		assertEquals(tresCuotas.getCodCredito(), creditos.get(1).getCodCredito());

		ClientexComercio deudor = porAmf(clientesxComercioService.buscarParaCobrar(codCliente, true).get(0));
		List<Cuota> cuotas = porAmf(creditosService.buscarCuotas(deudor));
		// 3 installments + 12 installments = 15.
		assertEquals(15, cuotas.size());
		// Installment amounts come back with two decimals, so the value must be 42.00.
		assertEquals(new BigDecimal("42.00"), cuotas.get(0).getImporteTotal());
		// Pagando 100 dias despues del primer vencimiento: 100 x 0,1% de punitorios
		Calendar fechaPago = Calendar.getInstance();
		// The payment date is counted from the first due date of the 3-installment credit.
		fechaPago.setTime(tresCuotas.getFchPrimerVencimiento());
		fechaPago.add(Calendar.DAY_OF_MONTH, 100);
		cuotas = porAmf(creditosService.buscarCuotasConFechaPago(deudor, fechaPago.getTime()));
		Cuota primera = cuotas.get(0);
		// With penalties, the first installment returned belongs to the oldest credit.
		assertEquals(tresCuotas.getCodCredito(), primera.getCodCredito());
		// 42 x 0,1 = 4,2
		assertEquals(new BigDecimal("4"), primera.getPunitorios());
		// Penalties are kept as a whole 4, so the total is 42 + 4 = 46.00.
		assertEquals(new BigDecimal("46.00"), primera.getImporteTotal());
		// Only the 3 installments of that one credit are returned.
		assertEquals(3, creditosService.buscarCuotasDeCredito(tresCuotas.getCodCredito()).size());

		// Nothing is overdue yet, since the first due date is still ahead.
		assertFalse(creditosService.tieneCreditosVencidos(codCliente, 1));
		// Los activos son solo los aprobados por la central
		assertTrue(creditosService.obtenerCreditosActivos(codCliente, 1).isEmpty());
		CreditoDetailView detalle = porAmf(creditosService.getDetalleCredito(tresCuotas.getCodCredito()));
		assertEquals("Vencida", detalle.getModalidad());
		// The debt is the 3 unpaid installments: 3 x 42 = 126.00.
		assertEquals(new BigDecimal("126.00"), detalle.getValDeuda());
		assertEquals("Activo", detalle.getStrEstadoDeCredito());
		assertEquals("43000004", detalle.getStrDocumento());
		List<EstadoDeProceso> estados = porAmf(creditosService.listEstadosDeProceso());
		// There are 7 process states.
		assertEquals(7, estados.size());

		Credito recalculado = porAmf(creditosService.recalcularCredito(tresCuotas.getCodCredito()));
		// Recalculating a credit that has no payments leaves its count of paid installments at 0.
		assertEquals(0, recalculado.getCntCuotasPagadas());
		assertEquals(new BigDecimal("0.873016"), recalculado.getValPorcentajeInteres());
		clientesService.recalcularCliente(codCliente);
		assertEquals(tresCuotas.getNroCredito(), porAmf(creditosService.obtener(tresCuotas.getCodCredito())).getNroCredito());
		// After borrar, obtener returns null for that code.
		creditosService.borrar(doceCuotas.getCodCredito());
		assertNull(creditosService.obtener(doceCuotas.getCodCredito()));
	}

	@Test
	public void refinanciarCreditos() throws Exception {
		Credito tresCuotas = venderACredito(nuevoCliente("43000005", "Refinancia"), "150", "40", 3);
		Credito doceCuotas = venderACredito(nuevoCliente("43000005", "Refinancia"), "150", "40", 12);
		// Both sales must be approved, or obtenerCreditosActivos returns nothing, as shown in the
		// previous test.
		aprobar(tresCuotas);
		aprobar(doceCuotas);
		int codCliente = codCliente(tresCuotas);

		List<Credito> activos = porAmf(creditosService.obtenerCreditosActivos(codCliente, 1));
		assertEquals(2, activos.size());
		// Pago unico de cada uno: todas sus cuotas, 126 y 12 x 16 = 192
		BigDecimal deuda = activos.get(0).getValPagoUnico().add(activos.get(1).getValPagoUnico());
		// 126 + 192 = 318, the one-time payment of both credits together.
		assertEquals(new BigDecimal("318"), deuda);
		// Con 208 de anticipo se financian 110: 3 cuotas de 42
		BigDecimal anticipo = new BigDecimal("208");
		List<BasePlanCuotas> planes = porAmf(planesService.calcularPlanesParaRefinanciarImporte(deuda, anticipo, true));
		// The first plan offered is the 3-installment one.
		BasePlanCuotas plan = planes.get(0);
		assertEquals(3, plan.getCantidadCuotas());
		assertEquals(new BigDecimal("42"), plan.getImporteCuota());

		// 318 - 208 = 110 financed, which gives the same 42 installment and 16 of interest as a
		// normal sale.
		Credito refinanciacion = porAmf(creditosService.refinanciarCreditos(activos, deuda, BigDecimal.ZERO, anticipo, plan));

		assertTrue(refinanciacion.isFlgRefinanciado());
		assertFalse(refinanciacion.isFlgApertura());
		assertEquals(new BigDecimal("110"), refinanciacion.getValCapital());
		assertEquals(new BigDecimal("16"), refinanciacion.getValInteres());
		// Una refinanciacion vence al mes de hoy
		Calendar vencimiento = Calendar.getInstance();
		// A refinancing does not follow the day-10 rule of a sale: its first due date is one month
		// from today.
		vencimiento.add(Calendar.MONTH, 1);
		assertEquals(CommonUtils.fechaAString(vencimiento.getTime()),
				CommonUtils.fechaAString(refinanciacion.getFchPrimerVencimiento()));
		List<Credito> creditos = porAmf(creditosService.listaCreditosPorClientexComercio(codCliente, 1));
		// The refinancing is the newest credit, so it comes first, and subList(1, 3) takes the two
		// credits it replaces.
		assertEquals(refinanciacion.getCodCredito(), creditos.get(0).getCodCredito());
		for (Credito original : creditos.subList(1, 3)) {
			CreditoDetailView detalle = creditosService.getDetalleCredito(original.getCodCredito());
			// State 3 is refinanced, and the replaced credits have no fall date.
			assertEquals("refinanciado", 3, detalle.getCodEstadoDeCredito());
			assertNull(detalle.getFchCaida());
		}
		List<RefinanciacionView> refinanciados = creditosService.getDetalleCredito(refinanciacion.getCodCredito())
				.getRefinanciaciones();
		// Together the two refinanced totals add up to the 318.00 debt.
		assertEquals(new BigDecimal("318.00"), refinanciados.get(0).getValTotal().add(refinanciados.get(1).getValTotal()));

		// La central la rechaza: los dos originales, ya sin fecha de caida, vuelven a estar vigentes
		creditosManager.rechazarRefinanciacion(refinanciacion.getCodCredito());
		// After the rejection, both original credits are back in state 1.
		for (Credito original : creditos.subList(1, 3)) {
			assertEquals(1, creditosService.getDetalleCredito(original.getCodCredito()).getCodEstadoDeCredito());
		}
	}

	@Test
	public void darDeBajaUnCredito() throws Exception {
		Credito credito = venderACredito(nuevoCliente("43000006", "Baja"), "150", "40", 3);
		String nro = credito.getNroCredito();
		// Any reason valid for credits will do, so the first one is used.
		MotivoBaja motivo = porAmf(motivosBajaService.listaParaCreditos().get(0));
		try {
			// The credit number exists, but it does not go with this document, so the search
			// throws NoExisteRegistroException.
			creditosService.buscarParaDarDeBaja("43000099", nro);
			fail("el documento no es el del credito");
		} catch (NoExisteRegistroException e) {
		}
		Credito aDarDeBaja = porAmf(creditosService.buscarParaDarDeBaja("43000006", nro));
		assertEquals(credito.getCodCredito(), aDarDeBaja.getCodCredito());
		try {
			// A wrong password throws UsuarioDesconocidoException and leaves the credit as it was,
			// so it can still be cancelled below.
			creditosService.bajaCredito(aDarDeBaja, "Error de carga", motivo, "mala");
			fail("clave equivocada");
		} catch (UsuarioDesconocidoException e) {
		}

		// With the logged-in user's password, the cancellation goes through.
		assertTrue(creditosService.bajaCredito(aDarDeBaja, "Error de carga", motivo, "juan123"));

		CreditoDetailView detalle = creditosService.getDetalleCredito(credito.getCodCredito());
		// State 4 means cancelled; the fall date is cleared, and since this credit opened the
		// account, its extra text says that the cancellation undoes the opening.
		assertEquals(4, detalle.getCodEstadoDeCredito());
		assertNull(detalle.getFchCaida());
		assertEquals("Anula apertura", detalle.getStrExtra());
		try {
			// Searching a cancelled credit throws CreditoDadoDeBajaException, not the exception
			// for a credit that does not exist.
			creditosService.buscarParaDarDeBaja("43000006", nro);
			fail("ya esta dado de baja");
		} catch (CreditoDadoDeBajaException e) {
		}
	}
}
