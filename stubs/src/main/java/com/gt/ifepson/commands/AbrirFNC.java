// Plain stand-in of the Epson fiscal printer driver, kept in this project's stubs/. It records the
// commands it is given instead of driving a printer.
package com.gt.ifepson.commands;

import com.gt.ifepson.IFException;
import com.gt.ifepson.IfCommand;
import com.gt.ifepson.commands.enums.LetraDocumento;
import com.gt.ifepson.commands.enums.ResponsabilidadAFIP;
import com.gt.ifepson.commands.enums.TipoComprobante;
import com.gt.ifepson.commands.enums.TipoDocComprador;

/**
 * Opens a fiscal document. A run that also holds a later CerrarFNC answers a document number.
 */
public class AbrirFNC extends IfCommand {

	public void setComprador_linea1(String comprador) {
		setCampo("comprador_linea1", comprador);
	}

	public void setCUIT_Comprador(String cuit) {
		setCampo("CUIT_Comprador", cuit);
	}

	public void setLetra(LetraDocumento letra) {
		setCampo("letra", letra);
	}

	public void setTipoComprobante(TipoComprobante tipoComprobante) {
		setCampo("tipoComprobante", tipoComprobante);
	}

	public void setTipoDNIComprador(TipoDocComprador tipoDNIComprador) {
		setCampo("tipoDNIComprador", tipoDNIComprador);
	}

	/**
	 * IFException when null.
	 */
	public void setRespVendedor(ResponsabilidadAFIP respVendedor) throws IFException {
		if (respVendedor == null) {
			throw new IFException("Falta la responsabilidad del vendedor");
		}
		setCampo("respVendedor", respVendedor);
	}

	/**
	 * IFException when null.
	 */
	public void setRespComprador(ResponsabilidadAFIP respComprador) throws IFException {
		if (respComprador == null) {
			throw new IFException("Falta la responsabilidad del comprador");
		}
		setCampo("respComprador", respComprador);
	}
}
