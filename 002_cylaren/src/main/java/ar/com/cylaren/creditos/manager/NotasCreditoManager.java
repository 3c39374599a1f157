package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.NotaCreditoHome;
import ar.com.cylaren.creditos.model.NotaCredito;

import java.util.List;

/**
 * Interface para implementar el manager de {@link NotaCredito}'s.
 */
public interface NotasCreditoManager extends BaseCrudManager<NotaCredito, Integer, NotaCreditoHome> {

    /**
     * Buscar todas las notas de crédito que todavía no fueron liquidadas.
     *
     * @return lista de notas de crédito.
     */
    List<NotaCredito> getNotasCreditoSinLiquidacion();

}
