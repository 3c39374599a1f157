package ar.com.cylaren.creditos.common.formaDePago;

/**
 * Clases que implementan esta interface asisten en la generación de código de
 * barras para recibos de cobro.
 * 
 */
public interface BarCodeHelperI {
    /**
     * Implementations shown return null from this until calcular() has run.
     */
    String getValorACodificar();

    String getLogoPath();

    /**
     * Computes the check digit(s) and the final value; call once before reading either.
     */
    void calcular();

    String getDigitoVerificador();
}
