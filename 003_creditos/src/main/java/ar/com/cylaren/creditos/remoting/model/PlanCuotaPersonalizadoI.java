/*
 * Read-only contract for one custom installment plan row: id, client type, installment number, and
 * points and day terms for the adelantada, vencida and bonificada cases.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface PlanCuotaPersonalizadoI
extends Versionable {

	public int getId();

	public short getCodTipoCliente();

	public short getNroCuota();

    public short getValPuntosDiferenciaAdelantada();

    public short getValPuntosDiferenciaVencida();

    public short getValPuntosDiferenciaBonificada();

    /**
     * The day terms are bytes, so each fits only -128 to 127.
     */
    public byte getCntDiasPlazoAdelantada();

    public byte getCntDiasPlazoVencida();

    public byte getCntDiasPlazoBonificada();

}
