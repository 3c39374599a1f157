/*
 * Base for plain-text printouts that subclasses build into a shared StringBuffer inside generar().
 * Callers read the output afterwards as a String or as bytes, and the constants fix an 80-column
 * page split into two 40-column halves.
 */
package ar.com.cylaren.creditos.manager.helper;

import ar.com.cylaren.creditos.manager.exception.ConfigurationException;

/**
 * Generador de formatos planos de texto.
 */
public abstract class ImprimirPlanoHelper {
	public final static int maxColumnas = 80;
	public final static int midColumnas = 40;
	public final static int anchoLabel = 14;
	/**
	 * 40 - 14 = 26 characters for a value beside a label within one half.
	 */
	public final static int anchoValor = midColumnas - anchoLabel;
	public final static int anchoValorCompleto = maxColumnas - 14;		// 66
	/**
	 * 26 - 12 = 14.
	 */
	public final static int anchoValorCorto = anchoValor - 12;			// 14
	/**
	 * 26 + 12 = 38.
	 */
	public final static int anchoValorLargo = anchoValor + 12; 			// 38
	public final static int midCortable = 39;							// Ancho para cortar a dos columnas
	public final static String separador = "  ";						// Separador entre dos columnas
	public final static int anchoLabel10 = 10;
	/**
	 * 38 - 9 = 29.
	 */
	public final static int anchoValor10 = anchoValorLargo - 9;			// 29
	public final static int anchoLabel8 = 8;
	public final static int anchoValor12 = anchoValor - 12;				// 14
	/**
	 * 26 - 17 = 9.
	 */
	public final static int anchoValor8 = anchoValor - 17;				// 9

	
	public final static char crlf = '\n';
	/**
	 * Stays null until a subclass's generar() assigns it, so reading results before generar()
	 * throws NullPointerException.
	 */
	protected StringBuffer buffer;
	
	public ImprimirPlanoHelper() {
	}
	
    abstract public void generar() throws ConfigurationException;
    
    public String getResultadoTexto() {
    	return buffer.toString();
    }
    
    public byte[] getResultadoByteArray() {
    	// Encodes with the platform default charset.
    	return getResultadoTexto().getBytes();
    }
	
}
