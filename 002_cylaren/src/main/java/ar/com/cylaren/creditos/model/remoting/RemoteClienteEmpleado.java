/*
 * JPA entity storing ClienteEmpleadoImpl data in table RemoteClienteEmpleado, adding a generated
 * id and a codClienteComercio column. @Id on the getter means mapping is read from getters. Each
 * inherited value is mapped by an override that returns super's value unchanged.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.ClienteEmpleadoImpl;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table(name = "RemoteClienteEmpleado", uniqueConstraints={})
public class RemoteClienteEmpleado extends ClienteEmpleadoImpl {

	private int id;
	private Integer codClienteComercio;
	
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	@Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	@Basic
	@Override
	public Integer getCodCliente() {
		return super.getCodCliente();
	}

	// strNombreEmpresa and strCuit below are each capped at 50 characters.
	@Column(length = 50)
	@Override
	public String getStrNombreEmpresa() {
		return super.getStrNombreEmpresa();
	}

	@Basic
	public Integer getCodClienteComercio() {
		return codClienteComercio;
	}

	public void setCodClienteComercio(Integer codClienteComercio) {
		this.codClienteComercio = codClienteComercio;
	}
	
	@Column(length = 50)
	@Override
	public String getStrCuit() {
		return super.getStrCuit();
	}

	// Hibernate's date type persists fchIngreso as a date with no time of day.
	@Basic
	@Type(type = "date")
	@Override
	public Date getFchIngreso() {
		return super.getFchIngreso();
	}
	
	@Override
	@Column(length = 100)
	public String getStrCorreoElectronico() {
		return super.getStrCorreoElectronico();
	}
	
}
