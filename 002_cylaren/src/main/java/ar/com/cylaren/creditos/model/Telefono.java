/*
 * Persists a client's phone number with its contact type, a mobile flag, a validation marker and a
 * description, and converts itself into the remoting TelefonoImpl. The conversion copies matching
 * bean properties but swaps the key, sending codCentral as the remote codTelefono and the contact
 * type as its code. compareTo orders phones by contact-type code.
 */
package ar.com.cylaren.creditos.model;

import ar.com.cylaren.common.dao.ConCodCentral;
import ar.com.cylaren.creditos.remoting.model.TelefonoI;
import ar.com.cylaren.creditos.remoting.model.TelefonoImpl;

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

import org.springframework.beans.BeanUtils;

/**
 * Telefono
 */
@Entity
@Table(name = "Telefono", uniqueConstraints = {})
public class Telefono implements Comparable<Telefono>, ConCodCentral 
{
    private Integer codTelefono;
    private String strTelefono;
    private boolean flgCelular;
    // New instances start at -1 until a caller or a loaded row sets another value.
    private short flgValidado = -1;
    private TipoContacto tipoContacto;
    private String strDescripcion;
    // Required, because the codCliente join column is non-null.
    private Cliente cliente;
    private Integer codCentral;
    private Integer codComercio;

    /**
     * @return the id
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "codTelefono", unique = true, nullable = false, insertable = true, updatable = true)
    public Integer getCodTelefono() {
        return this.codTelefono;
    }

    /**
     * @param codTelefono the id to set
     */
    public void setCodTelefono(Integer codTelefono) {
        this.codTelefono = codTelefono;
    }

    /**
     * @return the strTelefono
     */    
    @Column(length = 200)
    public String getStrTelefono() {
        return strTelefono;
    }

    /**
     * @param strTelefono the strTelefono to set
     */
    public void setStrTelefono(String strTelefono) {
        this.strTelefono = strTelefono;
    }
    
    @Basic
    public boolean isFlgCelular() {
		return flgCelular;
	}

	public void setFlgCelular(boolean flgCelular) {
		this.flgCelular = flgCelular;
	}
	
    @Column(length = 100)
	public String getStrDescripcion() {
		return strDescripcion;
	}

	public void setStrDescripcion(String strDescripcion) {
		this.strDescripcion = strDescripcion;
	}

	
    @ManyToOne(cascade={}, fetch=FetchType.LAZY) 
    @JoinColumn(name = "codTipoContacto", unique = false, nullable = true, insertable = true, updatable = true)	
	public TipoContacto getTipoContacto() {
		return tipoContacto;
	}

	public void setTipoContacto(TipoContacto tipoContacto) {
		this.tipoContacto = tipoContacto;
	}

	@Basic
	public short getFlgValidado() {
		return flgValidado;
	}
	public void setFlgValidado(short flgValidado) {
		this.flgValidado = flgValidado;
	}    
	
	
    @ManyToOne(cascade={}, fetch=FetchType.LAZY) 
    @JoinColumn(name = "codCliente", unique = false, nullable = false, insertable = true, updatable = true)    
    public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	/**
	 * @return the codCentral
	 */
    @Override
    @Basic
	public Integer getCodCentral() {
		return codCentral;
	}

	/**
	 * @param codCentral the codCentral to set
	 */
	public void setCodCentral(Integer codCentral) {
		this.codCentral = codCentral;
	}
	
	// Orders by contact-type code, reducing the difference to -1, 0 or 1. When either phone has no
	// contact type, the two compare as equal.
	@Override
	public int compareTo(Telefono o) {
		
		if (getTipoContacto()!=null&&o.getTipoContacto()!=null){
			int result = getTipoContacto().getCodTipoContacto() - o.getTipoContacto().getCodTipoContacto();
			if (result == 0)
				return 0;
			else if (result > 0)
				return 1;
			else
				return -1;
		}		
		else		
			return 0;
		
	}

	@Basic
	public Integer getCodComercio() {
		return codComercio;
	}

	public void setCodComercio(Integer codComercio) {
		this.codComercio = codComercio;
	}
	
	/**
	 * Devuelve una instancia remota de TelefonoI, usando el codCentral como codTelefono
	 */
	public TelefonoI convertirARemoto(){
		
		TelefonoImpl telefonoImpl = new TelefonoImpl();
		// Spring BeanUtils copies each property that is readable here and writable on the target
		// under the same name. codTelefono is excluded so the local key never reaches the remote
		// object.
		BeanUtils.copyProperties(this, telefonoImpl, new String[] { "codTelefono" });
		telefonoImpl.setCodTelefono(this.getCodCentral());
		// Without a contact type, the remote contact-type code keeps whatever value TelefonoImpl
		// starts with.
		if(this.getTipoContacto()!= null)
			telefonoImpl.setCodTipoContacto(this.getTipoContacto().getCodTipoContacto());
		
		return telefonoImpl;
	}
	
}
