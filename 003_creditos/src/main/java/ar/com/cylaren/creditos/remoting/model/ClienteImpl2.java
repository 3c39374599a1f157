/*
 * Extends the client bean with a nullable client type to meet the version 2 contract ClienteI2,
 * and inherits all other fields and accessors.
 */
package ar.com.cylaren.creditos.remoting.model;

public class ClienteImpl2 extends ClienteImpl implements ClienteI2 {

	 public static final long serialVersionUID = 1L;
	 
	 private Short codTipoCliente;

	@Override
	public Short getCodTipoCliente() {
		return codTipoCliente;
	}

	public void setCodTipoCliente(Short codTipoCliente) {
		this.codTipoCliente = codTipoCliente;
	}
	 
}
