/*
 * JPA entity for table Cliente. It holds a client's identity and document, contact and birth data,
 * sex, income and enabled flag, plus references to presentation, document type, document copy and
 * client type. It also holds lazily loaded sets of credit authorizations, merchant links, phones,
 * addresses and employee records. Several values are transient and computed in memory. The full
 * name is rebuilt whenever the name or surname setter runs, and the current employee record is
 * chosen only when updateClienteEmpleado is called. The two quota amounts start at zero and are
 * never stored. getCodCentral fulfils the ConCodCentral contract.
 */
package ar.com.cylaren.creditos.model;

import ar.com.cylaren.common.dao.ConCodCentral;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Entity
@Table(name = "Cliente", uniqueConstraints = {})
public class Cliente implements Serializable, ConCodCentral {

    private int codCliente;
    private String strNombre;
    private String strDocumento;
    private Presentacion presentacion;
    // Each collection starts as an empty set, so a newly built client never returns null from
    // these getters; a loaded entity gets whatever set the provider assigns through the setters.
    private Set<AutorizacionDeCredito> autorizacionDeCreditos = new HashSet<>(0);
    private TipoDocumento tipoDocumento;
    private CopiaDocumento copiaDocumento;
    // Integer wrapper because the column is nullable; when present it is declared unique across
    // clients.
    private Integer codCentral;
    private Date fchNacimiento;
    private String strCorreoElectronico;
    private Set<ClientexComercio> clientexComercios = new HashSet<ClientexComercio>(0);
    private Set<ClienteEmpleado> clientesEmpleados = new HashSet<ClienteEmpleado>(0);
    private char strSexo;
    private BigDecimal valIngresosMensuales;
    private String strApellido;
    private Set<Telefono> telefonos = new HashSet<Telefono>(0);
    private Set<Direccion> direcciones = new HashSet<Direccion>(0);
    // Not persisted; recomputed by setStrNombre, setStrApellido and the three-argument
    // constructor, so it reflects the other two fields only after one of those has run.
    private String strNombreCompleto;
    private boolean flgHabilitado;
    private TipoCliente tipoCliente;
    // Transient pick among clientesEmpleados, null until updateClienteEmpleado finds at least one
    // record.
    private ClienteEmpleado clienteEmpleado;
    // Transient quota amounts that default to zero rather than null, so callers can add to them
    // without a null check.
    private BigDecimal valCupoAdelantada = BigDecimal.ZERO;
    private BigDecimal valCupoVencida = BigDecimal.ZERO;

    public Cliente() {
    }

