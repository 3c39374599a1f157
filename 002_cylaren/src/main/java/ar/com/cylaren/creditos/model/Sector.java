/*
 * Persists a named sector keyed by a generated short code, with a non-null name of up to 50
 * characters.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
Sector*/

@Entity
@Table(name = "Sector", uniqueConstraints = {})
public class Sector  implements Serializable
{
	private short codSector;
	private String strNombre;
	
    public Sector(){ 	
    }
    
    
    // Builds a sector with both fields set; the no-arg constructor leaves the code at 0 and the
    // name null.
    public Sector(short codSector, String strNombre){
    	this.codSector = codSector;
    	this.strNombre = strNombre;
    }
    
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "codSector", unique = true, nullable = false, insertable = true, updatable = true)
	public short getCodSector() {
		return codSector;
	}


	public void setCodSector(short codSector) {
		this.codSector = codSector;
	}

    @Column(name = "strNombre", unique = false, nullable = false, insertable = true, updatable = true, length=50)
	public String getStrNombre() {
		return strNombre;
	}


	public void setStrNombre(String strNombre) {
		this.strNombre = strNombre;
	}


}
