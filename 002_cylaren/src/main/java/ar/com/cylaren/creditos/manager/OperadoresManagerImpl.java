/*
 * Checks operator credentials against OperadorHome and keeps the logged-in Operador in the Flex
 * session under the key "operador", which logout removes. The inherited CRUD methods use the same
 * home.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.OperadorHome;
import ar.com.cylaren.creditos.model.Operador;
import ar.com.cylaren.creditos.model.exception.UsuarioDesconocidoException;

import flex.messaging.FlexContext;

import javax.annotation.Resource;
import javax.persistence.NoResultException;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OperadoresManagerImpl extends BaseCrudManagerImpl<Operador, Short, OperadorHome> implements OperadoresManager {

   @Resource
   private OperadorHome operadorHome;

   @Override
   public void afterPropertiesSet() throws Exception {
      setBaseCrudHome(operadorHome);
   }

   @Override
   @Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
   public Operador doLogin(String nombre, String clave) throws UsuarioDesconocidoException {

      Operador operador = null;
      try {
         // A missing name surfaces as NoResultException and is turned into
         // UsuarioDesconocidoException, the same exception a wrong password gives, so callers see
         // one failure for both cases.
         operador = operadorHome.findByName(nombre);
      } catch (NoResultException e) {
         throw new UsuarioDesconocidoException();
      }

      if (operador.getStrClave().equals(clave)) {
         // The session attribute is set only after the stored password matches the given one
         // exactly.
         FlexContext.getFlexSession().setAttribute("operador", operador);
         return operador;
      } else {
         throw new UsuarioDesconocidoException();
      }
   }

   @Override
   public void doLogout(Operador operador) {
      FlexContext.getFlexSession().removeAttribute("operador");
   }

}
