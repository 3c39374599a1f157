/*
 * A JPA entity for a process-status lookup row (EstadoDeProceso table) with the inverse set of
 * credits in that status. Seven shared static instances stand for the known codes. equals and
 * hashCode depend only on the code, so a constant and a row loaded with the same code are
 * interchangeable in comparisons, sets and maps.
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
@Table(name = "EstadoDeProceso", uniqueConstraints = {}
)
public class EstadoDeProceso implements Comparable<EstadoDeProceso> {

    // These shared instances are built in memory and are not managed by any persistence context.
    // Their creditos set is the empty default, so code should use them for comparison or lookup.
    public final static EstadoDeProceso pendientePresentacion = new EstadoDeProceso((short) 1, "Pendiente de presentacion");
    public final static EstadoDeProceso presentado = new EstadoDeProceso((short) 2, "Presentado");
    public final static EstadoDeProceso aprobado = new EstadoDeProceso((short) 3, "Aprobado");
    public final static EstadoDeProceso rechazado = new EstadoDeProceso((short) 4, "Rechazado");
    public final static EstadoDeProceso pendientePorDocumentacion = new EstadoDeProceso((short) 5, "Pendiente por documentacion");
    public final static EstadoDeProceso noPresentado = new EstadoDeProceso((short) 6, "No Presentado");
    // It carries the same name, "Rechazado", as code 4, so only the code tells the two apart.
    public final static EstadoDeProceso rechazadoDefinitivo = new EstadoDeProceso((short) 7, "Rechazado");
    private short codEstadoDeProceso;
    private String strNombre;
    // Inverse side (mappedBy "estadoDeProceso"). Edits to this set are not written to the credits'
    // foreign key.
    private Set<Credito> creditos = new HashSet<Credito>(0);

    public EstadoDeProceso() {
    }

    public EstadoDeProceso(short codEstado, String strNombre) {
        this.codEstadoDeProceso = codEstado;
        this.strNombre = strNombre;
    }

    public EstadoDeProceso(short codEstado, String strNombre, Set<Credito> creditos) {
        this.codEstadoDeProceso = codEstado;
        this.strNombre = strNombre;
        this.creditos = creditos;
    }

    @Id
    @Column(name = "codEstadoDeProceso", unique = true, nullable = false, insertable = true, updatable = true)
    public short getCodEstadoDeProceso() {
        return this.codEstadoDeProceso;
    }

    public void setCodEstadoDeProceso(short codEstado) {
        this.codEstadoDeProceso = codEstado;
    }

    @Column(name = "strNombre", unique = false, nullable = false, insertable = true, updatable = true, length = 50)
    public String getStrNombre() {
        return this.strNombre;
    }

    public void setStrNombre(String strNombre) {
        this.strNombre = strNombre;
    }

    @OneToMany(cascade = {}, fetch = FetchType.LAZY, mappedBy = "estadoDeProceso")
    public Set<Credito> getCreditos() {
        return this.creditos;
    }

    public void setCreditos(Set<Credito> creditos) {
        this.creditos = creditos;
    }

    // Orders by code: pendientePresentacion (1) comes first and rechazadoDefinitivo (7) last.
    @Override
    public int compareTo(EstadoDeProceso o) {
        if (getCodEstadoDeProceso() == o.getCodEstadoDeProceso()) {
            return 0;
        } else if (getCodEstadoDeProceso() > o.getCodEstadoDeProceso()) {
            return 1;
        } else {
            return -1;
        }
    }

    // Equality ignores the name and the credit set. A loaded entity with code 3 equals aprobado
    // even if its stored name differs.
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EstadoDeProceso && compareTo((EstadoDeProceso) obj) == 0) {
            return true;
        } else {
            return false;
        }

    }

    // Returns the code itself, which keeps hashing consistent with the code-only equals. Code 5
    // hashes to 5.
    @Override
    public int hashCode() {
        return getCodEstadoDeProceso();
    }
}
