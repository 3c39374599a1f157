/*
 * The last step of the credit bean chain, adding one String field for CreditoI5 that starts null.
 */
package ar.com.cylaren.creditos.remoting.model;

public class CreditoImpl5 extends CreditoImpl4 implements CreditoI5{
    public static final long serialVersionUID = 5L;
	private String strCbu;



	@Override
	public String getStrCbu() {
		return strCbu;
	}



	public void setStrCbu(String strCbu) {
		this.strCbu = strCbu;
	}
	
	
}
