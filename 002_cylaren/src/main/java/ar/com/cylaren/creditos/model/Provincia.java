/*
 * Maps a province as a short code and a name of up to 60 characters, accessed through its getters.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table (name = "Provincia", uniqueConstraints = {})
public class Provincia implements Serializable {

    // Assigned key stored as short, with no generator declared.
    private short codProvincia;
    private String strProvincia;

    public Provincia() {

    }

    public Provincia(short codProvincia, String strProvincia) {
        this.codProvincia = codProvincia;
        this.strProvincia = strProvincia;
    }

    // Leaves codProvincia at 0, so setCodProvincia must be called before the row is persisted.
    public Provincia(String strProvincia) {
        this.strProvincia = strProvincia;
    }

    @Id
    @Column(name = "codProvincia", unique = true, nullable = false, insertable = true, updatable = true)
    public short getCodProvincia() {
        return codProvincia;
    }

    public void setCodProvincia(short codProvincia) {
        this.codProvincia = codProvincia;
    }

    // The no-argument constructor leaves the name null, which this non-null mapping does not
    // accept.
    @Column(name = "strProvincia", unique = false, nullable = false, insertable = true, updatable = true, length = 60)
    public String getStrProvincia() {
        return strProvincia;
    }

    public void setStrProvincia(String strProvincia) {
        this.strProvincia = strProvincia;
    }


}
