/*
 * Mutable bean implementing CodigoPostalI; each setter stores its value and the overriding getter
 * returns it unchanged.
 */
package ar.com.cylaren.creditos.remoting.model;

/**
 * Representación remota de un código postal
 * 
 */
public class CodigoPostalImpl
    implements CodigoPostalI
{
    public static final long serialVersionUID = 1L;

    private short codProvincia;
    private String strLocalidad;
    /**
     * Primitive int, so an instance never given an id reports 0; the same holds for codProvincia.
     */
    private int id;
    /**
     * Kept as a String, so any leading zeros or letters in the code stay exactly as set.
     */
    private String strCodigoPostal;

	@Override
    public short getCodProvincia() {
        return codProvincia;
    }
	
	public void setCodProvincia(short codProvincia) {
		this.codProvincia = codProvincia;
	}
	
	@Override
	public String getStrLocalidad() {
		return strLocalidad;
	}
	
	public void setStrLocalidad(String strLocalidad) {
		this.strLocalidad = strLocalidad;
	}
	
	@Override
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	@Override
	public String getStrCodigoPostal() {
		return strCodigoPostal;
	}
	
	public void setStrCodigoPostal(String strCodigoPostal) {
		this.strCodigoPostal = strCodigoPostal;
	}
}
