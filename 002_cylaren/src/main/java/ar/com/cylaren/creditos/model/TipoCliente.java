/*
 * Maps one row of the TipoCliente table to a JPA entity. The entity holds the settings for a
 * client type: decimal values, boolean flags, instalment counts, amounts, text fields and three
 * links to Plan2 rows. Because @Id sits on a getter, the provider reads and writes state through
 * the getter and setter pairs. Mapping annotations therefore belong on the getters, and an
 * annotation placed on a field would not be applied. Many decimal fields start at
 * GeneralConsts.menosUno instead of null, but on a loaded instance the setters replace them with
 * whatever the row holds. No method does more than store or return its field.
 */
package ar.com.cylaren.creditos.model;

import ar.com.cylaren.creditos.common.GeneralConsts;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * uniqueConstraints is empty, so the only uniqueness this mapping declares is the primary key on
 * codTipoCliente.
 */
@Entity
@Table(name="TipoCliente",
uniqueConstraints = {}
)
public class TipoCliente  implements Serializable  {
	
    // Primary key as a primitive short, so a fresh instance holds 0 until set and values must fit
    // between -32768 and 32767.
    private short codTipoCliente;
    private String strNombre;
    // Preset to the shared GeneralConsts.menosUno constant so a new, unsaved instance returns that
    // instead of null; the other decimal fields initialised this way behave the same. BigDecimal
    // is immutable, so sharing one constant instance cannot let one entity alter another's value
    // through it.
    private BigDecimal porInteres = GeneralConsts.menosUno;
    private BigDecimal porComision = GeneralConsts.menosUno;
    private BigDecimal porGastos = GeneralConsts.menosUno;
    private boolean flgBeneficioCupoVencida;
    private boolean flgPideDatosLaborales;
    private boolean flgSoloClienteAdulto;
    private boolean flgPideIngresosMensuales;
    // Primitive short mapped as non-null; a new instance holds 0.
    private short valDeltaCentecimos;
    // The wrapper type starts as null although its column is declared non-null, so it needs a
    // value before the entity is written; cntCuotasVencida and cntDiasPlazo follow the same rule,
    // each limited to -128..127.
    private Byte cntCuotasAdelantada;
    private Byte cntCuotasVencida;
    private String strCuotasBonificadas;
    private BigDecimal valCupoInicialRenovacionAdelantada = GeneralConsts.menosUno;
    private BigDecimal valCupoInicialAperturaAdelantada = GeneralConsts.menosUno;
    private BigDecimal valCupoInicialRenovacionVencida = GeneralConsts.menosUno;
    private BigDecimal valCupoInicialAperturaVencida = GeneralConsts.menosUno;
    private BigDecimal valCupoMaximo = GeneralConsts.menosUno;
    private BigDecimal valCupoMaximoVencida = GeneralConsts.menosUno;
    // Unlike most other decimal fields it has no preset, so it stays null until set; its column
    // keeps six decimal places.
    private BigDecimal valCoeficiente;
    private Byte cntDiasPlazo;
    private boolean flgActivo;
    private Byte codCategoria;
    private String strPapelesApertura;
    private String strAbreviatura;
    private String strNivelReportes;
    private BigDecimal valCupoInicial = GeneralConsts.menosUno;
    // Kept as a plain nullable number rather than a mapped association, so reading it never loads
    // another entity.
    private Short codTipoClienteSinPapeles;
    private BigDecimal valPorcAdicCupoDeCapitalPago;
    private String strCuotasAdelantada;
    private String strCuotasVencida;
    // Three separate references to Plan2, each mapped by its own getter to a distinct join column.
    private Plan2 planAdelantada, planVencida, planBonificada;

    // No-argument constructor the JPA provider needs to create the instance before filling it
    // through the setters.
    public TipoCliente() {
    	
    }
    
	// Sets only the key and the name; every other field keeps its declared initial value.
	public TipoCliente(short codTipoCliente,
            String strNombre) {
		this.codTipoCliente = codTipoCliente;
		this.strNombre = strNombre;
	}
	
	
	   // Putting @Id on this getter rather than on the field is what selects property access for
	   // the whole entity.
	   @Id 
	   @Column(name="codTipoCliente", unique=true, nullable=false, insertable=true, updatable=true)
   	public short getCodTipoCliente() {
		   return codTipoCliente;
	   }
	   public void setCodTipoCliente(short codTipoCliente) {
		   this.codTipoCliente = codTipoCliente;
	   }
	   
