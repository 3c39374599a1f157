/*
 * A JPA entity for a group of commerces (GrupoComercio table) with a name and a flag set by the
 * caller. It owns a lazily loaded set of Comercio that mirrors Comercio.grupoComercio. Deleting a
 * group through the entity manager cascades the removal to its commerces.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "GrupoComercio", uniqueConstraints = {}
)
public class GrupoComercio implements Serializable {

    private short codGrupoComercio;
    private String strNombre;
    // A required boolean column. Its meaning is not used anywhere in this class.
    private boolean flgCompartenCupo;
    private Set<Comercio> comercios = new HashSet<Comercio>(0);

    public GrupoComercio() {
    }

    // Neither extra constructor sets strNombre, which maps to a non-null column, so it must be set
    // before persisting.
    public GrupoComercio(short codGrupoComercio, boolean flgCompartenCupo) {
        this.codGrupoComercio = codGrupoComercio;
        this.flgCompartenCupo = flgCompartenCupo;
    }

    public GrupoComercio(short codGrupoComercio, boolean flgCompartenCupo,
            Set<Comercio> comercios) {
        this.codGrupoComercio = codGrupoComercio;
        this.flgCompartenCupo = flgCompartenCupo;
        this.comercios = comercios;
    }

    // The key is generated, so a value passed to a constructor or setter before persist is not the
    // one that ends up stored.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "codGrupoComercio", unique = true, nullable = false, insertable = true, updatable = true)
    public short getCodGrupoComercio() {
        return this.codGrupoComercio;
    }

    @Column(name = "strNombre", unique = false, nullable = false, insertable = true, updatable = true, length = 100)
    public String getStrNombre() {
        return strNombre;
    }

    public void setStrNombre(String strNombre) {
        this.strNombre = strNombre;
    }

    public void setCodGrupoComercio(short codGrupoComercio) {
        this.codGrupoComercio = codGrupoComercio;
    }

    @Column(name = "flgCompartenCupo", unique = false, nullable = false, insertable = true, updatable = true)
    public boolean isFlgCompartenCupo() {
        return this.flgCompartenCupo;
    }

    public void setFlgCompartenCupo(boolean flgCompartenCupo) {
        this.flgCompartenCupo = flgCompartenCupo;
    }

    // CascadeType.REMOVE means that removing the group also removes every Comercio in this set.
    // Because the side is mappedBy, adding to the set does not assign a Comercio's group.
    @OneToMany(cascade = CascadeType.REMOVE, fetch = FetchType.LAZY, mappedBy = "grupoComercio")
    public Set<Comercio> getComercios() {
        return this.comercios;
    }

    public void setComercios(Set<Comercio> comercios) {
        this.comercios = comercios;
    }
}
