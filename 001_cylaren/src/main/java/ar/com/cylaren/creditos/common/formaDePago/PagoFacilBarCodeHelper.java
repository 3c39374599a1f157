/*
 * Builds a barcode payload from a payment coupon's data, or takes a ready-made digit string, and
 * appends two check digits to it. The constructor only assembles texto. calcular must run before
 * getValorACodificar or getDigitoVerificador, which return null until then. Each check digit
 * weighs the digits by position, halves the sum and keeps the last digit; the second one is
 * computed over the text already extended with the first.
 */
package ar.com.cylaren.creditos.common.formaDePago;

import ar.com.cylaren.creditos.BaseUtils;

import java.math.BigDecimal;
import java.util.Date;

public class PagoFacilBarCodeHelper implements BarCodeHelperI {
    private static final int primero = 1;// peso del primer caracter
    private static final int resto0 = 3;// peso para las posiciones 1, 5, 9...
    private static final int resto1 = 5; // peso para las posiciones
                                         // 2, 6, 10...
    private static final int resto2 = 7;// peso para las posiciones
                                        // 3, 7, 11...
    private static final int resto3 = 9;// peso para las posiciones
                                        // 4, 8, 12...

    private String texto;
    private String digitoVerificador;
    private String valorACodificar;

    public PagoFacilBarCodeHelper(String codigoEmpresa, String documento, Integer codCupon,
            BigDecimal importe1, Date fecha1, BigDecimal punitorios, int diasSegundoVencimiento) {
        StringBuffer buffer = new StringBuffer();

        // The %04d width is a minimum, so a code above 9999 widens the field instead of being cut;
        // a non-numeric code makes parseInt throw.
        buffer.append(String.format("%04d",Integer.parseInt(codigoEmpresa)));

        buffer.append(BaseUtils.convertirImporteParaCodigoBarra(importe1));

        buffer.append(BaseUtils.convertirFechaAJuliano(fecha1));

        buffer.append(String.format("%014d",codCupon));

        buffer.append("0"); // Cod Moneda

        buffer.append(BaseUtils.convertirImporteParaCodigoBarra(punitorios, false));

        buffer.append(String.format("%02d", diasSegundoVencimiento)); // Días de Mora

        texto = buffer.toString();
    }

    public PagoFacilBarCodeHelper(String texto) {
        this.texto = texto;
    }

    public String getValorACodificar() {
        return valorACodificar;
    }

    /**
     * Example: for texto "12" the first digit is (1·1+2·3)/2=3, giving '3'; then "123" gives
     * (1+6+15)/2=11, giving '1', so valorACodificar is "1231". texto is not changed, so repeated
     * calls give the same result.
     */
    public void calcular() {
        char primero = calcularDigitoVerificador(texto);
        digitoVerificador = String.valueOf(primero);
        valorACodificar = texto + digitoVerificador;
        char segundo = calcularDigitoVerificador(valorACodificar);
        digitoVerificador = digitoVerificador + segundo;
        valorACodificar = valorACodificar + segundo;
    }

    private char calcularDigitoVerificador(String cadena) {
        int sum = 0;
        for (int i = 0; i < cadena.length(); i++) {
            int digito = getDigitoDePosicion(i);
            char ch = cadena.charAt(i);
            int valor = Character.digit(ch, 10);
            sum += valor * digito;
        }
        // sum / 2 is integer division, so the remainder is dropped before the Float is built; a
        // sum of 7 gives 3.
        Float f = new java.lang.Float(sum / 2);
        int digito = f.intValue() % 10;
        return Character.forDigit(digito, 10);
    }

    /**
     * Position 0 weighs 1; from position 1 on, the weights cycle 3, 5, 7, 9, so position 5 gets 3
     * again.
     */
    private int getDigitoDePosicion(int posicion) {
        if (posicion == 0) {
            return primero;
        }

        int resto = (posicion - 1) % 4; // la primera ya la salteo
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
        return "/PagoFacil.gif";
    }

    public String getDigitoVerificador() {
        return digitoVerificador;
    }

}