    // The surname is still null here, so the computed full name equals strNombre.
    public Cliente(int codCliente, String strNombre, String strDocumento) {
        this.codCliente = codCliente;
        this.strNombre = strNombre;
        this.strDocumento = strDocumento;
        setStrNombreCompleto();
    }

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "codCliente", unique = true, nullable = false, insertable = true, updatable = true)
    public int getCodCliente() {
        return this.codCliente;
    }

    public void setCodCliente(int codCliente) {
        this.codCliente = codCliente;
    }

    @Column(name = "strNombre", unique = false, nullable = false, insertable = true, updatable = true, length = 100)
    public String getStrNombre() {
        return this.strNombre;
    }

    public void setStrNombre(String strNombre) {
        this.strNombre = strNombre;
        setStrNombreCompleto();
    }

    @Column(name = "strDocumento", unique = false, nullable = false, insertable = true, updatable = true, length = 20)
    public String getStrDocumento() {
        return this.strDocumento;
    }

    public void setStrDocumento(String strDocumento) {
        this.strDocumento = strDocumento;
    }

    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codPresentacion", unique = false, nullable = true, insertable = true, updatable = true)
    public Presentacion getPresentacion() {
        return this.presentacion;
    }

    public void setPresentacion(Presentacion presentacion) {
        this.presentacion = presentacion;
    }

    // Inverse side (mappedBy cliente) with no cascade, so removing a client does not remove its
    // credit authorizations.
    @OneToMany(cascade = {}, fetch = FetchType.LAZY, mappedBy = "cliente")
    public Set<AutorizacionDeCredito> getAutorizacionDeCreditos() {
        return this.autorizacionDeCreditos;
    }

    public void setAutorizacionDeCreditos(Set<AutorizacionDeCredito> autorizacionDeCreditos) {
        this.autorizacionDeCreditos = autorizacionDeCreditos;
    }

    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codTipoDocumento")
    public TipoDocumento getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(TipoDocumento tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codCopiaDocumento")
    public CopiaDocumento getCopiaDocumento() {
        return copiaDocumento;
    }

    public void setCopiaDocumento(CopiaDocumento copiaDocumento) {
        this.copiaDocumento = copiaDocumento;
    }

    @Override
    @Column(name = "codCentral", unique = true, nullable = true, insertable = true, updatable = true)
    public Integer getCodCentral() {
        return codCentral;
    }

    public void setCodCentral(Integer codCentral) {
        this.codCentral = codCentral;
    }

    @Column(name = "fchNacimiento", unique = false, nullable = true, insertable = true, updatable = true, length = 23)
    public Date getFchNacimiento() {
        return fchNacimiento;
    }

    public void setFchNacimiento(Date fchNacimiento) {
        this.fchNacimiento = fchNacimiento;
    }

    @Column(name = "strCorreoElectronico", unique = false, nullable = true, insertable = true, updatable = true, length = 100)
    public String getStrCorreoElectronico() {
        return strCorreoElectronico;
    }

    public void setStrCorreoElectronico(String strCorreoElectronico) {
        this.strCorreoElectronico = strCorreoElectronico;
    }

    // Takes the first employee record of the client, the one with the lowest code, as the current
    // one. The set is unordered, so its iteration order cannot decide it.
    @Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
    public void updateClienteEmpleado() {
        Set<ClienteEmpleado> list = getClientesEmpleados();
        // With a null or empty set, the previously chosen employee record is kept, not cleared.
        if (list != null && !list.isEmpty()) {
            ClienteEmpleado primero = null;
            for (ClienteEmpleado empleado : list) {
                // Strict less-than keeps the first one seen when codes tie, so a single lowest
                // code always wins.
                if (primero == null || empleado.getCodClienteEmpleado() < primero.getCodClienteEmpleado()) {
                    primero = empleado;
                }
            }
            setClienteEmpleado(primero);
        }
    }

    @Transient
    public ClienteEmpleado getClienteEmpleado() {
        return clienteEmpleado;
    }

    public void setClienteEmpleado(ClienteEmpleado clienteEmpleado) {
        this.clienteEmpleado = clienteEmpleado;
    }

    @Column(name = "strSexo", unique = false, nullable = false, insertable = true, updatable = true, length = 1)
    public char getStrSexo() {
        return strSexo;
    }

    public void setStrSexo(char strSexo) {
        this.strSexo = strSexo;
    }

    // Precision 10 with no scale given, so the decimal places are left to the provider and
    // database defaults.
    @Column(name = "valIngresosMensuales", unique = false, nullable = true, insertable = true, updatable = true, precision = 10)
    public BigDecimal getValIngresosMensuales() {
        return valIngresosMensuales;
    }

    public void setValIngresosMensuales(BigDecimal valIngresosMensuales) {
        this.valIngresosMensuales = valIngresosMensuales;
    }

    // Only a length is given, so the column is named strApellido and is nullable.
    @Column(length = 50)
    public String getStrApellido() {
        return strApellido;
    }

    public void setStrApellido(String strApellido) {
        this.strApellido = strApellido;
        // Rebuilding here means the order in which the provider sets name and surname does not
        // matter: after both setters have run, the full name is correct.
        setStrNombreCompleto();
    }

    @Transient
    public String getStrNombreCompleto() {
        return strNombreCompleto;
    }

    // Example: nombre "Juan", apellido "Perez" gives "Perez, Juan"; a null or empty apellido gives
    // just "Juan"; a null or empty nombre leaves the previous full name unchanged, not cleared.
    private void setStrNombreCompleto() {
        if (strNombre != null && strNombre.length() > 0) {
            strNombreCompleto = strNombre;
            if (strApellido != null && strApellido.length() > 0) {
                strNombreCompleto = strApellido.concat(", ").concat(strNombreCompleto);
            }
        }
    }

    @Transient
    public String getSexoCompleto() {
        switch (strSexo) {
            case 'm':
            case 'M':
                return "Masculino";
            default:
                return "Femenino";

        }
    }

    // This set and the phone, address and employee sets cascade REMOVE, so deleting a client also
    // deletes its merchant links, phones, addresses and employee records.
    @OneToMany(cascade = {CascadeType.REMOVE}, fetch = FetchType.LAZY, mappedBy = "cliente")
    public Set<ClientexComercio> getClientexComercios() {
        return clientexComercios;
    }

    public void setClientexComercios(Set<ClientexComercio> clientexComercios) {
        this.clientexComercios = clientexComercios;
    }

    @OneToMany(cascade = {CascadeType.REMOVE}, fetch = FetchType.LAZY, mappedBy = "cliente")
    public Set<Telefono> getTelefonos() {
        return telefonos;
    }

    public void setTelefonos(Set<Telefono> telefonos) {
        this.telefonos = telefonos;
    }

    @OneToMany(cascade = {CascadeType.REMOVE}, fetch = FetchType.LAZY, mappedBy = "cliente")
    public Set<Direccion> getDirecciones() {
        return direcciones;
    }

    public void setDirecciones(Set<Direccion> direcciones) {
        this.direcciones = direcciones;
    }

    // @Basic with no @Column, so the column is named after the property flgHabilitado and a new
    // client starts disabled (false).
    @Basic
    public boolean isFlgHabilitado() {
        return this.flgHabilitado;
    }

    public void setFlgHabilitado(boolean flgHabilitado) {
        this.flgHabilitado = flgHabilitado;
    }

    // Lazily loaded source for updateClienteEmpleado, which reads it to choose the current record.
    @OneToMany(cascade = {CascadeType.REMOVE}, fetch = FetchType.LAZY, mappedBy = "cliente")
    public Set<ClienteEmpleado> getClientesEmpleados() {
        return clientesEmpleados;
    }

    public void setClientesEmpleados(Set<ClienteEmpleado> clientesEmpleados) {
        this.clientesEmpleados = clientesEmpleados;
    }

    @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
    @JoinColumn(name = "codTipoCliente", unique = false, nullable = true, insertable = true, updatable = true)
    public TipoCliente getTipoCliente() {
        return this.tipoCliente;
    }

    public void setTipoCliente(TipoCliente tipoCliente) {
        this.tipoCliente = tipoCliente;
    }
    // Transient, so any value set here is lost when the client is reloaded and comes back as zero
    // on a new instance.
    @Transient
    public BigDecimal getValCupoVencida(){
        return valCupoVencida;
    }

    public void setValCupoVencida(BigDecimal valCupoVencida) {
        this.valCupoVencida = valCupoVencida;
    }
    
    @Transient
    public BigDecimal getValCupoAdelantada(){
        return valCupoAdelantada;
    }
    public void setValCupoAdelantada(BigDecimal valCupoAdelantada){
        this.valCupoAdelantada = valCupoAdelantada;
    }

}
