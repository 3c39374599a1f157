/*
 * JPA entity persisting ClienteImpl2 data to table RemoteCliente, with a provider-generated id and
 * an extra codCentral column. Property access follows from @Id on the getter. Inherited client
 * values become columns by overriding their getters here; each override returns super's value and
 * only supplies the mapping.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.ClienteImpl2;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "RemoteCliente", uniqueConstraints={})
public class RemoteCliente extends ClienteImpl2 {

	private int id;
	private Integer codCentral;
	
	
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	@Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
	public int getId() {
		return id;
	}

	@Basic
	public void setId(int id) {
		this.id = id;
	}
	
	@Override
	@Basic
	public Integer getCodCliente() {
		return super.getCodCliente();
	}
	
	// strNombre, strApellido and strCorreoElectronico are capped at 100 characters; strDocumento
	// below at 20.
	@Override
	@Column(length = 100)
	public String getStrNombre() {
		return super.getStrNombre();
	}

	@Override
	@Column(length = 100)
	public String getStrApellido() {
		return super.getStrApellido();
	}
	
	@Override
	@Column(length = 20)
	public String getStrDocumento() {
		return super.getStrDocumento();
	}

	// codTipoDocumento and codCopiaDocumento return primitive short, so they never yield null,
	// whereas codTipoCliente below is a nullable Short.
	@Override
	@Basic
	public short getCodTipoDocumento() {
		return super.getCodTipoDocumento();
	}

	@Override
	@Basic
	public short getCodCopiaDocumento() {
		return super.getCodCopiaDocumento();
	}

	@Override
	@Basic
	public Date getFchNacimiento() {
		return super.getFchNacimiento();
	}

	@Override
	@Column(length = 100)
	public String getStrCorreoElectronico() {
		return super.getStrCorreoElectronico();
	}

	// A single char maps to a one-character column; being primitive, it is never null.
	@Override
	@Column(length = 1)
	public char getStrSexo() {
		return super.getStrSexo();
	}

	@Override
	@Basic
	public BigDecimal getValIngresosMensuales() {
		return super.getValIngresosMensuales();
	}
	
	@Basic
	public Integer getCodCentral() {
		return codCentral;
	}
	public void setCodCentral(Integer codCentral) {
		this.codCentral = codCentral;
	}
	
	@Override
	@Basic
	public Short getCodTipoCliente() {
		return super.getCodTipoCliente();
	}

}
