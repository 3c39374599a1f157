/*
 * These tests run plan simulation through the same service calls the Flex client makes. They cover
 * credit sales with and without a down payment, refinancing, down payment minimums taken from
 * parameters, and the list of first due dates. Every case that checks instalment amounts finances
 * 110, so all of them reuse the same expected amounts by plan position. Parameters changed with
 * cambiarParametro are always put back in a finally block, so a failure cannot leave them altered
 * for later tests.
 */
package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import ar.com.cylaren.commons.TuplaString;
import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.model.helper.BasePlanCuotas;
import ar.com.cylaren.creditos.model.helper.GrupoPlanCuotas;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * Simulacion de planes y de vencimientos como la pide el cliente Flex. El plan 1 del central tiene
 * 3, 6 y 12 cuotas con coeficientes 0,3834, 0,2250 y 0,1459: sobre 110 a financiar, cuotas de 42
 * (42,17), 25 (24,75) y 16 (16,05).
 */
public class PlanesServiceTest extends PruebaConContexto {

	/**
	 * CUOTAS and IMPORTES are parallel arrays indexed by the plan's position in the returned list,
	 * so the services must return plans in ascending count order.
	 */
	private static final short[] CUOTAS = { 3, 6, 12 };
	/**
	 * These are the whole-unit amounts for 110: 110 x 0.3834 = 42.17 gives 42, 110 x 0.2250 =
	 * 24.75 gives 25, and 110 x 0.1459 = 16.05 gives 16.
	 */
	private static final String[] IMPORTES = { "42", "25", "16" };

	@Resource
	private PlanesService planesService;

	@Test
	public void simularYCalcularPlanesDeCuotas() throws Exception {
		// 110 with no down payment is simulated directly, so the advance and overdue variants have
		// the same amount.
		List<GrupoPlanCuotas> sinAnticipo = porAmf(planesService.simularPlanes((short) 1, (short) 1,
				new BigDecimal("110"), BigDecimal.ZERO));
		// Con anticipo se descuenta de la venta y no se ofrece cuota adelantada
		List<GrupoPlanCuotas> conAnticipo = porAmf(planesService.calcularPlanesParaClienteImporte((short) 1,
				new BigDecimal("150"), new BigDecimal("40")));

		// 150 minus 40 also finances 110, so both lists are checked against the same IMPORTES.
		assertEquals(3, sinAnticipo.size());
		assertEquals(3, conAnticipo.size());
		for (int i = 0; i < 3; i++) {
			GrupoPlanCuotas grupo = sinAnticipo.get(i);
			assertEquals(CUOTAS[i], grupo.getCantidadCuotas());
			assertEquals(new BigDecimal(IMPORTES[i]), grupo.getAdelantada().getImporteCuota());
			assertEquals(new BigDecimal(IMPORTES[i]), grupo.getVencida().getImporteCuota());
			assertEquals(30, grupo.getVencida().getDiasPlazo());
			// Overdue plans carry a 30-day term and a 5.00 commission percentage, written with two
			// decimals because BigDecimal.equals compares scale.
			assertEquals(new BigDecimal("5.00"), grupo.getVencida().getValPorcentajeComision());
			assertNull("el tipo 1 no tiene cuotas bonificadas", grupo.getBonificada());
			grupo = conAnticipo.get(i);
			assertEquals(CUOTAS[i], grupo.getCantidadCuotas());
			// With a down payment the advance variant is null, while the overdue one keeps the
			// same amount.
			assertNull(grupo.getAdelantada());
			assertEquals(new BigDecimal(IMPORTES[i]), grupo.getVencida().getImporteCuota());
		}
	}

	@Test
	public void planesDeRefinanciacion() throws Exception {
		// codPlanRef del central = 1: 160 de deuda menos 50 de anticipo
		List<BasePlanCuotas> planes = porAmf(planesService.calcularPlanesParaRefinanciarImporte(new BigDecimal("160"),
				new BigDecimal("50"), true));
		// 160 of debt minus 50 down leaves 110, which is why the same three plans and amounts come
		// back.
		assertEquals(3, planes.size());
		for (int i = 0; i < 3; i++) {
			assertEquals(CUOTAS[i], planes.get(i).getCantidadCuotas());
			assertEquals(new BigDecimal(IMPORTES[i]), planes.get(i).getImporteCuota());
		}
		// Sin nada que financiar queda un plan de una cuota de 1
		planes = porAmf(planesService.calcularPlanesParaRefinanciarImporte(new BigDecimal("300"), new BigDecimal("300"), true));
		// 300 minus 300 leaves nothing to finance, and the result is a single plan whose count,
		// coefficient and amount are all 1.
		assertEquals(1, planes.size());
		assertEquals(1, planes.get(0).getCantidadCuotas());
		assertEquals(BigDecimal.ONE, planes.get(0).getCoeficiente());
		assertEquals(BigDecimal.ONE, planes.get(0).getImporteCuota());
	}

