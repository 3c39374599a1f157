/*
 * Exposes plan listing and installment calculations to Flex clients, forwarding each argument
 * unchanged to PlanesManager. BusinessException from the manager propagates to the remote caller.
 * No result is cached or post-processed here.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.manager.PlanesManager;
import ar.com.cylaren.creditos.model.helper.BasePlanCuotas;
import ar.com.cylaren.creditos.model.helper.GrupoPlanCuotas;
import ar.com.cylaren.creditos.model.helper.Plan;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service("planesService")
@RemotingDestination( channels = { "my-amf" } )
public class PlanesServiceImpl implements PlanesService {
	
	// Injected by the container; all four methods depend on it.
	@Resource
	private PlanesManager manager;

	@Override
	public List<Plan> listaPlanes() {
		return manager.obtenerPlanes();
	}

	@Override
	public List<GrupoPlanCuotas> calcularPlanesParaClienteImporte( short codTipoCliente, BigDecimal importe, BigDecimal anticipo) throws BusinessException {
		return manager.calcularPlanesParaClienteImporte( codTipoCliente, importe, anticipo );
	}

	@Override
	public List<BasePlanCuotas> calcularPlanesParaRefinanciarImporte( BigDecimal importe, BigDecimal anticipo, boolean comoCredito ) throws BusinessException {
		return manager.calcularPlanesParaRefinanciarImporte( importe, anticipo, comoCredito );
	}

	// The simulation runs through the manager's general calcularPlanes with tipoVenta first, not
	// through calcularPlanesParaClienteImporte, so its results can differ from that method for the
	// same client type and amounts.
	@Override
	public List<GrupoPlanCuotas> simularPlanes(short tipoVenta, short codTipoCliente, BigDecimal venta, BigDecimal anticipo) throws BusinessException {
		return manager.calcularPlanes( tipoVenta, codTipoCliente, venta, anticipo );
	}
	
}
