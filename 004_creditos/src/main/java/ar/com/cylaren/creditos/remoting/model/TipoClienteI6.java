/*
 * Version 6 adds only getValCupoMaximoVencida on top of TipoClienteI5.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;

import java.math.BigDecimal;

@Version(6)
public interface TipoClienteI6 extends TipoClienteI5 {
    public BigDecimal getValCupoMaximoVencida();
}
