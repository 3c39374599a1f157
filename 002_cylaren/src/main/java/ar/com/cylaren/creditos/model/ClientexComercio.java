/*
 * Maps one row of the ClientexComercio table. The row links a Cliente to a Comercio and holds that
 * pair's credit limits and running capital and instalment totals, along with the Credito rows that
 * point back to it. The row is keyed by a ClientexComercioId that carries both codes. The cliente
 * and comercio associations read those same two columns but never write them, so the stored key
 * comes only from the id. Every mapping annotation sits on a getter, so the JPA provider reads and
 * writes state through these getters and setters.
 */
package ar.com.cylaren.creditos.model;

import ar.com.cylaren.creditos.common.GeneralConsts;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "ClientexComercio", uniqueConstraints = {})
public class ClientexComercio implements Serializable {

	// Must be set before persisting, with codes that match cliente and comercio, because it alone
	// supplies the codCliente and codComercio values written to the row.
	private ClientexComercioId id;
	private Cliente cliente;
	private TipoCliente tipoCliente;
	private Comercio comercio;
	// Both limit fields start at GeneralConsts.menosUno rather than zero. Their columns are
	// nullable and mapped with scale 0, so only whole amounts are kept.
	private BigDecimal valCupoInicial= GeneralConsts.menosUno;
	private BigDecimal valCupoMaximo= GeneralConsts.menosUno;
	// The totals from here on start at zero, so a new row meets their not-null columns even if no
	// setter is called. Their setters pass null straight through, and those columns do not accept
	// it.
	private BigDecimal valCapitalAdelantada = BigDecimal.ZERO;
	private BigDecimal valCapitalVencida = BigDecimal.ZERO;
	private BigDecimal valCapitalPagado = BigDecimal.ZERO;
	private BigDecimal valCapitalRefinanciado = BigDecimal.ZERO;
	private BigDecimal valCapitalRefinanciadoPagado = BigDecimal.ZERO;
	private BigDecimal valCuotasPagadas = BigDecimal.ZERO;
	private BigDecimal valSaldoCapital = BigDecimal.ZERO;
	private BigDecimal valCapitalCuotasPagadas = BigDecimal.ZERO;
	private BigDecimal valSaldoCapitalRefinanciaciones = BigDecimal.ZERO;

	// Starts empty so callers can add to it without a null check. Its contents do not by
	// themselves link a Credito to this row.
	private Set<Credito> creditos = new HashSet<Credito>(0);

	public ClientexComercio() {
	}

	public ClientexComercio(ClientexComercioId id, Cliente cliente,
			TipoCliente tipoCliente, Comercio comercio) {
		this.id = id;
		this.cliente = cliente;
		this.tipoCliente = tipoCliente;
		this.comercio = comercio;
	}

