/*
 * Embeddable composite key for Camara, made of an int person code and a short entity code. Two ids
 * are equal exactly when both codes match, and the hash code mixes the same two fields. This lets
 * the provider and hash-based collections treat ids with equal codes as the same key.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CamaraId implements Serializable {

    private int codPersona;
    private short codEntidad;

    public CamaraId() {
    }

    public CamaraId(int codPersona, short codEntidad) {
        this.codPersona = codPersona;
        this.codEntidad = codEntidad;
    }

    @Column(name = "codPersona", unique = false, nullable = false, insertable = true, updatable = true)
    public int getCodPersona() {
        return this.codPersona;
    }

    @Column(name = "codEntidad", unique = false, nullable = false, insertable = true, updatable = true)
    public short getCodEntidad() {
        return this.codEntidad;
    }

    @Override
    public boolean equals(Object other) {
        // Fast path for the same instance; null and non-CamaraId objects are never equal.
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        // instanceof, rather than a class comparison, lets subclasses compare equal when their
        // codes match.
        if (!(other instanceof CamaraId)) {
            return false;
        }
        CamaraId castOther = (CamaraId) other;

        // Compares through the getters on both sides, using the same two fields as hashCode, so
        // equal ids always hash alike.
        return (this.getCodEntidad() == castOther.getCodEntidad())
         && (this.getCodPersona() == castOther.getCodPersona());
    }

    @Override
    public int hashCode() {
        // Classic 17/37 mix: for codEntidad 2 and codPersona 5 it gives 37*17+2 = 631, then
        // 37*631+5 = 23352; large codes simply wrap around in int arithmetic.
        int result = 17;

        result = 37 * result + this.getCodEntidad();
        result = 37 * result + this.getCodPersona();
        return result;
    }

    public void setCodPersona(int codPersona) {
        this.codPersona = codPersona;
    }

    public void setCodEntidad(short codEntidad) {
        this.codEntidad = codEntidad;
    }

}
