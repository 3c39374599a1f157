// Plain stand-in of the Epson fiscal printer driver, kept in this project's stubs/. It records the
// commands it is given instead of driving a printer.
package com.gt.ifepson.commands;

import com.gt.ifepson.IfCommand;
import com.gt.ifepson.commands.enums.CalificadorItem;

/**
 * One item line of an open document. iva is a percentage, for example 21.0.
 */
public class ImprItemFNC extends IfCommand {

	public void setBultos(int bultos) {
		setCampo("bultos", bultos);
	}

	public void setCalificador(CalificadorItem calificador) {
		setCampo("calificador", calificador);
	}

	public void setCantidad(double cantidad) {
		setCampo("cantidad", cantidad);
	}

	public void setDescripcion(String descripcion) {
		setCampo("descripcion", descripcion);
	}

	public void setDescripcionExtra1(String descripcionExtra1) {
		setCampo("descripcionExtra1", descripcionExtra1);
	}

	public void setPrecioUnitario(double precioUnitario) {
		setCampo("precioUnitario", precioUnitario);
	}

	public void setIva(double iva) {
		setCampo("iva", iva);
	}
}
