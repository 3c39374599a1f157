/*
 * Version 3 acuerdo bean extending AcuerdoImpl2 with a primitive short that reads 0 until set.
 */
package ar.com.cylaren.creditos.remoting.model;

@SuppressWarnings("serial")
public class AcuerdoImpl3 extends AcuerdoImpl2 implements AcuerdoI3 {
	/**
	 * Uses 3L, unlike the 1L declared in both parent classes.
	 */
	public static final long serialVersionUID = 3L;
	private short valPorcentajeComisionEstudio;

	public short getValPorcentajeComisionEstudio() {
		return valPorcentajeComisionEstudio;
	}

	public void setValPorcentajeComisionEstudio(short valPorcentajeComisionEstudio) {
		this.valPorcentajeComisionEstudio = valPorcentajeComisionEstudio;
	}
	
	
}