	   @Column(name="strNombre", unique=false, nullable=false, insertable=true, updatable=true, length=50)
   	public String getStrNombre() {
		   return strNombre;
	   }
	   public void setStrNombre(String strNombre) {
		   this.strNombre = strNombre;
	   }
	   
	   // precision=10 with no scale leaves the JPA default scale of 0 for generated schemas, so a
	   // value such as 12345.67 would lose its decimals in a column created from this mapping; the
	   // same applies to the other precision-only decimal columns.
	   @Column(name="valCupoMaximo", unique=false, nullable=true, insertable=true, updatable=true, precision=10)
   	public BigDecimal getValCupoMaximo() {
   		return valCupoMaximo;
   	}
	   public void setValCupoMaximo(BigDecimal valCupoMaximo) {
   		this.valCupoMaximo = valCupoMaximo;
   	}
	   
	   @Column(name="porInteres", unique=false, nullable=true, insertable=true, updatable=true, precision=10)
   	public BigDecimal getPorInteres() {
   		return porInteres;
   	}
	   public void setPorInteres(BigDecimal porInteres) {
   		this.porInteres = porInteres;
   	}
	   
	   @Column(name="porComision", unique=false, nullable=true, insertable=true, updatable=true, precision=10)
   	public BigDecimal getPorComision() {
   		return porComision;
   	}
	   public void setPorComision(BigDecimal porComision) {
   		this.porComision = porComision;
   	}
	   @Column(name="porGastos", unique=false, nullable=true, insertable=true, updatable=true, precision=10)
   	public BigDecimal getPorGastos() {
   		return porGastos;
   	}
	   public void setPorGastos(BigDecimal porGastos) {
   		this.porGastos = porGastos;
   	}
	   // Primitive boolean mapped as non-null; a new instance holds false, as do the other
	   // primitive flag fields.
	   @Column(name="flgBeneficioCupoVencida", unique=false, nullable=false, insertable=true, updatable=true)
   	public boolean isFlgBeneficioCupoVencida() {
   		return flgBeneficioCupoVencida;
   	}
	   public void setFlgBeneficioCupoVencida(boolean flgBeneficioCupoVencida) {
   		this.flgBeneficioCupoVencida = flgBeneficioCupoVencida;
   	}
	   @Column(name="valDeltaCentecimos", unique=false, nullable=false, insertable=true, updatable=true )
   	public short getValDeltaCentecimos() {
   		return valDeltaCentecimos;
   	}
	   public void setValDeltaCentecimos(short valDeltaCentecimos) {
   		this.valDeltaCentecimos = valDeltaCentecimos;
   	}
	   // Precision 10 with scale 6 allows four integer digits and six decimals, for example
	   // 1234.567890; a value of 12345.0 would not fit.
	   @Column(name="valCoeficiente", unique=false, nullable=true, insertable=true, updatable=true, precision=10, scale=6)
   	public BigDecimal getValCoeficiente() {
   		return valCoeficiente;
   	}
	   public void setValCoeficiente(BigDecimal valCoeficiente) {
   		this.valCoeficiente = valCoeficiente;
   	}
	   @Column(name="flgPideDatosLaborales", unique=false, nullable=false, insertable=true, updatable=true)
   	public boolean isFlgPideDatosLaborales() {
   		return flgPideDatosLaborales;
   	}
	   public void setFlgPideDatosLaborales(boolean flgPideDatosLaborales) {
   		this.flgPideDatosLaborales = flgPideDatosLaborales;
   	}
	   @Column(name="flgSoloClienteAdulto", unique=false, nullable=false, insertable=true, updatable=true)
   	public boolean isFlgSoloClienteAdulto() {
   		return flgSoloClienteAdulto;
   	}
	   public void setFlgSoloClienteAdulto(boolean flgSoloClienteAdulto) {
   		this.flgSoloClienteAdulto = flgSoloClienteAdulto;
   	}
	   @Column(name="flgPideIngresosMensuales", unique=false, nullable=false, insertable=true, updatable=true)
   	public boolean isFlgPideIngresosMensuales() {
   		return flgPideIngresosMensuales;
   	}
	   public void setFlgPideIngresosMensuales(boolean flgPideIngresosMensuales) {
   		this.flgPideIngresosMensuales = flgPideIngresosMensuales;
   	}
	   @Column(name="cntCuotasAdelantada", unique=false, nullable=false, insertable=true, updatable=true)
   	public Byte getCntCuotasAdelantada() {
   		return cntCuotasAdelantada;
   	}
	   public void setCntCuotasAdelantada(Byte cntCuotasAdelantada) {
   		this.cntCuotasAdelantada = cntCuotasAdelantada;
   	}
	   @Column(name="cntCuotasVencida", unique=false, nullable=false, insertable=true, updatable=true)
   	public Byte getCntCuotasVencida() {
   		return cntCuotasVencida;
   	}
	   public void setCntCuotasVencida(Byte cntCuotasVencida) {
   		this.cntCuotasVencida = cntCuotasVencida;
   	}
	   // No length is given, so generated schemas use the JPA default of 255 characters for this
	   // text column.
	   @Column(name="strCuotasBonificadas", unique=false, nullable=true, insertable=true, updatable=true)
   	public String getStrCuotasBonificadas() {
   		return strCuotasBonificadas;
   	}
	   public void setStrCuotasBonificadas(String strCuotasBonificadas) {
   		this.strCuotasBonificadas = strCuotasBonificadas;
   	}
	   @Column(name="cntDiasPlazo", unique=false, nullable=false, insertable=true, updatable=true)
   	public Byte getCntDiasPlazo() {
   		return cntDiasPlazo;
   	}
	   public void setCntDiasPlazo(Byte cntDiasPlazo) {
   		this.cntDiasPlazo = cntDiasPlazo;
   	}
	   @Column(name="valCupoInicialRenovacionAdelantada", unique=false, nullable=true, insertable=true, updatable=true, precision=10)
   	public BigDecimal getValCupoInicialRenovacionAdelantada() {
   		return valCupoInicialRenovacionAdelantada;
   	}
	   public void setValCupoInicialRenovacionAdelantada(BigDecimal valCupoInicialRenovacionAdelantada) {
   		this.valCupoInicialRenovacionAdelantada = valCupoInicialRenovacionAdelantada;
   	}
	   @Column(name="valCupoInicialAperturaAdelantada", unique=false, nullable=true, insertable=true, updatable=true, precision=10)
   	public BigDecimal getValCupoInicialAperturaAdelantada() {
   		return valCupoInicialAperturaAdelantada;
   	}
	   public void setValCupoInicialAperturaAdelantada(BigDecimal valCupoInicialAperturaAdelantada) {
   		this.valCupoInicialAperturaAdelantada = valCupoInicialAperturaAdelantada;
   	}
	   @Column(name="valCupoInicialRenovacionVencida", unique=false, nullable=true, insertable=true, updatable=true, precision=10)
   	public BigDecimal getValCupoInicialRenovacionVencida() {
   		return valCupoInicialRenovacionVencida;
   	}
	   public void setValCupoInicialRenovacionVencida(BigDecimal valCupoInicialRenovacionVencida) {
   		this.valCupoInicialRenovacionVencida = valCupoInicialRenovacionVencida;
   	}
	   @Column(name="valCupoInicialAperturaVencida", unique=false, nullable=true, insertable=true, updatable=true, precision=10)
   	public BigDecimal getValCupoInicialAperturaVencida() {
   		return valCupoInicialAperturaVencida;
   	}
	   public void setValCupoInicialAperturaVencida(BigDecimal valCupoInicialAperturaVencida) {
   		this.valCupoInicialAperturaVencida = valCupoInicialAperturaVencida;
   	}

