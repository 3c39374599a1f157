/*
 * Declares the settlement operations offered to clients: fetch, create, save, build the document
 * bytes, get the latest one, and record a batch of payments.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.Pago;

import java.util.List;

public interface LiquidacionesService {

	Liquidacion obtener(int codLiquidacion);

	Liquidacion crear();

	Liquidacion guardar(Liquidacion liquidacion);

	byte[] generarLiquidacion(int codLiquidacion);

	Liquidacion obtenerUltimaLiquidacion();

	Integer registrarPagos(List<Pago> pagos);

}
