/*
 * JPA entity for table Beneficio, a named benefit. It carries an optional installment count, an
 * optional amount and an optional date range given by fchDesde and fchHasta. Annotations on the
 * getters make the provider use property access, and the short id is generated by the provider's
 * AUTO strategy.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "Beneficio", uniqueConstraints = {})
public class Beneficio implements Serializable {

    // Short id generated by the provider; a value set through the constructor or setter before
    // persisting is not the one that ends up stored with AUTO generation.
    private short codBeneficio;
    private String strNombre;
    // Byte wrapper so an absent installment count stays null instead of 0; as a Java byte it holds
    // at most 127.
    private Byte cntCuotas;
    // Mapped with precision 10 and scale 2: up to eight integer digits and two decimals, for
    // example 12345678.90.
    private BigDecimal valImporte;
    private Date fchDesde;
    private Date fchHasta;

    public Beneficio() {
    }

    // Leaves strNombre null although its column is declared non-nullable, so a name has to be set
    // before the entity is stored.
    public Beneficio(short codBeneficio) {
        this.codBeneficio = codBeneficio;
    }

    // Sets everything except strNombre, which likewise must be set separately before storing.
    public Beneficio(short codBeneficio, Byte cntCuotas, BigDecimal valImporte, Date fchDesde, Date fchHasta) {
        this.codBeneficio = codBeneficio;
        this.cntCuotas = cntCuotas;
        this.valImporte = valImporte;
        this.fchDesde = fchDesde;
        this.fchHasta = fchHasta;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "codBeneficio", unique = true, nullable = false, insertable = true, updatable = true)
    public short getCodBeneficio() {
        return this.codBeneficio;
    }

    public void setCodBeneficio(short codBeneficio) {
        this.codBeneficio = codBeneficio;
    }

    @Column(name = "strNombre", unique = false, nullable = false, insertable = true, updatable = true, length = 100)
    public String getStrNombre() {
        return this.strNombre;
    }

    public void setStrNombre(String strNombre) {
        this.strNombre = strNombre;
    }

    @Column(name = "cntCuotas", unique = false, nullable = true, insertable = true, updatable = true)
    public Byte getCntCuotas() {
        return this.cntCuotas;
    }

    public void setCntCuotas(Byte cntCuotas) {
        this.cntCuotas = cntCuotas;
    }

    @Column(name = "valImporte", unique = false, nullable = true, insertable = true, updatable = true, precision = 10, scale = 2)
    public BigDecimal getValImporte() {
        return this.valImporte;
    }

    public void setValImporte(BigDecimal valImporte) {
        this.valImporte = valImporte;
    }

    // The fchDesde and fchHasta columns are both nullable, so either end of the range may be open;
    // nothing in this class checks that fchDesde precedes fchHasta.
    @Column(name = "fchDesde", unique = false, nullable = true, insertable = true, updatable = true, length = 23)
    public Date getFchDesde() {
        return this.fchDesde;
    }

    public void setFchDesde(Date fchDesde) {
        this.fchDesde = fchDesde;
    }

    @Column(name = "fchHasta", unique = false, nullable = true, insertable = true, updatable = true, length = 23)
    public Date getFchHasta() {
        return this.fchHasta;
    }

    public void setFchHasta(Date fchHasta) {
        this.fchHasta = fchHasta;
    }

}
