/*
 * Sells on credit with the PruebaConContexto helpers, collects cuotas through the receipt
 * services, then calls recalcularCredito. It checks the paid cuotas, paid capital and interest,
 * fall date and state. mesesDespues builds the expected fall date by adding months to the first
 * due date. estado reads the state again through getDetalleCredito instead of from the
 * recalculated object. One test pays two full cuotas and then a short last one. The other builds a
 * 3-cuota plan with the first cuota paid in advance, so that cuota counts as paid from the sale.
 */
package ar.com.cylaren.creditos.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.helper.Cuota;
import ar.com.cylaren.creditos.model.helper.GrupoPlanCuotas;
import ar.com.cylaren.creditos.model.helper.PlanCuotas;
import ar.com.cylaren.creditos.service.PlanesService;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collections;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * CreditosManagerImpl#recalcularCredito (por creditosService) despues de cobrar: cuotas pagadas,
 * fecha de caida y estado. Las ventas financian 110 en 3 cuotas de 42 (126): cada peso cobrado es
 * 110 / 126 = 0,873016 de capital, asi que una cuota de 42 son 37 de capital y 5 de interes.
 */
public class RecalculoCreditoTest extends PruebaConContexto {

	@Resource
	private PlanesService planesService;

	/**
	 * Calendar.add keeps the day of month when possible and clamps it otherwise, so 31 January
	 * plus one month gives the last day of February.
	 */
	private static String mesesDespues(Credito credito, int meses) {
		Calendar fecha = Calendar.getInstance();
		fecha.setTime(credito.getFchPrimerVencimiento());
		fecha.add(Calendar.MONTH, meses);
		return CommonUtils.fechaAString(fecha.getTime());
	}

	private short estado(Credito credito) {
		return creditosService.getDetalleCredito(credito.getCodCredito()).getCodEstadoDeCredito();
	}

	@Test
	public void vencidaConCuotasCobradasYUltimaDentroDeLaTolerancia() throws Exception {
		// 150 minus 40 anticipo leaves the 110 financed.
		Credito credito = venderACredito(nuevoCliente("43000011", "Recalculo"), "150", "40", 3);
		int codCliente = credito.getClientexComercio().getCliente().getCodCliente();
		// Each call collects the first pending cuota, so these two pay cuotas 1 and 2.
		cobrarPrimeraCuota(codCliente);
		cobrarPrimeraCuota(codCliente);

		Credito recalculado = porAmf(creditosService.recalcularCredito(credito.getCodCredito()));
		assertEquals(2, recalculado.getCntCuotasPagadas());
		// Two cuotas of 37 capital give 74, and 5 + 5 interest gives 10.00.
		assertEquals(new BigDecimal("74"), recalculado.getValCapitalPagado());
		assertEquals(new BigDecimal("10.00"), recalculado.getValInteresPagado());
		// Cae cuando vence la cuota 3
		assertEquals(mesesDespues(credito, 2), CommonUtils.fechaAString(recalculado.getFchCaida()));
		assertEquals(1, estado(credito));

		// La ultima cuota, 5 menos: 121 de 126 completan el credito con la tolerancia de 10 del central
		ClientexComercio deudor = porAmf(clientesxComercioService.buscarParaCobrar(codCliente, true).get(0));
		// After two cuotas are paid, the only pending one is cuota 3.
		Cuota ultima = porAmf(creditosService.buscarCuotas(deudor).get(0));
		// 37 instead of the full 42.
		ultima.setImporteAPagar(new BigDecimal("37"));
		Recibo recibo = porAmf(recibosService.crear(deudor.getCliente(), Collections.singletonList(ultima)));
		recibosService.guardar(recibo);

		recalculado = porAmf(creditosService.recalcularCredito(credito.getCodCredito()));
		// The short payment still counts cuota 3 as paid.
		assertEquals(3, recalculado.getCntCuotasPagadas());
		// 37 x 0,873016 = 32,3: 32 de capital
		assertEquals(new BigDecimal("106"), recalculado.getValCapitalPagado());
		// The 37 paid splits into 32 capital and 5 interest, so interest paid goes from 10 to 15.
		assertEquals(new BigDecimal("15.00"), recalculado.getValInteresPagado());
		// No pending cuota is left, so there is no fall date.
		assertNull(recalculado.getFchCaida());
		assertEquals("cancelado", 2, estado(credito));
	}

	@Test
	public void adelantadaTieneLaPrimeraCuotaPaga() throws Exception {
		loginService.doLogin("juan", "juan123");
		Cliente cliente = nuevoCliente("43000012", "Adelantada");
		PlanCuotas plan = null;
		// Plans for tipo de cliente 1, importe 110 and no anticipo. The variant with the first
		// cuota in advance is taken from the 3-cuota group.
		for (GrupoPlanCuotas grupo : planesService.calcularPlanesParaClienteImporte((short) 1, new BigDecimal("110"),
				BigDecimal.ZERO)) {
			if (grupo.getCantidadCuotas() == 3) {
				plan = grupo.getAdelantada();
			}
		}
		Credito credito = porAmf(creditosService.crearConPlan(true, new BigDecimal("110"), BigDecimal.ZERO, porAmf(plan), null));
		credito = porAmf(creditosService.guardarConTodo(credito, cliente, "4444-5555", null, null, null, null));

		Credito recalculado = porAmf(creditosService.recalcularCredito(credito.getCodCredito()));
		// La cuota 1 se cobro con la venta; la 2 vence en el primer vencimiento, y ahi cae
		assertEquals(1, recalculado.getCntCuotasPagadas());
		// One cuota of 42 is 37 of capital.
		assertEquals(new BigDecimal("37"), recalculado.getValCapitalPagado());
		// With cuota 1 already paid, the next due cuota is 2, on the first due date itself (0
		// months added).
		assertEquals(mesesDespues(credito, 0), CommonUtils.fechaAString(recalculado.getFchCaida()));
		assertEquals(1, estado(credito));
	}
}
