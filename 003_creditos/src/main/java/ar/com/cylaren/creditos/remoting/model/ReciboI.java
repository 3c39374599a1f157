/*
 * Read-only contract for a receipt. It covers identifiers for the receipt, seller, presentation,
 * authorization and business, a date, three money adjustments, a number string, a note and three
 * boolean flags.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;
import java.util.Date;

@Version(1)
public interface ReciboI extends Versionable {
	public Integer getCodRecibo();
	public Integer getCodVendedor();
	public Date getFchRecibo();
	public BigDecimal getValRecargo();
	public BigDecimal getValBonificacion();
	public BigDecimal getValDescuento();
	public String getNroRecibo();
	public Integer getCodPresentacion();
	public Integer getCodAutorizacion();
	public boolean isFlgBaja();
	public Integer getCodComercio();
	public String getStrObservacion();
	public boolean isFlgAjuste();
	public boolean isFlgNotaDebito();
}
