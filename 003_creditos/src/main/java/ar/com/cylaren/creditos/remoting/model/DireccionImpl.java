/*
 * Backs DireccionI with a mutable bean of sixteen private fields. Each field is read by a getter
 * that implements the interface and written by a public setter that stores the value unchanged.
 * Every field is a String, Integer or Short, so each starts null, and nothing here fills in
 * defaults, trims text or checks that codCliente or codComercio is present.
 */
package ar.com.cylaren.creditos.remoting.model;

public class DireccionImpl implements DireccionI {
    public static final long serialVersionUID = 1L;
	private Integer codDireccion;
	private String strDireccion;
	/**
	 * Kept separate from strEntrecalle1 and strEntrecalle2. No method fills one form from the
	 * other, so a caller must set whichever form its readers use.
	 */
	private String strEntrecalles;
	private String strLocalidad;
	/**
	 * Boxed Short; unboxing a null from getCodProvincia into a short throws NullPointerException,
	 * and the same holds for codTipoContacto.
	 */
	private Short codProvincia;
	/**
	 * strCodigoPostal, strNumero, strPiso and strDepartamento are Strings, so text such as leading
	 * zeros or letters passes through exactly as given.
	 */
	private String strCodigoPostal;
	private String strBarrio;
	private String strCalle;
	private String strNumero;
	private String strPiso;
	private String strDepartamento;
	private String strEntrecalle1;
	private String strEntrecalle2;
	/**
	 * codCliente and codComercio are both nullable and set independently, so the bean accepts both
	 * set, only one set or neither.
	 */
	private Integer codCliente;
	private Short codTipoContacto;
	private Integer codComercio;
	@Override
	public Integer getCodDireccion() {
		return codDireccion;
	}
	public void setCodDireccion(Integer codDireccion) {
		this.codDireccion = codDireccion;
	}
	@Override
	public String getStrDireccion() {
		return strDireccion;
	}
	public void setStrDireccion(String strDireccion) {
		this.strDireccion = strDireccion;
	}
	@Override
	public Integer getCodCliente() {
		return codCliente;
	}
	public void setCodCliente(Integer codCliente) {
		this.codCliente = codCliente;
	}
	@Override
	public String getStrEntrecalles() {
		return strEntrecalles;
	}
	public void setStrEntrecalles(String strEntrecalles) {
		this.strEntrecalles = strEntrecalles;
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
	public String getStrCodigoPostal() {
		return strCodigoPostal;
	}
	public void setStrCodigoPostal(String strCodigoPostal) {
		this.strCodigoPostal = strCodigoPostal;
	}
	@Override
	public String getStrBarrio() {
		return strBarrio;
	}
	public void setStrBarrio(String strBarrio) {
		this.strBarrio = strBarrio;
	}
	@Override
	public String getStrCalle() {
		return strCalle;
	}
	public void setStrCalle(String strCalle) {
		this.strCalle = strCalle;
	}
	@Override
	public String getStrNumero() {
		return strNumero;
	}
	public void setStrNumero(String strNumero) {
		this.strNumero = strNumero;
	}
	@Override
	public String getStrPiso() {
		return strPiso;
	}
	public void setStrPiso(String strPiso) {
		this.strPiso = strPiso;
	}
	@Override
	public String getStrDepartamento() {
		return strDepartamento;
	}
	public void setStrDepartamento(String strDepartamento) {
		this.strDepartamento = strDepartamento;
	}
	@Override
	public String getStrEntrecalle1() {
		return strEntrecalle1;
	}
	public void setStrEntrecalle1(String strEntrecalle1) {
		this.strEntrecalle1 = strEntrecalle1;
	}
	@Override
	public String getStrEntrecalle2() {
		return strEntrecalle2;
	}
	public void setStrEntrecalle2(String strEntrecalle2) {
		this.strEntrecalle2 = strEntrecalle2;
	}
	@Override
	public Short getCodTipoContacto() {
		return codTipoContacto;
	}
	public void setCodTipoContacto(Short codTipoContacto) {
		this.codTipoContacto = codTipoContacto;
	}
	@Override
	public Integer getCodComercio() {
		return codComercio;
	}
	public void setCodComercio(Integer codComercio) {
		this.codComercio = codComercio;
	}
	
	
	
}
