// Plain stand-in of the Epson fiscal printer driver, kept in this project's stubs/. It records the
// commands it is given instead of driving a printer.
package com.gt.ifepson.commands;

import com.gt.ifepson.IfCommand;
import com.gt.ifepson.commands.enums.LetraDocumento;
import com.gt.ifepson.commands.enums.TipoComprobante;

/**
 * Closes the document opened by the last AbrirFNC before it in the same run.
 */
public class CerrarFNC extends IfCommand {

	public void setLetra(LetraDocumento letra) {
		setCampo("letra", letra);
	}

	public void setTipoComprobante(TipoComprobante tipoComprobante) {
		setCampo("tipoComprobante", tipoComprobante);
	}
}
