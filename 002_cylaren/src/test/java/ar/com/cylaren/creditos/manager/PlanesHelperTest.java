/*
 * Builds PlanCuota and Plan2 fixtures and a PlanHelperForm by hand, runs PlanesHelper without the
 * Spring context, and compares the generated plans with hand calculations. The first test covers
 * plans with the first cuota paid in advance: only active cuotas that appear in
 * strCuotasAdelantada are kept. Their coefficient adds the global delta and the per-cuota points,
 * in thousandths, and a per-cuota day count replaces the cuota's own. The second test shows that
 * refinancing plans take every cuota of planRefinanciacion, including inactive ones, with the
 * coefficient unchanged.
 */
package ar.com.cylaren.creditos.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ar.com.cylaren.creditos.model.Plan2;
import ar.com.cylaren.creditos.model.PlanCuota;
import ar.com.cylaren.creditos.model.TipoCliente;
import ar.com.cylaren.creditos.model.helper.Plan;
import ar.com.cylaren.creditos.model.helper.PlanHelperForm;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * Planes calculados por PlanesHelper, contra cuentas hechas a mano.
 */
public class PlanesHelperTest {

	/**
	 * Number and days are stored as bytes, so values above 127 would wrap. The 5 commission is not
	 * checked by either test.
	 */
	private static PlanCuota cuota(int nroCuota, String coeficiente, int dias, boolean activa) {
		PlanCuota cuota = new PlanCuota();
		cuota.setNroCuota((byte) nroCuota);
		cuota.setValCoeficiente(new BigDecimal(coeficiente));
		cuota.setCntDiasPlazo((byte) dias);
		cuota.setFlgActivo(activa);
		cuota.setValPorcentajeComision(new BigDecimal("5"));
		return cuota;
	}

	private static Plan2 plan(PlanCuota... cuotas) {
		Plan2 plan = new Plan2();
		// Held in a HashSet, so the cuotas have no defined order.
		plan.setPlanesCuotas(new HashSet<PlanCuota>(Arrays.asList(cuotas)));
		return plan;
	}

	@Test
	public void coeficienteSumaPuntosGlobalesYDeLaCuotaYSoloTomaCuotasActivasDeLaLista() {
		TipoCliente tipoCliente = new TipoCliente();
		tipoCliente.setPlanAdelantada(plan(cuota(3, "1.2000", 30, true), cuota(6, "1.5000", 30, true),
				cuota(9, "1.8000", 30, false)));
		// The 6-cuota plan is active but not listed; the 9-cuota plan is listed but inactive.
		tipoCliente.setStrCuotasAdelantada("3,9");

		PlanHelperForm form = new PlanHelperForm();
		form.tipoCliente = tipoCliente;
		form.strCuotasBonificadas = "";
		form.deltaCentecimos = 25;
		form.puntosCuotasAdelantada = new HashMap<Short, Short>();
		// Points are keyed by number of cuotas, here 10 points for the 3-cuota plan.
		form.puntosCuotasAdelantada.put((short) 3, (short) 10);
		form.diasPlazoAdelantada = new HashMap<Short, Byte>();
		form.diasPlazoAdelantada.put((short) 3, (byte) 15);

		PlanesHelper helper = new PlanesHelper(form);
		helper.generarPlanes();
		List<Plan> planes = helper.getPlanes();

		// La cuota 6 no esta en la lista y la 9 esta inactiva: queda solo la de 3 cuotas.
		assertEquals(1, planes.size());
		Plan plan = planes.get(0);
		assertEquals(3, plan.getCantidadCuotas());
		assertTrue(plan.isAdelantada());
		// 1.2000 + (25 + 10) / 1000 = 1.2350; el plazo particular reemplaza los 30 dias.
		assertEquals(new BigDecimal("1.2350"), plan.getCoeficiente());
		assertEquals(15, plan.getDiasPlazo());
	}

	@Test
	public void planesDeRefinanciacionTomanTodasLasCuotasSinPuntos() {
		PlanHelperForm form = new PlanHelperForm();
		form.tipoCliente = new TipoCliente();
		// A list with no numbers in it, so no cuota is bonificada.
		form.strCuotasBonificadas = ",";
		form.deltaCentecimos = 25;
		// The only cuota is inactive and is still turned into a refinancing plan.
		form.planRefinanciacion = plan(cuota(12, "1.6000", 30, false));

		PlanesHelper helper = new PlanesHelper(form);
		helper.generarPlanesRefinanciacion();

		assertEquals(1, helper.getPlanesRefi().size());
		assertEquals(12, helper.getPlanesRefi().get(0).getCantidadCuotas());
		assertEquals(new BigDecimal("1.6000"), helper.getPlanesRefi().get(0).getCoeficiente());
	}
}
