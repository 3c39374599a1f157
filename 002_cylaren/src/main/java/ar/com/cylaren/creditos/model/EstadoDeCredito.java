/*
 * A JPA entity for a credit-status lookup row (EstadoDeCredito table) with the inverse set of
 * credits in that status. The short constants give the expected key values, and compareTo orders
 * statuses by code.
 */
package ar.com.cylaren.creditos.model;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "EstadoDeCredito", uniqueConstraints = {}
)
public class EstadoDeCredito implements Comparable<EstadoDeCredito> {

    // These are plain codes, not instances. Compare them with getCodEstado() or use them to look
    // up the matching row.
    public final static short activo = 1;
    public final static short cancelado = 2;
    public final static short refinanciado = 3;
    public final static short baja = 4;
    private short codEstado;
    private String strNombre;
    // Starts empty rather than null. It is the inverse side (mappedBy "estadoDeCredito"), so
    // changing this set alone does not change any credit's foreign key.
    private Set<Credito> creditos = new HashSet<Credito>(0);

    public EstadoDeCredito() {
    }

    public EstadoDeCredito(short codEstado, String strNombre) {
        this.codEstado = codEstado;
        this.strNombre = strNombre;
    }

    public EstadoDeCredito(short codEstado, String strNombre, Set<Credito> creditos) {
        this.codEstado = codEstado;
        this.strNombre = strNombre;
        this.creditos = creditos;
    }

    @Id
    @Column(name = "codEstado", unique = true, nullable = false, insertable = true, updatable = true)
    public short getCodEstado() {
        return this.codEstado;
    }

    public void setCodEstado(short codEstado) {
        this.codEstado = codEstado;
    }

    @Column(name = "strNombre", unique = false, nullable = false, insertable = true, updatable = true, length = 50)
    public String getStrNombre() {
        return this.strNombre;
    }

    public void setStrNombre(String strNombre) {
        this.strNombre = strNombre;
    }

    @OneToMany(cascade = {}, fetch = FetchType.LAZY, mappedBy = "estadoDeCredito")
    public Set<Credito> getCreditos() {
        return this.creditos;
    }

    public void setCreditos(Set<Credito> creditos) {
        this.creditos = creditos;
    }

    // Orders by numeric code, for example activo (1) before cancelado (2). equals is not
    // overridden, so equality stays by identity.
    @Override
    public int compareTo(EstadoDeCredito o) {
        if (getCodEstado() == o.getCodEstado()) {
            return 0;
        } else if (getCodEstado() > o.getCodEstado()) {
            return 1;
        } else {
            return -1;
        }
    }
}
