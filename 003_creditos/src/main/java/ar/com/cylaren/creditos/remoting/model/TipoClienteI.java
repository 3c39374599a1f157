/*
 * Read-only @Version(1) contract for a tipo cliente: cupo amounts, three por values, four boolean
 * flags, a delta, two cuota counts, a cuotas string, a coefficient and a day count. TipoClienteI2
 * to TipoClienteI4 each extend it with more getters.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;

@Version(1)
public interface TipoClienteI extends Versionable {

    public short getCodTipoCliente();
    
    public String getStrNombre();
    
    public BigDecimal getValCupoInicial();
    
    public BigDecimal getValCupoMaximo();
    
    public BigDecimal getPorInteres();
    
    public BigDecimal getPorComision();
    
    public BigDecimal getPorGastos();
    
    public boolean isFlgBeneficioCupoVencida();
    
    public boolean isFlgPideDatosLaborales();

    public boolean isFlgSoloClienteAdulto();
    
	public boolean isFlgPideIngresosMensuales();
    
    public short getValDeltaCentecimos();
    
    /**
     * The Byte getters return boxed values, so a caller must allow for null before unboxing.
     */
    public Byte getCntCuotasAdelantada();
    
    public Byte getCntCuotasVencida();

    public String getStrCuotasBonificadas();
    
    public BigDecimal getValCoeficiente();

    public Byte getCntDiasPlazo();
    
}
