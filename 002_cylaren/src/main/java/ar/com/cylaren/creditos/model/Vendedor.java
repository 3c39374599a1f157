/*
 * Maps the Vendedor table to a JPA entity with an int key, a name, a strClave value and a flag. It
 * also holds the inverse side of three one-to-many links to Recibo, Credito and Baja. Each link is
 * owned by a vendedor property on the other entity, so the foreign keys are written from there and
 * not from these sets. No operations cascade and all three sets load lazily, so persisting or
 * removing a Vendedor does not touch those rows.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name="Vendedor",
uniqueConstraints = {}
)
public class Vendedor  implements Serializable  {
	
    private int codVendedor;
    private String strNombre;
    private String strClave;
    // Starts as an empty set with initial capacity 0 so a new instance never returns null; a
    // loaded instance receives the provider's collection through the setter.
    private Set<Recibo> recibos = new HashSet<Recibo>(0);
    private Set<Credito> creditos = new HashSet<Credito>(0);
	private Set<Baja> bajas = new HashSet<Baja>(0);
	private boolean flgAvanzado;

    public Vendedor() {
    	
    }
    
	public Vendedor(int codVendedor,
            String strNombre,
            String strClave) {
		this.codVendedor = codVendedor;
		this.strNombre = strNombre;
		this.strClave = strClave;
	}
	// Stores the given sets as passed, without copying, so the caller and the entity share them,
	// and a null argument leaves that collection null.
	public Vendedor(int codVendedor,
            String strNombre,
            String strClave,
			Set<Recibo> recibos,
			Set<Credito> creditos,
            Set<Baja> bajas) {
		this.codVendedor = codVendedor;
		this.strNombre = strNombre;
		this.strClave = strClave;
		this.recibos = recibos;
		this.creditos = creditos;
		this.bajas = bajas;
	}
	
	   @Id 
	   @Column(name="codVendedor", unique=true, nullable=false, insertable=true, updatable=true)
   	public int getCodVendedor() {
		return codVendedor;
	}
	public void setCodVendedor(int codVendedor) {
		this.codVendedor = codVendedor;
	}
	   @Column(name="strNombre", unique=false, nullable=false, insertable=true, updatable=true, length=50)
   	public String getStrNombre() {
		return strNombre;
	}
	public void setStrNombre(String strNombre) {
		this.strNombre = strNombre;
	}
	   @Column(name="strClave", unique=false, nullable=false, insertable=true, updatable=true, length=50)
   	public String getStrClave() {
		return strClave;
	}
	public void setStrClave(String strClave) {
		this.strClave = strClave;
	}
	   // mappedBy names the property on Recibo that owns the link, so adding to or removing from
	   // this set alone changes nothing in the database.
	   @OneToMany(cascade={}, fetch = FetchType.LAZY, mappedBy = "vendedor")
	   public Set<Recibo> getRecibos() {
		   return recibos;
	   }
	   public void setRecibos(Set<Recibo> recibos) {
		   this.recibos = recibos;
	   }
	   @OneToMany(cascade={}, fetch = FetchType.LAZY,  mappedBy = "vendedor")
   	public Set<Credito> getCreditos() {
		   return creditos;
	   }
	   public void setCreditos(Set<Credito> creditos) {
		   this.creditos = creditos;
	   }
	   @OneToMany(cascade={}, fetch = FetchType.LAZY,  mappedBy = "vendedor")
   	public Set<Baja> getBajas() {
		return bajas;
	}
	public void setBajas(Set<Baja> bajas) {
		this.bajas = bajas;
	}
	   // The column name defaults to flgAvanzado; a new instance holds false.
	   @Basic
	   public boolean isFlgAvanzado() {
		return flgAvanzado;
	}
	public void setFlgAvanzado(boolean flgAvanzado) {
		this.flgAvanzado = flgAvanzado;
	}
	   


}
