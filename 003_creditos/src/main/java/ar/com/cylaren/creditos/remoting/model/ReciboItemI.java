/*
 * Read-only contract for one receipt line: the credit and instalment it applies to, its amount
 * parts and its own and parent receipt codes.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;

@Version(1)
public interface ReciboItemI extends Versionable {
	public Integer getCodCredito();
	/**
	 * Returns a boxed Byte, so the instalment number may be null and is limited to -128 to 127.
	 */
	public Byte getNroCuota();
	public BigDecimal getValImporte();
	public BigDecimal getValPunitorios();
	public BigDecimal getValDescuento();	
	public BigDecimal getValInteres();
	public Integer getCodReciboItem();
	public Integer getCodRecibo();
	public BigDecimal getValAjuste();
	public BigDecimal getValRecargo();
}
