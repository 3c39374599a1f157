/*
 * Drives collection through the same services the Flex client calls, passing every object through
 * porAmf, and checks amounts on receipt items and on the credit reloaded after each save. Each
 * test sells to its own document number, so no two tests share a credit. Parameters changed for a
 * test are written back in a finally block.
 */
package ar.com.cylaren.creditos.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.MotivoBaja;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.helper.ComposicionPagoUnico;
import ar.com.cylaren.creditos.model.helper.Cuota;
import ar.com.cylaren.creditos.service.MotivosBajaService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Reglas de la cobranza sobre una venta de 1200 con 200 de anticipo en 3 cuotas de 383 (1000 x
 * 0.3834; capital 1000, porcentaje de capital 1000 / 1149 = 0.870322) cuya primera cuota vencio
 * hace 20 dias: punitorios de 0.1% diario (punitDia) pasados los 5 dias de gracia, 383 x 0.02 =
 * 7.66 -> 8.
 */
public class CobranzaTest extends PruebaConContexto {

	/**
	 * Used through JdbcTemplate to rewrite Credito columns directly, bypassing the services.
	 */
	@Resource
	private DataSource dataSource;
	@Resource
	private MotivosBajaService motivosBajaService;

	/**
	 * El pago parcial lleva los punitorios del importe pagado (200 x 0.02 / 1.02 = 3.92 -> 4) y
	 * deja la cuota impaga; el resto (187 y sus punitorios, 3.74 -> 4) la salda y la caida del
	 * credito pasa al mes siguiente. Cada importe se parte en capital (importe x 0.870322) e interes.
	 */
	@Test
	public void pagoParcialConPunitoriosYDespuesElResto() throws Exception {
		Credito credito = vendidoConLaPrimeraCuotaVencida("44300001");
		ClientexComercio deudor = porAmf(clientesxComercioService.buscarParaCobrar(codCliente(credito), true).get(0));
		Cuota primera = porAmf(creditosService.buscarCuotas(deudor)).get(0);
		// 391 is the 383 installment plus the 8 of punitorios.
		assertImporte("8", primera.getPunitorios());
		assertImporte("391", primera.getImporteTotal());

		primera.setImporteAPagar(new BigDecimal("200"));
		ReciboItem parcial = cobrar(deudor, primera);
		// Of the 200 paid, 4 go to punitorios and 196 to the installment; 196 x 0.870322 = 170.58
		// rounds to 171 of capital, leaving 25 of interest.
		assertImporte("196", parcial.getValImporte());
		assertImporte("4", parcial.getValPunitorios());
		assertImporte("25", parcial.getValInteres());
		credito = recargar(credito);
		assertImporte("171", credito.getValCapitalPagado());
		assertImporte("25", credito.getValInteresPagado());
		// The installment is only partly paid, so the paid count stays 0 and the fall date does
		// not move.
		assertEquals(0, credito.getCntCuotasPagadas());
		assertEquals(credito.getFchPrimerVencimiento().getTime(), credito.getFchCaida().getTime());

		primera = porAmf(creditosService.buscarCuotas(deudor)).get(0);
		// 383 - 196 = 187 remain; 187 x 0.02 = 3.74 rounds to 4, so 191 in total.
		assertImporte("187", primera.getImporte());
		assertImporte("191", primera.getImporteTotal());
		primera.setImporteAPagar(primera.getImporteTotal());
		ReciboItem resto = cobrar(deudor, primera);
		assertImporte("187", resto.getValImporte());
		assertImporte("4", resto.getValPunitorios());
		// 187 x 0.870322 = 162.75 gives 163 of capital and 24 of interest; with the first payment,
		// 171 + 163 = 334, 25 + 24 = 49 and 4 + 4 = 8.
		assertImporte("24", resto.getValInteres());
		credito = recargar(credito);
		assertImporte("334", credito.getValCapitalPagado());
		assertImporte("49", credito.getValInteresPagado());
		assertImporte("8", credito.getValPunitoriosPagados());
		assertEquals(1, credito.getCntCuotasPagadas());
		assertEquals(unMesDespues(credito.getFchPrimerVencimiento()), credito.getFchCaida().getTime());
	}

