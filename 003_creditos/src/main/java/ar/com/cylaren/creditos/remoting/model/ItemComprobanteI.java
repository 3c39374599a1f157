/*
 * Read-only view of one comprobante line: its own code, the parent comprobante's code, a
 * description, a short position and a BigDecimal amount.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;

@Version(1)
public interface ItemComprobanteI
extends Versionable {

    public Integer getCodComprobante();

    public Integer getCodItemComprobante();

    public String getStrDescripcion();

    public short getNroPosicion();

    public BigDecimal getValImporte();
}
