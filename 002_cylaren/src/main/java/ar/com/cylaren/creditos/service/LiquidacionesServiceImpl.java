/*
 * Publishes settlement operations over the "my-amf" channel as the Spring bean
 * "liquidacionesService" and forwards each one to LiquidacionesManager.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.LiquidacionesManager;
import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.Pago;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service("liquidacionesService")
@RemotingDestination(channels = { "my-amf" })
public class LiquidacionesServiceImpl implements LiquidacionesService {

	@Resource
	private LiquidacionesManager manager;

	@Override
	public Liquidacion obtener(int codLiquidacion) {
		// Reads through the manager's getParaMostrar rather than a plain get.
		return this.manager.getParaMostrar(codLiquidacion);
	}

	@Override
	public byte[] generarLiquidacion(int codLiquidacion) {
		return this.manager.generarLiquidacion(codLiquidacion);
	}

	@Override
	public Liquidacion crear() {
		return this.manager.crear();
	}

	// Always inserts and never updates. It returns the same instance it received, so any value the
	// insert sets on that object reaches the caller.
	@Override
	public Liquidacion guardar(Liquidacion liquidacion) {
		manager.insert(liquidacion);
		return liquidacion;
	}

	@Override
	public Liquidacion obtenerUltimaLiquidacion() {
		return this.manager.obtenerUltimaLiquidacion();
	}

	@Override
	public Integer registrarPagos(List<Pago> pagos) {
		// Returns the manager's Integer result as is.
		return this.manager.registrarPagos(pagos);
	}

}
