package ar.com.cylaren.creditos.common.formaDePago;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * Los codigos de barra de los cupones de pago (001_cylaren). El digito verificador es la suma de
 * cada digito por su peso (1 el primero, despues 3, 5, 7, 9, 3, 5...), dividida por 2 sin
 * decimales, modulo 10. Cupon 4512 de la empresa 45, documento 45123456, 1234,56 al 1/2/2026
 * (juliano 26032) con 12,34 de punitorios y 15 dias de mora.
 */
public class CodigosDeBarraTest {

	private static final BigDecimal IMPORTE = new BigDecimal("1234.56");
	private static final BigDecimal PUNITORIOS = new BigDecimal("12.34");

	private static Date primeroDeFebrero() {
		Calendar fecha = Calendar.getInstance();
		fecha.clear();
		fecha.set(2026, Calendar.FEBRUARY, 1);
		return fecha.getTime();
	}

	@Test
	public void pagoFacilLlevaDosDigitos() {
		PagoFacilBarCodeHelper helper = new PagoFacilBarCodeHelper("45", "45123456", 4512, IMPORTE,
				primeroDeFebrero(), PUNITORIOS, 15);
		helper.calcular();

		// Empresa, importe, fecha, cupon, moneda, punitorios y dias: suma 439 -> 219 -> 9; con el 9
		// al final (peso 9) suma 520 -> 260 -> 0.
		assertEquals("90", helper.getDigitoVerificador());
		assertEquals("0045" + "00123456" + "26032" + "00000000004512" + "0" + "001234" + "15" + "90",
				helper.getValorACodificar());
	}

	@Test
	public void rapiPagoDelCuponYDelContrato() {
		RapiPagoBarCodeHelper helper = new RapiPagoBarCodeHelper("45", "45123456", 4512, IMPORTE, primeroDeFebrero(),
				PUNITORIOS, 15);
		helper.calcular();

		// 43 digitos (impar): sin cero adelante; suma 585 -> 292 -> 2.
		assertEquals("2", helper.getDigitoVerificador());
		assertEquals("045" + "45123456" + "00000004512" + "00123456" + "26032" + "001234" + "15" + "2",
				helper.getValorACodificar());

		// El contrato imprime el digito del documento solo (CreditosManagerImpl): 4 + 15 + 5 + 14
		// + 27 + 12 + 25 + 42 = 144 -> 72 -> 2. Con calcular el documento (par) iria con un cero
		// adelante, que corre los pesos: 180 -> 90 -> 0.
		RapiPagoBarCodeHelper contrato = new RapiPagoBarCodeHelper("45123456");
		contrato.calcularDigitoVerificador();
		assertEquals("2", contrato.getDigitoVerificador());
		RapiPagoBarCodeHelper documento = new RapiPagoBarCodeHelper("45123456");
		documento.calcular();
		assertEquals("0451234560", documento.getValorACodificar());
	}

	@Test
	public void transferenciaDeLargoParVaConUnCeroAdelante() {
		TransferenciaBarCodeHelper helper = new TransferenciaBarCodeHelper("4500", "45123456", 4512, IMPORTE,
				primeroDeFebrero(), PUNITORIOS, 15);
		helper.calcular();

		// La empresa de 4 cifras deja 44 digitos: se agrega un 0 adelante; suma 593 -> 296 -> 6.
		assertEquals("6", helper.getDigitoVerificador());
		assertEquals("0" + "4500" + "45123456" + "00000004512" + "00123456" + "26032" + "001234" + "15" + "6",
				helper.getValorACodificar());
	}
}
