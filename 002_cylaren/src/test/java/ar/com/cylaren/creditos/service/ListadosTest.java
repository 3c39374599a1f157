package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Presentacion;
import ar.com.cylaren.creditos.model.Recibo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * Lo que muestran los listados de creditos y recibos entre dos fechas (los dias enteros): sin
 * presentar, de una presentacion, o presentados en un estado de proceso (0 = cualquiera).
 */
public class ListadosTest extends PruebaConContexto {

	@Resource
	private PresentacionesService presentacionesService;

	@Test
	public void creditosYRecibosDelDiaSinPresentarYPresentados() throws Exception {
		Credito primero = venderACredito(nuevoCliente("45500001", "Listado"), "1800", "200", 3);
		Credito segundo = venderACredito(nuevoCliente("45500002", "Listado"), "1200", "300", 3);
		Recibo recibo = cobrarPrimeraCuota(primero.getClientexComercio().getCliente().getCodCliente());
		List<String> mios = Arrays.asList(primero.getNroCredito(), segundo.getNroCredito());
		Date ahora = new Date();

		assertTrue(nrosCreditos(porAmf(creditosService.buscarParaReporte(ahora, ahora, (short) 0, 0, true))).containsAll(mios));
		Recibo listado = null;
		for (Recibo sinPresentar : porAmf(recibosService.buscarParaReporte(ahora, ahora, 0, true))) {
			if (sinPresentar.getNroRecibo().equals(recibo.getNroRecibo())) {
				listado = sinPresentar;
			}
		}
		// Total de la cuota 1600 x 0,3834 y el cliente del credito cobrado
		assertEquals(0, new BigDecimal("613").compareTo(listado.getValTotal()));
		assertEquals("45500001", listado.getCliente().getStrDocumento());

		Presentacion presentacion = porAmf(presentacionesService.crearPresentacion(true));
		int codPresentacion = presentacion.getCodPresentacion();

		// La presentacion lleva tambien lo que otras pruebas dejaron pendiente: se miran los creditos
		// y el recibo de esta, en la presentacion y en su listado.
		assertTrue(nrosCreditos(presentacion.getCreditos()).containsAll(mios));
		assertTrue(nrosCreditos(porAmf(creditosService.buscarParaReporte(ahora, ahora, (short) 0, codPresentacion, false)))
				.containsAll(mios));
		assertTrue(nrosRecibos(presentacion.getRecibos()).contains(recibo.getNroRecibo()));
		assertTrue(nrosRecibos(porAmf(recibosService.buscarParaReporte(ahora, ahora, codPresentacion, false)))
				.contains(recibo.getNroRecibo()));
		assertTrue(nrosCreditos(porAmf(creditosService.buscarParaReporte(ahora, ahora, (short) 2, 0, false))).containsAll(mios));
		assertTrue(Collections.disjoint(mios,
				nrosCreditos(porAmf(creditosService.buscarParaReporte(ahora, ahora, (short) 1, 0, false)))));
		assertTrue(Collections.disjoint(mios,
				nrosCreditos(porAmf(creditosService.buscarParaReporte(ahora, ahora, (short) 0, 0, true)))));
		// Lo de hoy no sale en el listado de ayer.
		Calendar ayer = Calendar.getInstance();
		ayer.add(Calendar.DATE, -1);
		assertFalse(nrosCreditos(porAmf(creditosService.buscarParaReporte(ayer.getTime(), ayer.getTime(), (short) 0, 0, false)))
				.contains(primero.getNroCredito()));
		assertFalse(nrosRecibos(porAmf(recibosService.buscarParaReporte(ayer.getTime(), ayer.getTime(), 0, false)))
				.contains(recibo.getNroRecibo()));
	}

	private static List<String> nrosCreditos(Collection<Credito> creditos) {
		List<String> nros = new ArrayList<String>();
		for (Credito credito : creditos) {
			nros.add(credito.getNroCredito());
		}
		Collections.sort(nros);
		return nros;
	}

	private static List<String> nrosRecibos(Collection<Recibo> recibos) {
		List<String> nros = new ArrayList<String>();
		for (Recibo recibo : recibos) {
			nros.add(recibo.getNroRecibo());
		}
		Collections.sort(nros);
		return nros;
	}
}
