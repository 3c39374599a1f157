/*
 * Read-only @Version(1) contract for a terminal: its code, a comercio code, a strClave string, a
 * name and an activo flag.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface TerminalI extends Versionable {
	
	public Integer getCodTerminal();

	public Integer getCodComercio();

	public String getStrClave();

	public String getStrNombre();
	
	public boolean isFlgActivo();
	
}