	   // Only @Basic is given, so the column name defaults to the property name flgActivo and the
	   // other attributes take their defaults.
	   @Basic
   	public boolean isFlgActivo() {
   		return flgActivo;
   	}
	   public void setFlgActivo(boolean flgActivo) {
   		this.flgActivo = flgActivo;
   	}
    @Column(name="codCategoria", unique=false, nullable=true, insertable=true, updatable=true)
	   public Byte getCodCategoria() {
		   return codCategoria;
	   }
	   public void setCodCategoria(Byte codCategoria) {
		   this.codCategoria = codCategoria;
	   }
	   @Column(name="strAbreviatura", unique=false, nullable=true, insertable=true, updatable=true)
   	public String getStrAbreviatura() {
   		return strAbreviatura;
   	}
	   public void setStrAbreviatura(String strAbreviatura) {
   		this.strAbreviatura = strAbreviatura;
   	}
	   @Column(name="strNivelReportes", unique=false, nullable=true, insertable=true, updatable=true)
   	public String getStrNivelReportes() {
   		return strNivelReportes;
   	}
	   public void setStrNivelReportes(String strNivelReportes) {
   		this.strNivelReportes = strNivelReportes;
   	}
	   @Column(name="valCupoInicial", unique=false, nullable=true, insertable=true, updatable=true, precision=10)
   	public BigDecimal getValCupoInicial() {
   		return valCupoInicial;
   	}
	   public void setValCupoInicial(BigDecimal valCupoInicial) {
   		this.valCupoInicial = valCupoInicial;
   	}
	   @Column(name="codTipoClienteSinPapeles", unique=false, nullable=true, insertable=true, updatable=true)
   	public Short getCodTipoClienteSinPapeles() {
   		return codTipoClienteSinPapeles;
   	}
	   public void setCodTipoClienteSinPapeles(Short codTipoClienteSinPapeles) {
   		this.codTipoClienteSinPapeles = codTipoClienteSinPapeles;
   	}
	   // Declared non-null but not initialised, so it must be set before the entity is persisted
	   // or updated.
	   @Column(name="valPorcAdicCupoDeCapitalPago", unique=false, nullable=false, insertable=true, updatable=true, precision=10)
	public BigDecimal getValPorcAdicCupoDeCapitalPago() {
		return valPorcAdicCupoDeCapitalPago;
	}
	public void setValPorcAdicCupoDeCapitalPago(BigDecimal valPorcAdicCupoDeCapitalPago) {
		this.valPorcAdicCupoDeCapitalPago = valPorcAdicCupoDeCapitalPago;
	}
	// Only the name is given, so the other column attributes take JPA defaults: nullable,
	// insertable, updatable and length 255.
	@Column(name="strPapelesApertura")
	public String getStrPapelesApertura() {
		return strPapelesApertura;
	}

