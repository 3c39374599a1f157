/*
 * Maps the TipoContacto table to a JPA entity holding only a short code as key and a name of at
 * most 50 characters. Because @Id is on the getter, the provider reads and writes both columns
 * through the getter and setter pairs.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="TipoContacto",
uniqueConstraints = {}
)
public class TipoContacto  implements Serializable {
	
    private short codTipoContacto;
    private String strNombre;

    // Needed by JPA to create instances; leaves the code at 0 and the name null.
    public TipoContacto() {
    	
    }
    
	public TipoContacto(short codTipoContacto,
            String strNombre) {
		this.codTipoContacto = codTipoContacto;
		this.strNombre = strNombre;
	}

	   @Id 
	   @Column(name="codTipoContacto", unique=true, nullable=false, insertable=true, updatable=true)
   	public short getCodTipoContacto() {
		   return codTipoContacto;
	   }
	   public void setCodTipoContacto(short codTipoContacto) {
		   this.codTipoContacto = codTipoContacto;
	   }
	   
	   @Column(name="strNombre", unique=false, nullable=false, insertable=true, updatable=true, length=50)
   	public String getStrNombre() {
		   return strNombre;
	   }
	   public void setStrNombre(String strNombre) {
		   this.strNombre = strNombre;
	   }


}
