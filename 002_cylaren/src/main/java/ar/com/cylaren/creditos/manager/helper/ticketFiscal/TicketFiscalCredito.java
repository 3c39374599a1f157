/*
 * Builds the ticket for a granted credit, only when its total is positive, with the buyer taken
 * from the credit's client. It adds a capital line and a positive interest line, with no
 * installment suffix and zero penalties, expenses and discount.
 */
package ar.com.cylaren.creditos.manager.helper.ticketFiscal;

import ar.com.cylaren.creditos.model.Credito;

import java.math.BigDecimal;

public class TicketFiscalCredito extends TicketFiscal {
	public TicketFiscalCredito(String portName, Integer stopBits, Integer parity,
		Integer baudRate, Integer dataBits, boolean enviaParametrosDeConfiguracion, Credito credito) {
		super(portName, stopBits, parity, baudRate, dataBits, enviaParametrosDeConfiguracion);
		
		if (credito.getValImporteTotal() != null && credito.getValImporteTotal().compareTo(BigDecimal.ZERO) > 0) {
			cliente = credito.getClientexComercio().getCliente().getStrNombreCompleto();
			documento = credito.getClientexComercio().getCliente().getStrDocumento();
			
			String nroCredito = credito.getNroCredito();
			
			BigDecimal capital = credito.getValCapital();
			BigDecimal interes = credito.getValInteres();
			
			// When billed interest differs from interest charged, the difference moves into
			// capital and the total stays the same: capital 1000, interest 300 and billed 250 give
			// capital 1050 and interest 250.
			if (credito.getValInteres().compareTo(credito.getValInteresAFacturar()) != 0) {//pasa la diferencia de interes al capital
				capital = capital.add(interes).subtract(credito.getValInteresAFacturar());
				interes = credito.getValInteresAFacturar();
			}
			
			agregarItems(null, nroCredito, capital, interes,
					BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
		}
	}
}
