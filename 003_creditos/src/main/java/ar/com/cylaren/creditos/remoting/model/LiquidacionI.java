/*
 * Read-only contract for a liquidacion: an Integer code, a date, a String number and six
 * BigDecimal totals. NotaCreditoI and PagoI point back to it through their own getCodLiquidacion.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;
import java.util.Date;

@Version(1)
public interface LiquidacionI
extends Versionable {

    public Integer getCodLiquidacion();

    public Date getFchLiquidacion();

    public BigDecimal getValSaldo();

    public BigDecimal getValAvisosDePago();

    public BigDecimal getValNotas();

    public BigDecimal getValCobranzasManuales();

    public BigDecimal getValCobranzasEnComercio();

    public BigDecimal getValPagos();

    /**
     * El numero de comprobante de la liquidacion.
     */
    public String getNroLiquidacion();
}
