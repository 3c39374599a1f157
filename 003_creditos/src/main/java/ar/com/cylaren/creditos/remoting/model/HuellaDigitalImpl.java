/*
 * Mutable holder behind HuellaDigitalI. Each getter returns the field its setter last stored, with
 * no validation or conversion. A caller builds an instance through the setters and then passes it
 * on through the interface.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.util.Date;

public class HuellaDigitalImpl
implements HuellaDigitalI {

    @Override
    public Integer getCodHuellaDigital() {
		return codHuellaDigital;
	}

	public void setCodHuellaDigital(Integer codHuellaDigital) {
		this.codHuellaDigital = codHuellaDigital;
	}

	@Override
	public Integer getCodCliente() {
		return codCliente;
	}

	public void setCodCliente(Integer codCliente) {
		this.codCliente = codCliente;
	}

	@Override
	public int getCodComercio() {
		return codComercio;
	}

	public void setCodComercio(int codComercio) {
		this.codComercio = codComercio;
	}

	@Override
	public Date getFchCreacion() {
		return fchCreacion;
	}

	public void setFchCreacion(Date fchCreacion) {
		this.fchCreacion = fchCreacion;
	}

	@Override
	public byte[] getBinHuella() {
		return binHuella;
	}

	public void setBinHuella(byte[] binHuella) {
		this.binHuella = binHuella;
	}

	@Override
	public String getStrVersion() {
		return strVersion;
	}

	public void setStrVersion(String strVersion) {
		this.strVersion = strVersion;
	}

	private Integer codHuellaDigital;

    private Integer codCliente;

    /**
     * codComercio is a primitive int, so an instance whose setter was never called reports 0. The
     * Integer codes report null in the same case.
     */
    private int codComercio;

    private Date fchCreacion;

    private byte[] binHuella;

    private String strVersion;
}
