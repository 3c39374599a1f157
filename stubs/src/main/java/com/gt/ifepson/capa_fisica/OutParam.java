// Plain stand-in of the Epson fiscal printer driver, kept in this project's stubs/. It records the
// commands it is given instead of driving a printer.
package com.gt.ifepson.capa_fisica;

/**
 * Keys of the answer map of a FiscalDocument. Flags hold "1" when set.
 */
public enum OutParam {
	/** Number of the document closed by the run. */
	CFNC__NRO_COMPROBANTE,
	/** The printer needs a Z close before it takes another document. */
	EF__NECESITA_Z,
	/** The command was refused for the fiscal state. */
	EF__ERROR_ESTADO_FISCAL,
	/** Further detail of EF__ERROR_ESTADO_FISCAL: the command is not valid in that state. */
	EF__ERR_COMANDO_INV_P_EST_FISC
}
