/*
 * Getter-only contract pairing a short puntos difference and a byte day count for adelantada,
 * vencida and bonificada, plus nroCuota.
 */
package ar.com.cylaren.creditos.model.helper;

public interface PuntosVariableI {

	public short getValPuntosDiferenciaAdelantada();
	
	public short getValPuntosDiferenciaVencida();
	
	public short getValPuntosDiferenciaBonificada();
	
	public byte getCntDiasPlazoAdelantada();
	
	public byte getCntDiasPlazoVencida();
	
	public byte getCntDiasPlazoBonificada();
	
	public short getNroCuota();
}
