/*
 * Mutable bean implementing AutorizacionReciboManualI. Every field has an object type, so every
 * getter returns null until its setter runs.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.util.Date;

@SuppressWarnings("serial")
public class AutorizacionReciboManualImpl implements AutorizacionReciboManualI {
	/**
	 * Explicit serialization id; changing it stops instances serialized under 1L from
	 * deserializing.
	 */
	public static final long serialVersionUID = 1L;
	private Integer codAutorizacion;
	private Integer codCliente;
	/**
	 * The Date is kept by reference in both the setter and the getter, so a caller who edits it
	 * changes this bean.
	 */
	private Date fchAutorizacion;
	private String strCodigo;
	private String nroRecibo;

	public Integer getCodAutorizacion() {
		return this.codAutorizacion;
	}

	public void setCodAutorizacion(Integer codAutorizacion) {
		this.codAutorizacion = codAutorizacion;
	}

	public Integer getCodCliente() {
		return this.codCliente;
	}

	public void setCodCliente(Integer codCliente) {
		this.codCliente = codCliente;
	}

	public Date getFchAutorizacion() {
		return this.fchAutorizacion;
	}

	public void setFchAutorizacion(Date fchAutorizacion) {
		this.fchAutorizacion = fchAutorizacion;
	}

	public String getStrCodigo() {
		return this.strCodigo;
	}

	public void setStrCodigo(String strCodigo) {
		this.strCodigo = strCodigo;
	}

	public String getNroRecibo() {
		return nroRecibo;
	}

	public void setNroRecibo(String nroRecibo) {
		this.nroRecibo = nroRecibo;
	}

}