	@Test
	public void anticipoPorDebajoDelMinimo() throws Exception {
		// With 20%, the minimum on 1000 is 200: 199 is rejected with the formatted message, and
		// exactly 200 is accepted.
		String minimoVenta = cambiarParametro("porcAntCre", "20");
		String minimoRefinanciacion = cambiarParametro("porcAdeRef", "10");
		try {
			try {
				planesService.calcularPlanesParaClienteImporte((short) 1, new BigDecimal("1000"), new BigDecimal("199"));
				fail("199 es menos del 20% de 1000");
			} catch (BusinessException e) {
				assertEquals("El valor del anticipo debe superar el 20,00% de la venta (Importe: 200,00.", e.getMessage());
			}
			assertEquals(3, planesService.calcularPlanesParaClienteImporte((short) 1, new BigDecimal("1000"),
					new BigDecimal("200")).size());
			try {
				// With 10%, the minimum on 160 is 16, so 15 is rejected; the true argument turns
				// that check on.
				planesService.calcularPlanesParaRefinanciarImporte(new BigDecimal("160"), new BigDecimal("15"), true);
				fail("15 es menos del 10% de 160");
			} catch (BusinessException e) {
				assertEquals("El valor del anticipo debe superar el minimo estipulado.", e.getMessage());
			}
			// Sin validar el anticipo se acepta igual
			assertEquals(3, planesService.calcularPlanesParaRefinanciarImporte(new BigDecimal("160"), new BigDecimal("15"),
					false).size());
		} finally {
			cambiarParametro("porcAntCre", minimoVenta);
			cambiarParametro("porcAdeRef", minimoRefinanciacion);
		}
	}

	/** Como la muestra getPlazosDePagoPrimerVencimiento: "A 24 Dias (10/01/2027)". */
	private static String plazo(Calendar vencimiento) {
		// The due date is moved to the default zone as a LocalDate, so the day count is in whole
		// calendar days from today, matching the "A n Dias (date)" label.
		LocalDate fecha = vencimiento.getTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
		return "A " + LocalDate.now().until(fecha, ChronoUnit.DAYS) + " Dias ("
				+ CommonUtils.fechaAString(vencimiento.getTime()) + ")";
	}

	@Test
	public void plazosDePrimerVencimiento() throws Exception {
		// diaVencCuo 10, diaMesSig 20, mes1erVenc 1 del central
		Calendar primero = Calendar.getInstance();
		// Before the 20th the first due date falls next month, otherwise the month after, always
		// on day 10; for example the 5th of March gives 10 April and the 25th of March gives 10
		// May.
		primero.add(Calendar.MONTH, primero.get(Calendar.DAY_OF_MONTH) < 20 ? 1 : 2);
		primero.set(Calendar.DAY_OF_MONTH, 10);
		// A clone is taken so that moving segundo one month does not move primero.
		Calendar segundo = (Calendar) primero.clone();
		segundo.add(Calendar.MONTH, 1);

		List<TuplaString<Date>> plazos = porAmf(creditosService.getPlazosDePagoPrimerVencimiento((short) 1,
				new BigDecimal("1000"), BigDecimal.ZERO, 0));
		// With the default parameters only one first due date is offered.
		assertEquals(1, plazos.size());
		assertEquals(plazo(primero), plazos.get(0).getKey());

		// Con mas plazos permitidos, la formula da uno mas a quien no es cliente
		String permitidos = cambiarParametro("plazosVenc", "1");
		String formula = cambiarParametro("formPlazVe", "si(esCliente,2,1)");
		// Both parameters are put back before the assertions run, so a failed assertion cannot
		// leave them changed.
		try {
			plazos = porAmf(creditosService.getPlazosDePagoPrimerVencimiento((short) 1, new BigDecimal("1000"),
					BigDecimal.ZERO, 0));
		} finally {
			cambiarParametro("plazosVenc", permitidos);
			cambiarParametro("formPlazVe", formula);
		}
		assertEquals(2, plazos.size());
		assertEquals(plazo(primero), plazos.get(0).getKey());
		assertEquals(plazo(segundo), plazos.get(1).getKey());
		// The date in each entry's value must match the date shown in its label.
		assertEquals(CommonUtils.fechaAString(segundo.getTime()), CommonUtils.fechaAString(plazos.get(1).getValue()));
	}
}
