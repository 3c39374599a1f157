package ar.com.cylaren.creditos.manager.helper;

import ar.com.cylaren.creditos.model.Credito;

import java.util.Comparator;

/**
 * Orders credits by nroCredito. The number is "counter-comercio" (for example "41-123"), so the
 * counter before the dash is compared as a number: "9-123" comes before "10-123". Equal counters
 * fall back to the text of the whole number.
 */
public class CreditoNumeroSort implements Comparator<Credito> {

	@Override
	public int compare(Credito o1, Credito o2) {
		return compararNumeros(o1.getNroCredito(), o2.getNroCredito());
	}

	/**
	 * Compares two "counter-comercio" numbers; a number without leading digits counts as 0.
	 */
	static int compararNumeros(String numero1, String numero2) {
		int result = Long.compare(contador(numero1), contador(numero2));
		return result != 0 ? result : numero1.compareTo(numero2);
	}

	private static long contador(String numero) {
		int fin = 0;
		while (fin < numero.length() && fin < 18 && Character.isDigit(numero.charAt(fin))) {
			fin++;
		}
		return fin == 0 ? 0 : Long.parseLong(numero.substring(0, fin));
	}
}
