package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.MotivoBaja;
import ar.com.cylaren.creditos.model.Presentacion;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * La presentacion al central: lo pendiente (creditos y recibos) hasta hoy o hasta el corte de la
 * semana, y la fecha de corte. Ventas del plan 1 del central en 3 cuotas vencidas (coeficiente
 * 0,3834 por cuota, redondeada a pesos).
 */
public class PresentacionesServiceTest extends PruebaConContexto {

	@Resource
	private PresentacionesService presentacionesService;
	@Resource
	private MotivosBajaService motivosBajaService;

	@Test
	public void presentarHastaHoy() throws Exception {
		// Lo que otras pruebas dejaron pendiente va en una presentacion aparte.
		presentacionesService.crearPresentacion(true);
		Credito primero = venderACredito(nuevoCliente("45100001", "Presentado"), "1800", "200", 3);
		Credito segundo = venderACredito(nuevoCliente("45100002", "Presentado"), "1200", "300", 3);
		Credito anulado = venderACredito(nuevoCliente("45100003", "Anulado"), "700", "100", 3);
		Recibo recibo1 = cobrarPrimeraCuota(codCliente(primero));
		Recibo recibo2 = cobrarPrimeraCuota(codCliente(segundo));
		MotivoBaja motivo = porAmf(motivosBajaService.listaParaCreditos().get(0));
		assertTrue(creditosService.bajaCredito(porAmf(creditosService.buscarParaDarDeBaja("45100003",
				anulado.getNroCredito())), "Error de carga", motivo, "juan123"));

		assertEquals(nros(primero, segundo, anulado), nrosCreditos(porAmf(creditosService.buscarParaPresentacion(true))));
		List<String> recibos = new ArrayList<String>();
		for (ReciboItem item : porAmf(recibosService.buscarParaPresentacion(true))) {
			recibos.add(item.getRecibo().getNroRecibo() + " " + item.getCredito().getNroCredito());
		}
		assertEquals(Arrays.asList(recibo1.getNroRecibo() + " " + primero.getNroCredito(),
				recibo2.getNroRecibo() + " " + segundo.getNroCredito()), recibos);

		Presentacion presentacion = porAmf(presentacionesService.crearPresentacion(true));

		assertTrue(presentacion.getNroPresentacion().endsWith("-" + parametrosManager.getNroComercio()));
		// El anulado queda en la presentacion (con su baja) pero no cuenta ni suma su anticipo.
		assertEquals(nros(primero, segundo, anulado), nrosCreditos(new ArrayList<Credito>(presentacion.getCreditos())));
		assertEquals(1, presentacion.getBajas().size());
		assertEquals(2, presentacion.getCntCreditos());
		assertImporte("3000", presentacion.getValCreditosPresentados());
		assertEquals(2, presentacion.getCntRecibos());
		// Anticipos 200 + 300 y primeras cuotas 1600 y 900 x 0,3834 = 613 + 345, todo con vendedor.
		assertImporte("1458", presentacion.getValCobranzasEnComercio());
		assertImporte("0", presentacion.getValCobranzasManuales());
		assertTrue(creditosService.buscarParaPresentacion(true).isEmpty());
		assertTrue(recibosService.buscarParaPresentacion(true).isEmpty());
		assertNull("sin nada pendiente no hay presentacion", presentacionesService.crearPresentacion(true));
	}

	@Test
	public void unReciboDeDosCuotasCuentaUnaVez() throws Exception {
		presentacionesService.crearPresentacion(true);
		Credito credito = venderACredito(nuevoCliente("45100004", "DosCuotas"), "1000", "0", 3);
		cobrarCuotas(codCliente(credito), 2);

		Presentacion presentacion = porAmf(presentacionesService.crearPresentacion(true));

		assertEquals(1, presentacion.getCntRecibos());
		// Dos cuotas de 1000 x 0,3834 = 383
		assertImporte("766", presentacion.getValCobranzasEnComercio());
	}