	/**
	 * Con cuota bonificada cada cuota pagada entera antes de la ultima suma 383 / 2 = 191.50: al
	 * pagar la 1 y la 2 la bonificacion llega a una cuota, la 3 entra al recibo descontada entera y
	 * el credito queda cancelado.
	 */
	@Test
	public void laCuotaBonificadaSeDescuentaAlPagarLaAnterior() throws Exception {
		Credito credito = venderACredito(nuevoCliente("44300004", "Bonificada"), "1200", "200", 3);
		// The flag is set in the table after the sale, so it applies to a credit that is already
		// sold.
		new JdbcTemplate(dataSource).update("update Credito set flgCuotaBonificada = 1 where codCredito = ?", credito.getCodCredito());
		ClientexComercio deudor = porAmf(clientesxComercioService.buscarParaCobrar(codCliente(credito), true).get(0));
		List<Cuota> cuotas = porAmf(creditosService.buscarCuotas(deudor));
		cuotas.get(0).setImporteAPagar(cuotas.get(0).getImporteTotal());
		cuotas.get(1).setImporteAPagar(cuotas.get(1).getImporteTotal());
		// Only installments 1 and 2 are passed in; the third item in the receipt comes from crear
		// itself.
		Recibo recibo = porAmf(recibosService.crear(deudor.getCliente(), new ArrayList<Cuota>(cuotas.subList(0, 2))));

		assertEquals(3, recibo.getReciboItems().size());
		for (ReciboItem item : recibo.getReciboItems()) {
			if (item.getNroCuota() == 3) {
				assertImporte("383", item.getValImporte());
				assertImporte("383", item.getValDescuento());
				assertImporte("0", item.getValInteres());
			}
		}
		// 766 is 383 x 2: the third item's discount equals its amount, so it adds nothing to the
		// total.
		assertImporte("766", recibo.getValTotal());
		recibosService.guardar(recibo);
		credito = recargar(credito);
		assertImporte("383", credito.getValBonificacion());
		assertEquals(2, credito.getEstadoDeCredito().getCodEstado());
		assertNull(credito.getFchCaida());
	}

	/**
	 * Pago unico con 25% de descuento de punitorios y 50% de los intereses futuros (solo la cuota
	 * 3 vence a 30 dias o mas: 50): 1149 + 8 - (2 + 25) = 1130; el descuento pedido de 100 completa
	 * los 27 con 73 mas.
	 */
	@Test
	public void pagoUnicoConDescuentos() throws Exception {
		Credito credito = vendidoConLaPrimeraCuotaVencida("44300002");
		List<Credito> creditos = porAmf(creditosService.listaCreditosPorClientexComercio(codCliente(credito), parametrosManager.getCodComercio()));
		// cambiarParametro returns the old values, which the finally block writes back even if a
		// call throws, so later tests see the original settings.
		String intereses = cambiarParametro("descIntPU", "50");
		String punitorios = cambiarParametro("descPunPU", "25");
		ComposicionPagoUnico composicion;
		Recibo recibo;
		try {
			composicion = recibosService.obtenerImporteDeRefinanciacion(creditos);
			recibo = porAmf(recibosService.crearPagoUnicoConDescuento(creditos, null, new BigDecimal("100")));
		} finally {
			cambiarParametro("descIntPU", intereses);
			cambiarParametro("descPunPU", punitorios);
		}
		// Each installment splits into 333 of capital (383 x 0.870322 = 333.33) and 50 of
		// interest, giving 999 and 150. Only installment 3's 50 is future, so 1149 - 50 = 1099.
		// The discounts are 8 x 25% = 2 and 50 x 50% = 25, and 1149 + 8 = 1157 less 27 gives 1130.
		assertImporte("1149", composicion.getCapital());
		assertImporte("150", composicion.getIntereses());
		assertImporte("999", composicion.getCapitalPuro());
		assertImporte("50", composicion.getInteresesFuturos());
		assertImporte("1099", composicion.getCapitalPuroEInteresesVencidos());
		assertImporte("8", composicion.getPunitorios());
		assertImporte("2", composicion.getDescuentoPunitorios());
		assertImporte("25", composicion.getDescuentoIntereses());
		assertImporte("1157", composicion.getDeuda());
		assertImporte("1130", composicion.getTotal());

		ReciboItem item = recibo.getReciboItems().iterator().next();
		// The single payment is one item with installment number 0; its total is 1149 + 8 - 100 =
		// 1057.
		assertEquals(0, item.getNroCuota().intValue());
		assertImporte("1149", item.getValImporte());
		assertImporte("150", item.getValInteres());
		assertImporte("8", item.getValPunitorios());
		assertImporte("100", item.getValDescuento());
		assertImporte("1057", recibo.getValTotal());

		recibosService.guardar(recibo);
		credito = recargar(credito);
		assertEquals(2, credito.getEstadoDeCredito().getCodEstado());
		assertEquals(3, credito.getCntCuotasPagadas());
		// Capital paid is recorded as the financed 1000, not the 999 of the rounded split.
		assertImporte("1000", credito.getValCapitalPagado());
		assertImporte("8", credito.getValPunitoriosPagados());
		assertNull(credito.getFchCaida());
	}

