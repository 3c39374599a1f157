/*
 * Mutable bean backing ClienteEmpleadoI: setters store values in private fields and the overriding
 * getters return them unchanged, so every getter yields null until its setter has run.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.util.Date;

/**
 * Implementación remota de un cliente empleado
 */
public class ClienteEmpleadoImpl
    implements ClienteEmpleadoI
{
    /**
     * Also returned by the static getSerialversionuid accessor at the end of the class.
     */
    public static final long serialVersionUID = 1L;

    private Integer codCliente;
    private String strNombreEmpresa;
    private String strCuit;
    /**
     * The Date is kept by reference, so mutating it outside this object alters the value held
     * here.
     */
    private Date fchIngreso;
    private String strCorreoElectronico;

	@Override
	public Integer getCodCliente() {
		return codCliente;
	}
	public void setCodCliente(Integer codCliente) {
		this.codCliente = codCliente;
	}
	
	@Override
	public String getStrNombreEmpresa() {
		return strNombreEmpresa;
	}
	public void setStrNombreEmpresa(String strNombreEmpresa) {
		this.strNombreEmpresa = strNombreEmpresa;
	}
	
	@Override
	public String getStrCuit() {
		return strCuit;
	}
	
	public void setStrCuit(String strCuit) {
		this.strCuit = strCuit;
	}
	
	@Override
	public Date getFchIngreso() {
		return fchIngreso;
	}

	public void setFchIngreso(Date fchIngreso) {
		this.fchIngreso = fchIngreso;
	}

	@Override
	public String getStrCorreoElectronico() {
		return strCorreoElectronico;
	}
	
	public void setStrCorreoElectronico(String strCorreoElectronico) {
		this.strCorreoElectronico = strCorreoElectronico;
	}
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		// The method is static, so it belongs to the class rather than to ClienteEmpleadoI, and it
		// always returns 1.
		return serialVersionUID;
	}
}
