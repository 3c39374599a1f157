/*
 * Version 1 read-only contract. getCodAvisoDePago returns a primitive int and is never null, while
 * getNroAvisoDePago returns a String.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;
import java.util.Date;

@Version(1)
public interface AvisoDePagoI extends Versionable {
	int getCodAvisoDePago();

	Date getFchEmision();

	Date getFchPago();

	BigDecimal getValTotal();

	Integer getCodLiquidacion();

	String getNroAvisoDePago();
}
