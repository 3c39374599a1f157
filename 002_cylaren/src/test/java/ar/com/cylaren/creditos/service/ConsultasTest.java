/*
 * Reads each lookup table through its service and checks it against the rows loaded from the
 * central's data: client, contact and document types, document copies, postal codes with their
 * province, commerces, and the plans of each client type. Benefits are the only table written
 * here: the test creates two, edits one and deletes it. Where a service returns a list whose order
 * the test does not fix, the rows are put into a TreeSet so that the expected text does not depend
 * on the order returned. Unknown codes or names are expected to come back as null or as an empty
 * list, not as an exception.
 */
package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.model.Beneficio;
import ar.com.cylaren.creditos.model.CodigoPostal;
import ar.com.cylaren.creditos.model.Comercio;
import ar.com.cylaren.creditos.model.CopiaDocumento;
import ar.com.cylaren.creditos.model.TipoCliente;
import ar.com.cylaren.creditos.model.TipoContacto;
import ar.com.cylaren.creditos.model.TipoDocumento;
import ar.com.cylaren.creditos.model.helper.Plan;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import javax.annotation.Resource;

import org.junit.Test;

/** Las tablas de consulta, con los datos que manda el central (stubs/central/datos-central.xml). */
public class ConsultasTest extends PruebaConContexto {

	@Resource
	private TiposClienteService tiposClienteService;
	@Resource
	private TiposContactoService tiposContactoService;
	@Resource
	private TiposDocumentoService tiposDocumentoService;
	@Resource
	private CopiasDocumentoService copiasDocumentoService;
	@Resource
	private ProvinciasService provinciasService;
	@Resource
	private BeneficiosService beneficiosService;
	@Resource
	private ComerciosService comerciosService;
	@Resource
	private PlanesService planesService;

	@Test
	public void tiposDeCliente() throws Exception {
		// The central's data has exactly one client type, so the code 1 read next is the only one.
		assertEquals(1, porAmf(tiposClienteService.lista()).size());
		TipoCliente general = porAmf(tiposClienteService.obtener((short) 1));
		assertEquals("General", general.getStrNombre());
		// Installment counts come back as one comma-separated string; they match the 3, 6 and 12
		// installment plans checked at the end of this class.
		assertEquals("3,6,12", general.getStrCuotasVencida());
		// Here equals is used, so the scale must match as well: this value must come back as
		// 200000 with no decimals.
		assertEquals(new BigDecimal("200000"), general.getValCupoMaximo());
		// An unknown code gives null, not an exception.
		assertNull(tiposClienteService.obtener((short) 41));
	}

	@Test
	public void tiposDeContacto() throws Exception {
		// Each entry is the code and name joined by a space, so the TreeSet sorts them as text;
		// with single-digit codes that is also numeric order, which fixes the expected string.
		TreeSet<String> nombres = new TreeSet<String>();
		for (TipoContacto tipo : porAmf(tiposContactoService.lista())) {
			nombres.add(tipo.getCodTipoContacto() + " " + tipo.getStrNombre());
		}
		assertEquals("[1 Titular, 2 Laboral, 3 Referencia]", nombres.toString());
		assertEquals("Laboral", tiposContactoService.obtener((short) 2).getStrNombre());
	}

	@Test
	public void tiposDeDocumento() throws Exception {
		TreeSet<String> nombres = new TreeSet<String>();
		for (TipoDocumento tipo : porAmf(tiposDocumentoService.lista())) {
			nombres.add(tipo.getCodTipoDocumento() + " " + tipo.getStrNombre());
		}
		assertEquals("[1 DNI, 2 LC, 3 LE]", nombres.toString());
		assertEquals("LE", tiposDocumentoService.obtener((short) 3).getStrNombre());
	}

	@Test
	public void copiasDeDocumento() throws Exception {
		assertEquals(3, porAmf(copiasDocumentoService.lista()).size());
		// The lookup is by exact name and returns the copy whose code is 3.
		CopiaDocumento copia = porAmf(copiasDocumentoService.getPorNombre("Ejemplar B"));
		assertEquals(3, copia.getCodCopiaDocumento());
		assertNull(copiasDocumentoService.getPorNombre("Ejemplar 41"));
	}

