package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.OperadorHome;
import ar.com.cylaren.creditos.model.Operador;
import ar.com.cylaren.creditos.model.exception.UsuarioDesconocidoException;

/**
 * Interface para implementar el Manager encargado de los {@link Operador}'s.
 */
public interface OperadoresManager extends BaseCrudManager<Operador, Short, OperadorHome> {

   /**
    * Realiza la validación de existencia con los datos en el sistema. Realiza el LogIn del usuario.
    *
    * @param nombre nombre de usuario
    * @param clave password asociado al usuario
    * @return Operador con el login correcto
    * @throws UsuarioDesconocidoException usuario desconocido en el sistema
    */
   Operador doLogin(String nombre, String clave) throws UsuarioDesconocidoException;

   /**
    * Realiza el LogOut del Operador.
    *
    * @param operador objeto operador
    */
   void doLogout(Operador operador);
}
