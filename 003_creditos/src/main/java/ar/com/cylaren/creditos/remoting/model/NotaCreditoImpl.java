/*
 * Setter-backed implementation of NotaCreditoI that accepts either sign in valImporte and makes no
 * check against its liquidacion. An earlier note of 150.00 is cancelled by storing a second
 * instance of -150.00.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;
import java.util.Date;

public class NotaCreditoImpl
implements NotaCreditoI {

    @Override
	public Integer getCodNotaCredito() {
        return codNotaCredito;
    }

    public void setCodNotaCredito(Integer codNotaCredito) {
        this.codNotaCredito = codNotaCredito;
    }

    @Override
	public Date getFchCreacion() {
        return fchCreacion;
    }

    public void setFchCreacion(Date fchCreacion) {
        this.fchCreacion = fchCreacion;
    }

    @Override
	public BigDecimal getValImporte() {
        return valImporte;
    }

    public void setValImporte(BigDecimal valImporte) {
        this.valImporte = valImporte;
    }

    @Override
	public String getStrDescripcion() {
        return strDescripcion;
    }

    public void setStrDescripcion(String strDescripcion) {
        this.strDescripcion = strDescripcion;
    }

    @Override
	public boolean isFlgCreditoDebito() {
        return flgCreditoDebito;
    }

    public void setFlgCreditoDebito(boolean flgCreditoDebito) {
        this.flgCreditoDebito = flgCreditoDebito;
    }

    @Override
	public Integer getCodLiquidacion() {
        return codLiquidacion;
    }

    public void setCodLiquidacion(Integer codLiquidacion) {
        this.codLiquidacion = codLiquidacion;
    }

    public static final long serialVersionUID = 1L;

	private Integer codNotaCredito;
    private Date fchCreacion;
    private BigDecimal valImporte;
    private String strDescripcion;
    /**
     * flgCreditoDebito starts false, which NotaCreditoI reads as a charge to the comercio. A note
     * meant as a credit needs setFlgCreditoDebito(true).
     */
    private boolean flgCreditoDebito;
    /**
     * codLiquidacion is an Integer link that stays null until set.
     */
    private Integer codLiquidacion;

}
