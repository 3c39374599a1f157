/*
 * Version 4 credit object: CreditoImpl3 plus a strCbu string, stored by its setter and returned
 * unchanged by getStrCbu.
 */
package ar.com.cylaren.creditos.remoting.model;

public class CreditoImpl4 extends CreditoImpl3 implements CreditoI4 {
	public static final long serialVersionUID = 4L;

	private String strCbu;

	public String getStrCbu() {
		return strCbu;
	}

	public void setStrCbu(String strCbu) {
		this.strCbu = strCbu;
	}
	
}
