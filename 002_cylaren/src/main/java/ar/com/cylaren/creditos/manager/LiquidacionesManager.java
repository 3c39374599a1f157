/*
 * Declares Liquidacion operations on top of BaseCrudManager: creating one, reading it for display
 * or as the latest, rendering it as bytes, and registering a list of Pago, which returns an
 * Integer.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.LiquidacionHome;
import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.Pago;

import java.util.List;

public interface LiquidacionesManager extends BaseCrudManager<Liquidacion, Integer, LiquidacionHome> {
    byte[] generarLiquidacion(int codLiquidacion);
    Liquidacion crear();

    Liquidacion getParaMostrar(Integer codLiquidacion);

    Liquidacion obtenerUltimaLiquidacion();

    Integer registrarPagos(List<Pago> pagos);
}