	/** Del codigo buscado quedan solo los digitos, que pueden estar en cualquier parte del codigo postal. */
	@Test
	public void codigosPostalesConSuProvincia() throws Exception {
		// "B1870" keeps only its digits, 1870, which match exactly one postal code.
		List<CodigoPostal> avellaneda = porAmf(provinciasService.buscarCodigoPostalPorCodigo("B1870"));
		assertEquals(1, avellaneda.size());
		assertEquals("Avellaneda", avellaneda.get(0).getStrLocalidad());
		assertEquals("Buenos Aires", avellaneda.get(0).getProvincia().getStrProvincia());
		// Two digits are enough, since they may appear anywhere in the code; "19" matches only one
		// locality.
		List<CodigoPostal> laPlata = porAmf(provinciasService.buscarCodigoPostalPorCodigo("19"));
		assertEquals(1, laPlata.size());
		assertEquals("La Plata", laPlata.get(0).getStrLocalidad());
		// A search with no match returns an empty list.
		assertEquals(0, provinciasService.buscarCodigoPostalPorCodigo("4199").size());
		assertEquals("Cordoba", porAmf(provinciasService.obtener((short) 2)).getStrProvincia());
	}

	@Test
	public void altaModificacionYBajaDeBeneficios() throws Exception {
		// Two new benefits of 3 and 6 installments; their generated codes are not known, so the
		// loop below finds the 3-installment one by its name.
		Beneficio tres = new Beneficio((short) 0, (byte) 3, new BigDecimal("410.50"), null, null);
		tres.setStrNombre("Beneficio 41 tres cuotas");
		Beneficio seis = new Beneficio((short) 0, (byte) 6, new BigDecimal("820"), null, null);
		seis.setStrNombre("Beneficio 41 seis cuotas");
		beneficiosService.guardar(tres);
		beneficiosService.guardar(seis);
		Beneficio guardado = null;
		// If several benefits share the name, the last one in the list wins; if none does,
		// guardado stays null and the next assert fails with a NullPointerException.
		for (Beneficio beneficio : porAmf(beneficiosService.lista())) {
			if (beneficio.getStrNombre().equals("Beneficio 41 tres cuotas")) {
				guardado = beneficio;
			}
		}
		assertEquals(new BigDecimal("410.50"), guardado.getValImporte());

		// Saving the object that was read back updates that row instead of adding a new benefit.
		guardado.setValImporte(new BigDecimal("415"));
		beneficiosService.guardar(guardado);
		// The stored amount comes back with two decimals, so 415 is read as 415.00; equals needs
		// that exact scale.
		assertEquals(new BigDecimal("415.00"), beneficiosService.obtener(guardado.getCodBeneficio()).getValImporte());
		beneficiosService.borrar(guardado.getCodBeneficio());
		// After borrar, obtener returns null for the deleted code.
		assertNull(beneficiosService.obtener(guardado.getCodBeneficio()));
	}

	@Test
	public void comercioPropioConSuProvincia() throws Exception {
		// The own commerce is number "100" and is read together with its province.
		Comercio propio = porAmf(comerciosService.obtenerComercioPropio());
		assertEquals("100", propio.getNroComercio());
		assertEquals("Buenos Aires", propio.getProvincia().getStrProvincia());
		assertEquals("Comercio Vecino", porAmf(comerciosService.obtener(2)).getStrNombre());
		// Code 2 is the other commerce in the central's data, and code 41 does not exist, so
		// obtener returns null.
		assertNull(comerciosService.obtener(41));
	}

	/**
	 * Tipo de cliente 1: plan 1 (3, 6 y 12 cuotas) para cuota vencida y adelantada, sin puntos de
	 * diferencia (valDeltaCentecimos -1); primero las vencidas, cada grupo por cantidad de cuotas.
	 */
	@Test
	public void planesDeLosTiposDeCliente() throws Exception {
		// Each plan becomes "V" or "A", then the installment count, the coefficient, the days
		// between due dates and the client type. The whole list is compared in order, so this also
		// checks how listaPlanes sorts the plans.
		List<String> planes = new ArrayList<String>();
		for (Plan plan : porAmf(planesService.listaPlanes())) {
			planes.add((plan.isAdelantada() ? "A" : "V") + plan.getCantidadCuotas() + " " + plan.getCoeficiente() + " "
					+ plan.getDiasPlazo() + " " + plan.getTipoCliente().getCodTipoCliente());
		}
		// The coefficient keeps four decimals; for example, 110 x 0.3834 = 42.17 for the
		// 3-installment plan.
		assertEquals(Arrays.asList("V3 0.3834 30 1", "V6 0.2250 30 1", "V12 0.1459 30 1", "A3 0.3834 30 1",
				"A6 0.2250 30 1", "A12 0.1459 30 1"), planes);
	}
}
