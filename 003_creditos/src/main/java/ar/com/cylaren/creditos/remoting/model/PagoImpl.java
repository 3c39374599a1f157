/*
 * Setter-backed implementation of PagoI describing one payment: bank and cheque strings, a short
 * payment type, an amount, a date and the liquidacion it belongs to. Setters store values as
 * given, with no check that bank or cheque data fit the payment type.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;
import java.util.Date;

public class PagoImpl
implements PagoI {

    @Override
	public Integer getCodPago() {
		return codPago;
	}

	public void setCodPago(Integer codPago) {
		this.codPago = codPago;
	}

	@Override
	public String getStrBanco() {
		return strBanco;
	}

	public void setStrBanco(String strBanco) {
		this.strBanco = strBanco;
	}

	@Override
	public String getStrNumeroCheque() {
		return strNumeroCheque;
	}

	public void setStrNumeroCheque(String strNumeroCheque) {
		this.strNumeroCheque = strNumeroCheque;
	}

	@Override
	public BigDecimal getValImporte() {
		return valImporte;
	}

	public void setValImporte(BigDecimal valImporte) {
		this.valImporte = valImporte;
	}

	@Override
	public Date getFchPago() {
		return fchPago;
	}

	public void setFchPago(Date fchPago) {
		this.fchPago = fchPago;
	}

	@Override
	public boolean isFlgAFavorComercio() {
		return flgAFavorComercio;
	}

	public void setFlgAFavorComercio(boolean flgAFavorComercio) {
		this.flgAFavorComercio = flgAFavorComercio;
	}

	@Override
    public short getCodTipoPago() {
        return codTipoPago;
    }

    public void setCodTipoPago(short codTipoPago) {
        this.codTipoPago = codTipoPago;
    }

    @Override
    public Integer getCodLiquidacion() {
        return codLiquidacion;
    }

    public void setCodLiquidacion(Integer codLiquidacion) {
        this.codLiquidacion = codLiquidacion;
    }

    public static final long serialVersionUID = 1L;


	private Integer codPago;

	private String strBanco;

	private String strNumeroCheque;

    /**
     * codTipoPago is a primitive short and reads 0 until set.
     */
    private short codTipoPago;

	private BigDecimal valImporte;

	private Date fchPago;

	private Integer codLiquidacion;

	/**
	 * flgAFavorComercio starts false, which PagoI reads as money going out of the comercio. A
	 * payment in the comercio's favor must call setFlgAFavorComercio(true).
	 */
	private boolean flgAFavorComercio;
}
