/*
 * Builds the ticket for a payment receipt. Each receipt item adds the lines from agregarItems
 * under its own credit and installment, and a receipt without items leaves the ticket empty.
 */
package ar.com.cylaren.creditos.manager.helper.ticketFiscal;

import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;

import java.math.BigDecimal;

public class TicketFiscalRecibo extends TicketFiscal {
	public TicketFiscalRecibo(String portName, Integer stopBits, Integer parity,
		Integer baudRate, Integer dataBits, boolean enviaParametrosDeConfiguracion, Recibo recibo) {
		super(portName, stopBits, parity, baudRate, dataBits, enviaParametrosDeConfiguracion);
		
		if (recibo.getReciboItems() != null && recibo.getReciboItems().size() > 0) {
			cliente = recibo.getCliente().getStrNombreCompleto();
			documento = recibo.getCliente().getStrDocumento();
			
			for(ReciboItem item : recibo.getReciboItems()) {
				String nroCredito = item.getCredito().getNroCredito();
				// Capital is the item amount less its interest, so 500 with 120 interest gives
				// 380. Expenses are passed as zero, so no expenses line appears.
				BigDecimal capital = item.getValImporte().subtract(item.getValInteres());
				agregarItems(item.getNroCuota(), nroCredito, 
						capital, item.getValInteres(), 
						item.getValPunitorios(), BigDecimal.ZERO, 
						item.getValDescuento());
			}
		}
	}
}
