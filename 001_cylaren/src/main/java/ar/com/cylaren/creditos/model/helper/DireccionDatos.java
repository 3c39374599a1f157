/*
 * Read-only view of an address as strings, with the province reached only through its name
 * interface.
 */
package ar.com.cylaren.creditos.model.helper;

public interface DireccionDatos {
	public String getStrDireccionCompleta();
	public String getStrCodigoPostal();
	public String getStrEntrecalle1();
	public String getStrEntrecalle2();
	public String getStrEntreCallesCompleto();
	public String getStrBarrio();
	public String getStrLocalidad();
	public TieneNombreDatos getProvincia();
}
