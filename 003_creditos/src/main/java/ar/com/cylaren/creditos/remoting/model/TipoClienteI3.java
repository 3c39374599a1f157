/*
 * Version 3, adding a categoria code, strAbreviatura, a reportes level string, a second tipo
 * cliente code and an activo flag.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;

@Version(3)
public interface TipoClienteI3 extends TipoClienteI2 {

	public Byte getCodCategoria();

	public String getStrAbreviatura();

	public String getStrNivelReportes();

	public Short getCodTipoClienteSinPapeles();
	
	public boolean isFlgActivo();

}
