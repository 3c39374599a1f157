/*
 * A mutable bean behind FotoI with seven private fields. Each field is read by a getter
 * implementing the interface and written by a setter that stores the value unchanged. codComercio
 * starts at 0, flgActivo at false and the other fields at null.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.util.Date;

public class FotoImpl implements FotoI {

	private Integer codFoto;
	private Integer codCliente;
	/**
	 * A primitive int, so it cannot hold null and reads 0 until set, while codCliente and
	 * codCredito are nullable.
	 */
	private int codComercio;
	private Date fchCreacion;
	/**
	 * Stored and returned by reference with no copy, so writing into the array that a caller
	 * passed in, or got back, changes this object.
	 */
	private byte[] binFoto;
	/**
	 * A boxed Integer that is null until set; nothing in this class ties it to codCliente.
	 */
	private Integer codCredito;
	private boolean flgActivo;

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.remoting.model.FotoI#getCodFoto()
	 */
	@Override
	public Integer getCodFoto() {
		return codFoto;
	}
	public void setCodFoto(Integer codFoto) {
		this.codFoto = codFoto;
	}
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.remoting.model.FotoI#getCodCliente()
	 */
	@Override
	public Integer getCodCliente() {
		return codCliente;
	}
	public void setCodCliente(Integer codCliente) {
		this.codCliente = codCliente;
	}
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.remoting.model.FotoI#getCodComercio()
	 */
	@Override
	public int getCodComercio() {
		return codComercio;
	}
	public void setCodComercio(int codComercio) {
		this.codComercio = codComercio;
	}
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.remoting.model.FotoI#getFchCreacion()
	 */
	@Override
	public Date getFchCreacion() {
		return fchCreacion;
	}
	public void setFchCreacion(Date fchCreacion) {
		this.fchCreacion = fchCreacion;
	}
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.remoting.model.FotoI#getBinFoto()
	 */
	@Override
	public byte[] getBinFoto() {
		return binFoto;
	}
	public void setBinFoto(byte[] binFoto) {
		this.binFoto = binFoto;
	}
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.remoting.model.FotoI#isFlgActivo()
	 */
	@Override
	public boolean isFlgActivo() {
		return flgActivo;
	}
	public void setFlgActivo(boolean flgActivo) {
		this.flgActivo = flgActivo;
	}
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.remoting.model.FotoI#getCodCredito()
	 */
	@Override
	public Integer getCodCredito() {
		return codCredito;
	}
	public void setCodCredito(Integer codCredito) {
		this.codCredito = codCredito;
	}
	
	
}
