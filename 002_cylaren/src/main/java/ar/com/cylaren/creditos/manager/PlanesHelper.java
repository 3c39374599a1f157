/*
 * Turns a client type's plans and their installment rows into plan options. Each installment count
 * selected from the adelantada, vencida and bonificada plans becomes a Plan. Its coefficient is
 * shifted by a base delta plus any delta set for that count, and its day term can be replaced per
 * count. The refinancing path copies count and coefficient unchanged from the refinancing plan.
 * All settings arrive through a PlanHelperForm, and generarPlanes or generarPlanesRefinanciacion
 * must run before the matching getter, which otherwise returns null.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.creditos.common.GeneralConsts;
import ar.com.cylaren.creditos.model.Plan2;
import ar.com.cylaren.creditos.model.PlanCuota;
import ar.com.cylaren.creditos.model.TipoCliente;
import ar.com.cylaren.creditos.model.helper.BasePlan;
import ar.com.cylaren.creditos.model.helper.Plan;
import ar.com.cylaren.creditos.model.helper.PlanHelperForm;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Clase auxiliar para generar planes en base a las cuotas, coeficientes,
 * cantidad de cuotas y puntos.
 */
public class PlanesHelper
{

	/**
	 * Filled by generarPlanes in adelantada, vencida, bonificada order and rebuilt on each call;
	 * null until then.
	 */
	private List<Plan> planes;
	private short deltaCentecimos;
	private TipoCliente tipoCliente;
	private List<BasePlan> planesRefi;
	/**
	 * Deltas added on top of deltaCentecimos for the installment counts they contain; a missing
	 * key adds nothing. The diasPlazo maps likewise replace a row's day term only for counts they
	 * hold.
	 */
	private HashMap<Short, Short> puntosCuotasAdelantada;
	private HashMap<Short, Short> puntosCuotasVencida;
	private HashMap<Short, Short> puntosCuotasBonificada;
	private HashMap<Short, Byte> diasPlazoAdelantada;
	private HashMap<Short, Byte> diasPlazoVencida;
	private HashMap<Short, Byte> diasPlazoBonificada;
	/**
	 * Counts parsed from the comma-separated strCuotasBonificadas in the constructor.
	 */
	private HashSet<Short> planesConCuotaBonificada = new HashSet<Short>();
	private Plan2 planRefinanciacion;

	private PlanesHelper(short deltaCentecimos, TipoCliente tipoCliente)
	{
		this.deltaCentecimos = deltaCentecimos;
		this.tipoCliente = tipoCliente;
	}

	private PlanesHelper(short deltaCentecimos, TipoCliente tipoCliente,
	        HashMap<Short, Short> puntosCuotasAdelantada, HashMap<Short, Short> puntosCuotasVencida,
	        HashMap<Short, Short> puntosCuotasBonificada, String strCuotasBonificadas,
	        HashMap<Short, Byte> diasPlazoAdelantada, HashMap<Short, Byte> diasPlazoVencida,
	        HashMap<Short, Byte> diasPlazoBonificada, Plan2 planRefinanciacion)
	{
		this(deltaCentecimos, tipoCliente);
		this.puntosCuotasAdelantada = puntosCuotasAdelantada;
		this.puntosCuotasVencida = puntosCuotasVencida;
		this.puntosCuotasBonificada = puntosCuotasBonificada;
		this.diasPlazoAdelantada = diasPlazoAdelantada;
		this.diasPlazoVencida = diasPlazoVencida;
		this.diasPlazoBonificada = diasPlazoBonificada;
		this.planRefinanciacion = planRefinanciacion;
		// split keeps empty pieces between commas, so the length check drops them. A non-numeric
		// piece makes new Short throw NumberFormatException, and a null string fails at split.
		for (String numero : strCuotasBonificadas.split(","))
		{
			if (numero.trim().length() > 0)
			{
				planesConCuotaBonificada.add(new Short(numero.trim()));
			}
		}
	}

	public PlanesHelper(PlanHelperForm form)
	{
		this(form.deltaCentecimos, form.tipoCliente, form.puntosCuotasAdelantada, form.puntosCuotasVencida,
		        form.puntosCuotasBonificada, form.strCuotasBonificadas, form.diasPlazoAdelantada,
		        form.diasPlazoVencida, form.diasPlazoBonificada, form.planRefinanciacion);
	}

