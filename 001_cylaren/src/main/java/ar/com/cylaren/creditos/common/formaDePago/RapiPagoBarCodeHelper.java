/*
 * Builds a barcode payload from company code, document, coupon number, amounts, a Julian date and
 * overdue days, then appends one check digit computed by BaseUtils. Call calcular before reading
 * the encoded value or the digit.
 */
package ar.com.cylaren.creditos.common.formaDePago;

import ar.com.cylaren.creditos.BaseUtils;

import java.math.BigDecimal;
import java.util.Date;

public class RapiPagoBarCodeHelper implements BarCodeHelperI {
    private String texto;
    private String digitoVerificador;
    private String valorACodificar;

    public RapiPagoBarCodeHelper(String codigoEmpresa, String documento, Integer codCupon,
            BigDecimal importe1, Date fecha1, BigDecimal punitorios, int diasSegundoVencimiento) {
        StringBuffer buffer = new StringBuffer();

        // Fields are fixed-width by zero padding: company 3, document 8 and coupon 11 digits.
        // Wider numbers widen their field.
        buffer.append(String.format("%03d", Integer.parseInt(codigoEmpresa)));

        buffer.append(String.format("%08d", Integer.parseInt(documento)));

        buffer.append(String.format("%011d",codCupon));

        buffer.append(BaseUtils.convertirImporteParaCodigoBarra(importe1));

        buffer.append(BaseUtils.convertirFechaAJuliano(fecha1));

        buffer.append(BaseUtils.convertirImporteParaCodigoBarra(punitorios, false));

        buffer.append(String.format("%02d", +diasSegundoVencimiento)); // Días de Mora

        texto = buffer.toString();
    }

    public RapiPagoBarCodeHelper(String texto) {
        this.texto = texto;
    }

    public String getValorACodificar() {
        return valorACodificar;
    }

    /**
     * The padding changes texto itself, so the added zero is also part of valorACodificar. A
     * second call finds an odd length and does not pad again.
     */
    public void calcular() {
        if (texto.length() % 2 == 0) // si la longitud es par
            texto = "0".concat(texto);
        // le pongo un cero adelante (el dígito = 0 suma 0 y no afecta al
        // resultado final por lo cual es inocuo)
        calcularDigitoVerificador();
        valorACodificar = texto + digitoVerificador;
    }

    /**
     * Called directly, it skips the odd-length padding and leaves valorACodificar untouched.
     */
    public void calcularDigitoVerificador() {
        digitoVerificador = BaseUtils.calcularDigitoVerificador(texto) + "";
    }

    public String getLogoPath() {
        return "/RapiPago.gif";
    }

    public String getDigitoVerificador() {
        return digitoVerificador;
    }

}
