/*
 * Version 5 of the client-type contract. It adds to TipoClienteI4 two strings, three plan codes
 * typed as boxed Integer so that they may be null, and one BigDecimal percentage.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;

import java.math.BigDecimal;

@Version(5)
public interface TipoClienteI5 extends TipoClienteI4 {

    public abstract String getStrCuotasAdelantada();

    public abstract String getStrCuotasVencida();
    
    public abstract Integer getCodPlanAdelantada();

    public abstract Integer getCodPlanVencida();

    public abstract Integer getCodPlanBonificada();

    public abstract BigDecimal getValPorcAdicCupoDeCapitalPago();
}
