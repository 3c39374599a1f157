/*
 * Version-2 implementation. It inherits every version-1 field and accessor from TipoClienteImpl
 * and adds the four cupo inicial variants of TipoClienteI2, so an instance can be passed to code
 * expecting either interface.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.common.GeneralConsts;

import java.math.BigDecimal;

public class TipoClienteImpl2 extends TipoClienteImpl implements TipoClienteI2 {

    /**
     * Each variant defaults to GeneralConsts.menosUno, matching the base valCupoInicial default,
     * and is stored and returned unchanged. This class never falls back to the inherited
     * valCupoInicial when a variant is unset.
     */
    private BigDecimal valCupoInicialRenovacionAdelantada = GeneralConsts.menosUno;
    private BigDecimal valCupoInicialAperturaAdelantada = GeneralConsts.menosUno;
    private BigDecimal valCupoInicialRenovacionVencida = GeneralConsts.menosUno;
    private BigDecimal valCupoInicialAperturaVencida = GeneralConsts.menosUno;

	@Override
	public BigDecimal getValCupoInicialRenovacionAdelantada() {
		return valCupoInicialRenovacionAdelantada;
	}

	public void setValCupoInicialRenovacionAdelantada(BigDecimal valCupoInicialRenovacionAdelantada) {
		this.valCupoInicialRenovacionAdelantada = valCupoInicialRenovacionAdelantada;
	}

	@Override
	public BigDecimal getValCupoInicialAperturaAdelantada() {
		return valCupoInicialAperturaAdelantada;
	}

	public void setValCupoInicialAperturaAdelantada(BigDecimal valCupoInicialAperturaAdelantada) {
		this.valCupoInicialAperturaAdelantada = valCupoInicialAperturaAdelantada;
	}

	@Override
	public BigDecimal getValCupoInicialRenovacionVencida() {
		return valCupoInicialRenovacionVencida;
	}

	public void setValCupoInicialRenovacionVencida(BigDecimal valCupoInicialRenovacionVencida) {
		this.valCupoInicialRenovacionVencida = valCupoInicialRenovacionVencida;
	}

	@Override
	public BigDecimal getValCupoInicialAperturaVencida() {
		return valCupoInicialAperturaVencida;
	}

	public void setValCupoInicialAperturaVencida(BigDecimal valCupoInicialAperturaVencida) {
		this.valCupoInicialAperturaVencida = valCupoInicialAperturaVencida;
	}

}
