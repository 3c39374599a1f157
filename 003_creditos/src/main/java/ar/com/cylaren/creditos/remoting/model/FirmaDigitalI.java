/*
 * A read-only @Version(1) contract for a record with ids, a creation date, an active flag and two
 * byte arrays. getCodComercio returns a primitive int that cannot be null, while getCodCliente can
 * return null.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.util.Date;

@Version(1)
public interface FirmaDigitalI extends Versionable{

	public Integer getCodFirmaDigital();

	public Integer getCodCliente();

	public int getCodComercio();

	public byte[] getBinFirma();

	public byte[] getBinFirmaImagen();

	public Date getFchCreacion();

	public boolean isFlgActivo();

}
