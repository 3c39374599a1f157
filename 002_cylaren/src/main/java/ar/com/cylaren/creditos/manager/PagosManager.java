package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.PagoHome;
import ar.com.cylaren.creditos.model.Pago;
import ar.com.cylaren.creditos.model.TipoPago;

import java.util.List;

/**
 * Interface para implementar el Manager encargado de los {@link Pago}'s.
 */
public interface PagosManager extends BaseCrudManager<Pago, Integer, PagoHome> {
    /**
     * Buscar todos los pagos que todavía no fueron liquidados.
     *
     * @return lista de pagos.
     */
    List<Pago> getPagosSinLiquidacion();

    /**
     * El metodo busca en la base de datos todos los {@link TipoPago}.
     *
     * @return devuelve una lista con {@link TipoPago}
     */
    List<TipoPago> getTiposPago();

}
