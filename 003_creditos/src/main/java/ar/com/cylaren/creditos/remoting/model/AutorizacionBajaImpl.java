/*
 * Mutable bean implementing AutorizacionBajaI; each field has a plain getter and setter and reads
 * null until set.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.util.Date;

/**
 * Declares no serialVersionUID, so Java serialization derives one from the class structure, and
 * changing its members can break compatibility with data already serialized.
 */
public class AutorizacionBajaImpl implements  AutorizacionBajaI {
	private Integer codAutorizacion;
	private Integer codRecibo;
	private Integer codCliente;
	/**
	 * getFchAutorizacion returns this Date itself, so changes a caller makes reach the bean.
	 */
	private Date fchAutorizacion;
	private String strCodigo;
	
	public Integer getCodAutorizacion() {
		return this.codAutorizacion;
	}
	public void setCodAutorizacion(Integer codAutorizacion) {
		this.codAutorizacion = codAutorizacion;
	}
	public Integer getCodRecibo() {
		return this.codRecibo;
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
	public void setCodRecibo(Integer codRecibo) {
		this.codRecibo = codRecibo;
	}
	
}
