/*
 * Provides Provincia CRUD through the base manager and a read-only postal-code lookup that
 * delegates straight to CodigoPostalHome.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.CodigoPostalHome;
import ar.com.cylaren.creditos.dao.ProvinciaHome;
import ar.com.cylaren.creditos.model.CodigoPostal;
import ar.com.cylaren.creditos.model.Provincia;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProvinciasManagerImpl
      extends BaseCrudManagerImpl<Provincia, Short, ProvinciaHome>
      implements ProvinciasManager {

   @Resource
   private ProvinciaHome provinciaHome;
   @Resource
   private CodigoPostalHome codigoPostalHome;

   /**
    * Gives provinciaHome to the base class through setBaseCrudHome as the home for the inherited
    * CRUD operations.
    */
   public void afterPropertiesSet() throws Exception {
      setBaseCrudHome(provinciaHome);
   }

   @Override
   @Transactional(readOnly = true, propagation = Propagation.SUPPORTS, noRollbackFor = Throwable.class)
   public List<CodigoPostal> buscarCodigoPostalPorCodigo(String codigo) {
      return codigoPostalHome.buscarPorCodigo(codigo);
   }

}
