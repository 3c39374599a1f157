/*
 * Top of the TipoClienteImpl chain, adding strPapelesApertura, which is null until set. One
 * instance satisfies TipoClienteI through TipoClienteI4.
 */
package ar.com.cylaren.creditos.remoting.model;

public class TipoClienteImpl4 extends TipoClienteImpl3 implements TipoClienteI4 {

	private String strPapelesApertura;

	@Override
	public String getStrPapelesApertura() {
		return strPapelesApertura;
	}

	public void setStrPapelesApertura(String strPapelesApertura) {
		this.strPapelesApertura = strPapelesApertura;
	}

}
