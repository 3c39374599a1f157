/*
 * Spells a non-negative int out in Spanish words, e.g. 121500 as "ciento veintiun mil quinientos".
 * numeroEnTexto splits the number into millions, thousands and units, and sends each group to
 * numeroEnTextoHasta999. That method builds the group's words from the helper tables for units,
 * tens, teens and irregular hundreds. The ultimo flag is true only for the last group, so a
 * trailing one reads "uno" but reads "un" before "mil" or "millones".
 */
package ar.com.cylaren.util;

public class NumeroALetras {
	
	/**
	 * Zero maps to empty so that a round ten or hundred adds no unit word.
	 */
	public static String unidadEnTexto(int iNumero, boolean ultimo) {
		
		switch(iNumero) {
			case 0: return "";
			case 1: return ultimo ? "uno" : "un";
			case 2: return "dos";
			case 3: return "tres";
			case 4: return "cuatro";
			case 5: return "cinco";
			case 6: return "seis";
			case 7: return "siete";
			case 8: return "ocho";
			case 9: return "nueve";
		}
		
		return "";
	}

	public static String decenaEnTexto(int iDecena) {
		
		switch(iDecena) {
			case 1: return "diez";
			case 2: return "veinte";
			case 3: return "treinta";
			case 4: return "cuarenta";
			case 5: return "cincuenta";
			case 6: return "sesenta";
			case 7: return "setenta";
			case 8: return "ochenta";
			case 9: return "noventa";
		}
		
		return "";
	}

	/**
	 * Covers the one-word forms 11–19 and 21–29; 10 and 20 never reach here because the unit-zero
	 * branch in numeroEnTextoHasta999 runs first.
	 */
	public static String decenas(int iDecena, boolean ultimo) {
		
		switch(iDecena) {
			case 11: return "once";
			case 12: return "doce";
			case 13: return "trece";
			case 14: return "catorce";
			case 15: return "quince";
			case 16: return "dieciseis";
			case 17: return "diecisiete";
			case 18: return "dieciocho";
			case 19: return "diecinueve";
			case 21: return ultimo ? "veintiuno" : "veintiun";
			case 22: return "veintidos";
			case 23: return "veintitres";
			case 24: return "veinticuatro";
			case 25: return "veinticinco";
			case 26: return "veintiseis";
			case 27: return "veintisiete";
			case 28: return "veintiocho";
			case 29: return "veintinueve";
		}
		
		return "";
	}

	/**
	 * Only the irregular hundreds are listed; other digits return empty and the caller builds
	 * "<unit>cientos" instead.
	 */
	public static String centenaEnTexto(int iCentena, boolean ultimo) {
		
		switch(iCentena) {
			case 1: return ultimo ? "cien" : "ciento";
			case 5: return "quinientos";
			case 7: return "setecientos";
			case 9: return "novecientos";
		}
		
		return "";
	}

	public static String numeroEnTexto(int iNumero){
		
		String letras;

		// For 121500 this gives millones 0, miles 121, unidades 500.
		int millones = iNumero / 1000000;
		int miles = (iNumero % 1000000) / 1000;
		int unidades = iNumero % 1000;


		letras = "";

		if (millones > 0) {
			if (millones == 1) {
				letras = "un millon ";
			} else {
				letras =  numeroEnTextoHasta999(millones, false)+ " millones ";
			}
		}

		if (miles > 0) {
			if (miles == 1) {
				letras += "un mil ";
			} else {
				letras += numeroEnTextoHasta999(miles, false) + " mil ";
			}
		}

		// When unidades is 0 but a higher group is not, the result keeps the trailing space after
		// "mil " or "millones ".
		if(unidades>0){
			letras += numeroEnTextoHasta999(unidades, true);
		}
		
		// Empty only when all three groups are zero, that is, for input 0.
		if (letras.length()==0) {
			return "cero";
		}

		return letras;
		
	}

	/**
	 * Reads digits from the right, one per division by ten; 35 gives unit "cinco" and tens 3, so
	 * the result is "treinta y cinco".
	 */
	public static String numeroEnTextoHasta999(int iNumero, boolean ultimo){
		
		String sTexto = "";
		int iUnidad = iNumero % 10;
		iNumero = iNumero / 10;

		sTexto = unidadEnTexto(iUnidad, ultimo);

		int iDecena = iNumero % 10;

		iNumero = iNumero / 10;
		
		// Order matters: a round ten like 20 must take this branch before the teens table, which
		// has no entry for 10 or 20.
		if (iUnidad == 0 && iDecena > 0) {
		  sTexto = decenaEnTexto(iDecena);			
		} else if (iDecena == 1 || iDecena == 2){
			sTexto = decenas(iDecena * 10 + iUnidad, ultimo);
		} else if (iDecena > 2){
			sTexto = decenaEnTexto(iDecena) + " y " + sTexto;
		}

		int iCentena = iNumero % 10 ; 
		
		if (iCentena == 1 || iCentena == 5 || iCentena== 7 || iCentena== 9 || iCentena==0) {
			if (iCentena == 1 || iCentena == 5 || iCentena== 7 || iCentena==9) {
				// "cien" only when nothing follows the hundred
				sTexto = centenaEnTexto(iCentena, iDecena == 0 && iUnidad == 0) + " " + sTexto;
			}
		} else {
			// Digits 2, 3, 4, 6 and 8 take their unit word plus "cientos", e.g. 3 becomes
			// "trescientos".
			sTexto = unidadEnTexto(iCentena, false) + "cientos" + " " + sTexto; 
		}
		
		// A round hundred ends in the space before its empty tens ("cien "), which before "mil"
		// or "millones" printed two spaces.
		return sTexto.trim();
	}
	
	public static void main(String[] args) {
		// x becomes 3x-2 each pass, giving 5, 13, 37, 109 and so on, which reach every group size.
		for (int x=5; x<100000000; x = x + 2*(x-1)) {
			System.out.println(x + " - " + numeroEnTexto(x)); 
		}
		System.out.println("0 - " + numeroEnTexto(0)); 
		System.out.println("1000 - " + numeroEnTexto(1000)); 
		System.out.println("1002 - " + numeroEnTexto(1002)); 
		System.out.println("21 - " + numeroEnTexto(21)); 
		System.out.println("31521 - " + numeroEnTexto(31521)); 
		System.out.println("799 - " + numeroEnTexto(799)); 
		System.out.println("121500 - " + numeroEnTexto(121500)); 
		System.out.println("21127 - " + numeroEnTexto(21127)); 
		System.out.println("140100 - " + numeroEnTexto(140100)); 
		System.out.println("257760 - " + numeroEnTexto(257760)); 
		
	}

}
