// Plain stand-in of the Epson fiscal printer driver, kept in this project's stubs/. It records the
// commands it is given instead of driving a printer.
package com.gt.ifepson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Common type of the commands. Each setter stores its value under the field name, so toString
 * lists the command type and only the fields that were set, in the order they were set. Example:
 * "CerrarFNC{letra=B, tipoComprobante=TIQUE_FACTURA}".
 */
public abstract class IfCommand {
	private final Map<String, Object> campos = new LinkedHashMap<String, Object>();

	/**
	 * Setting the same field again replaces its value and keeps its position.
	 */
	protected void setCampo(String nombre, Object valor) {
		campos.put(nombre, valor);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + campos;
	}
}
