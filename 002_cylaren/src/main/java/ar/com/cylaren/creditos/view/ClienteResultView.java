/*
 * Plain carrier of one result: a Cliente, its MoraYCupoView, an error code and message, a flag and
 * raw bytes, all passed through accessors with no checks.
 */
package ar.com.cylaren.creditos.view;

import ar.com.cylaren.creditos.manager.view.MoraYCupoView;
import ar.com.cylaren.creditos.model.Cliente;

public class ClienteResultView {
	private Cliente cliente;
	private MoraYCupoView moraYCupo;

	/**
	 * Defaults to 0 until set; nothing here ties it to strError.
	 */
	private short codError;
	private String strError;
	
	private boolean autorizacionRequerida;

	/**
	 * The getter and setter pass this array reference through without copying, so edits by a
	 * caller change what this object holds.
	 */
	private byte[] binFoto;

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public MoraYCupoView getMoraYCupo() {
		return moraYCupo;
	}

	public void setMoraYCupo(MoraYCupoView viewCuota) {
		this.moraYCupo = viewCuota;
	}

	public short getCodError() {
		return codError;
	}

	public void setCodError(short codError) {
		this.codError = codError;
	}

	public String getStrError() {
		return strError;
	}

	public void setStrError(String strError) {
		this.strError = strError;
	}

	public boolean isAutorizacionRequerida() {
		return autorizacionRequerida;
	}

	public void setAutorizacionRequerida(boolean autorizacionRequerida) {
		this.autorizacionRequerida = autorizacionRequerida;
	}

	/**
	 * @return the binFoto
	 */
	public byte[] getBinFoto() {
		return binFoto;
	}

	/**
	 * @param binFoto the binFoto to set
	 */
	public void setBinFoto(byte[] binFoto) {
		this.binFoto = binFoto;
	}

}
