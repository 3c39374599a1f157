/*
 * Version 2 of TipoClienteI, adding four cupo inicial amounts split by renovacion or apertura and
 * by adelantada or vencida; implemented by TipoClienteImpl2.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;

import java.math.BigDecimal;

@Version(2)
public interface TipoClienteI2 extends TipoClienteI {

    public BigDecimal getValCupoInicialRenovacionAdelantada();
    
    public BigDecimal getValCupoInicialAperturaAdelantada();
    
    public BigDecimal getValCupoInicialRenovacionVencida();
    
    public BigDecimal getValCupoInicialAperturaVencida();

}
