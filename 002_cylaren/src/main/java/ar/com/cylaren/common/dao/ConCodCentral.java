package ar.com.cylaren.common.dao;

/**
 * Interfaz para todas las clases con un codigo de Central.
 */
public interface ConCodCentral {
    /**
     * Returns an Integer, so callers must allow for a null code.
     */
    Integer getCodCentral();
}
