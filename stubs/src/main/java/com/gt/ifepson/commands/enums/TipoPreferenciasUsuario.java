// Plain stand-in of the Epson fiscal printer driver, kept in this project's stubs/. It records the
// commands it is given instead of driving a printer.
package com.gt.ifepson.commands.enums;

/**
 * Group of user preferences that SelPrefUsuario sets.
 */
public enum TipoPreferenciasUsuario {
	PREFERENCIAS_COMPROBANTES_FISCALES
}
