/*
 * Mutable version-1 implementation of TipoClienteI and the base of the TipoClienteImpl2, 3 and 4
 * chain, where each subclass adds the fields of the next interface version. Setters store values
 * unchecked and getters return them as is. Nothing relates the cupo amounts or por values to each
 * other, so a maximum below the inicial value is kept as given.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.common.GeneralConsts;

import java.math.BigDecimal;

public class TipoClienteImpl implements TipoClienteI {

    private short codTipoCliente;
    private String strNombre;
    /**
     * The three por values and both cupo amounts default to GeneralConsts.menosUno, not null, so
     * each getter returns that shared constant until a setter runs. BigDecimal is immutable, so
     * sharing one constant across instances cannot carry a change from one instance to another.
     */
    private BigDecimal porInteres = GeneralConsts.menosUno;
    private BigDecimal porComision = GeneralConsts.menosUno;
    private BigDecimal porGastos = GeneralConsts.menosUno;
    /**
     * All four boolean flags start false.
     */
    private boolean flgBeneficioCupoVencida;
    private boolean flgPideDatosLaborales;
    private boolean flgSoloClienteAdulto;
    private boolean flgPideIngresosMensuales;
    /**
     * A primitive short starting at 0, so an unset delta cannot be told apart from a real zero.
     */
    private short valDeltaCentecimos;
    /**
     * Boxed Byte counts stay null until set, so a caller can tell an unset count from 0, but
     * unboxing one while it is null throws NullPointerException. A byte holds -128 to 127.
     */
    private Byte cntCuotasAdelantada;
    private Byte cntCuotasVencida;
    /**
     * Kept as an unparsed String, and this class does not check its format.
     */
    private String strCuotasBonificadas;
    private BigDecimal valCupoInicial = GeneralConsts.menosUno;
    private BigDecimal valCupoMaximo = GeneralConsts.menosUno;
    /**
     * Unlike the other BigDecimal fields, valCoeficiente has no default and is null until
     * setValCoeficiente runs, so arithmetic on the getter's result needs a null check first.
     */
    private BigDecimal valCoeficiente;
    private Byte cntDiasPlazo;
    
    public void setCodTipoCliente(short codTipoCliente) {
		this.codTipoCliente = codTipoCliente;
	}

	public void setStrNombre(String strNombre) {
		this.strNombre = strNombre;
	}

	public void setValCupoInicial(BigDecimal valCupoInicial) {
		this.valCupoInicial = valCupoInicial;
	}

	public void setValCupoMaximo(BigDecimal valCupoMaximo) {
		this.valCupoMaximo = valCupoMaximo;
	}

	public void setPorInteres(BigDecimal porInteres) {
		this.porInteres = porInteres;
	}

	public void setPorComision(BigDecimal porComision) {
		this.porComision = porComision;
	}

	public void setPorGastos(BigDecimal porGastos) {
		this.porGastos = porGastos;
	}

	public void setFlgBeneficioCupoVencida(boolean flgBeneficioCupoVencida) {
		this.flgBeneficioCupoVencida = flgBeneficioCupoVencida;
	}

	public void setValDeltaCentecimos(short valDeltaCentecimos) {
		this.valDeltaCentecimos = valDeltaCentecimos;
	}

	public void setValCoeficiente(BigDecimal valCoeficiente) {
		this.valCoeficiente = valCoeficiente;
	}

	@Override
	public short getCodTipoCliente() {
		return codTipoCliente;
	}

	@Override
	public String getStrNombre() {
		return strNombre;
	}

	@Override
	public BigDecimal getValCupoInicial() {
		return valCupoInicial;
	}

	@Override
	public BigDecimal getValCupoMaximo() {
		return valCupoMaximo;
	}

	@Override
	public BigDecimal getPorInteres() {
		return porInteres;
	}

	@Override
	public BigDecimal getPorComision() {
		return porComision;
	}

	@Override
	public BigDecimal getPorGastos() {
		return porGastos;
	}

	@Override
	public boolean isFlgBeneficioCupoVencida() {
		return flgBeneficioCupoVencida;
	}

	@Override
	public short getValDeltaCentecimos() {
		return valDeltaCentecimos;
	}

	@Override
	public BigDecimal getValCoeficiente() {
		return valCoeficiente;
	}

	@Override
	public boolean isFlgPideDatosLaborales() {
		return flgPideDatosLaborales;
	}

	public void setFlgPideDatosLaborales(boolean flgPideDatosLaborales) {
		this.flgPideDatosLaborales = flgPideDatosLaborales;
	}

	@Override
	public boolean isFlgSoloClienteAdulto() {
		return flgSoloClienteAdulto;
	}

	public void setFlgSoloClienteAdulto(boolean flgSoloClienteAdulto) {
		this.flgSoloClienteAdulto = flgSoloClienteAdulto;
	}

	@Override
	public boolean isFlgPideIngresosMensuales() {
		return flgPideIngresosMensuales;
	}

	public void setFlgPideIngresosMensuales(boolean flgPideIngresosMensuales) {
		this.flgPideIngresosMensuales = flgPideIngresosMensuales;
	}

	@Override
	public Byte getCntCuotasAdelantada() {
		return cntCuotasAdelantada;
	}

	public void setCntCuotasAdelantada(Byte cntCuotasAdelantada) {
		this.cntCuotasAdelantada = cntCuotasAdelantada;
	}

	@Override
	public Byte getCntCuotasVencida() {
		return cntCuotasVencida;
	}

	public void setCntCuotasVencida(Byte cntCuotasVencida) {
		this.cntCuotasVencida = cntCuotasVencida;
	}

	@Override
	public String getStrCuotasBonificadas() {
		return strCuotasBonificadas;
	}

	public void setStrCuotasBonificadas(String strCuotasBonificadas) {
		this.strCuotasBonificadas = strCuotasBonificadas;
	}

	@Override
	public Byte getCntDiasPlazo() {
		return cntDiasPlazo;
	}

	public void setCntDiasPlazo(Byte cntDiasPlazo) {
		this.cntDiasPlazo = cntDiasPlazo;
	}
}
