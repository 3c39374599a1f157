// Plain stand-in of the Epson fiscal printer driver, kept in this project's stubs/. It records the
// commands it is given instead of driving a printer.
package com.gt.ifepson.commands.enums;

/**
 * Tax condition of the seller or the buyer.
 */
public enum ResponsabilidadAFIP {
	RESPONSABLE_INSCRIPTO,
	CONSUMIDOR_FINAL
}
