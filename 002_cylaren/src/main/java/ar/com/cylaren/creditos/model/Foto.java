/*
 * A JPA entity that stores one photo (Foto table) as raw bytes for a client within a commerce. It
 * can also be linked to a specific Credito. Beyond the bytes it keeps a creation date, an active
 * flag and a central code. Both relations are lazy and have no cascade, so the owner and any
 * credit must be saved on their own.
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
@Table(name = "Foto", uniqueConstraints = {}
)
public class Foto implements Serializable, ConCodCentral {

    // Primitive int key, so it reads 0 before the provider assigns the generated value.
    private int codFoto;
    private ClientexComercio clientexComercio;
    private Date fchCreacion;
    private byte[] binFoto;
    private Credito credito;
    private Integer codCentral;
    // Defaults to false, so a new photo is inactive unless it is set explicitly.
    private boolean flgActivo;

    public Foto() {
    }

    /**
     * @return Returns the codFoto.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "codFoto", unique = true, nullable = false, insertable = true, updatable = true)
    public int getCodFoto() {
        return this.codFoto;
    }

    /**
     * @param codFoto The codFoto to set.
     */
    public void setCodFoto(int codFoto) {
        this.codFoto = codFoto;
    }

    // A composite foreign key of codCliente and codComercio, both required. It identifies the
    // ClientexComercio that owns the photo.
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
     * @return Returns the binFoto.
     */
    @Basic
    public byte[] getBinFoto() {
        // Returns the stored array itself, so changes made by the caller go straight into the
        // entity.
        return this.binFoto;
    }

    /**
     * @param binFoto The binFoto to set.
     */
    public void setBinFoto(byte[] binFoto) {
        this.binFoto = binFoto;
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

    @Basic
    public boolean isFlgActivo() {
        return flgActivo;
    }

    public void setFlgActivo(boolean flgActivo) {
        this.flgActivo = flgActivo;
    }

    // Optional, because codCredito is nullable: a photo can belong to the client alone, with no
    // credit.
    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codCredito", unique = false, nullable = true, insertable = true, updatable = true)
    public Credito getCredito() {
        return credito;
    }

    public void setCredito(Credito credito) {
        this.credito = credito;
    }

}
