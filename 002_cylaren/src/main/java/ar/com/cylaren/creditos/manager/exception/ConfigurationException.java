package ar.com.cylaren.creditos.manager.exception;

/**
 * Checked exception for a shop whose configuration (its parameters) is missing or wrong; the
 * message tells which value is missing.
 */
public class ConfigurationException extends Exception {

    public ConfigurationException(String message) {
        super(message);
    }

}