	@Test
	public void presentacionProgramadaUnaPorFechaDeCorte() throws Exception {
		// Lo que otras pruebas dejaron pendiente (hay ventas corridas dias atras) va en una
		// presentacion aparte.
		presentacionesService.crearPresentacion(true);
		Calendar ayer = Calendar.getInstance();
		ayer.add(Calendar.DATE, -1);
		// El corte (diasHasta dias antes del dia de vuelta) cae ayer: ninguna presentacion hasta hoy
		// de otra prueba tiene esa fecha.
		int diasHasta = (parametrosManager.getDiaDeVuelta() - ayer.get(Calendar.DAY_OF_WEEK) + 7) % 7;
		String anterior = cambiarParametro("diasHasta", String.valueOf(diasHasta));
		try {
			assertEquals(CommonUtils.convertirASoloFecha(ayer.getTime()),
					CommonUtils.convertirASoloFecha(presentacionesService.obtenerFechaHasta()));
			assertFalse(presentacionesService.existePresentacion());
			Cliente cliente = nuevoCliente("45200001", "Programada");
			int codCliente = codCliente(venderACredito(cliente, "150", "40", 3));
			// Los creditos entran hasta el dia antes de la ultima vuelta (a lo sumo hace 7 dias): la
			// venta de hoy no, un credito manual de hace 8 dias si.
			Credito viejo = creditoManual(cliente, codCliente, 8, "900", "100");
			assertEquals(nros(viejo), nrosCreditos(porAmf(creditosService.buscarParaPresentacion(false))));

			Presentacion presentacion = porAmf(presentacionesService.crearPresentacion(false));

			assertEquals(CommonUtils.convertirASoloFecha(ayer.getTime()), CommonUtils.convertirASoloFecha(presentacion.getFchHasta()));
			assertEquals(1, presentacion.getCntCreditos());
			assertImporte("900", presentacion.getValCreditosPresentados());
			assertImporte("100", presentacion.getValCobranzasEnComercio());
			assertTrue(presentacionesService.existePresentacion());

			// Otra corrida con el mismo corte devuelve la misma presentacion y no toma lo nuevo.
			Credito otro = creditoManual(cliente, codCliente, 9, "500", "50");
			Presentacion misma = porAmf(presentacionesService.crearPresentacion(false));
			assertEquals(presentacion.getCodPresentacion(), misma.getCodPresentacion());
			assertEquals(1, misma.getCntCreditos());
			assertEquals(nros(otro), nrosCreditos(porAmf(creditosService.buscarParaPresentacion(false))));
		} finally {
			cambiarParametro("diasHasta", anterior);
		}
	}

	/** Un credito manual en 6 cuotas, cargado con la fecha de hace unos dias y el codigo del central. */
	private Credito creditoManual(Cliente cliente, int codCliente, int diasAtras, String importe, String anticipo)
			throws Exception {
		Calendar fecha = Calendar.getInstance();
		fecha.add(Calendar.DATE, -diasAtras);
		String autorizacion = CommonUtils.generarAutorizacion(CommonUtils.convertirASoloFecha(fecha.getTime()),
				cliente.getStrDocumento(), cliente.getCopiaDocumento().getCodCopiaDocumento(), new BigDecimal(importe),
				false, false, (short) 1, BigDecimal.ZERO, BigDecimal.ZERO, new BigDecimal(anticipo));
		return porAmf(creditosService.crearCreditoManual(codCliente, 1, new BigDecimal(importe),
				new BigDecimal(anticipo), (short) 6, new BigDecimal("180"), false, false, (short) 30, fecha.getTime(),
				null, autorizacion, new BigDecimal("5")));
	}

	private static int codCliente(Credito credito) {
		return credito.getClientexComercio().getCliente().getCodCliente();
	}

	private static List<String> nros(Credito... creditos) {
		List<String> nros = new ArrayList<String>();
		for (Credito credito : creditos) {
			nros.add(credito.getNroCredito());
		}
		return nros;
	}

	/** Los numeros de credito ("12-100") en el orden en que se vendieron. */
	private static List<String> nrosCreditos(List<Credito> creditos) {
		List<String> nros = nros(creditos.toArray(new Credito[0]));
		Collections.sort(nros, new Comparator<String>() {
			public int compare(String a, String b) {
				return Integer.valueOf(a.split("-")[0]).compareTo(Integer.valueOf(b.split("-")[0]));
			}
		});
		return nros;
	}
}
