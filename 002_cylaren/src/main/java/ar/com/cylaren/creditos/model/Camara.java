/*
 * JPA entity for table Camara, linking a PersonaEnCamara to an Entidad. Its identity is the
 * composite CamaraId made of codPersona and codEntidad. The two many-to-one associations reuse
 * those same key columns as read-only join columns. As a result, the stored link is decided only
 * by the embedded id, and the association objects are views loaded from it.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "Camara", uniqueConstraints = {})
public class Camara implements Serializable {

    // Composite key; the codPersona and codEntidad columns are written only through this object.
    private CamaraId id;
    private PersonaEnCamara personaEnCamara;
    private Entidad entidad;

    public Camara() {
    }

    // The overrides name the columns explicitly as non-nullable and writable; they match the
    // mapping already declared on CamaraId.
    @EmbeddedId
    @AttributeOverrides(value = {
        @AttributeOverride(name = "codPersona", column = @Column(name = "codPersona", unique = false, nullable = false, insertable = true, updatable = true)),
        @AttributeOverride(name = "codEntidad", column = @Column(name = "codEntidad", unique = false, nullable = false, insertable = true, updatable = true))})
    public CamaraId getId() {
        return this.id;
    }

    public void setId(CamaraId id) {
        this.id = id;
    }

    // Eager by default (no fetch type given) and mapped with insertable=false, updatable=false on
    // codPersona, so setPersonaEnCamara does not change the stored row; only the id does.
    @ManyToOne(cascade = {})
    @JoinColumn(name = "codPersona", unique = false, nullable = true, insertable = false, updatable = false)
    public PersonaEnCamara getPersonaEnCamara() {
        return this.personaEnCamara;
    }

    // Same read-only pattern on codEntidad: the entity loads with the row, but only
    // CamaraId.codEntidad decides which Entidad is stored.
    @ManyToOne(cascade = {})
    @JoinColumn(name = "codEntidad", unique = false, nullable = true, insertable = false, updatable = false)
    public Entidad getEntidad() {
        return this.entidad;
    }

    public void setPersonaEnCamara(PersonaEnCamara personaEnCamara) {
        this.personaEnCamara = personaEnCamara;
    }

    public void setEntidad(Entidad entidad) {
        this.entidad = entidad;
    }

}
