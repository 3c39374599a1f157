/*
 * Spring service that prices installment plans. For a client type it loads the TipoCliente and
 * unproxies its three lazily loaded plans and their installment rows. It then merges parameters
 * and the per-installment custom rows into a PlanHelperForm and has PlanesHelper build the
 * options. calcularPlanes validates and subtracts any down payment, then groups the priced options
 * by installment count. Refinancing follows the same route, using the plan named by the codPlanRef
 * parameter.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.dao.PlanCuotaPersonalizadoHome;
import ar.com.cylaren.creditos.dao.PlanHome;
import ar.com.cylaren.creditos.model.Plan2;
import ar.com.cylaren.creditos.model.PlanCuotaPersonalizado;
import ar.com.cylaren.creditos.model.TipoCliente;
import ar.com.cylaren.creditos.model.helper.BasePlan;
import ar.com.cylaren.creditos.model.helper.BasePlanCuotas;
import ar.com.cylaren.creditos.model.helper.GrupoPlanCuotas;
import ar.com.cylaren.creditos.model.helper.Plan;
import ar.com.cylaren.creditos.model.helper.PlanCuotas;
import ar.com.cylaren.creditos.model.helper.PlanHelperForm;
import ar.com.cylaren.creditos.model.helper.PuntosVariableI;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PlanesManagerImpl extends BaseCrudManagerImpl<Plan2, Integer, PlanHome>
        implements
            PlanesManager
{

	@Resource
	private PlanHome planHome;

	@Resource
	private TiposClienteManager tiposClienteManager;

	@Resource
	private ParametrosManager parametrosManager;
	
	@Resource
	private PlanCuotaPersonalizadoHome planCuotaPersonalizadoHome;
	
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public List<Plan> obtenerPlanes()
	{
		// Concatenates the options of every client type, each re-read by its code, then sorts them
		// by Plan's natural order.
		List<Plan> planes = new ArrayList<Plan>();
		List<TipoCliente> tiposCliente = tiposClienteManager.list();
		for (TipoCliente tipo : tiposCliente)
		{
			planes.addAll(obtenerPlanesParaTipoDeCliente(tipo.getCodTipoCliente()));
		}
		Collections.sort(planes);
		return planes;
	}

	/**
	 * Builds the raw options for one client type; they carry no amounts until calcularPlanes wraps
	 * them in PlanCuotas.
	 */
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS, noRollbackFor = {Throwable.class})
	protected List<Plan> obtenerPlanesParaTipoDeCliente(short codTipoCliente)
	{
		List<Plan> planes = new ArrayList<Plan>();
		// para que los lazies se unproxyen correctamente
		// y no haya problemas cuando se llamen metodos sobre ellos
		TipoCliente tipoCliente = tiposClienteManager.get(codTipoCliente);
		tipoCliente.setPlanAdelantada(deproxy(tipoCliente.getPlanAdelantada()));
		tipoCliente.setPlanVencida(deproxy(tipoCliente.getPlanVencida()));
		tipoCliente.setPlanBonificada(deproxy(tipoCliente.getPlanBonificada()));
		// planes cuotas
		deproxyPlanCuotas(tipoCliente.getPlanAdelantada());
		deproxyPlanCuotas(tipoCliente.getPlanVencida());
		deproxyPlanCuotas(tipoCliente.getPlanBonificada());
		// These custom rows become the per-count delta and day-term maps in getPlanHelperForm.
		List<PlanCuotaPersonalizado> cuotasPersonalizadas = planCuotaPersonalizadoHome.listPorTipoCliente(codTipoCliente);
		PlanHelperForm form = getPlanHelperForm(tipoCliente, cuotasPersonalizadas);
		PlanesHelper helper = new PlanesHelper(form);
		helper.generarPlanes();
		planes.addAll(helper.getPlanes());
		return planes;
	}
	
	/**
	 * A null plan is skipped, since a client type may have no plan of one of the three kinds.
	 */
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	private void deproxyPlanCuotas(Plan2 plan)
	{
		if(plan != null)
		{
			plan = deproxy(plan);
			plan.setPlanesCuotas(deproxy(plan.getPlanesCuotas()));
		}
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS, noRollbackFor = {
	        Throwable.class})
	public List<GrupoPlanCuotas> calcularPlanesParaClienteImporte(short codTipoCliente,
	        BigDecimal importe, BigDecimal anticipo) throws BusinessException
	{
		// Fixes tipoVenta to 1 and passes everything else straight through.
		return calcularPlanes((short) 1, codTipoCliente, importe, anticipo);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS, noRollbackFor = {
	        Throwable.class})
	public List<GrupoPlanCuotas> calcularPlanes(short tipoVenta, short codTipoCliente,
	        BigDecimal venta, BigDecimal anticipo) throws BusinessException
	{
		// anticipo must be non-null; a zero or negative value means no down payment, so the check
		// and the subtraction are both skipped.
		boolean conAnticipo = anticipo.compareTo(BigDecimal.ZERO) > 0;
		if (conAnticipo)
		{
			BigDecimal porcentajeMinimoAnticipo = parametrosManager.getPorcentajeAnticipo();
			// Example: venta 10000 with a parameter of 0.2 gives a minimum of 2000. An anticipo of
			// 1500 throws, while 2500 leaves 7500 to finance. This minimum is not rounded.
			BigDecimal valorMinimoAnticipo = venta.multiply(porcentajeMinimoAnticipo);
			if (anticipo.compareTo(valorMinimoAnticipo) < 0)
			{
				throw new BusinessException("El valor del anticipo debe superar el "
				        + CommonUtils.convertirPorcentajeATexto(porcentajeMinimoAnticipo)
				        + "% de la venta" + " (Importe: "
				        + CommonUtils.convertirNumeroATexto(valorMinimoAnticipo) + ".");
			}
			venta = venta.subtract(anticipo);
		}
		List<Plan> planes = obtenerPlanesParaTipoDeCliente(codTipoCliente);
		HashMap<Short, GrupoPlanCuotas> planesCuotasMap = new HashMap<Short, GrupoPlanCuotas>();
		for (Plan plan : planes)
		{
			// con anticipo se omiten los planes de cuota adelantada
			if (conAnticipo && plan.isAdelantada())
			{
				continue;
			}
			// Options whose installment amount is not positive are dropped and never create a
			// group.
			PlanCuotas planCuotas = new PlanCuotas(plan, venta);
			if (planCuotas.getImporteCuota().compareTo(BigDecimal.ZERO) > 0)
			{
				// Groups are keyed by installment count and hold one option per kind; a second
				// option of the same kind and count replaces the first.
				GrupoPlanCuotas grupoPlanCuotas = planesCuotasMap.get(plan.getCantidadCuotas());
				if (grupoPlanCuotas == null)
				{
					grupoPlanCuotas = new GrupoPlanCuotas();
					grupoPlanCuotas.setCantidadCuotas(plan.getCantidadCuotas());
					planesCuotasMap.put(plan.getCantidadCuotas(), grupoPlanCuotas);
				}
				if (plan.isAdelantada())
				{
					grupoPlanCuotas.setAdelantada(planCuotas);
				}
				else
				{
					if (plan.isBonificada())
					{
						grupoPlanCuotas.setBonificada(planCuotas);
					}
					else
					{
						grupoPlanCuotas.setVencida(planCuotas);
					}
				}
			}
		}
		// Sorted by the natural order of GrupoPlanCuotas; the list is empty when no option prices
		// above zero.
		List<GrupoPlanCuotas> list = new LinkedList<GrupoPlanCuotas>(planesCuotasMap.values());
		Collections.sort(list);
		return list;
	}

	/**
	 * Prices refinancing options for the amount left after the down payment. validarAnticipo only
	 * controls the minimum check; the subtraction happens either way.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public List<BasePlanCuotas> calcularPlanesParaRefinanciarImporte(BigDecimal importe,
	        BigDecimal anticipo, boolean validarAnticipo) throws BusinessException
	{
		boolean conAnticipo = anticipo.compareTo(BigDecimal.ZERO) > 0;
		if (conAnticipo && validarAnticipo)
		{
			BigDecimal porcentajeMinimo = parametrosManager.getPorcentajeMinimoAdelantoRefi();

			// The minimum is rounded to whole units with HALF_UP: importe 5000 at 0.15 gives 750,
			// and 4999 at 0.15 gives 749.85, which rounds to 750.
			BigDecimal valorMinimoAnticipo = importe.multiply(porcentajeMinimo).setScale(0, RoundingMode.HALF_UP);
			if (anticipo.compareTo(valorMinimoAnticipo) < 0)
			{
				throw new BusinessException("El valor del anticipo debe superar el minimo estipulado.");
			}
		}
		
		importe = importe.subtract(anticipo);
		List<BasePlan> planes = obtenerPlanesParaRefinanciar();
		List<BasePlanCuotas> planesCuotas = new ArrayList<BasePlanCuotas>();
		// When the down payment covers the whole amount, a single placeholder option with one
		// installment, coefficient 1 and installment amount 1 is returned instead of an empty
		// list.
		if(importe.compareTo(BigDecimal.ZERO) > 0)
		{
			for(BasePlan plan  : planes)
			{
				BasePlanCuotas nuevoPlan = new BasePlanCuotas(plan, importe);
				if(nuevoPlan.getImporteCuota().compareTo(BigDecimal.ZERO) > 0)
				{
					planesCuotas.add(new BasePlanCuotas(plan, importe));
				}
			}
			Collections.sort(planesCuotas);
		}
		else
		{
			BasePlanCuotas plan = new BasePlanCuotas();
			plan.setCantidadCuotas((short) 1);
			plan.setCoeficiente(BigDecimal.ONE);
			plan.setImporteCuota(BigDecimal.ONE);
			
			planesCuotas.add(plan);
		}
		return planesCuotas;
	}

	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	protected List<BasePlan> obtenerPlanesParaRefinanciar()
	{
		// With no client type and no custom rows, only the cuoBon and codPlanRef parameters shape
		// the form, and the override maps stay empty.
		PlanHelperForm form = getPlanHelperForm(null, null);
		PlanesHelper helper = new PlanesHelper(form);
		helper.generarPlanesRefinanciacion();
		return helper.getPlanesRefi();
	}
	
	/**
	 * Starts from the global parameters, the cuoBon list and the codPlanRef plan, then lets the
	 * client type override them. A codPlanRef of zero or less leaves planRefinanciacion unset, and
	 * the plan is loaded on every call, including the client path.
	 */
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	private PlanHelperForm getPlanHelperForm(TipoCliente tipoCliente,
			Collection<? extends PuntosVariableI> cuotasPersonalizadas)
	{
		PlanHelperForm form = new PlanHelperForm();
		form.strCuotasBonificadas = parametrosManager.getValor("cuoBon");
		int codPlanRefinanciacion = parametrosManager.getValorEntero("codPlanRef");
		if(codPlanRefinanciacion > 0)
		{
			form.planRefinanciacion = planHome.findById(codPlanRefinanciacion);
			deproxyPlanCuotas(form.planRefinanciacion);
		}
		if(tipoCliente != null)
		{
			form.tipoCliente = tipoCliente;
			// -1 means keep the form default for the delta; likewise a null or "-1" list keeps the
			// global cuoBon value.
			if (tipoCliente.getValDeltaCentecimos() != -1)
			{
				form.deltaCentecimos = tipoCliente.getValDeltaCentecimos();
			}
			if (tipoCliente.getStrCuotasBonificadas() != null
			        && tipoCliente.getStrCuotasBonificadas().compareTo("-1") != 0)
			{
				form.strCuotasBonificadas = tipoCliente.getStrCuotasBonificadas();
			}
		}
		
		// All six maps are always created, so the helper gets them non-null from here. A custom
		// row adds a delta only when it is nonzero and a day term only when it is not -1. With
		// several rows for the same count, the last one read wins.
		form.puntosCuotasAdelantada = new HashMap<Short, Short>();
		form.puntosCuotasVencida = new HashMap<Short, Short>();
		form.puntosCuotasBonificada = new HashMap<Short, Short>();
		form.diasPlazoAdelantada = new HashMap<Short, Byte>();
		form.diasPlazoVencida = new HashMap<Short, Byte>();
		form.diasPlazoBonificada = new HashMap<Short, Byte>();
		if (cuotasPersonalizadas != null && cuotasPersonalizadas.size() > 0)
		{
			for (PuntosVariableI cuotaPersonalizada : cuotasPersonalizadas)
			{
				short nroCuota = cuotaPersonalizada.getNroCuota();
				if (cuotaPersonalizada.getValPuntosDiferenciaAdelantada() != 0)
				{
					form.puntosCuotasAdelantada.put(nroCuota, cuotaPersonalizada.getValPuntosDiferenciaAdelantada());
				}
				if (cuotaPersonalizada.getValPuntosDiferenciaVencida() != 0)
				{
					form.puntosCuotasVencida.put(nroCuota, cuotaPersonalizada.getValPuntosDiferenciaVencida());
				}
				if (cuotaPersonalizada.getValPuntosDiferenciaBonificada() != 0)
				{
					form.puntosCuotasBonificada.put(nroCuota, cuotaPersonalizada.getValPuntosDiferenciaBonificada());
				}
				if (cuotaPersonalizada.getCntDiasPlazoAdelantada() != -1)
				{
					form.diasPlazoAdelantada.put(nroCuota, cuotaPersonalizada.getCntDiasPlazoAdelantada());
				}
				if (cuotaPersonalizada.getCntDiasPlazoVencida() != -1)
				{
					form.diasPlazoVencida.put(nroCuota, cuotaPersonalizada.getCntDiasPlazoVencida());
				}
				if (cuotaPersonalizada.getCntDiasPlazoBonificada() != -1)
				{
					form.diasPlazoBonificada.put(nroCuota, cuotaPersonalizada.getCntDiasPlazoBonificada());
				}						
			}
			return form;
		}
		return form;
	}

	public void afterPropertiesSet() throws Exception
	{
		// planHome is injected through @Resource, so the base class gets a usable CRUD home only
		// when this runs after injection.
		setBaseCrudHome(planHome);
	}

}
