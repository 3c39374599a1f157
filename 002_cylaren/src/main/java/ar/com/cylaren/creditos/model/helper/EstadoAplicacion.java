/*
 * Holds sync status for display: whether unread messages exist, the synchronization message text,
 * the count of records not yet sent, and the times of the last send and of the last query to the
 * central side. It only stores and returns these values and computes or validates nothing. The
 * dates are kept as the same objects passed in, and until they are set the count is 0, the flag
 * false and the other fields null.
 */
package ar.com.cylaren.creditos.model.helper;

import java.util.Date;

public class EstadoAplicacion {
	private boolean mensajesSinLeer;
	private String mensajesSincronizacion;
	private int cantidadRegistrosSinEnviar;
	private Date fechaUltimoEnvio;
	private Date fechaUltimaConsultaACentral;
	
	public boolean isMensajesSinLeer() {
		return mensajesSinLeer;
	}
	public void setMensajesSinLeer(boolean mensajesSinLeer) {
		this.mensajesSinLeer = mensajesSinLeer;
	}
	public String getMensajesSincronizacion() {
		return mensajesSincronizacion;
	}
	public void setMensajesSincronizacion(String mensajesSincronizacion) {
		this.mensajesSincronizacion = mensajesSincronizacion;
	}
	public int getCantidadRegistrosSinEnviar() {
		return cantidadRegistrosSinEnviar;
	}
	public void setCantidadRegistrosSinEnviar(int cantidadRegistrosSinEnviar) {
		this.cantidadRegistrosSinEnviar = cantidadRegistrosSinEnviar;
	}
	public Date getFechaUltimoEnvio() {
		return fechaUltimoEnvio;
	}
	public void setFechaUltimoEnvio(Date fechaUltimoEnvio) {
		this.fechaUltimoEnvio = fechaUltimoEnvio;
	}
	public Date getFechaUltimaConsultaACentral() {
		return fechaUltimaConsultaACentral;
	}
	public void setFechaUltimaConsultaACentral(Date fechaUltimaConsultaACentral) {
		this.fechaUltimaConsultaACentral = fechaUltimaConsultaACentral;
	}
}
