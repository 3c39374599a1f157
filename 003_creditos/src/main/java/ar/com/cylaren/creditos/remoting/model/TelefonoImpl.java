/*
 * Mutable implementation of TelefonoI. Setters store each value and getters return it as is, with
 * no check that the cliente and comercio codes fit together.
 */
package ar.com.cylaren.creditos.remoting.model;

public class TelefonoImpl implements TelefonoI {
	
	/**
	 * Java serialization compares this stamp when reading a stream, so changing it makes instances
	 * written under the old value fail to deserialize.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * The three codes are boxed Integer and stay null until set, unlike the short fields, which
	 * start at 0.
	 */
	private Integer codTelefono;
	private String strTelefono;
	private boolean flgCelular;
	/**
	 * Named as a flag but typed short, so it can carry values other than 0 and 1; it starts at 0.
	 */
	private short flgValidado;
	private short codTipoContacto;
	private String strDescripcion;
	private Integer codCliente;
	private Integer codComercio;

	@Override
	public Integer getCodTelefono() {
		return codTelefono;
	}

	public void setCodTelefono(Integer codTelefono) {
		this.codTelefono = codTelefono;
	}

	@Override
	public String getStrTelefono() {
		return strTelefono;
	}
	
	public void setStrTelefono(String strTelefono) {
		this.strTelefono = strTelefono;
	}
	
	@Override
	public boolean isFlgCelular() {
		return flgCelular;
	}
	
	public void setFlgCelular(boolean flgCelular) {
		this.flgCelular = flgCelular;
	}
	
	@Override
	public short getFlgValidado() {
		return flgValidado;
	}
	
	public void setFlgValidado(short flgValidado) {
		this.flgValidado = flgValidado;
	}
	
	@Override
	public short getCodTipoContacto() {
		return codTipoContacto;
	}
	
	public void setCodTipoContacto(short codTipoContacto) {
		this.codTipoContacto = codTipoContacto;
	}
	
	@Override
	public String getStrDescripcion() {
		return strDescripcion;
	}
	
	public void setStrDescripcion(String strDescripcion) {
		this.strDescripcion = strDescripcion;
	}
	
	@Override
	public Integer getCodCliente() {
		return codCliente;
	}
	
	public void setCodCliente(Integer codCliente) {
		this.codCliente = codCliente;
	}

	@Override
	public Integer getCodComercio() {
		return codComercio;
	}

	public void setCodComercio(Integer codComercio) {
		this.codComercio = codComercio;
	}
	
}
