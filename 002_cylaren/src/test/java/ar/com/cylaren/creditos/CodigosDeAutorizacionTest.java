package ar.com.cylaren.creditos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

/**
 * Los codigos de autorizacion de venta de CommonUtils. Con formula, el codigo intercala seis digitos
 * del hash con los primeros digitos del cupo autorizado en centenas (posiciones 1, 3 y 5), sigue la
 * cantidad de digitos del cupo y al final el digito verificador.
 */
public class CodigosDeAutorizacionTest {

	private static final String FORMULA = "documento + venta * 3 + anticipo + cupoAutorizado + comercio + apertura";

	/** Pesos 1, 3, 5, 7, 9, 3, 5: 1 + 6 + 15 + 28 + 45 + 18 + 35 = 148; 148 / 2 = 74 -> 4. */
	@Test
	public void digitoVerificador() {
		assertEquals('4', CommonUtils.calcularDigitoVerificador("1234567"));
	}

	/**
	 * 150000 son 1500 centenas: el codigo lleva 1, 5 y 0, la cantidad 4 y el verificador; al leerlo
	 * se completa el cuarto digito con un cero. 1234567 son 12346 centenas (hacia arriba): se leen 123
	 * y dos ceros, 1230000. 5000 son 50 centenas: dos digitos.
	 */
	@Test
	public void elCodigoLlevaElCupoAutorizado() {
		String codigo = conFormula(new BigDecimal("150000"));
		assertEquals(8, codigo.length());
		assertEquals("1504", "" + codigo.charAt(1) + codigo.charAt(3) + codigo.charAt(5) + codigo.charAt(6));
		assertEquals(CommonUtils.calcularDigitoVerificador(codigo.substring(0, 7)), codigo.charAt(7));
		PruebaConContexto.assertImporte("150000", CommonUtils.obtenerCupoAutorizadoDeAutorizacionCorrectamente(codigo));

		PruebaConContexto.assertImporte("1230000", CommonUtils.obtenerCupoAutorizadoDeAutorizacionCorrectamente(conFormula(new BigDecimal("1234567"))));
		PruebaConContexto.assertImporte("5000", CommonUtils.obtenerCupoAutorizadoDeAutorizacionCorrectamente(conFormula(new BigDecimal("5000"))));
	}

	/** El codigo sin formula cambia con cada dato de la venta, tambien con la hora del dia. */
	@Test
	public void sinFormulaElCodigoDependeDeCadaDato() {
		Date hoy = CommonUtils.convertirASoloFecha(new Date());
		String codigo = sinFormula(hoy, (short) 1, "1500", "300", false);
		assertEquals(codigo, sinFormula(hoy, (short) 1, "1500", "300", false));
		assertNotEquals(codigo, sinFormula(new Date(hoy.getTime() + 3600000), (short) 1, "1500", "300", false));
		assertNotEquals(codigo, sinFormula(hoy, (short) 2, "1500", "300", false));
		assertNotEquals(codigo, sinFormula(hoy, (short) 1, "1501", "300", false));
		assertNotEquals(codigo, sinFormula(hoy, (short) 1, "1500", "301", false));
		assertNotEquals(codigo, sinFormula(hoy, (short) 1, "1500", "300", true));
	}

	private static String conFormula(BigDecimal cupo) {
		return CommonUtils.generarAutorizacionConFormulaYCupo(FORMULA, true, new Date(), "42500001", (short) 1,
				new BigDecimal("1000"), false, false, (short) 1, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, cupo, 1,
				true, true);
	}

	private static String sinFormula(Date fecha, short ejemplar, String venta, String anticipo, boolean bonificada) {
		return CommonUtils.generarAutorizacion(fecha, "42500001", ejemplar, new BigDecimal(venta), bonificada, false,
				(short) 1, BigDecimal.ZERO, BigDecimal.ZERO, new BigDecimal(anticipo));
	}
}
