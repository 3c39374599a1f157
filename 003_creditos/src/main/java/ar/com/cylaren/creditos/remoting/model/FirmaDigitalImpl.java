/*
 * A mutable bean behind FirmaDigitalI with seven private fields. Each field is exposed by a getter
 * implementing the interface and by a setter that stores its argument as given. The boxed ids
 * start null, codComercio starts at 0 and flgActivo at false, so a new instance reads as inactive.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.util.Date;

public class FirmaDigitalImpl implements FirmaDigitalI {

	private Integer codFirmaDigital;
	private Integer codCliente;
	/**
	 * A primitive int, unlike the Integer codCliente, so 0 stands in for unset and null cannot be
	 * stored.
	 */
	private int codComercio;
	/**
	 * Date is mutable and is also passed through the getter and setter by reference.
	 */
	private Date fchCreacion;
	/**
	 * Both byte arrays are stored and returned by reference without copying, so writing into an
	 * array passed to the setter, or returned by the getter, changes this object's data.
	 */
	private byte[] binFirma;
	private byte[] binFirmaImagen;
	private boolean flgActivo;

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.remoting.model.FirmaDigitalI#getCodFirmaDigital()
	 */
	@Override
	public Integer getCodFirmaDigital() {
		return codFirmaDigital;
	}
	public void setCodFirmaDigital(Integer codFirmaDigital) {
		this.codFirmaDigital = codFirmaDigital;
	}
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.remoting.model.FirmaDigitalI#getCodCliente()
	 */
	@Override
	public Integer getCodCliente() {
		return codCliente;
	}
	public void setCodCliente(Integer codCliente) {
		this.codCliente = codCliente;
	}
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.remoting.model.FirmaDigitalI#getCodComercio()
	 */
	@Override
	public int getCodComercio() {
		return codComercio;
	}
	public void setCodComercio(int codComercio) {
		this.codComercio = codComercio;
	}
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.remoting.model.FirmaDigitalI#getFchCreacion()
	 */
	@Override
	public Date getFchCreacion() {
		return fchCreacion;
	}
	public void setFchCreacion(Date fchCreacion) {
		this.fchCreacion = fchCreacion;
	}
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.remoting.model.FirmaDigitalI#getBinFirma()
	 */
	@Override
	public byte[] getBinFirma() {
		return binFirma;
	}
	public void setBinFirma(byte[] binFirma) {
		this.binFirma = binFirma;
	}
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.remoting.model.FirmaDigitalI#getBinFirmaImagen()
	 */
	@Override
	public byte[] getBinFirmaImagen() {
		return binFirmaImagen;
	}
	public void setBinFirmaImagen(byte[] binFirmaImagen) {
		this.binFirmaImagen = binFirmaImagen;
	}
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.remoting.model.FirmaDigitalI#isFlgActivo()
	 */
	@Override
	public boolean isFlgActivo() {
		return flgActivo;
	}
	public void setFlgActivo(boolean flgActivo) {
		this.flgActivo = flgActivo;
	}
	
	
}
