/*
 * Adds one boolean flag to the CreditoImpl credit bean so the object also satisfies CreditoI2; the
 * flag reads false until its setter runs.
 */
package ar.com.cylaren.creditos.remoting.model;

public class CreditoImpl2 extends CreditoImpl implements CreditoI2 {
    public static final long serialVersionUID = 2L;
	private boolean flgAsignadoAEstudio;
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.remoting.model.CreditoI2#isFlgAsignadoAEstudio()
	 */
	@Override
	public boolean isFlgAsignadoAEstudio() {
		return flgAsignadoAEstudio;
	}

	public void setFlgAsignadoAEstudio(boolean flgAsignadoAEstudio) {
		this.flgAsignadoAEstudio = flgAsignadoAEstudio;
	}
	
	

}
