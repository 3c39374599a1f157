/*
 * Maps the TipoDocumento table to a JPA entity with a short code as key and a non-null name of at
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
@Table(name="TipoDocumento",
uniqueConstraints = {}
)
public class TipoDocumento  implements Serializable {
	
    private short codTipoDocumento;
    private String strNombre;

    // Needed by JPA to create instances; leaves the code at 0 and the name null until set.
    public TipoDocumento() {
    	
    }
    
	public TipoDocumento(short codTipoDocumento,
            String strNombre) {
		this.codTipoDocumento = codTipoDocumento;
		this.strNombre = strNombre;
	}

	   @Id 
	   @Column(name="codTipoDocumento", unique=true, nullable=false, insertable=true, updatable=true)
   	public short getCodTipoDocumento() {
		   return codTipoDocumento;
	   }
	   public void setCodTipoDocumento(short codTipoDocumento) {
		   this.codTipoDocumento = codTipoDocumento;
	   }
	   
	   @Column(name="strNombre", unique=false, nullable=false, insertable=true, updatable=true, length=50)
   	public String getStrNombre() {
		   return strNombre;
	   }
	   public void setStrNombre(String strNombre) {
		   this.strNombre = strNombre;
	   }


}
