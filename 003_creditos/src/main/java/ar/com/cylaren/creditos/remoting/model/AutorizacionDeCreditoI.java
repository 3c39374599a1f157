/*
 * Version 1 read-only contract with amount, anticipo, client, date, code and two flags.
 * getCodAutorizacion returns a primitive int, so it can never be null.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;
import java.util.Date;

@Version(1)
public interface AutorizacionDeCreditoI extends Versionable {
	int getCodAutorizacion();

	BigDecimal getValMonto();

	Integer getCodCliente();

	boolean isFlgBonificada();

	boolean isFlgAdelantada();

	Date getFchAutorizacion();

	String getStrCodigo();

	BigDecimal getValAnticipo();
}