	/**
	 * Picks the installment rows to use: an empty set for a null plan, and every row of the plan,
	 * active or not, when cuotas is null. Otherwise it keeps only active rows whose count is in
	 * the comma list.
	 */
	private Set<PlanCuota> getPlanesCuotasFiltrados(Plan2 plan, String cuotas)
	{
		if (plan == null)
		{
			return new HashSet<PlanCuota>();
		}
		if (cuotas == null)
		{
			return plan.getPlanesCuotas();
		}
		// Matching is done on strings, so each piece must equal Byte.toString of the count
		// exactly; for example "3,6" selects counts 3 and 6.
		final Set<String> cuotasSet = new HashSet<String>(Arrays.asList(cuotas.split(",")));
		return plan.getPlanesCuotas()
		        .stream()
		        .filter(new Predicate<PlanCuota>()
		        {
			        @Override
			        @Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
			        public boolean test(PlanCuota t)
			        {
				        return t.isFlgActivo()
				                & cuotasSet.contains(Byte.toString(t.getNroCuota()));
			        }
		        })
		        .collect(Collectors.toSet());
	}

	/**
	 * Builds one option from a row: the flags and tipoCliente are copied as given, while the
	 * coefficient and day term are adjusted from the maps passed in.
	 */
	private Plan crearPlanDeCuota(PlanCuota cuota, boolean adelantada, boolean bonificada,
	        TipoCliente tipoCliente, HashMap<Short, Short> puntosCuota, HashMap<Short, Byte> diasPlazo)
	{
		Plan plan = new Plan();
		plan.setAdelantada(adelantada);
		plan.setBonificada(bonificada);
		plan.setCantidadCuotas(cuota.getNroCuota());
		plan.setValPorcentajeComision(cuota.getValPorcentajeComision());
		plan.setTipoCliente(tipoCliente);
		short deltaCuota = deltaCentecimos;
		if (puntosCuota != null)
		{
			Short deltaParticular = puntosCuota.get((short) cuota.getNroCuota());
			if (deltaParticular != null)
			{
				deltaCuota += deltaParticular;
			}
		}
		// Example: deltaCentecimos 5 and a map entry of 3 for this count give deltaCuota 8, so the
		// row coefficient grows by 8 / GeneralConsts.mil, kept to four decimals with HALF_DOWN.
		// With no entry it grows by 5 / GeneralConsts.mil, and a negative entry lowers it.
		plan.setCoeficiente(cuota.getValCoeficiente().add(
		        new BigDecimal(deltaCuota).divide(GeneralConsts.mil, 4, RoundingMode.HALF_DOWN)));
		byte plazo = cuota.getCntDiasPlazo();
		if (diasPlazo != null)
		{
			Byte plazoParticular = diasPlazo.get((short) cuota.getNroCuota());
			if (plazoParticular != null)
			{
				plazo = plazoParticular;
			}
		}
		plan.setDiasPlazo(plazo);
		return plan;
	}

	/**
	 * Needs a non-null tipoCliente. A plan missing from the client type produces no options of
	 * that kind.
	 */
	public void generarPlanes()
	{
		planes = new ArrayList<Plan>();
		for (PlanCuota cuota : getPlanesCuotasFiltrados(tipoCliente.getPlanAdelantada(),
		        tipoCliente.getStrCuotasAdelantada()))
		{
			planes.add(crearPlanDeCuota(cuota, true, false, tipoCliente, puntosCuotasAdelantada, diasPlazoAdelantada));
		}
		for (PlanCuota cuota : getPlanesCuotasFiltrados(tipoCliente.getPlanVencida(), tipoCliente.getStrCuotasVencida()))
		{
			planes.add(crearPlanDeCuota(cuota, false, false, tipoCliente, puntosCuotasVencida, diasPlazoVencida));
		}
		for (PlanCuota cuota : getPlanesCuotasFiltrados(tipoCliente.getPlanBonificada(),
		        tipoCliente.getStrCuotasBonificadas()))
		{
			planes.add(crearPlanDeCuota(cuota, false, true, tipoCliente, puntosCuotasBonificada, diasPlazoBonificada));
		}
	}

	public List<Plan> getPlanes()
	{
		return planes;
	}

	/**
	 * Refinancing options take the row coefficient as is; no delta and no day term apply.
	 */
	private BasePlan crearPlanDeCuotaRefi(PlanCuota cuota)
	{
		BasePlan plan = new BasePlan();
		plan.setCantidadCuotas(cuota.getNroCuota());
		plan.setCoeficiente(cuota.getValCoeficiente());
		return plan;
	}

	public void generarPlanesRefinanciacion()
	{
		planesRefi = new ArrayList<BasePlan>();
		// Null cuotas takes every row of the refinancing plan, active or not; with no refinancing
		// plan the list ends up empty.
		for (PlanCuota cuota : getPlanesCuotasFiltrados(planRefinanciacion, null))
		{
			planesRefi.add(crearPlanDeCuotaRefi(cuota));
		}
	}

	public List<BasePlan> getPlanesRefi()
	{
		return planesRefi;
	}

	/**
	 * Replaces the plan read by the next generarPlanesRefinanciacion call; a list already built is
	 * not touched.
	 */
	public void setPlanRefinanciacion(Plan2 planRefinanciacion)
	{
		this.planRefinanciacion = planRefinanciacion;
	}

}