	// The overrides pin the key's two properties to the codCliente and codComercio columns, the
	// same columns the cliente and comercio joins reuse.
	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "codCliente", column = @Column(name = "codCliente", unique = false, nullable = false, insertable = true, updatable = true)),
			@AttributeOverride(name = "codComercio", column = @Column(name = "codComercio", unique = false, nullable = false, insertable = true, updatable = true)) })
	public ClientexComercioId getId() {
		return this.id;
	}

	public void setId(ClientexComercioId id) {
		this.id = id;
	}

	// Read-only view of the codCliente key column. With insertable and updatable false, setCliente
	// changes only the object graph and never the stored code, which always comes from id. Because
	// it is lazy, the value may be a proxy that needs an open persistence context to load.
	@ManyToOne(fetch = FetchType.LAZY, cascade = {})
	@JoinColumn(name = "codCliente", unique = false, nullable = false, insertable = false, updatable = false)
	public Cliente getCliente() {
		return this.cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	// The only association this class writes: codTipoCliente is inserted and updated from this
	// property and may be null.
	@ManyToOne(fetch = FetchType.LAZY, cascade = {})
	@JoinColumn(name = "codTipoCliente", unique = false, nullable = true, insertable = true, updatable = true)
	public TipoCliente getTipoCliente() {
		return this.tipoCliente;
	}

	public void setTipoCliente(TipoCliente tipoCliente) {
		this.tipoCliente = tipoCliente;
	}

	// Loaded eagerly, unlike cliente, so the Comercio is available whenever this row is fetched.
	// Like cliente, it never writes codComercio.
	@ManyToOne(fetch = FetchType.EAGER, cascade = {})
	@JoinColumn(name = "codComercio", unique = false, nullable = false, insertable = false, updatable = false)
	public Comercio getComercio() {
		return this.comercio;
	}

	public void setComercio(Comercio comercio) {
		this.comercio = comercio;
	}

	@Column(name = "valCupoInicial", unique = false, nullable = true, insertable = true, updatable = true, precision = 10, scale = 0)
	public BigDecimal getValCupoInicial() {
		return this.valCupoInicial;
	}

	public void setValCupoInicial(BigDecimal valCupoInicial) {
		this.valCupoInicial = valCupoInicial;
	}

	@Column(name = "valCupoMaximo", unique = false, nullable = true, insertable = true, updatable = true, precision = 10, scale = 0)
	public BigDecimal getValCupoMaximo() {
		return this.valCupoMaximo;
	}

	public void setValCupoMaximo(BigDecimal valCupoMaximo) {
		this.valCupoMaximo = valCupoMaximo;
	}

	// The capital and instalment totals use precision 10, scale 2, which leaves up to eight digits
	// before the decimal point.
	@Column(name = "valCapitalAdelantada", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
	public BigDecimal getValCapitalAdelantada() {
		return this.valCapitalAdelantada;
	}

	public void setValCapitalAdelantada(BigDecimal valCapitalAdelantada) {
		this.valCapitalAdelantada = valCapitalAdelantada;
	}

	@Column(name = "valCapitalVencida", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
	public BigDecimal getValCapitalVencida() {
		return this.valCapitalVencida;
	}

	public void setValCapitalVencida(BigDecimal valCapitalVencida) {
		this.valCapitalVencida = valCapitalVencida;
	}

	@Column(name = "valCapitalPagado", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
	public BigDecimal getValCapitalPagado() {
		return this.valCapitalPagado;
	}

	public void setValCapitalPagado(BigDecimal valCapitalPagado) {
		this.valCapitalPagado = valCapitalPagado;
	}

	@Column(name = "valCapitalRefinanciado", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
	public BigDecimal getValCapitalRefinanciado() {
		return this.valCapitalRefinanciado;
	}

	public void setValCapitalRefinanciado(BigDecimal valCapitalRefinanciado) {
		this.valCapitalRefinanciado = valCapitalRefinanciado;
	}

	@Column(name = "valCapitalRefinanciadoPagado", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
	public BigDecimal getValCapitalRefinanciadoPagado() {
		return this.valCapitalRefinanciadoPagado;
	}

	public void setValCapitalRefinanciadoPagado(
			BigDecimal valCapitalRefinanciadoPagado) {
		this.valCapitalRefinanciadoPagado = valCapitalRefinanciadoPagado;
	}

	@Column(name = "valCuotasPagadas", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
	public BigDecimal getValCuotasPagadas() {
		return this.valCuotasPagadas;
	}

	public void setValCuotasPagadas(BigDecimal valCuotasPagadas) {
		this.valCuotasPagadas = valCuotasPagadas;
	}

	// This is the inverse side, owned by the clientexComercio property of Credito. Adding or
	// removing elements here is not written on its own; the owning property on each Credito must
	// be set. There is no cascade, so persisting or removing this row leaves its credits
	// untouched.
	@OneToMany(fetch = FetchType.LAZY, cascade = {}, mappedBy = "clientexComercio")
	public Set<Credito> getCreditos() {
		return this.creditos;
	}

	public void setCreditos(Set<Credito> creditos) {
		this.creditos = creditos;
	}

	// This column and the next two give no scale, so a generated schema uses the JPA default of 0,
	// unlike the scale 2 of the totals above.
	@Column(name = "valSaldoCapital", unique = false, nullable = false, insertable = true, updatable = true, precision = 10)
	public BigDecimal getValSaldoCapital() {
		return valSaldoCapital;
	}

	public void setValSaldoCapital(BigDecimal valSaldoCapital) {
		this.valSaldoCapital = valSaldoCapital;
	}

	@Column(name = "valCapitalCuotasPagadas", unique = false, nullable = false, insertable = true, updatable = true, precision = 10)
	public BigDecimal getValCapitalCuotasPagadas() {
		return valCapitalCuotasPagadas;
	}

	public void setValCapitalCuotasPagadas(BigDecimal valCapitalCuotasPagadas) {
		this.valCapitalCuotasPagadas = valCapitalCuotasPagadas;
	}

	@Column(name = "valSaldoCapitalRefinanciaciones", unique = false, nullable = false, insertable = true, updatable = true, precision = 10)
	public BigDecimal getValSaldoCapitalRefinanciaciones() {
		return valSaldoCapitalRefinanciaciones;
	}

	public void setValSaldoCapitalRefinanciaciones(
			BigDecimal valSaldoCapitalRefinanciaciones) {
		this.valSaldoCapitalRefinanciaciones = valSaldoCapitalRefinanciaciones;
	}

}
