/*
 * Plain holder for one ticket line, printed as text when importe is null.
 */
package ar.com.cylaren.creditos.manager.helper.ticketFiscal;

import java.math.BigDecimal;

public class TicketFiscalLinea {
	public String descripcionExtra;
	public String descripcion;
	public BigDecimal importe;
	public BigDecimal porcentajeIva;
}
