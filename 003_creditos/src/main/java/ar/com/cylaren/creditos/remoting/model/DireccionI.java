/*
 * A read-only contract for an address record, tagged @Version(1) and extending Versionable. It
 * declares sixteen getters and no setters, and every return type is a boxed number or a String, so
 * the types allow null for each value.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface DireccionI extends Versionable{

	public Integer getCodDireccion();

	public String getStrDireccion();

	public String getStrEntrecalles();

	public String getStrLocalidad();

	public Short getCodProvincia();

	public String getStrCodigoPostal();

	public String getStrBarrio();

	public String getStrCalle();

	public String getStrNumero();

	public String getStrPiso();

	public String getStrDepartamento();

	public String getStrEntrecalle1();

	public String getStrEntrecalle2();

	public Integer getCodCliente();

	public Short getCodTipoContacto();

	public Integer getCodComercio();

}
