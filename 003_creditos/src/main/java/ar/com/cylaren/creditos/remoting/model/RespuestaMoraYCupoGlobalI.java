/*
 * Contract for a combined result on late payments and global credit limit. Read methods return a
 * mora text, a risk flag and five BigDecimal totals, and three of those totals can also be added
 * to.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;

@Version(1)
public interface RespuestaMoraYCupoGlobalI extends Versionable {

	public String getStrMora();
	public boolean isFlgClienteRiesgozo();
	public BigDecimal getValCupoInicial();
	public BigDecimal getValCupoMaximo();
	public BigDecimal getValCapitalCuotasPagadas();
	public BigDecimal getValSaldoCapitalRefinanciaciones();
	public BigDecimal getValSaldoCapital();
	/**
	 * Only the saldo capital, cuotas pagadas and refinanciaciones totals have add methods, so
	 * implementations must be mutable; the two cupo limits and the mora values can only be read
	 * through this interface.
	 */
	public void addValSaldoCapital(BigDecimal importe);
	public void addValCapitalCuotasPagadas(BigDecimal importe);
	public void addValSaldoCapitalRefinanciaciones(BigDecimal importe);
	
}
