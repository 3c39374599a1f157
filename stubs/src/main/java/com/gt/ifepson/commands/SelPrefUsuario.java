// Plain stand-in of the Epson fiscal printer driver, kept in this project's stubs/. It records the
// commands it is given instead of driving a printer.
package com.gt.ifepson.commands;

import com.gt.ifepson.IfCommand;
import com.gt.ifepson.commands.enums.Opcion1PreferenciasUsuario;
import com.gt.ifepson.commands.enums.TipoPreferenciasUsuario;

/**
 * Sets one user preference: opcion1 names it, opcion2 switches it.
 */
public class SelPrefUsuario extends IfCommand {

	/**
	 * How the preference named by opcion1 is switched.
	 */
	public enum Opcion2PreferenciasUsuario {
		DESELECCIONAR
	}

	public void setTipoSeteo(TipoPreferenciasUsuario tipoSeteo) {
		setCampo("tipoSeteo", tipoSeteo);
	}

	public void setOpcion1(Opcion1PreferenciasUsuario opcion1) {
		setCampo("opcion1", opcion1);
	}

	public void setOpcion2(Opcion2PreferenciasUsuario opcion2) {
		setCampo("opcion2", opcion2);
	}
}
