/*
 * Version 1 read-only contract pairing a client code with a primitive commerce code. It returns
 * eight BigDecimal amounts, which may be null, plus a primitive client type.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;

@Version(1)
public interface ClientexComercioI extends Versionable {

	Integer getCodCliente();

	int getCodComercio();

	BigDecimal getValCupoInicial();
	
	BigDecimal getValCupoMaximo();

	BigDecimal getValCapitalAdelantada();

	BigDecimal getValCapitalVencida();

	BigDecimal getValCapitalPagado();

	BigDecimal getValCapitalRefinanciado();

	BigDecimal getValCapitalRefinanciadoPagado();
	
	BigDecimal getValCuotasPagadas();

	short getCodTipoCliente();
}
