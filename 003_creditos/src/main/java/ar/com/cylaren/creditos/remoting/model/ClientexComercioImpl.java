/*
 * Mutable bean implementing ClientexComercioI: setters store values in private fields and getters
 * return them without checks or copies. All amounts start as null except the maximum limit, which
 * starts at GeneralConsts.menosUno, and the primitive codes start at zero. BigDecimal is
 * immutable, so sharing the stored references cannot change the amounts held here.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.common.GeneralConsts;

import java.math.BigDecimal;

public class ClientexComercioImpl implements ClientexComercioI {

	/**
	 * Nro. de versión del serializable.
	 * (Si se cambian los atributos de la clase, hay que subir el nro. de versión)
	 */
	public static final long serialVersionUID = 1L;

	private Integer codCliente;
	/**
	 * Primitive, so it defaults to 0 when never set.
	 */
	private int codComercio;
	private BigDecimal valCupoInicial;
	/**
	 * Preset to GeneralConsts.menosUno instead of null, so a new instance returns that constant
	 * from getValCupoMaximo until setValCupoMaximo is called. Setting null afterwards is accepted,
	 * and null is then returned.
	 */
	private BigDecimal valCupoMaximo = GeneralConsts.menosUno;
	private BigDecimal valCapitalAdelantada;
	private BigDecimal valCapitalVencida;
	private BigDecimal valCapitalPagado;
	private BigDecimal valCapitalRefinanciado;
	private BigDecimal valCapitalRefinanciadoPagado;
	private BigDecimal valCuotasPagadas;
	/**
	 * A primitive short, so an unset client type reads as 0 and can never be null, unlike the
	 * Short used in ClienteImpl2.
	 */
	private short codTipoCliente;

	public Integer getCodCliente() {
		return codCliente;
	}

	public void setCodCliente(Integer codCliente) {
		this.codCliente = codCliente;
	}

	@Override
	public int getCodComercio() {
		return codComercio;
	}

	public void setCodComercio(int codComercio) {
		this.codComercio = codComercio;
	}

	@Override
	public BigDecimal getValCupoInicial() {
		return valCupoInicial;
	}

	public void setValCupoInicial(BigDecimal valCupoInicial) {
		this.valCupoInicial = valCupoInicial;
	}

	@Override
	public BigDecimal getValCupoMaximo() {
		return valCupoMaximo;
	}

	public void setValCupoMaximo(BigDecimal valCupoMaximo) {
		this.valCupoMaximo = valCupoMaximo;
	}

	@Override
	public BigDecimal getValCapitalAdelantada() {
		return valCapitalAdelantada;
	}

	public void setValCapitalAdelantada(BigDecimal valCapitalAdelantada) {
		this.valCapitalAdelantada = valCapitalAdelantada;
	}

	@Override
	public BigDecimal getValCapitalVencida() {
		return valCapitalVencida;
	}

	public void setValCapitalVencida(BigDecimal valCapitalVencida) {
		this.valCapitalVencida = valCapitalVencida;
	}

	@Override
	public BigDecimal getValCapitalPagado() {
		return valCapitalPagado;
	}

	public void setValCapitalPagado(BigDecimal valCapitalPagado) {
		this.valCapitalPagado = valCapitalPagado;
	}

	@Override
	public BigDecimal getValCapitalRefinanciado() {
		return valCapitalRefinanciado;
	}

	public void setValCapitalRefinanciado(BigDecimal valCapitalRefinanciado) {
		this.valCapitalRefinanciado = valCapitalRefinanciado;
	}

	@Override
	public BigDecimal getValCapitalRefinanciadoPagado() {
		return valCapitalRefinanciadoPagado;
	}

	public void setValCapitalRefinanciadoPagado(BigDecimal valCapitalRefinanciadoPagado) {
		this.valCapitalRefinanciadoPagado = valCapitalRefinanciadoPagado;
	}

	public BigDecimal getValCuotasPagadas() {
		return valCuotasPagadas;
	}

	public void setValCuotasPagadas(BigDecimal valCuotasPagadas) {
		this.valCuotasPagadas = valCuotasPagadas;
	}

	@Override
	public short getCodTipoCliente() {
		return codTipoCliente;
	}

	public void setCodTipoCliente(short codTipoCliente) {
		this.codTipoCliente = codTipoCliente;
	}
}
