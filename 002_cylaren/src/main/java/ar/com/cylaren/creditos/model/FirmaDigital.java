/*
 * A JPA entity that stores one digital signature (FirmaDigital table) for a client within a
 * commerce. It holds the signature bytes, a separate image as bytes, a creation date, an active
 * flag and a central code. The owning ClientexComercio is reached through a lazy two-column join.
 * All fields are read and written through accessors, and nothing here fills in the date or the
 * flag.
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
@Table(name = "FirmaDigital", uniqueConstraints = {}
)
public class FirmaDigital implements Serializable, ConCodCentral {

    // A primitive int, so it reads 0 until the provider assigns the generated key on persist.
    private int codFirmaDigital;
    private ClientexComercio clientexComercio;
    private Date fchCreacion;
    // Both byte arrays are returned and stored as the same array object. Changing an array after
    // get or set changes this entity's state.
    private byte[] binFirma;
    private byte[] binFirmaImagen;
    private Integer codCentral;
    // A primitive flag that defaults to false, so a new signature counts as inactive until
    // setFlgActivo(true) is called.
    private boolean flgActivo;

    public FirmaDigital() {
    }

    /**
     * @return Returns the codFirmaDigital.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "codFirmaDigital", unique = true, nullable = false, insertable = true, updatable = true)
    public int getCodFirmaDigital() {
        return this.codFirmaDigital;
    }

    /**
     * @param codFirmaDigital The codFirmaDigital to set.
     */
    public void setCodFirmaDigital(int codFirmaDigital) {
        this.codFirmaDigital = codFirmaDigital;
    }

    // Two required columns, codCliente and codComercio, together point to one ClientexComercio
    // row, which must already exist. With no cascade, the signature is saved without saving its
    // owner.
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
     * @return Returns the binFirma.
     */
    @Basic
    public byte[] getBinFirma() {
        return this.binFirma;
    }

    /**
     * @param binFirma The binFirma to set.
     */
    public void setBinFirma(byte[] binFirma) {
        this.binFirma = binFirma;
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

    // A second binary column, kept separately from binFirma and set through its own setter.
    @Basic
    public byte[] getBinFirmaImagen() {
        return binFirmaImagen;
    }

    public void setBinFirmaImagen(byte[] binFirmaImagen) {
        this.binFirmaImagen = binFirmaImagen;
    }

    @Basic
    public boolean isFlgActivo() {
        return flgActivo;
    }

    public void setFlgActivo(boolean flgActivo) {
        this.flgActivo = flgActivo;
    }
}
