/*
 * Adds a boxed Integer terminal code on top of CreditoImpl3 to satisfy CreditoI4; the code stays
 * null until it is set.
 */
package ar.com.cylaren.creditos.remoting.model;

public class CreditoImpl4 extends CreditoImpl3 implements CreditoI4{
    public static final long serialVersionUID = 4L;
	private Integer codTerminal;



	@Override
	public Integer getCodTerminal() {
		return codTerminal;
	}



	public void setCodTerminal(Integer codTerminal) {
		this.codTerminal = codTerminal;
	}
	
	
}
