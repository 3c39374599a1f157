/*
 * Holds plan form data in public fields, with no methods: a client type, Short-keyed maps for the
 * adelantada, vencida and bonificada kinds, cuotas bonificadas text and a refinancing plan.
 */
package ar.com.cylaren.creditos.model.helper;

import ar.com.cylaren.creditos.model.Plan2;
import ar.com.cylaren.creditos.model.TipoCliente;

import java.util.HashMap;

public class PlanHelperForm {
	public short deltaCentecimos;
	public TipoCliente tipoCliente;
	/**
	 * The maps start null and must be created before use.
	 */
	public HashMap<Short, Short> puntosCuotasAdelantada;
	public HashMap<Short, Short> puntosCuotasVencida;
	public HashMap<Short, Short> puntosCuotasBonificada;
	public String strCuotasBonificadas;
	public HashMap<Short, Byte> diasPlazoAdelantada;
	public HashMap<Short, Byte> diasPlazoVencida;
	public HashMap<Short, Byte> diasPlazoBonificada;
	public Plan2 planRefinanciacion;
}
