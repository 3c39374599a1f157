package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Representación remota de un cliente
 */
public class ClienteImpl
    implements ClienteI
{
    /**
     * Nro. de versión del serializable.
     * (Si se cambian los atributos de la clase, hay que subir el nro. de versión)
     */
    public static final long serialVersionUID = 1L;

    private Integer codCliente;
    private String strNombre;
    private String strApellido;
    private String strDocumento;
    private short codTipoDocumento;
    private short codCopiaDocumento;
    private Date fchNacimiento;
    private String strCorreoElectronico;
    private char strSexo;
    private BigDecimal valIngresosMensuales;
    /**
     * Defaults to false, so a client built without setFlgHabilitado(true) reports as not enabled.
     */
    private boolean flgHabilitado;
    
    /**
     * This no-argument constructor does nothing. ClienteImpl2's implicit constructor calls it, and
     * declaring it explicitly keeps it available if other constructors are added.
     */
    public ClienteImpl() {
	}

	@Override
    public Integer getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(Integer codCliente) {
        this.codCliente = codCliente;
    }

    @Override
    public String getStrNombre() {
        return strNombre;
    }

    public void setStrNombre(String strNombre) {
        this.strNombre = strNombre;
    }

    @Override
	public String getStrDocumento() {
		return strDocumento;
	}

	public void setStrDocumento(String strDocumento) {
		this.strDocumento = strDocumento;
	}

	@Override
	public short getCodTipoDocumento() {
		return codTipoDocumento;
	}

	public void setCodTipoDocumento(short codTipoDocumento) {
		this.codTipoDocumento = codTipoDocumento;
	}
	
	public short getCodCopiaDocumento() {
		return codCopiaDocumento;
	}

	public void setCodCopiaDocumento(short codCopiaDocumento) {
		this.codCopiaDocumento = codCopiaDocumento;
	}

	@Override
    public Date getFchNacimiento() {
        return fchNacimiento;
    }

    /**
     * Stores the caller's Date by reference, so later mutation of it shows through
     * getFchNacimiento.
     */
    public void setFchNacimiento(Date fchNacimiento) {
        this.fchNacimiento = fchNacimiento;
    }

    @Override
    public String getStrCorreoElectronico() {
        return strCorreoElectronico;
    }

    public void setStrCorreoElectronico(String strCorreoElectronico) {
        this.strCorreoElectronico = strCorreoElectronico;
    }

    @Override
    public char getStrSexo() {
		return strSexo;
	}

	public void setStrSexo(char strSexo) {
		this.strSexo = strSexo;
	}

	@Override
	public BigDecimal getValIngresosMensuales() {
		return valIngresosMensuales;
	}

	public void setValIngresosMensuales(BigDecimal valIngresosMensuales) {
		this.valIngresosMensuales = valIngresosMensuales;
	}

	@Override
	public String getStrApellido() {
		return strApellido;
	}

	public void setStrApellido(String strApellido) {
		this.strApellido = strApellido;
	}

	@Override
	public boolean isFlgHabilitado() {
		return flgHabilitado;
	}

	public void setFlgHabilitado(boolean flgHabilitado) {
		this.flgHabilitado = flgHabilitado;
	}

}
