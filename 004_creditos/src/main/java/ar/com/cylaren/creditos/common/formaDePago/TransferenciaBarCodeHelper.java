/*
 * Lays out the same fields as the RapiPago helper but computes its single check digit inline. It
 * uses the weighted sum with weights 1, 3, 5, 7, 9 that PagoFacilBarCodeHelper uses. Callers build
 * it from fields or from a ready string, then call calcular before reading the value or the check
 * digit, both null until then.
 */
package ar.com.cylaren.creditos.common.formaDePago;

import ar.com.cylaren.creditos.CommonUtils;

import java.math.BigDecimal;
import java.util.Date;

public class TransferenciaBarCodeHelper implements BarCodeHelperI {
	private static final int primero = 1;
	private static final int resto0 = 3;
	private static final int resto1 = 5;
	private static final int resto2 = 7;
	private static final int resto3 = 9;
    
	private String texto;
	private String digitoVerificador;
	private String valorACodificar;
	
	public TransferenciaBarCodeHelper(String codigoEmpresa, String documento, Integer codCupon, BigDecimal importe1, Date fecha1, BigDecimal punitorios, int diasSegundoVencimiento) {
		
		StringBuffer buffer = new StringBuffer();
		// Widths are minimums: zero padding never cuts a longer number. parseInt rejects a
		// non-numeric company code or document.
		buffer.append(String.format("%03d", Integer.parseInt(codigoEmpresa)));
		buffer.append(String.format("%08d", Integer.parseInt(documento)));
		buffer.append(String.format("%011d", codCupon));
		buffer.append(CommonUtils.convertirImporteParaCodigoBarra(importe1));
		buffer.append(CommonUtils.convertirFechaAJuliano(fecha1));
		buffer.append(CommonUtils.convertirImporteParaCodigoBarra(punitorios, false));
		buffer.append(String.format("%02d", diasSegundoVencimiento));
		texto = buffer.toString();
	}

	public TransferenciaBarCodeHelper(String texto) {
		this.texto = texto;
	}

	public String getValorACodificar() {
		return valorACodificar;
	}

	public void calcular() {
		// Padding shifts every digit to the next weight position, so it must happen before the sum
		// is taken.
		if (texto.length() % 2 == 0) {
			this.texto = "0".concat(texto);
		}
		// Worked example: "1234" is padded to "01234". Weights 1, 3, 5, 7, 9 give 0+3+10+21+36 =
		// 70, whose integer half is 35, so the check digit is 5 and the value is "012345".
		int sum = 0;
		for (int i = 0; i < texto.length(); i++) {
			int digito = this.getDigitoDePosicion(i);
			char c = texto.charAt(i);
			int valor = Character.digit(c, 10);
			sum += valor * digito;
		}
		Float f = new Float(sum/2);
		int digito = f.intValue() % 10;
		this.digitoVerificador = Character.forDigit(digito, 10) + "";
		this.valorACodificar = texto + digitoVerificador;
	}

	/**
	 * Weight 1 for position 0, then 3, 5, 7, 9 repeating according to (posicion-1) % 4.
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
		return "/Banco.png";
	}

	public String getDigitoVerificador() {
		return digitoVerificador;
	}

}
