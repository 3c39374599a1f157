/*
 * Builds a cash receipt as plain text in which each line is printed twice side by side, the client
 * copy then the merchant copy. Each column is 39 characters, and the two-space separator makes 80.
 * configurar() must supply the receipt and company name before generar(), which fills a fresh
 * buffer with the header, one block per credit, the totals and an optional credit-limit line.
 */
package ar.com.cylaren.creditos.manager.helper;

import ar.com.cylaren.creditos.CommonUtils;

/**
 * Generador de formatos planos de texto.
 */
public class ImprimirReciboPlanoHelper extends ImprimirPlanoHelper {

	private ReciboPrint recibo;
	private String empresa;
	
	/**
	 * Must be called before generar(); both values are read there without null checks.
	 */
	public void configurar(ReciboPrint recibo, String empresa) {
		this.recibo = recibo;
		this.empresa = empresa;
	}
	
	@Override
	public void generar() {
    	// A new buffer on each call, so calling generar() again replaces the earlier output
    	// instead of appending to it.
    	buffer = new StringBuffer();
    	generarRecibo();
	}


	private void generarRecibo() {
		// Imprimir los dos como de COPIA PARA CLIENTE y COPIA PARA COMERCIO
		
		String lineaSeparacion = CommonUtils.repetirCaracter('_', midColumnas - 1);
 		buffer.append(CommonUtils.centrarTexto("COPIA PARA EL CLIENTE", midColumnas - 1)).append(separador).
				append(CommonUtils.centrarTexto("COPIA PARA EL COMERCIO", midColumnas - 1)).append(crlf);
		buffer.append(lineaSeparacion).append(separador).append(lineaSeparacion).append(crlf);
		
		String texto = "CUPON DE PAGO";
		// The padding pushes the company name to the right edge. With a 10-character name, 39 - 13
		// - 10 = 16 spaces fill the column to exactly 39.
		texto += CommonUtils.repetirCaracter(' ', midColumnas - 1 - texto.length() - empresa.length()) + empresa;
		buffer.append(texto).append(separador).append(texto).append(crlf);
		
		buffer.append(CommonUtils.centrarTexto(recibo.getNumeroYFecha(), midColumnas - 1)).append(separador).
			append(CommonUtils.centrarTexto(recibo.getNumeroYFecha(), midColumnas - 1)).append(crlf);

		buffer.append(CommonUtils.centrarTexto(recibo.getComercio(), midColumnas - 1)).append(separador).
			append(CommonUtils.centrarTexto(recibo.getComercio(), midColumnas - 1)).append(crlf);
		
		buffer.append(CommonUtils.centrarTexto(recibo.getCliente(), midColumnas - 1)).append(separador).
			append(CommonUtils.centrarTexto(recibo.getCliente(), midColumnas - 1)).append(crlf);
		
		buffer.append(lineaSeparacion).append(separador).append(lineaSeparacion).append(crlf);
		
		int importe = 0;
		int punitoriosDescuentos = 0;
		int total = 0;
		ReciboCreditoPrint cred = null;
		// Items must be non-null and ordered so that those of one credit are consecutive.
		for(ReciboItemPrint item : recibo.getItems()) {
			// Compares credits by reference, so the title and column header are printed again each
			// time the credit object changes. A credit whose items are not adjacent therefore gets
			// its header repeated.
			if(cred == null || cred != item.getCredito()) {
				cred = item.getCredito();
				buffer.append(CommonUtils.truncarString(cred.getTitulo(), midColumnas - 1)).append(separador).
					append(CommonUtils.truncarString(cred.getTitulo(), midColumnas - 1)).append(crlf);
				
		 		buffer.append("VENCE    CUO  IMP   PU/DES TOTAL  SALDO").append(separador).
		 			append("VENCE    CUO  IMP   PU/DES TOTAL  SALDO").append(crlf);
				
			}
			
	 		String fecha = CommonUtils.fechaAStringCorta(item.getFchVencimiento());
	 		// The widths add up to 8+1+4+1+5+1+6+1+6+1+5 = 39, one column, as long as no value
	 		// exceeds its width. PU/DES is the penalty minus the discount, so it is negative when
	 		// the discount is larger.
	 		texto = String.format("%8s %-4s %-5d %-6d %-6d %-5d",
	 				fecha, item.getCuota(), item.getImporte(),
	 				item.getPunitorioRecargo() - item.getDescuento(),
	 				item.getTotal(),
	 				item.getSaldo());
	 		
			buffer.append(texto).append(separador).append(texto).append(crlf);

			// The running sums use the same net penalty-minus-discount figure that the item lines
			// print.
			importe += item.getImporte();
			punitoriosDescuentos += item.getPunitorioRecargo() - item.getDescuento();
			total += item.getTotal();
		}
		
		buffer.append(lineaSeparacion).append(separador).append(lineaSeparacion).append(crlf);

		// The 14-character label puts the three sums at offsets 14, 20 and 27, under the IMP,
		// PU/DES and TOTAL columns of the item lines. 14+5+1+6+1+12 = 39.
		texto = String.format("TOTALES       %-5d %-6d %-12d",
				importe, punitoriosDescuentos, total);
		
		buffer.append(texto).append(separador).append(texto).append(crlf).append(crlf);
		
		texto = CommonUtils.centrarTexto("ATENCION: su pago en termino evitara ", midColumnas - 1);
		buffer.append(texto).append(separador).append(texto).append(crlf);
		texto = CommonUtils.centrarTexto("intereses, punitorios y gastos.", midColumnas -1);
		buffer.append(texto).append(separador).append(texto).append(crlf);

		// The credit-limit line appears only for a positive cupo; zero or negative leaves it out.
		if(recibo.getCupo() > 0) {
			buffer.append(lineaSeparacion).append(separador).append(lineaSeparacion).append(crlf);
			
			texto = CommonUtils.centrarTexto("SU CUPO PARA NUEVAS COMPRAS ES: " + String.valueOf(recibo.getCupo()), midColumnas - 1);
			buffer.append(texto).append(separador).append(texto).append(crlf);
		}
	}

}
