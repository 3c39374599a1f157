/*
 * Builds the digit string for a payment barcode and appends two check digits to it. The long
 * constructor lays out fixed-width fields, and the short one takes a ready string. Either way,
 * calcular must run before getValorACodificar or getDigitoVerificador, which return null until
 * then. calcular runs the weighted checksum twice, the second time over the text with the first
 * digit already appended.
 */
package ar.com.cylaren.creditos.common.formaDePago;

import ar.com.cylaren.creditos.CommonUtils;

import java.math.BigDecimal;
import java.util.Date;

public class PagoFacilBarCodeHelper implements BarCodeHelperI {
	/**
	 * Position weights: the character at position 0 counts 1, and later positions cycle through 3,
	 * 5, 7, 9.
	 */
	private static final int primero = 1;
	private static final int resto0 = 3;
	private static final int resto1 = 5;
	private static final int resto2 = 7;
	private static final int resto3 = 9;
    
	private String texto;
	private String digitoVerificador;
	private String valorACodificar;
	
	public PagoFacilBarCodeHelper(String codigoEmpresa, String documento, Integer codCupon, BigDecimal importe1, Date fecha1, BigDecimal punitorios, int diasSegundoVencimiento) {
		StringBuffer buffer = new StringBuffer();
		// These formats set minimum widths. String.format pads with zeros but never cuts a longer
		// number, so a larger company code, coupon or day count makes the text longer.
		buffer.append(String.format("%04d", Integer.parseInt(codigoEmpresa)));
		buffer.append(CommonUtils.convertirImporteParaCodigoBarra(importe1));
		buffer.append(CommonUtils.convertirFechaAJuliano(fecha1));
		buffer.append(String.format("%014d", codCupon));
		buffer.append("0");
		buffer.append(CommonUtils.convertirImporteParaCodigoBarra(punitorios, false));
		buffer.append(String.format("%02d", diasSegundoVencimiento));
		texto = buffer.toString();
	}
	
	public PagoFacilBarCodeHelper(String texto) {
		this.texto = texto;
	}

	public String getValorACodificar() {
		return valorACodificar;
	}

	public void calcular() {
		// The second digit depends on the first, so the first one must be appended to
		// valorACodificar before the second pass.
		char primero = calcularDigitoVerificador(texto);
		this.digitoVerificador = primero + "";
		this.valorACodificar = texto + digitoVerificador;
		//agrego segundo digito verificador
		char segundo = calcularDigitoVerificador(valorACodificar);
		this.digitoVerificador += segundo;
		this.valorACodificar += segundo;
	}

	/**
	 * Sums each digit times its position weight, halves the sum with integer division and keeps
	 * the last digit. For "1234": 1*1+2*3+3*5+4*7 = 50, and 50/2 = 25, giving '5'. For "12345":
	 * 95/2 = 47, giving '7'. So calcular on "1234" yields check digits "57" and the value
	 * "123457".
	 */
	private char calcularDigitoVerificador(String cadena) {
		int sum = 0;
		for (int i = 0; i < cadena.length(); i++) {
			int digito = this.getDigitoDePosicion(i);
			char c = cadena.charAt(i);
			int valor = Character.digit(c, 10);
			sum += valor * digito;
		}
		Float f = new Float(sum/2);
		int digito = f.intValue() % 10;
		return Character.forDigit(digito, 10);
	}
	
	/**
	 * Position 0 maps to 1. From position 1 on, (posicion-1) % 4 picks 3, 5, 7 or 9, so position 5
	 * starts the cycle again at 3.
	 */
	private int getDigitoDePosicion(int posicion) {
		if (posicion == 0) {
			return primero;
		} else {
			int resto = (posicion-1) % 4;
			switch(resto) {
				case 0: return resto0;
				case 1: return resto1;
				case 2: return resto2;
				case 3: return resto3;
			}
		}
		return -1;
	}

	public String getLogoPath() {
		return "/PagoFacil.gif";
	}

	public String getDigitoVerificador() {
		return digitoVerificador;
	}
}
