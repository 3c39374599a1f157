/*
 * Mutable holder for a contact type that implements TipoContactoI: the short code and strNombre
 * are filled through the public setters and read back through the interface getters, with no
 * validation, so unset values read as 0 and null.
 */
package ar.com.cylaren.creditos.remoting.model;

public class TipoContactoImpl implements TipoContactoI {

    
	public static final long serialVersionUID =  1L;

    private short codTipoContacto;
    private String strNombre;

    @Override
    public short getCodTipoContacto() {
        return codTipoContacto;
    }

    public void setCodTipoContacto(short codTipoContacto) {
        this.codTipoContacto = codTipoContacto;
    }

    @Override
    public String getStrNombre() {
        return strNombre;
    }

    public void setStrNombre(String strNombre) {
        this.strNombre = strNombre;
    }
}