	/**
	 * Un pago unico a mano fechado ayer cancela el credito; su baja pide el codigo del central (de
	 * hoy, con la fecha y el numero del recibo) y deja el credito como estaba antes del pago.
	 */
	@Test
	public void bajaDeUnPagoUnicoDeAyerConAutorizacion() throws Exception {
		Credito credito = vendidoConLaPrimeraCuotaVencida("44300003");
		List<Credito> creditos = porAmf(creditosService.listaCreditosPorClientexComercio(codCliente(credito), parametrosManager.getCodComercio()));
		Calendar calendario = Calendar.getInstance();
		calendario.add(Calendar.DATE, -1);
		Date ayer = CommonUtils.convertirASoloFecha(calendario.getTime());
		String comercio = String.valueOf(parametrosManager.getCodComercio());
		// The manual-receipt code is built from yesterday's date, the document, the shop and
		// receipt 44-3003, the same values passed to crearPagoUnicoManual.
		String codigo = CommonUtils.generarAutorizacionReciboManual(ayer, "44300003", comercio, "44-3003");
		recibosService.guardar(porAmf(recibosService.crearPagoUnicoManual(creditos, "44-3003", ayer, codigo)));
		assertEquals(2, recargar(credito).getEstadoDeCredito().getCodEstado());

		Recibo recibo = porAmf(recibosService.buscarParaDarDeBaja("44300003", "44-3003"));
		MotivoBaja motivo = porAmf(motivosBajaService.listaParaRecibos().get(0));
		// A wrong code makes bajaRecibo return false and leaves the credit cancelled.
		assertFalse(recibosService.bajaRecibo(recibo, "mal cargado", motivo, "1", "juan123"));
		assertEquals(2, recargar(credito).getEstadoDeCredito().getCodEstado());
		// The valid cancellation code combines today's date with the receipt's own date and
		// number.
		String baja = CommonUtils.generarAutorizacionBaja(CommonUtils.convertirASoloFecha(new Date()), "44300003", comercio, ayer, "44-3003");
		assertTrue(recibosService.bajaRecibo(recibo, "mal cargado", motivo, baja, "juan123"));

		credito = recargar(credito);
		// State 1 again, with every paid total back to 0, the fall date back on the first due date
		// and all 3 installments listed for collection.
		assertEquals(1, credito.getEstadoDeCredito().getCodEstado());
		assertEquals(0, credito.getCntCuotasPagadas());
		assertImporte("0", credito.getValCapitalPagado());
		assertImporte("0", credito.getValInteresPagado());
		assertImporte("0", credito.getValPunitoriosPagados());
		assertEquals(credito.getFchPrimerVencimiento().getTime(), credito.getFchCaida().getTime());
		ClientexComercio deudor = porAmf(clientesxComercioService.buscarParaCobrar(codCliente(credito), true).get(0));
		assertEquals(3, porAmf(creditosService.buscarCuotas(deudor)).size());
	}

	/** Vende y corre la venta y el primer vencimiento 20 dias atras (y el alta, 40). */
	private Credito vendidoConLaPrimeraCuotaVencida(String documento) throws Exception {
		Credito credito = venderACredito(nuevoCliente(documento, "Cobranza"), "1200", "200", 3);
		// date_sub and curdate are MySQL functions, so this update needs a MySQL-compatible test
		// database. Setting fchCaida together with the first due date makes installment 1 twenty
		// days overdue.
		new JdbcTemplate(dataSource).update("update Credito set fchAlta = date_sub(curdate(), interval 40 day), "
				+ "fchPrimerVencimiento = date_sub(curdate(), interval 20 day), fchCaida = date_sub(curdate(), interval 20 day) "
				+ "where codCredito = ?", credito.getCodCredito());
		return credito;
	}

	/**
	 * Returns the first item of the saved receipt as read back through AMF, which is what the
	 * client would see.
	 */
	private ReciboItem cobrar(ClientexComercio deudor, Cuota cuota) throws Exception {
		Recibo recibo = porAmf(recibosService.crear(deudor.getCliente(), Collections.singletonList(cuota)));
		recibo = porAmf(recibosService.guardar(recibo));
		return recibo.getReciboItems().iterator().next();
	}

	/**
	 * The credit held by a test is a copy read back from AMF and does not change when a receipt is
	 * saved, so it is fetched again by client and shop and matched on codCredito; null if it is
	 * not listed.
	 */
	private Credito recargar(Credito credito) throws Exception {
		for (Credito otro : porAmf(creditosService.listaCreditosPorClientexComercio(codCliente(credito), parametrosManager.getCodComercio()))) {
			if (otro.getCodCredito() == credito.getCodCredito()) {
				return otro;
			}
		}
		return null;
	}

	private static int codCliente(Credito credito) {
		return credito.getClientexComercio().getCliente().getCodCliente();
	}

	/**
	 * Calendar clamps to the month's end, so from a 31st the result falls on the last day of the
	 * next month; the value is compared in milliseconds against getTime.
	 */
	private static long unMesDespues(Date fecha) {
		Calendar calendario = Calendar.getInstance();
		calendario.setTime(fecha);
		calendario.add(Calendar.MONTH, 1);
		return calendario.getTimeInMillis();
	}
}
