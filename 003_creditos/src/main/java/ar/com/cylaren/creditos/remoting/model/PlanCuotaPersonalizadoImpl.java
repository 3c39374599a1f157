/*
 * Holds one customized instalment plan entry as plain data, read through the
 * PlanCuotaPersonalizadoI getters and filled through setters. It keys each entry by a client type
 * code and an instalment number, and carries three point differences and three day limits for the
 * advanced, overdue and discounted cases. Fields carry no checks, and no field depends on another.
 */
package ar.com.cylaren.creditos.remoting.model;

public class PlanCuotaPersonalizadoImpl implements
		PlanCuotaPersonalizadoI {

	/**
	 * Public rather than private, so other code can read this constant directly.
	 */
	public static final long serialVersionUID = 1L;

	private int id;
	private short codTipoCliente;
	private short nroCuota;
	/**
	 * The three point values are shorts that default to 0 until set, so an unset entry is
	 * indistinguishable from an explicit zero.
	 */
	private short valPuntosDiferenciaAdelantada;
	private short valPuntosDiferenciaVencida;
	private short valPuntosDiferenciaBonificada;
	/**
	 * The three day-limit fields start at -1 instead of the byte default of 0, so a getter returns
	 * -1 until its setter runs.
	 */
	private byte cntDiasPlazoAdelantada = -1;
	private byte cntDiasPlazoVencida = -1;
	private byte cntDiasPlazoBonificada = -1;

	@Override
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public short getCodTipoCliente() {
		return codTipoCliente;
	}

	public void setCodTipoCliente(short codTipoCliente) {
		this.codTipoCliente = codTipoCliente;
	}

	@Override
	public short getNroCuota() {
		return nroCuota;
	}

	public void setNroCuota(short nroCuota) {
		this.nroCuota = nroCuota;
	}

	@Override
	public short getValPuntosDiferenciaAdelantada() {
		return valPuntosDiferenciaAdelantada;
	}

	public void setValPuntosDiferenciaAdelantada(
			short valPuntosDiferenciaAdelantada) {
		this.valPuntosDiferenciaAdelantada = valPuntosDiferenciaAdelantada;
	}

	@Override
	public short getValPuntosDiferenciaVencida() {
		return valPuntosDiferenciaVencida;
	}

	public void setValPuntosDiferenciaVencida(short valPuntosDiferenciaVencida) {
		this.valPuntosDiferenciaVencida = valPuntosDiferenciaVencida;
	}

	@Override
	public short getValPuntosDiferenciaBonificada() {
		return valPuntosDiferenciaBonificada;
	}

	public void setValPuntosDiferenciaBonificada(
			short valPuntosDiferenciaBonificada) {
		this.valPuntosDiferenciaBonificada = valPuntosDiferenciaBonificada;
	}

	@Override
	public byte getCntDiasPlazoAdelantada() {
		return cntDiasPlazoAdelantada;
	}

	/**
	 * Takes a byte, so callers holding an int must cast: a cast of 200 stores -56, because a byte
	 * only holds -128 to 127.
	 */
	public void setCntDiasPlazoAdelantada(byte cntDiasPlazoAdelantada) {
		this.cntDiasPlazoAdelantada = cntDiasPlazoAdelantada;
	}

	@Override
	public byte getCntDiasPlazoVencida() {
		return cntDiasPlazoVencida;
	}

	public void setCntDiasPlazoVencida(byte cntDiasPlazoVencida) {
		this.cntDiasPlazoVencida = cntDiasPlazoVencida;
	}

	@Override
	public byte getCntDiasPlazoBonificada() {
		return cntDiasPlazoBonificada;
	}

	public void setCntDiasPlazoBonificada(byte cntDiasPlazoBonificada) {
		this.cntDiasPlazoBonificada = cntDiasPlazoBonificada;
	}

}
