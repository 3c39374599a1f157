/*
 * Setter-backed implementation of ItemComprobanteI. Each field holds exactly what its setter
 * stored. Codes and positions are taken as given, with no check that codComprobante matches an
 * existing comprobante or that positions are unique.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;

public class ItemComprobanteImpl
implements ItemComprobanteI  {

    @Override
    public Integer getCodComprobante() {
		return codComprobante;
	}

	public void setCodComprobante(Integer codComprobante) {
		this.codComprobante = codComprobante;
	}

	@Override
	public Integer getCodItemComprobante() {
		return codItemComprobante;
	}

	public void setCodItemComprobante(Integer codItemComprobante) {
		this.codItemComprobante = codItemComprobante;
	}

	@Override
	public String getStrDescripcion() {
		return strDescripcion;
	}

	public void setStrDescripcion(String strDescripcion) {
		this.strDescripcion = strDescripcion;
	}

	@Override
	public BigDecimal getValImporte() {
		return valImporte;
	}

	public void setValImporte(BigDecimal valImporte) {
		this.valImporte = valImporte;
	}

	@Override
	public short getNroPosicion() {
		return nroPosicion;
	}

	public void setNroPosicion(short nroPosicion) {
		this.nroPosicion = nroPosicion;
	}

	public static final long serialVersionUID = 1L;

	private Integer codItemComprobante;

	private Integer codComprobante;

	private String strDescripcion;

	private BigDecimal valImporte;

	/**
	 * nroPosicion is a primitive short. An unset item reports position 0, and positions above
	 * 32767 cannot be stored.
	 */
	private short nroPosicion;


}
