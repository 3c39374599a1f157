// Plain stand-in of the Epson fiscal printer driver, kept in this project's stubs/. It records the
// commands it is given instead of driving a printer.
package com.gt.ifepson.commands.enums;

/**
 * User preference chosen by SelPrefUsuario.
 */
public enum Opcion1PreferenciasUsuario {
	PREF_IMPRIMIR_LEYENDA,
	PREF_IMPRIMIR_PREC_X_CANTIDAD
}
