/*
 * A JPA entity that stores one fingerprint record (HuellaDigital table) for a client within a
 * commerce. It holds the raw fingerprint bytes, a version string, a creation date and a central
 * code. The owning ClientexComercio is reached through a lazy two-column join with no cascade, and
 * the class has no behaviour beyond its accessors.
 */
package ar.com.cylaren.creditos.model;

import ar.com.cylaren.common.dao.ConCodCentral;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "HuellaDigital", uniqueConstraints = {}
)
public class HuellaDigital implements Serializable, ConCodCentral {

    // Primitive key, 0 until the generated value is assigned when the entity is persisted.
    private int codHuellaDigital;
    private ClientexComercio clientexComercio;
    private Date fchCreacion;
    // The array is kept by reference in both directions, with no copy on get or set.
    private byte[] binHuella;
    // Free text saved next to the bytes. It is not read or checked anywhere in this class.
    private String strVersion;
    private Integer codCentral;

    public HuellaDigital() {
    }

    /**
     * @return Returns the codHuellaDigital.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "codHuellaDigital", unique = true, nullable = false, insertable = true, updatable = true)
    public int getCodHuellaDigital() {
        return this.codHuellaDigital;
    }

    /**
     * @param codHuellaDigital The codHuellaDigital to set.
     */
    public void setCodHuellaDigital(int codHuellaDigital) {
        this.codHuellaDigital = codHuellaDigital;
    }

    // Requires both codCliente and codComercio, matching an existing ClientexComercio, since
    // nothing cascades from this side.
    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumns(value = {
        @JoinColumn(name = "codCliente", unique = false, nullable = false, insertable = true, updatable = true),
        @JoinColumn(name = "codComercio", unique = false, nullable = false, insertable = true, updatable = true)})
    public ClientexComercio getClientexComercio() {
        return clientexComercio;
    }

    public void setClientexComercio(ClientexComercio clientexComercio) {
        this.clientexComercio = clientexComercio;
    }

    /**
     * @return Returns the fchCreacion.
     */
    @Basic
    public Date getFchCreacion() {
        return this.fchCreacion;
    }

    /**
     * @param fchCreacion The fchCreacion to set.
     */
    public void setFchCreacion(Date fchCreacion) {
        this.fchCreacion = fchCreacion;
    }

    /**
     * @return Returns the binHuella.
     */
    @Basic
    public byte[] getBinHuella() {
        return this.binHuella;
    }

    /**
     * @param binHuella The binHuella to set.
     */
    public void setBinHuella(byte[] binHuella) {
        this.binHuella = binHuella;
    }

    /**
     * @return Returns the strVersion.
     */
    @Basic
    public String getStrVersion() {
        return this.strVersion;
    }

    /**
     * @param strVersion The strVersion to set.
     */
    public void setStrVersion(String strVersion) {
        this.strVersion = strVersion;
    }

    /**
     * @return Returns the codCentral.
     */
    @Override
    @Basic
    public Integer getCodCentral() {
        return this.codCentral;
    }

    /**
     * @param codCentral The codCentral to set.
     */
    public void setCodCentral(Integer codCentral) {
        this.codCentral = codCentral;
    }
}
