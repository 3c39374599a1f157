package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.MotivoBajaHome;
import ar.com.cylaren.creditos.model.MotivoBaja;

import java.util.List;

/**
 * Interface para implementar el Manager encargado de los
 * {@link MotivoBaja}'s.
 */
public interface MotivosBajaManager extends BaseCrudManager<MotivoBaja, Short, MotivoBajaHome> {
   /**
    * Busca y devuelve un listado de motivos de baja para créditos.
    *
    * @return lista de motivos de baja para créditos.
    */
   List<MotivoBaja> listParaCreditos();

   /**
    * Busca y devuelve un listado de motivos de baja para recibos.
    *
    * @return lista de motivos de baja para recibos.
    */
   List<MotivoBaja> listParaRecibos();
}
