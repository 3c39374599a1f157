package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;
import java.util.Date;

@Version(1)
public interface PagoI
extends Versionable {

    public Integer getCodPago();

    public String getStrBanco();

    public String getStrNumeroCheque();

    /**
     * A primitive short, so a payment type is never null, unlike the Integer codes.
     */
    public short getCodTipoPago();

    public BigDecimal getValImporte();

    public Date getFchPago();

    public Integer getCodLiquidacion();

    /**
     * True cuando el pago fue a favor del comercio.
     * O False cuando el pago salio del comercio a una cobradora.
     */
    public boolean isFlgAFavorComercio();
}
