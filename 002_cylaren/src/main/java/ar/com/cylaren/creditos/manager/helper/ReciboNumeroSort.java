package ar.com.cylaren.creditos.manager.helper;

import ar.com.cylaren.creditos.model.Recibo;

import java.util.Comparator;

/**
 * Orders receipts by nroRecibo, the counter before the dash compared as a number, as
 * CreditoNumeroSort does for credits.
 */
public class ReciboNumeroSort implements Comparator<Recibo> {

	@Override
	public int compare(Recibo o1, Recibo o2) {
		return CreditoNumeroSort.compararNumeros(o1.getNroRecibo(), o2.getNroRecibo());
	}
}
