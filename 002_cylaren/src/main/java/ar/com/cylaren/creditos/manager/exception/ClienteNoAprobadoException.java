/*
 * Business exception for a client who is not approved; each constructor hands the optional message
 * and cause straight to BusinessException.
 */
package ar.com.cylaren.creditos.manager.exception;

import ar.com.cylaren.creditos.common.BusinessException;

public class ClienteNoAprobadoException extends BusinessException {

    public ClienteNoAprobadoException() {
        super();
    }

    public ClienteNoAprobadoException(String message, Throwable t) {
        super(message, t);
    }

    public ClienteNoAprobadoException(String message) {
        super(message);
    }

    public ClienteNoAprobadoException(Throwable t) {
        super(t);
    }

}
