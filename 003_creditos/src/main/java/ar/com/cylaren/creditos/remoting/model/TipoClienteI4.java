/*
 * Version 4 of the chain, adding only the strPapelesApertura string.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;

@Version(4)
public interface TipoClienteI4 extends TipoClienteI3 {

	public String getStrPapelesApertura();

}
