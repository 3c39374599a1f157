// Plain stand-in of the Epson fiscal printer driver, kept in this project's stubs/. It records the
// commands it is given instead of driving a printer.
package com.gt.ifepson.commands.enums;

/**
 * Kind of fiscal document.
 */
public enum TipoComprobante {
	TIQUE_FACTURA
}
