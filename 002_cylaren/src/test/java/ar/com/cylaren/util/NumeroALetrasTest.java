package ar.com.cylaren.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Importes en letras, como van al contrato (001_cylaren): "uno"/"veintiuno" solo al final (antes
 * de mil o millones, "un"/"veintiun"), "cien" solo sin nada despues, y "un mil"/"un millon".
 */
public class NumeroALetrasTest {

	@Test
	public void importesEnLetras() {
		assertEquals("cero", NumeroALetras.numeroEnTexto(0));
		assertEquals("quince", NumeroALetras.numeroEnTexto(15));
		assertEquals("veintiuno", NumeroALetras.numeroEnTexto(21));
		assertEquals("cuarenta y cinco", NumeroALetras.numeroEnTexto(45));
		assertEquals("cien", NumeroALetras.numeroEnTexto(100));
		assertEquals("ciento uno", NumeroALetras.numeroEnTexto(101));
		assertEquals("setecientos noventa y nueve", NumeroALetras.numeroEnTexto(799));
		assertEquals("un mil dos", NumeroALetras.numeroEnTexto(1002));
		assertEquals("veintiun mil ciento veintisiete", NumeroALetras.numeroEnTexto(21127));
		assertEquals("treinta y un mil quinientos veintiuno", NumeroALetras.numeroEnTexto(31521));
		assertEquals("ciento un mil cien", NumeroALetras.numeroEnTexto(101100));
		assertEquals("un millon doscientos mil novecientos diez", NumeroALetras.numeroEnTexto(1200910));
		assertEquals("veintiun millones", NumeroALetras.numeroEnTexto(21000000).trim());
		// Las centenas redondas antes de "mil" iban con dos espacios ("cien  mil")
		assertEquals("cien mil", NumeroALetras.numeroEnTexto(100000).trim());
		assertEquals("quinientos mil trescientos", NumeroALetras.numeroEnTexto(500300));
	}
}
