package ar.com.cylaren.creditos;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * Fechas de vencimiento y punitorios de CommonUtils, con los valores del central: las cuotas vencen
 * el dia 10, una venta desde el dia 20 empieza un mes mas tarde, 0,1% diario de punitorios (el
 * coeficiente 0,0010 de ParametrosManager) y 5 dias de gracia.
 */
public class VencimientosYPunitoriosTest {

	private static final BigDecimal COEFICIENTE = new BigDecimal("0.0010");

	private static Date fecha(int dia, int mes, int anio) {
		Calendar calendario = Calendar.getInstance();
		calendario.clear();
		calendario.set(anio, mes - 1, dia, 12, 0);
		return calendario.getTime();
	}

	private static String texto(Date fecha) {
		return CommonUtils.fechaAString(fecha);
	}

	@Test
	public void primerVencimiento() {
		// Antes del dia limite vence el 10 del mes siguiente; desde el dia limite, el del otro
		assertEquals("10/04/2025", texto(CommonUtils.calcularFechaDePrimerVencimiento(fecha(19, 3, 2025), (short) 10,
				(short) 20, false, (short) 1)));
		assertEquals("10/05/2025", texto(CommonUtils.calcularFechaDePrimerVencimiento(fecha(20, 3, 2025), (short) 10,
				(short) 20, false, (short) 1)));
		// Dia de vencimiento 30 y alta en febrero: vence el 30 del mes siguiente
		assertEquals("30/03/2025", texto(CommonUtils.calcularFechaDePrimerVencimiento(fecha(10, 2, 2025), (short) 30,
				(short) 20, false, (short) 1)));
		// Una refinanciacion vence al mes del alta, sin dia fijo (31 de enero: fin de febrero)
		assertEquals("28/02/2025", texto(CommonUtils.calcularFechaDePrimerVencimiento(fecha(31, 1, 2025), (short) 10,
				(short) 20, true, (short) 1)));
		// Sin dia de vencimiento configurado: el alta mas los meses base
		assertEquals("19/05/2025", texto(CommonUtils.calcularFechaDePrimerVencimiento(fecha(19, 3, 2025), (short) 0,
				(short) 20, false, (short) 2)));
	}

	@Test
	public void vencimientoDeCadaCuota() {
		Date alta = fecha(19, 3, 2025);
		Date primerVencimiento = fecha(10, 4, 2025);
		// Adelantada: la cuota 1 se paga en el alta y la 2 vence en el primer vencimiento
		assertEquals("19/03/2025", texto(CommonUtils.calcularFechaDeVencimientoDeCuota(true, primerVencimiento, alta, (byte) 1)));
		assertEquals("10/05/2025", texto(CommonUtils.calcularFechaDeVencimientoDeCuota(true, primerVencimiento, alta, (byte) 3)));
		assertEquals("10/06/2025", texto(CommonUtils.calcularFechaDeVencimientoDeCuota(false, primerVencimiento, alta, (byte) 3)));
		// Desde un 31, la cuota siguiente cae el ultimo dia de febrero
		assertEquals("28/02/2025", texto(CommonUtils.calcularFechaDeVencimientoDeCuota(false, fecha(31, 1, 2025), alta, (byte) 2)));
	}

	@Test
	public void punitoriosConYSinDiasDeGracia() {
		Date caida = fecha(10, 4, 2025);
		BigDecimal importe = new BigDecimal("1000");
		// 4 dias de mora: dentro de la gracia no hay punitorios; sin gracia, 1000 x 4 x 0,001
		assertEquals(BigDecimal.ZERO, CommonUtils.calcularPunitorios(importe, caida, fecha(14, 4, 2025), COEFICIENTE, (short) 5, 0));
		assertEquals(new BigDecimal("4"), CommonUtils.calcularPunitorios(importe, caida, fecha(14, 4, 2025), COEFICIENTE,
				false, (short) 5, 0));
		// Pasada la gracia se cuentan todos los dias desde la caida: 10 dias
		assertEquals(new BigDecimal("10"), CommonUtils.calcularPunitorios(importe, caida, fecha(20, 4, 2025), COEFICIENTE, (short) 5, 0));
		// 555 x 7 x 0,001 = 3,885: a dos decimales, el medio redondea hacia abajo
		assertEquals(new BigDecimal("3.88"), CommonUtils.calcularPunitorios(new BigDecimal("555"), caida, fecha(17, 4, 2025),
				COEFICIENTE, (short) 5, 2));
	}

	@Test
	public void punitoriosDeUnPagoParcial() {
		Date caida = fecha(10, 4, 2025);
		// Lo pagado ya incluye los punitorios: 1010 a 10 dias (1%) son 1000 de cuota y 10 de punitorios
		assertEquals(new BigDecimal("10"), CommonUtils.calcularPunitoriosDePagoParcial(new BigDecimal("1010"), caida,
				fecha(20, 4, 2025), COEFICIENTE, true, (short) 5, 0));
		assertEquals(new BigDecimal("5"), CommonUtils.calcularPunitoriosDePagoParcial(new BigDecimal("505"), caida,
				fecha(20, 4, 2025), COEFICIENTE, true, (short) 5, 0));
		assertEquals(BigDecimal.ZERO, CommonUtils.calcularPunitoriosDePagoParcial(new BigDecimal("1010"), caida,
				fecha(14, 4, 2025), COEFICIENTE, true, (short) 5, 0));
	}
}
