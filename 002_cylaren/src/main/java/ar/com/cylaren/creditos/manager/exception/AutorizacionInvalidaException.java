/*
 * Checked business exception, presumably for an invalid authorization; its four constructors only
 * pass the message and cause to BusinessException.
 */
package ar.com.cylaren.creditos.manager.exception;

import ar.com.cylaren.creditos.common.BusinessException;

public class AutorizacionInvalidaException extends BusinessException {

    public AutorizacionInvalidaException() {
        super();
    }

    public AutorizacionInvalidaException(String message, Throwable t) {
        super(message, t);
    }

    public AutorizacionInvalidaException(String message) {
        super(message);
    }

    public AutorizacionInvalidaException(Throwable t) {
        super(t);
    }

}
