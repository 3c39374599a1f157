/*
 * Version 6 client type: TipoClienteImpl5 plus one BigDecimal field, valCupoMaximoVencida, which
 * stays null until setValCupoMaximoVencida is called.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;

public class TipoClienteImpl6 extends TipoClienteImpl5 implements TipoClienteI6 {
    private BigDecimal valCupoMaximoVencida;

    @Override
    public BigDecimal getValCupoMaximoVencida() {
        return valCupoMaximoVencida;
    }

    public void setValCupoMaximoVencida(BigDecimal valCupoMaximoVencida) {
        this.valCupoMaximoVencida = valCupoMaximoVencida;
    }
}
