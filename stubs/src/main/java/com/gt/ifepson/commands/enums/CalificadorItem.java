// Plain stand-in of the Epson fiscal printer driver, kept in this project's stubs/. It records the
// commands it is given instead of driving a printer.
package com.gt.ifepson.commands.enums;

/**
 * How an item line affects the document total.
 */
public enum CalificadorItem {
	MONTO_AGREGADO_O_VENTA_SUMA
}
