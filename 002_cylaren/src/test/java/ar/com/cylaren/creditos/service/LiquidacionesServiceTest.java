package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.manager.NotasCreditoManager;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.NotaCredito;
import ar.com.cylaren.creditos.model.Pago;
import ar.com.cylaren.creditos.model.TipoPago;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * La liquidacion con el central: lo presentado, las notas de credito y debito y los pagos entre
 * la empresa y el comercio, sobre el saldo de la liquidacion anterior. Subtotal = cobranzas -
 * avisos de pago - notas (credito menos debito); total = subtotal - pagos (los pagos a favor del
 * comercio restan); saldo = saldo anterior + total.
 */
public class LiquidacionesServiceTest extends PruebaConContexto {

	@Resource
	private LiquidacionesService liquidacionesService;
	@Resource
	private PresentacionesService presentacionesService;
	@Resource
	private NotasCreditoService notasCreditoService;
	@Resource
	private PagosService pagosService;
	@Resource
	private NotasCreditoManager notasCreditoManager;

	@Test
	public void liquidarPresentacionNotasYPagos() throws Exception {
		// Lo que otras pruebas dejaron sin presentar o sin liquidar se liquida aparte.
		presentacionesService.crearPresentacion(true);
		liquidacionesService.guardar(porAmf(liquidacionesService.crear()));
		BigDecimal saldoAnterior = liquidacionesService.obtenerUltimaLiquidacion().getValSaldo();

		Credito credito = venderACredito(nuevoCliente("45300001", "Liquidado"), "1800", "200", 3);
		cobrarPrimeraCuota(credito.getClientexComercio().getCliente().getCodCliente());
		presentacionesService.crearPresentacion(true);
		// Las notas las manda el central; los pagos los carga el comercio.
		NotaCredito bonificacion = nota(true, "120", "Bonificacion 45");
		nota(false, "35", "Gastos 45");
		List<TipoPago> tipos = porAmf(pagosService.listaTipos());
		pagosService.guardar(pago(tipos.get(1), "150", false));
		pagosService.guardar(pago(tipos.get(0), "40", true));
		assertEquals(2, notasCreditoService.getNotasCreditoSinLiquidacion().size());
		assertEquals("Bonificacion 45",
				porAmf(notasCreditoService.obtener(bonificacion.getCodNotaCredito())).getStrDescripcion());

		Liquidacion liquidacion = porAmf(liquidacionesService.crear());

		assertEquals(1, liquidacion.getPresentaciones().size());
		assertEquals(2, liquidacion.getNotasCredito().size());
		assertEquals(2, liquidacion.getPagos().size());
		// Anticipo 200 y primera cuota 1600 x 0,3834 = 613
		assertImporte("813", liquidacion.getValCobranzasEnComercio());
		assertImporte("85", liquidacion.getValNotas());
		assertImporte("110", liquidacion.getValPagos());
		assertImporte("728", liquidacion.getValSubtotal());
		assertImporte("618", liquidacion.getValTotal());
		assertImporte(saldoAnterior.toString(), liquidacion.getValSaldoAnteriorLiquidacion());
		BigDecimal saldo = saldoAnterior.add(new BigDecimal("618"));
		assertImporte(saldo.toString(), liquidacion.getValSaldo());
		int codLiquidacion = porAmf(liquidacionesService.guardar(liquidacion)).getCodLiquidacion();

		// El cliente Flex la muestra y despues la imprime.
		Liquidacion guardada = porAmf(liquidacionesService.obtener(codLiquidacion));
		assertImporte("618", guardada.getValTotal());
		assertImporte(saldo.toString(), guardada.getValSaldo());
		assertEquals(2, guardada.getPagos().size());
		assertNotNull(liquidacionesService.generarLiquidacion(codLiquidacion));
		assertEquals(codLiquidacion, liquidacionesService.obtenerUltimaLiquidacion().getCodLiquidacion().intValue());
		assertTrue(notasCreditoService.getNotasCreditoSinLiquidacion().isEmpty());
	}

	@Test
	public void registrarPagosYBorrarUno() throws Exception {
		Liquidacion ultima = liquidacionesService.obtenerUltimaLiquidacion();
		BigDecimal saldoAnterior = ultima == null ? BigDecimal.ZERO : ultima.getValSaldo();
		List<TipoPago> tipos = porAmf(pagosService.listaTipos());
		Calendar antes = Calendar.getInstance();
		antes.add(Calendar.DATE, -3);
		Pago transferencia = pago(tipos.get(2), "300", true);
		transferencia.setFchPago(antes.getTime());

		int codLiquidacion = liquidacionesService.registrarPagos(porAmf(Arrays.asList(transferencia,
				pago(tipos.get(0), "75.50", false))));

		// Una liquidacion con esos pagos solos: 75,50 - 300 a favor del comercio
		Liquidacion liquidacion = porAmf(liquidacionesService.obtener(codLiquidacion));
		assertImporte("-224.50", liquidacion.getValPagos());
		assertImporte("224.50", liquidacion.getValTotal());
		assertImporte(saldoAnterior.add(new BigDecimal("224.50")).toString(), liquidacion.getValSaldo());
		Pago registrada = null;
		for (Pago pago : liquidacion.getPagos()) {
			// Todos con la fecha de la liquidacion
			assertEquals(CommonUtils.convertirASoloFecha(new Date()), pago.getFchPago());
			if (pago.getValImporte().compareTo(new BigDecimal("300")) == 0) {
				registrada = pago;
			}
		}
		assertEquals(2, liquidacion.getPagos().size());

		// Sin la transferencia la liquidacion queda con el efectivo solo.
		pagosService.borrar(registrada.getCodPago());
		liquidacion = porAmf(liquidacionesService.obtener(codLiquidacion));
		assertImporte("75.50", liquidacion.getValPagos());
		assertImporte(saldoAnterior.subtract(new BigDecimal("75.50")).toString(), liquidacion.getValSaldo());
		assertEquals(1, liquidacion.getPagos().size());
		assertNull(pagosService.obtener(registrada.getCodPago()));
	}

	private NotaCredito nota(boolean credito, String importe, String descripcion) {
		NotaCredito nota = new NotaCredito();
		nota.setFlgCreditoDebito(credito);
		nota.setValImporte(new BigDecimal(importe));
		nota.setStrDescripcion(descripcion);
		nota.setFchCreacion(new Date());
		notasCreditoManager.insert(nota);
		return nota;
	}
}
