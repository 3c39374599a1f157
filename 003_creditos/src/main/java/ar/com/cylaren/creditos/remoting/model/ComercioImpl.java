/*
 * Mutable bean implementing ComercioI: each setter stores its argument in a private field and the
 * matching getter returns it without checks. The int code starts at 0, every boolean flag starts
 * false, and the Short codes and strings start null, so callers must set each value they rely on.
 */
package ar.com.cylaren.creditos.remoting.model;

/**
 * Representación remota de un comercio
 * 
 */
public class ComercioImpl
    implements ComercioI
{
    /**
     * Nro. de versión del serializable.
     * (Si se cambian los atributos de la clase, hay que subir el nro. de versión)
     */
    public static final long serialVersionUID = 1L;

    /**
     * Primitive, so a commerce built without setCodComercio reports code 0 rather than null.
     */
    private int codComercio;
    /**
     * A Short wrapper, so unlike codComercio the group may be absent and getCodGrupoComercio can
     * return null. Callers that unbox it to short would then throw NullPointerException.
     */
    private Short codGrupoComercio;
    private String strNombre;
    private Short codTipoComercio;
    /**
     * Held as a String rather than a number, so values keep any formatting given to
     * setNroComercio.
     */
    private String nroComercio;
    /**
     * This and the other five boolean flags default to false, so each reads false unless its
     * setter is called with true.
     */
    private boolean flgCobranza;
    private boolean flgCompartenMora;
    private boolean flgCompartenCupo;
    private boolean flgCompartenClientes;
    private String strDireccion;
    private String strLocalidad;
    /**
     * Nullable like codGrupoComercio, while CodigoPostalImpl keeps its province as a primitive
     * short.
     */
    private Short codProvincia;
    private boolean flgConInternet;
    private boolean flgConCorredor;
    
	@Override
    public int getCodComercio(){
		return codComercio;
    }
	
	public void setCodComercio(int codComercio) {
		this.codComercio = codComercio;
	}
	
	@Override
	public Short getCodGrupoComercio() {
		return codGrupoComercio;
	}
	
	public void setCodGrupoComercio(Short codGrupoComercio) {
		this.codGrupoComercio = codGrupoComercio;
	}

	@Override
	public String getStrNombre() {
		return strNombre;
	}
	
	public void setStrNombre(String strNombre){
		this.strNombre = strNombre;
	}
	
	@Override
	public Short getCodTipoComercio() {
		return codTipoComercio;
	}

	public void setCodTipoComercio(Short codTipoComercio){
		this.codTipoComercio = codTipoComercio;
	}

	@Override
	public String getNroComercio() {
		return nroComercio;
	}
	
	public void setNroComercio(String nroComercio) {
		this.nroComercio = nroComercio;
	}

	public void setFlgCobranza(boolean flgCobranza) {
		this.flgCobranza = flgCobranza;
	}

	public void setFlgCompartenCupo(boolean flgCompartenCupo) {
		this.flgCompartenCupo = flgCompartenCupo;
	}

	public void setFlgCompartenClientes(boolean flgCompartenClientes) {
		this.flgCompartenClientes = flgCompartenClientes;
	}

	@Override
	public boolean isFlgCobranza() {
		return flgCobranza;
	}

	@Override
	public boolean isFlgCompartenCupo() {
		return flgCompartenCupo;
	}

	@Override
	public boolean isFlgCompartenClientes() {
		return flgCompartenClientes;
	}
	
	@Override
	public boolean isFlgCompartenMora() {
		return flgCompartenMora;
	}
	
	public void setFlgCompartenMora(boolean flgCompartenMora) {
		this.flgCompartenMora = flgCompartenMora;
	}

	@Override
	public String getStrDireccion() {
		return strDireccion;
	}
	
	public void setStrDireccion(String strDireccion) {
		this.strDireccion = strDireccion;
	}
	
	@Override
	public String getStrLocalidad() {
		return strLocalidad;
	}

	public void setStrLocalidad(String strLocalidad) {
		this.strLocalidad = strLocalidad;
	}
	
	@Override
	public Short getCodProvincia() {
		return codProvincia;
	}
	
	public void setCodProvincia(Short codProvincia) {
		this.codProvincia = codProvincia;
	}

	@Override
	public boolean isFlgConInternet() {
		return flgConInternet;
	}
	
	public void setFlgConInternet(boolean flgConInternet) {
		this.flgConInternet = flgConInternet;
	}

	@Override
	public boolean isFlgConCorredor() {
		return flgConCorredor;
	}
	
	public void setFlgConCorredor(boolean flgConCorredor) {
		this.flgConCorredor = flgConCorredor;
	}

}
