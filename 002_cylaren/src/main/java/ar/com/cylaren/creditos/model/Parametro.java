/*
 * Maps one row of the Parametro table as a string key and a value with a description. The
 * persistence provider reads and writes it through the annotated getters and their setters.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "Parametro", uniqueConstraints = {})
public class Parametro implements Serializable {

    // Primary key assigned by the caller, since no generator is declared. The column holds at most
    // 10 characters.
    private String codParametro;
    private String strValor;
    private String strDescripcion;

    public Parametro() {
    }

    // Fills all three fields. Each is mapped as non-null, so none may stay null when the entity is
    // persisted.
    public Parametro(String codParametro, String strValor, String strDescripcion) {
        this.codParametro = codParametro;
        this.strValor = strValor;
        this.strDescripcion = strDescripcion;
    }

    @Id
    @Column(name = "codParametro", unique = true, nullable = false, insertable = true, updatable = true, length = 10)
    public String getCodParametro() {
        return codParametro;
    }

    public void setCodParametro(String codParametro) {
        this.codParametro = codParametro;
    }

    @Column(name = "strValor", unique = false, nullable = false, insertable = true, updatable = true, length = 100)
    public String getStrValor() {
        return strValor;
    }

    public void setStrValor(String strValor) {
        this.strValor = strValor;
    }

    @Column(name = "strDescripcion", unique = false, nullable = false, insertable = true, updatable = true, length = 100)
    public String getStrDescripcion() {
        return strDescripcion;
    }

    public void setStrDescripcion(String strDescripcion) {
        this.strDescripcion = strDescripcion;
    }


}
