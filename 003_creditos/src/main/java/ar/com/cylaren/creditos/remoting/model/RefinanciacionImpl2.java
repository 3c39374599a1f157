/*
 * Adds the version 2 active flag to a refinancing entry and takes every other field from
 * RefinanciacionImpl by inheritance.
 */
package ar.com.cylaren.creditos.remoting.model;

public class RefinanciacionImpl2 extends RefinanciacionImpl implements RefinanciacionI2 {

	/**
	 * Primitive boolean, so it reads false until setFlgActivo(true) is called.
	 */
	private boolean flgActivo;

	@Override
	public boolean isFlgActivo() {		
		return this.flgActivo;
	}

	public void setFlgActivo(boolean flgActivo) {
		this.flgActivo = flgActivo;
	}

}
