/*
 * Builds a bank-transfer barcode payload and appends a single check digit computed inline. The
 * payload holds company, document and coupon fields fixed at 3, 8 and 11 digits, followed by the
 * amount, Julian date, surcharge and overdue days. calcular pads texto to an odd length, sums each
 * digit times its positional weight, halves the sum and keeps the last digit. getValorACodificar
 * and getDigitoVerificador stay null until calcular runs.
 */
package ar.com.cylaren.creditos.common.formaDePago;

import ar.com.cylaren.creditos.BaseUtils;

import java.math.BigDecimal;
import java.util.Date;

public class TransferenciaBarCodeHelper implements BarCodeHelperI {
    private static final int primero = 1;// peso del primer caracter
    private static final int resto0 = 3;// peso para las posiciones 1, 5, 9...
    private static final int resto1 = 5; // peso para las posiciones 2, 6, 10...
    private static final int resto2 = 7;// peso para las posiciones 3, 7, 11...
    private static final int resto3 = 9;// peso para las posiciones 4, 8, 12...

    private String texto;
    private String digitoVerificador;
    private String valorACodificar;

    public TransferenciaBarCodeHelper(String codigoEmpresa, String documento, Integer codCupon, BigDecimal importe1, Date fecha1, BigDecimal punitorios, int diasSegundoVencimiento) {
        StringBuffer buffer = new StringBuffer();

        buffer.append(String.format("%03d",Integer.parseInt(codigoEmpresa)));

        buffer.append(String.format("%08d",Integer.parseInt(documento)));

        buffer.append(String.format("%011d",codCupon));

        buffer.append(BaseUtils.convertirImporteParaCodigoBarra(importe1));

        buffer.append(BaseUtils.convertirFechaAJuliano(fecha1));

        buffer.append(BaseUtils.convertirImporteParaCodigoBarra(punitorios, false));

        buffer.append(String.format("%02d", diasSegundoVencimiento)); // Días de Mora

        texto = buffer.toString();        
    }

    public TransferenciaBarCodeHelper(String texto) {
        this.texto = texto;
    }

    public String getValorACodificar() {
        return valorACodificar;
    }

    /**
     * Example: "12" has even length and becomes "012". The sum is 0·1+1·3+2·5=13, and 13/2=6, so
     * the digit is '6' and the value is "0126". The padded texto is kept, so later calls do not
     * pad again.
     */
    public void calcular() {
        if (texto.length() % 2 == 0) //si la longitud es par
            texto = "0".concat(texto);
        //le pongo un cero adelante (el dígito = 0 suma 0 y no afecta al resultado final por lo cual es inocuo)
        int sum = 0;
        for (int i = 0; i < texto.length(); i++) {
            int digito = getDigitoDePosicion(i);
            char ch = texto.charAt(i);
            int valor = Character.digit(ch, 10);
            sum += valor * digito;
        }
        // Integer division happens before the Float is built, so odd sums round down.
        Float f = new java.lang.Float(sum / 2);
        int digito = f.intValue() % 10;
        digitoVerificador = Character.forDigit(digito, 10) + "";
        valorACodificar = texto + digitoVerificador;
    }

    /**
     * Weight is 1 for position 0, then 3, 5, 7, 9 repeating; after padding, position 0 holds the
     * added zero.
     */
    private int getDigitoDePosicion(int posicion) {
        if (posicion == 0)
            return primero;

        int resto = (posicion - 1) % 4; 
        switch (resto) {
        case 0:
            return resto0;
        case 1:
            return resto1;
        case 2:
            return resto2;
        case 3:
            return resto3;
	default:
	    return -1;	
        }

    }
    public String getLogoPath() {
        return "/Banco.png";
    }

    public String getDigitoVerificador() {
        return digitoVerificador;
    }

}
