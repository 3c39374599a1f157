// Plain stand-in of the Epson fiscal printer driver, kept in this project's stubs/. It records the
// commands it is given instead of driving a printer.
package com.gt.ifepson.commands;

import com.gt.ifepson.IfCommand;

/**
 * A line of fiscal text, without amount, inside an open document.
 */
public class ImprTxtFiscTique extends IfCommand {

	public void setLineaExtra(String lineaExtra) {
		setCampo("lineaExtra", lineaExtra);
	}
}
