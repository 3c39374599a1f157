/*
 * Read-only contract for a presentation record, built from an identifier, three dates, a
 * settlement code, three money totals and two counts. Object values may be null, while the two
 * counts are primitive shorts and always have a value.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;
import java.util.Date;

@Version(1)
public interface PresentacionI extends Versionable {

	public Integer getCodPresentacion();
	public Date getFchCreacion();
	public Date getFchProceso();
	public Date getFchHasta();
	public Integer getCodLiquidacion();
	public BigDecimal getValCobranzasManuales();
	public BigDecimal getValCobranzasEnComercio();
	public BigDecimal getValCreditosPresentados();
	public short getCntCreditos();
	public short getCntRecibos();
	public String getNroPresentacion();
	
}
