/*
 * Builds the digit string for a payment barcode and appends one check digit, taken from
 * CommonUtils.calcularDigitoVerificador. The long constructor lays out company code, document,
 * coupon, amount, Julian date, surcharge amount and day count. The other constructor takes a ready
 * string. calcular must run before the getters, which return null until it has run.
 */
package ar.com.cylaren.creditos.common.formaDePago;

import ar.com.cylaren.creditos.CommonUtils;

import java.math.BigDecimal;
import java.util.Date;

public class RapiPagoBarCodeHelper implements BarCodeHelperI {
    
	private String texto;
	private String digitoVerificador;
	private String valorACodificar;
	
	public RapiPagoBarCodeHelper(String codigoEmpresa, String documento, Integer codCupon, BigDecimal importe1, Date fecha1, BigDecimal punitorios, int diasSegundoVencimiento) {
		StringBuffer buffer = new StringBuffer();
		// Integer.parseInt throws NumberFormatException when codigoEmpresa or documento is not
		// numeric.
		buffer.append(String.format("%03d", Integer.parseInt(codigoEmpresa)));
		buffer.append(String.format("%08d", Integer.parseInt(documento)));
		buffer.append(String.format("%011d", codCupon));
		buffer.append(CommonUtils.convertirImporteParaCodigoBarra(importe1));
		buffer.append(CommonUtils.convertirFechaAJuliano(fecha1));
		buffer.append(CommonUtils.convertirImporteParaCodigoBarra(punitorios, false));
		buffer.append(String.format("%02d", diasSegundoVencimiento));
		texto = buffer.toString();
	}
	
	public RapiPagoBarCodeHelper(String texto) {
		this.texto = texto;
	}

	public String getValorACodificar() {
		return valorACodificar;
	}

	public void calcular() {
		// A leading zero gives the text an odd length before the check digit is added, so "1234"
		// becomes "01234". A second call finds the length already odd and adds nothing.
		if (texto.length() % 2 == 0) {
			this.texto = "0".concat(texto);
		}
		this.calcularDigitoVerificador();
		this.valorACodificar = texto + digitoVerificador;
	}

	public void calcularDigitoVerificador() {
		this.digitoVerificador = CommonUtils.calcularDigitoVerificador(texto) + "";
	}


	public String getLogoPath() {
		return "/RapiPago.gif";
	}

	public String getDigitoVerificador() {
		return digitoVerificador;
	}
}
