/*
 * Mutable implementation of version 1 only. Its setters fill each field and its getters return the
 * value as stored, with no validation or cross-field checks. StatusComercioImpl2 subclasses it to
 * add the version 2 fields.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.util.Date;

public class StatusComercioImpl implements StatusComercioI {

	/**
	 * A short holds at most 32767, and Java's narrowing cast wraps around, so (short) 32768
	 * becomes -32768. A larger count must therefore be bounded by the caller before it is set.
	 */
	private short nroRegistrosPendientes;
	/**
	 * The Date getters hand back the stored object itself, so a change made through the returned
	 * reference also changes this instance. Both dates are null until set.
	 */
	private Date fchUltimaConsulta;
	private Date fchUltimoEnvio;
	/**
	 * Both state bytes start at 0 until their setters run.
	 */
	private byte estadoEnvio;
	private byte estadoRecepcion;
	private String strMensajeEnvio;
	private String strMensajeRecepcion;
	/**
	 * These fields hold whole exception objects and stay null until set.
	 */
	private Throwable exceptionEnvio;
	private Throwable exceptionRecepcion;

	@Override
	public short getNroRegistrosPendientes() {
		return nroRegistrosPendientes;
	}

	public void setNroRegistrosPendientes(short nroRegistrosPendientes) {
		this.nroRegistrosPendientes = nroRegistrosPendientes;
	}

	@Override
	public Date getFchUltimaConsulta() {
		return fchUltimaConsulta;
	}

	public void setFchUltimaConsulta(Date fchUltimaConsulta) {
		this.fchUltimaConsulta = fchUltimaConsulta;
	}

	@Override
	public Date getFchUltimoEnvio() {
		return fchUltimoEnvio;
	}

	public void setFchUltimoEnvio(Date fchUltimoEnvio) {
		this.fchUltimoEnvio = fchUltimoEnvio;
	}

	@Override
	public byte getEstadoEnvio() {
		return estadoEnvio;
	}

	public void setEstadoEnvio(byte estadoEnvio) {
		this.estadoEnvio = estadoEnvio;
	}

	@Override
	public byte getEstadoRecepcion() {
		return estadoRecepcion;
	}

	public void setEstadoRecepcion(byte estadoRecepcion) {
		this.estadoRecepcion = estadoRecepcion;
	}

	@Override
	public String getStrMensajeEnvio() {
		return strMensajeEnvio;
	}

	public void setStrMensajeEnvio(String strMensajeEnvio) {
		this.strMensajeEnvio = strMensajeEnvio;
	}

	@Override
	public String getStrMensajeRecepcion() {
		return strMensajeRecepcion;
	}

	public void setStrMensajeRecepcion(String strMensajeRecepcion) {
		this.strMensajeRecepcion = strMensajeRecepcion;
	}

	@Override
	public Throwable getExceptionEnvio() {
		return exceptionEnvio;
	}

	public void setExceptionEnvio(Throwable exceptionEnvio) {
		this.exceptionEnvio = exceptionEnvio;
	}

	@Override
	public Throwable getExceptionRecepcion() {
		return exceptionRecepcion;
	}

	public void setExceptionRecepcion(Throwable exceptionRecepcion) {
		this.exceptionRecepcion = exceptionRecepcion;
	}

}
