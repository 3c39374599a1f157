/*
 * Mutable holder for a document type that implements TipoDocumentoI: callers fill the short code
 * and strNombre through the setters, and remote consumers read them through the interface getters,
 * with no checks, so unset values read as 0 and null.
 */
package ar.com.cylaren.creditos.remoting.model;

public class TipoDocumentoImpl implements TipoDocumentoI {

    
	public static final long serialVersionUID =  1L;
    
    private short codTipoDocumento;
    private String strNombre;

    @Override
    public short getCodTipoDocumento() {
        return codTipoDocumento;
    }

    public void setCodTipoDocumento(short codTipoDocumento) {
        this.codTipoDocumento = codTipoDocumento;
    }

    @Override
    public String getStrNombre() {
        return strNombre;
    }

    public void setStrNombre(String strNombre) {
        this.strNombre = strNombre;
    }
}
