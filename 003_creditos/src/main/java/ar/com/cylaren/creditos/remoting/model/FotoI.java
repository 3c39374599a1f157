/*
 * A read-only @Version(1) contract for a record holding a byte array, codCliente, codComercio,
 * codCredito, a creation date and an active flag. Only codComercio is a primitive int.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.util.Date;

@Version(1)
public interface FotoI extends Versionable{

	public Integer getCodFoto();

	public Integer getCodCliente();

	public int getCodComercio();

	public byte[] getBinFoto();

	public Integer getCodCredito();

	public Date getFchCreacion();

	public boolean isFlgActivo();

}
