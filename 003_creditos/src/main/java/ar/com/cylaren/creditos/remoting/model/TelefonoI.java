/*
 * Read-only @Version(1) contract for a telefono: code, number text, celular flag, a short validado
 * value, tipo contacto code, description, and the cliente and comercio codes.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface TelefonoI extends Versionable {
	
	public Integer getCodTelefono();

	public String getStrTelefono();
	
	public boolean isFlgCelular();
	
	public short getFlgValidado();
	
	public short getCodTipoContacto();
	
	public String getStrDescripcion();
	
	public Integer getCodCliente();
	
	public Integer getCodComercio();
	
}
