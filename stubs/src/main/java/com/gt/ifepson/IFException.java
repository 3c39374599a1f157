// Plain stand-in of the Epson fiscal printer driver, kept in this project's stubs/. It records the
// commands it is given instead of driving a printer.
package com.gt.ifepson;

/**
 * Checked. Thrown by command setters that reject a value.
 */
public class IFException extends Exception {
	private static final long serialVersionUID = 1L;

	public IFException(String message) {
		super(message);
	}
}