	public void setStrPapelesApertura(String strPapelesApertura) {
		this.strPapelesApertura = strPapelesApertura;
	}
	@Column(name="strCuotasAdelantada")
	public String getStrCuotasAdelantada() {
		return strCuotasAdelantada;
	}

	public void setStrCuotasAdelantada(String strCuotasAdelantada) {
		this.strCuotasAdelantada = strCuotasAdelantada;
	}

	@Column(name="strCuotasVencida")
	public String getStrCuotasVencida() {
		return strCuotasVencida;
	}

	public void setStrCuotasVencida(String strCuotasVencida) {
		this.strCuotasVencida = strCuotasVencida;
	}
	
	
	// Lazy fetching means loading a TipoCliente does not read the Plan2 row referenced by
	// codPlanAdelantada. That row is fetched on first access, which a provider may not be able to
	// do once the entity is detached.
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="codPlanAdelantada")
	public Plan2 getPlanAdelantada() {
		return planAdelantada;
	}		

	public void setPlanAdelantada(Plan2 planAdelantada) {
		this.planAdelantada = planAdelantada;
	}
	// Same lazy many-to-one mapping as planAdelantada, but through the codPlanVencida column.
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="codPlanVencida")
	public Plan2 getPlanVencida() {
		return planVencida;
	}

	public void setPlanVencida(Plan2 planVencida) {
		this.planVencida = planVencida;
	}

	// Third lazy link to Plan2, joined on codPlanBonificada; it is independent of the other two,
	// so all three may point at the same or at different plans.
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="codPlanBonificada")
	public Plan2 getPlanBonificada() {
		return planBonificada;
	}

	public void setPlanBonificada(Plan2 planBonificada) {
		this.planBonificada = planBonificada;
	}
	// Mapped like valCupoMaximo, with precision 10 and the default scale, and preset to
	// GeneralConsts.menosUno at its field.
	@Column(name="valCupoMaximoVencida", unique=false, nullable=true, insertable=true, updatable=true, precision=10)
	public BigDecimal getValCupoMaximoVencida() {
		return valCupoMaximoVencida;
	}

	public void setValCupoMaximoVencida(BigDecimal valCupoMaximoVencida) {
		this.valCupoMaximoVencida = valCupoMaximoVencida;
	}



}
