/*
 * A JPA entity that maps one address row of the Direccion table, tied to a required Cliente and an
 * optional Provincia and TipoContacto. It keeps a free-text address (strDireccion) next to its
 * broken-down parts: street, number, floor, apartment, cross streets, locality and postcode.
 * Mapping annotations sit on the getters, so the provider reads and writes state through these
 * accessors. Two transient getters build display text from the parts, and compareTo orders
 * addresses by the code of their contact type.
 */
package ar.com.cylaren.creditos.model;

import ar.com.cylaren.common.dao.ConCodCentral;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "Direccion", uniqueConstraints = {}
)
public class Direccion implements Comparable<Direccion>, ConCodCentral {

    // Generated by the provider (GenerationType.AUTO) and null until the entity is persisted.
    private Integer codDireccion;
    private String strDireccion;
    private String strEntrecalles;
    private String strLocalidad;
    private Provincia provincia;
    private String strCodigoPostal;
    private String strBarrio;
    private String strCalle;
    private String strNumero;
    private String strPiso;
    private String strDepartamento;
    private String strEntrecalle1;
    private String strEntrecalle2;
    private Cliente cliente;
    private Integer codCentral;
    private TipoContacto tipoContacto;
    private Integer codComercio;

    public Direccion() {
    }

    // Access is by property: because @Id sits on this getter, every getter/setter pair is a mapped
    // column unless marked @Transient.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "codDireccion", unique = true, nullable = false, insertable = true, updatable = true)
    public Integer getCodDireccion() {
        return this.codDireccion;
    }

    public void setCodDireccion(Integer codDireccion) {
        this.codDireccion = codDireccion;
    }

    @Column(length = 100)
    public String getStrDireccion() {
        return this.strDireccion;
    }

    // Turns each line break into '/', so the stored text stays on one line. For example "Mitre
    // 120\nPB" becomes "Mitre 120/PB". A null value is stored as null.
    public void setStrDireccion(String strDireccion) {
        if (strDireccion != null) {
            strDireccion = strDireccion.replace('\n', '/');
        }
        this.strDireccion = strDireccion;
    }

    // The join column is required, and there is no cascade, so the Cliente must already be
    // persistent when this address is saved. It is loaded lazily, only on first access.
    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codCliente", unique = false, nullable = false, insertable = true, updatable = true)
    public Cliente getCliente() {
        return this.cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    @Column(length = 100)
    public String getStrEntrecalles() {
        return this.strEntrecalles;
    }

    public void setStrEntrecalles(String strEntrecalles) {
        this.strEntrecalles = strEntrecalles;
    }

    @Column(length = 50)
    public String getStrLocalidad() {
        return this.strLocalidad;
    }

    public void setStrLocalidad(String strLocalidad) {
        this.strLocalidad = strLocalidad;
    }

    // Optional province, nullable and lazy. Like the other relations here it has no cascade.
    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codProvincia", unique = false, nullable = true, insertable = true, updatable = true)
    public Provincia getProvincia() {
        return this.provincia;
    }

    public void setProvincia(Provincia provincia) {
        this.provincia = provincia;
    }

    @Column(length = 10)
    public String getStrCodigoPostal() {
        return this.strCodigoPostal;
    }

    public void setStrCodigoPostal(String strCodigoPostal) {
        this.strCodigoPostal = strCodigoPostal;
    }

    @Column(length = 50)
    public String getStrBarrio() {
        return this.strBarrio;
    }

    public void setStrBarrio(String strBarrio) {
        this.strBarrio = strBarrio;
    }

    @Column(length = 50)
    public String getStrCalle() {
        return this.strCalle;
    }

    public void setStrCalle(String strCalle) {
        this.strCalle = strCalle;
    }

    @Column(length = 10)
    public String getStrNumero() {
        return this.strNumero;
    }

    public void setStrNumero(String strNumero) {
        this.strNumero = strNumero;
    }

    @Column(length = 3)
    public String getStrPiso() {
        return this.strPiso;
    }

    public void setStrPiso(String strPiso) {
        this.strPiso = strPiso;
    }

    @Column(length = 2)
    public String getStrDepartamento() {
        return this.strDepartamento;
    }

    public void setStrDepartamento(String strDepartamento) {
        this.strDepartamento = strDepartamento;
    }

    @Column(length = 50)
    public String getStrEntrecalle1() {
        return this.strEntrecalle1;
    }

    public void setStrEntrecalle1(String strEntrecalle1) {
        this.strEntrecalle1 = strEntrecalle1;
    }

    @Column(length = 50)
    public String getStrEntrecalle2() {
        return this.strEntrecalle2;
    }

    public void setStrEntrecalle2(String strEntrecalle2) {
        this.strEntrecalle2 = strEntrecalle2;
    }

    // Implements ConCodCentral. The value is stored as a plain column and is never derived here.
    @Override
    @Basic
    public Integer getCodCentral() {
        return this.codCentral;
    }

    public void setCodCentral(Integer codCentral) {
        this.codCentral = codCentral;
    }

    @Transient
    public String getStrDireccionCompleta() {
        // With no street, a null or empty strCalle, the free-text strDireccion is returned
        // unchanged, and that may be null.
        if (this.strCalle == null || this.strCalle.length() == 0) {
            return this.strDireccion;
        }
        // Each null part is skipped, while an empty string still adds a space. Street "Mitre",
        // number "120", floor null and apartment "B" give "Mitre 120 B".
        String dir = this.strCalle;
        if (this.strNumero != null) {
            dir += " " + this.strNumero;
        }
        if (this.strPiso != null) {
            dir += " " + this.strPiso;
        }
        if (this.strDepartamento != null) {
            dir += " " + this.strDepartamento;
        }
        // Needed because the parts come straight from their setters, which unlike setStrDireccion
        // do not strip line breaks.
        dir = dir.replace('\n', '/');
        return dir;
    }

    @Transient
    public String getStrEntreCallesCompleto() {
        // Returns "A y B" when both cross streets are set and the one present when only one is.
        // When both are null it returns null. The combined strEntrecalles column is not consulted.
        if (strEntrecalle1 == null) {
            return strEntrecalle2;
        }
        if (strEntrecalle2 != null) {
            return strEntrecalle1 + " y " + strEntrecalle2;
        }
        return strEntrecalle1;
    }

    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codTipoContacto", unique = false, nullable = true, insertable = true, updatable = true)
    public TipoContacto getTipoContacto() {
        return tipoContacto;
    }

    public void setTipoContacto(TipoContacto tipoContacto) {
        this.tipoContacto = tipoContacto;
    }

    @Override
    public int compareTo(Direccion o) {
        // An address with no contact type, on either side, compares as equal to any other.
        if (getTipoContacto() == null || o.getTipoContacto() == null) {
            return 0;
        }
        // The code difference is reduced to -1, 0 or 1. Codes 3 and 1 give 2, so 1 is returned and
        // the first address sorts after the second.
        int result = getTipoContacto().getCodTipoContacto() - o.getTipoContacto().getCodTipoContacto();
        if (result == 0) {
            return 0;
        } else if (result > 0) {
            return 1;
        } else {
            return -1;
        }

    }

    // A bare integer column, not a relation to a commerce entity.
    @Basic
    public Integer getCodComercio() {
        return codComercio;
    }

    public void setCodComercio(Integer codComercio) {
        this.codComercio = codComercio;
    }
}
