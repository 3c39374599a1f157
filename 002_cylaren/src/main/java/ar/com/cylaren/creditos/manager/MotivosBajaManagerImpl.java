/*
 * Exposes the inherited CRUD operations for MotivoBaja records, plus two read-only lookups that
 * filter the reasons by a byte type code passed to MotivoBajaHome.listaPorTipo.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.MotivoBajaHome;
import ar.com.cylaren.creditos.model.MotivoBaja;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MotivosBajaManagerImpl extends BaseCrudManagerImpl<MotivoBaja, Short, MotivoBajaHome>
        implements MotivosBajaManager {

   @Resource
   private MotivoBajaHome motivoBajaHome;

   @Override
   public void afterPropertiesSet() throws Exception {
      // Hands the injected home to the base class, which the inherited CRUD methods then work
      // through.
      setBaseCrudHome(motivoBajaHome);
   }

   @Override
   @Transactional(readOnly = true, propagation = Propagation.SUPPORTS, noRollbackFor = Throwable.class)
   public List<MotivoBaja> listParaCreditos() {
      // tipo 1: motivos de baja para créditos
      return motivoBajaHome.listaPorTipo((byte) 1);
   }

   @Override
   @Transactional(readOnly = true, propagation = Propagation.SUPPORTS, noRollbackFor = Throwable.class)
   public List<MotivoBaja> listParaRecibos() {
      // tipo 2: motivos de baja para recibos
      return motivoBajaHome.listaPorTipo((byte) 2);
   }

}
