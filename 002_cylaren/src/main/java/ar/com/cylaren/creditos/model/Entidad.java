/*
 * A JPA entity for the Entidad table that holds only a short key and a name, with no relations.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "Entidad", uniqueConstraints = {}
)
public class Entidad implements Serializable {

    private short codEntidad;
    private String strNombre;

    public Entidad() {
    }

    // The key is not generated, so the caller must set it before persisting. Until then it is 0,
    // the default for short.
    @Id
    @Column(name = "codEntidad", unique = true, nullable = false, insertable = true, updatable = true)
    public short getCodEntidad() {
        return this.codEntidad;
    }

    @Basic
    public String getStrNombre() {
        return strNombre;
    }

    public void setStrNombre(String strNombre) {
        this.strNombre = strNombre;
    }

    public void setCodEntidad(short codEntidad) {
        this.codEntidad = codEntidad;
    }
}
