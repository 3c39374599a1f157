package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ar.com.cylaren.commons.TuplaString;
import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.model.Pagina;
import ar.com.cylaren.creditos.remoting.model.ConsultaEstadoCrediticioExtendido2;
import ar.com.cylaren.creditos.remoting.model.RespuestaView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * La consulta en linea al central sobre Pedro Gomez (DNI 20111222), que tiene en el Comercio Vecino
 * un credito vencido de 30000 de capital con 10000 pagados.
 */
public class ConsultaCrediticiaTest extends PruebaConContexto {

	@Resource
	private GeneralService generalService;

	/**
	 * Cupo con papeles del tipo de cliente 1 con los saldos del central:
	 * min(200000, 50000 + 10000) - 20000 = 40000. Guardada sin autorizar no tiene codigo; guardada y
	 * autorizada, el codigo que contesta el central es el que despues se obtiene de la consulta.
	 */
	@Test
	public void consultaConMoraYCodigoDeAutorizacion() throws Exception {
		ConsultaEstadoCrediticioExtendido2 consulta = porAmf(generalService.realizarConsultaEstadoCrediticio("20111222", true));
		assertFalse(consulta.isAprobado());
		assertEquals("Tiene mora en: Comercio Vecino", consulta.getMensaje());
		assertEquals("Gomez, Pedro", consulta.getNombre());
		assertEquals(0, new BigDecimal("40000").compareTo(consulta.getValImporteConPapeles()));
		assertEquals("DNI y recibo de sueldo", consulta.getStrPapelesAperturaConPapeles());

		int codConsulta = consulta.getCodConsulta();
		List<RespuestaView> respuestas = new ArrayList<RespuestaView>();
		assertNull(generalService.guardarConsultaEstadoCrediticio(codConsulta, (short) 1, respuestas, new BigDecimal("40000"), null, null));
		assertNull(generalService.obtenerCodigoAutorizacionDeConsulta(codConsulta));
		String codigo = generalService.guardarYAutorizarConsultaEstadoCrediticio(codConsulta, (short) 1, respuestas,
				new BigDecimal("40000"), null);
		assertNotNull(codigo);
		assertEquals(codigo, generalService.obtenerCodigoAutorizacionDeConsulta(codConsulta));
	}

	@Test
	public void paginasDeConsulta() throws Exception {
		List<Pagina> paginas = porAmf(generalService.listaDePaginas());
		assertEquals(1, paginas.size());
		assertEquals("Antecedentes del cliente", paginas.get(0).getStrNombre());

		Collection<TuplaString<Object>> filas = porAmf(generalService.consultarPagina(paginas.get(0).getCodPagina(), "20111222", true));
		boolean conMora = false;
		for (TuplaString<Object> fila : filas) {
			conMora |= "strMora".equals(fila.getKey()) && "Comercio Vecino".equals(fila.getValue());
		}
		assertTrue(conMora);
	}
}
