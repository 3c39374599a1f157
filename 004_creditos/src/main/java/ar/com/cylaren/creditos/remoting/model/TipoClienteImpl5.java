/*
 * Adds the six version 5 fields to TipoClienteImpl4 as get/set pairs, so an instance can be used
 * wherever TipoClienteI5 is expected. Values are stored and returned exactly as given, with no
 * checks or conversion.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;

public class TipoClienteImpl5 extends TipoClienteImpl4 implements TipoClienteI5 {

    /**
     * Plain text held as set. Nothing here parses or checks its contents.
     */
    private String strCuotasAdelantada;
    private String strCuotasVencida;
    /**
     * Boxed Integers start as null. Unboxing one to int before any setter has run throws
     * NullPointerException.
     */
    private Integer codPlanAdelantada;
    private Integer codPlanVencida;
    private Integer codPlanBonificada;
    /**
     * Stored as passed, with no rounding or change of scale.
     */
    private BigDecimal valPorcAdicCupoDeCapitalPago;

    @Override
    public String getStrCuotasAdelantada() {
        return strCuotasAdelantada;
    }

    public void setStrCuotasAdelantada(String strCuotasAdelantada) {
        this.strCuotasAdelantada = strCuotasAdelantada;
    }

    @Override
    public String getStrCuotasVencida() {
        return strCuotasVencida;
    }

    public void setStrCuotasVencida(String strCuotasVencida) {
        this.strCuotasVencida = strCuotasVencida;
    }

    @Override
    public Integer getCodPlanAdelantada() {
        return codPlanAdelantada;
    }

    public void setCodPlanAdelantada(Integer codPlanAdelantada) {
        this.codPlanAdelantada = codPlanAdelantada;
    }

    @Override
    public Integer getCodPlanVencida() {
        return codPlanVencida;
    }

    public void setCodPlanVencida(Integer codPlanVencida) {
        this.codPlanVencida = codPlanVencida;
    }

    @Override
    public Integer getCodPlanBonificada() {
        return codPlanBonificada;
    }

    public void setCodPlanBonificada(Integer codPlanBonificada) {
        this.codPlanBonificada = codPlanBonificada;
    }

    @Override
    public BigDecimal getValPorcAdicCupoDeCapitalPago() {
        return valPorcAdicCupoDeCapitalPago;
    }

    public void setValPorcAdicCupoDeCapitalPago(BigDecimal valPorcAdicCupoDeCapitalPago) {
        this.valPorcAdicCupoDeCapitalPago = valPorcAdicCupoDeCapitalPago;
    }
}
