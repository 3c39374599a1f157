/*
 * Static helpers for the credit module. They derive digit authorization codes from MD5 digests of
 * sale, cancellation and receipt data, and evaluate configurable exp4j formulas for cupo limits
 * and extra terms. They also handle weekday and due-date arithmetic on Calendar, penalty, VAT and
 * interest amounts, card numbers with Luhn digits and track-1 text, and zip, QR and barcode
 * output. generarAutorizacionConFormulaYCupo embeds the authorized amount and a weighted check
 * digit, which obtenerCupoAutorizadoDeAutorizacionCorrectamente decodes; calcularCupos runs
 * obtenerCupoCalculandoFormula twice to get advance and overdue limits. Every formula evaluator
 * registers the same lazily created si, max, min and esMenor functions and &, |, ! operators kept
 * in static fields, and the date formatters are likewise single static instances used by all
 * callers. descomprimirZip hands a temporary directory to its caller, which deleteFolder can
 * remove.
 */
package ar.com.cylaren.creditos;

import ar.com.cylaren.creditos.common.GeneralConsts;
import ar.com.cylaren.creditos.remoting.model.RespuestaMoraYCupoGlobalI;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.function.Function;
import net.objecthunter.exp4j.operator.Operator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommonUtils {

	/**
	 * Selects the two-digit prefix in generarCuil: MASCULINO gives 20, FEMENINO 27 and SOCIEDAD
	 * 30.
	 */
	public static enum Genero {MASCULINO, FEMENINO, SOCIEDAD}

	private static final Log log = LogFactory.getLog(CommonUtils.class);

	/**
	 * Patterns used by the formatting and parsing helpers below; each is one static object reused
	 * by every call in the process.
	 */
	public final static SimpleDateFormat formatSqlString = new SimpleDateFormat("yyyy-MM-dd");
	public final static SimpleDateFormat formatMilitar = new SimpleDateFormat("yyyyMMdd");
	public final static SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
	public final static SimpleDateFormat formatCorta = new SimpleDateFormat("dd/MM/yy");
	public final static SimpleDateFormat formatHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	public final static SimpleDateFormat formatSoloHora = new SimpleDateFormat("HH:mm:ss");
	public final static Locale localeAr = new Locale("es", "AR");
	/**
	 * Built with localeAr so MMMMM prints the month name in Spanish; the quoted 'de' words are
	 * literal text.
	 */
	public final static SimpleDateFormat formatFechaCompleta = new SimpleDateFormat("dd 'de' MMMMM 'de' yyyy", localeAr);
    /**
     * Two-digit year followed by two-digit month, the expiry field that crearTrack1Tarjeta writes
     * into the track string.
     */
    public final static SimpleDateFormat formatTarjeta = new SimpleDateFormat("yyMM");

    /**
     * Weights returned by getDigitoDePosicion when calcularDigitoVerificador sums the digits of an
     * authorization code.
     */
    private static final int primero =1;
    private static final int resto0 =3;
    private static final int resto1 =5;
    private static final int resto2 =7;
    private static final int resto3 =9;
	
    /**
     * Serializes the sale data into a fixed binary layout (date millis, document as UTF-16 chars,
     * shorts, doubles, booleans), hashes it with MD5 and reduces the 16-byte digest to a short
     * decimal string. The same inputs always give the same code, so it can be recomputed and
     * compared. A null object argument fails with NullPointerException before hashing, while an
     * I/O error or a missing MD5 provider returns null.
     */
    public static String generarAutorizacion(Date fecha, String documento, short ejemplar, BigDecimal monto, boolean bonificada, boolean adelantada, Short codTipoCliente, BigDecimal cupoInicial, BigDecimal cupoMaximo, BigDecimal anticipo) {

    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	DataOutputStream dos = new DataOutputStream(bos);
    	MessageDigest algorithm = null;

		try {
			// Field order is part of the code: reordering or adding writes changes every result,
			// so codes issued earlier would no longer match a recomputation.
			dos.writeLong(fecha.getTime());
			dos.writeChars(documento);
			dos.writeShort(ejemplar);
			dos.writeDouble(monto.doubleValue());
			dos.writeDouble(anticipo.doubleValue());
			dos.writeBoolean(bonificada);
			dos.writeBoolean(adelantada);
			dos.writeShort(codTipoCliente);
			dos.writeDouble(cupoInicial.doubleValue());
			dos.writeDouble(cupoMaximo.doubleValue());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
		try {
			algorithm = MessageDigest.getInstance("MD5");
			algorithm.reset();
			algorithm.update(bos.toByteArray());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
		byte[] messageDigest = algorithm.digest();
    			
		// Cada grupo de 4 bytes del digest aporta un numero al codigo
		StringBuffer hexString = new StringBuffer();
    	// Blocks pair bytes 0/3, 4/7, 8/11 and 12/15: the low nibble of the last byte is ORed with
    	// bits 0x30 of the first, giving 0–63, so each block adds one or two digits and the code
    	// is 4 to 8 digits long. Example: first byte 0x35 and last byte 0xA7 give 0x30 | 0x07 =
    	// 55.
    	for (int i=0; i + 3 < messageDigest.length; i+=4) {
    		hexString.append(Integer.toString((0xF & messageDigest[i+3])|(0x30&messageDigest[i])));
    	}
    	return hexString.toString();
	}

	/**
	 * Evaluates a configurable exp4j formula over the sale data, hashes the resulting double with
	 * MD5 and builds a digit code that can also carry the authorized amount in hundreds, followed
	 * by a check digit. The formula may use only the fourteen variables declared here plus si,
	 * max, min, esMenor and the &, |, ! operators; an unknown name makes build throw. Booleans
	 * enter as 1 or 0, and documento must parse as a number.
	 */
	public static String generarAutorizacionConFormulaYCupo(String formula, boolean flgAgregaMontoDeCupo, Date fecha, String documento, short ejemplar, BigDecimal venta, boolean bonificada, boolean adelantada, Short codTipoCliente, BigDecimal cupoInicial, BigDecimal cupoMaximo, BigDecimal anticipo, BigDecimal cupoAutorizado, int codComercio, boolean riesgozo, boolean apertura){

    	Expression expresion = new ExpressionBuilder(formula)
    			.variables("fecha", "cupoAutorizado", "documento", "cupoInicial", "cupoMaximo", "ejemplar", "venta", "bonificada", "adelantada", "tipoCliente", "anticipo", "comercio", "riesgozo", "apertura")
    			.function(CommonUtils.getMinFunction())
    			.function(CommonUtils.getMaxFunction())
    			.function(CommonUtils.getIifFunction())
    			.function(CommonUtils.getEsMenorFunction())
    			.operator(CommonUtils.getAndOperator())
    			.operator(CommonUtils.getOrOperator())
    			.operator(CommonUtils.getNotOperator())
    			.build()
    			.setVariable("fecha", fecha.getTime())
    			.setVariable("cupoAutorizado", cupoAutorizado.doubleValue())
    			.setVariable("documento", Double.parseDouble(documento))
    			.setVariable("cupoInicial", cupoInicial.doubleValue())
    			.setVariable("cupoMaximo", cupoMaximo.doubleValue())
    			.setVariable("ejemplar", ejemplar )
    			.setVariable("venta", venta.doubleValue())
    			.setVariable("bonificada", bonificada ? 1 : 0)
    			.setVariable("adelantada", adelantada ? 1 : 0)
    			.setVariable("riesgozo", riesgozo ? 1 : 0)
    			.setVariable("apertura", apertura ? 1 : 0)
    			.setVariable("tipoCliente", codTipoCliente )
    			.setVariable("anticipo", anticipo.doubleValue())
		    	.setVariable("comercio", codComercio);

    	// Only this number reaches the hash, so two sales for which the formula yields the same
    	// value share the same hash digits; the inputs matter only through the formula.
    	double result = expresion.evaluate();

    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	DataOutputStream dos = new DataOutputStream(bos);
    	MessageDigest algorithm = null;

		try {
			dos.writeDouble(result);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
		try {
			algorithm = MessageDigest.getInstance("MD5");
			algorithm.reset();
			algorithm.update(bos.toByteArray());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
		byte[] messageDigest = algorithm.digest();
    			
		// Authorized amount in hundreds, rounded up: 3500 gives "35" and 3501 gives "36".
		String cupoString = cupoAutorizado.divide(GeneralConsts.cien, 0, RoundingMode.CEILING).toPlainString();
		
		StringBuffer hexString = new StringBuffer();
    	// Five 3-byte blocks (bytes 0/2, 3/5, 6/8, 9/11, 12/14) each give 0–63 by the same nibble
    	// mix as generarAutorizacion, so this string holds 5 to 10 digits; byte 15 is not read.
    	for (int i=0; i + 2 < messageDigest.length; i+=3) {
    		hexString.append(Integer.toString((0xF & messageDigest[i+2])|(0x30&messageDigest[i])));
    	}
		// Intercala los digitos del hash con los del cupo (en centenas)
		StringBuffer hexString2 = new StringBuffer();
    	// Hash digits land at even positions and cupo digits at odd ones until six characters are
    	// written. Example: hash "4712…" and cupo "35" give 4,3,7,5,1,2 = "437512"; with a
    	// four-digit cupo only its first three digits fit. Without flgAgregaMontoDeCupo the code
    	// is at most the first six hash digits.
    	for (int i=0; hexString2.length()<6 && i<6; i++) {
    		if(hexString.length()>i ) {
    			hexString2.append(hexString.charAt(i));
    		}
    		if(cupoString.length()>i && flgAgregaMontoDeCupo) {
	    		hexString2.append(cupoString.charAt(i));
    		}
    	}
    	// The digit count tells the decoder how many odd positions to read: "437512" becomes
    	// "4375122", and calcularDigitoVerificador then appends '4' (weighted sum 108, halved to
    	// 54).
    	if(flgAgregaMontoDeCupo)
    		hexString2.append(cupoString.length());
    	
    	String autorizacion = hexString2.toString() + CommonUtils.calcularDigitoVerificador(hexString2.toString());
    	return autorizacion;
	}
	
	/**
	 * Reads cupo digits from positions 1, 3, 5… of a code built with flgAgregaMontoDeCupo, taking
	 * the count from the character before the check digit, and multiplies by 100. Reading is
	 * bounded only by the code length and the count.
	 */
	@Deprecated
	public static BigDecimal obtenerCupoAutorizadoDeAutorizacion(String codigoAutorizacion) {
		
		if(codigoAutorizacion != null && codigoAutorizacion.length() > 0) {
		
			char cantidadCaracteresDeCupoChar = codigoAutorizacion.charAt(codigoAutorizacion.length() - 2);
    		int cantidadCaracteresDeCupo = Character.digit(cantidadCaracteresDeCupoChar, 10);
    		int i=1;
    		int cupo=0;
    		while(cantidadCaracteresDeCupo > 0 && i < codigoAutorizacion.length()) {
    			char charCupo = codigoAutorizacion.charAt(i);
    			cupo *= 10;
    			cupo += Character.digit(charCupo, 10);
    			
    			i+=2;
    			cantidadCaracteresDeCupo--;
    		}

			return new BigDecimal(cupo * 100);
    	}
		return null;
	}
	
	/**
	 * Decodes the amount placed by generarAutorizacionConFormulaYCupo: the second-to-last
	 * character is the cupo digit count, the digits sit at positions 1, 3, 5…, and reading stops
	 * before the count and check characters. Digits the six-character interleave could not hold
	 * come back as zeros through the power of ten. Example: "43751224" gives count 2 and digits 3
	 * and 5, so 3500; cupo 1234 yields three readable digits, 123 × 100 × 10 = 123000. Null or
	 * empty gives null, and a non-digit count character yields zero.
	 */
	public static BigDecimal obtenerCupoAutorizadoDeAutorizacionCorrectamente(String codigoAutorizacion) {
		
		if(codigoAutorizacion != null && codigoAutorizacion.length() > 0) {
		
			char cantidadCaracteresDeCupoChar = codigoAutorizacion.charAt(codigoAutorizacion.length() - 2);
    		int cantidadCaracteresDeCupo = Character.digit(cantidadCaracteresDeCupoChar, 10);
    		int i=1;
    		int cupo=0;
    		while(cantidadCaracteresDeCupo > 0 && i < codigoAutorizacion.length() -2) {
    			char charCupo = codigoAutorizacion.charAt(i);
    			cupo *= 10;
    			cupo += Character.digit(charCupo, 10);
    			
    			i+=2;
    			cantidadCaracteresDeCupo--;
    		}

			return new BigDecimal(cupo * 100 * Math.pow(10, cantidadCaracteresDeCupo));
    	}
		return null;
	}
	
	/**
	 * Same hashing and digit reduction as generarAutorizacion, over the date, document, receipt
	 * date, merchant number and receipt number; the write order must stay fixed for codes to be
	 * recomputable.
	 */
	public static String generarAutorizacionBaja(Date fecha, String documento, String nroComercio, Date fchRecibo, String nroRecibo) {

    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	DataOutputStream dos = new DataOutputStream(bos);
    	MessageDigest algorithm = null;

		try {
			dos.writeLong(fecha.getTime());
			dos.writeChars(documento);
			dos.writeLong(fchRecibo.getTime());
			dos.writeChars(nroComercio);
			dos.writeChars(nroRecibo);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
		try {
			algorithm = MessageDigest.getInstance("MD5");
			algorithm.reset();
			algorithm.update(bos.toByteArray());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
		byte[] messageDigest = algorithm.digest();
    			
		StringBuffer hexString = new StringBuffer();
    	for (int i=0; i + 3 < messageDigest.length; i+=4) {
    		hexString.append(Integer.toString((0xF & messageDigest[i+3])|(0x30&messageDigest[i])));
    	}
    	return hexString.toString();
	}

	/**
	 * Like generarAutorizacionBaja without the receipt date: date, document, merchant and receipt
	 * number are hashed the same way and reduced to 4 to 8 digits.
	 */
	public static String generarAutorizacionReciboManual(Date fecha, String documento, String nroComercio, String nroRecibo) {

    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	DataOutputStream dos = new DataOutputStream(bos);
    	MessageDigest algorithm = null;

		try {
			dos.writeLong(fecha.getTime());
			dos.writeChars(documento);
			dos.writeChars(nroComercio);
			dos.writeChars(nroRecibo);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
		try {
			algorithm = MessageDigest.getInstance("MD5");
			algorithm.reset();
			algorithm.update(bos.toByteArray());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
		byte[] messageDigest = algorithm.digest();
    			
		StringBuffer hexString = new StringBuffer();
    	for (int i=0; i + 3 < messageDigest.length; i+=4) {
    		hexString.append(Integer.toString((0xF & messageDigest[i+3])|(0x30&messageDigest[i])));
    	}
    	return hexString.toString();
	}

	/**
	 * Returns null for null; otherwise the result comes from convertirASoloFechaYgregarDias with
	 * zero days, which truncates fecha to local midnight.
	 */
	public static Date convertirASoloFecha(Date fecha){
		if(fecha==null)
			return null;
				
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fecha);
		
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE,0);
		calendar.set(Calendar.HOUR_OF_DAY,0);
		return convertirASoloFechaYgregarDias(fecha, (short) 0);
	}

	/**
	 * Clears the time fields in the JVM default time zone, then adds days, so a negative dias
	 * moves back and month or year rollover is left to Calendar. Example: 14:30 on day 30 of a
	 * 30-day month plus 1 gives midnight on day 1 of the next month. fecha must not be null.
	 */
	public static Date convertirASoloFechaYgregarDias(Date fecha, short dias){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fecha);
		
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE,0);
		calendar.set(Calendar.HOUR_OF_DAY,0);
        
		calendar.add(Calendar.DAY_OF_MONTH, dias);

		return calendar.getTime();
	}

	/**
	 * Walks back from the current moment, today included, to the latest date whose DAY_OF_WEEK
	 * equals diaVuelta (1 = Sunday … 7 = Saturday), then steps one more day back, keeping the time
	 * of day. diaVuelta must be 1–7 for the loop to end.
	 */
	public static Date obtenerFechaAnteriorAVuelta(short diaVuelta) {
    	Calendar cal = Calendar.getInstance();
		while(cal.get(Calendar.DAY_OF_WEEK)!=diaVuelta) {
			cal.add(Calendar.DATE, -1);
		}
		cal.add(Calendar.DATE, -1);
		return cal.getTime();
	}

	/**
	 * Next occurrence of weekday dia counting from now, today included.
	 */
	public static Date obtenerProximaFechaParaDia(short dia) {
    	return obtenerProximaFechaParaDiaYFechaOrigen(dia, new Date(), 0);
	}

	/**
	 * Shifts origen by plusDia and then moves forward to the first date with DAY_OF_WEEK dia. With
	 * plusDia 0 a matching origen is returned as is, and with plusDia 1 the result is strictly
	 * after origen. dia must be 1–7.
	 */
	public static Date obtenerProximaFechaParaDiaYFechaOrigen(short dia, Date origen, int plusDia) {
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(origen);
    	cal.add(Calendar.DATE, plusDia);
		while(cal.get(Calendar.DAY_OF_WEEK)!=dia) {
			cal.add(Calendar.DATE, 1);
		}
		return cal.getTime();
	}

	/**
	 * Starts the backward search from the current moment.
	 */
	public static Date obtenerAnteriorFechaParaDia(short dia) {
    	return obtenerAnteriorFechaParaDia(dia, null);
	}

	/**
	 * Moves back from fchTope, or from now when it is null, to the latest date on weekday dia, the
	 * start itself included; a dia outside 1–7 skips the search and returns the start date.
	 */
	public static Date obtenerAnteriorFechaParaDia(short dia, Date fchTope) {
    	Calendar cal = Calendar.getInstance();
    	if(fchTope != null)
    		cal.setTime(fchTope);
    	if(dia >0 && dia<8) {
	    	while(cal.get(Calendar.DAY_OF_WEEK)!=dia) {
				cal.add(Calendar.DATE, -1);
			}
    	}
		return cal.getTime();
	}

	/**
	 * Applies the grace period, that is, conDiasDeGracia is true.
	 */
	public static BigDecimal calcularPunitorios(BigDecimal importe, Date fechaCaida, Date fechaDeCalculo, BigDecimal coeficienteDiarioPunitorios, short cntDiasDeGracia, int cntDecimalesRedondeoPunitorios) {
		return calcularPunitorios(importe, fechaCaida, fechaDeCalculo, coeficienteDiarioPunitorios, true, cntDiasDeGracia, cntDecimalesRedondeoPunitorios);
	}
	
	/**
	 * Penalty is importe × (days late × daily coefficient), with the rate kept to 10 decimals and
	 * the result rounded HALF_DOWN to cntDecimalesRedondeoPunitorios. Once the grace period is
	 * reached, the whole delay is charged, grace days included. Example: 1000 at 0.001 per day, 10
	 * days late, grace 5 and 2 decimals gives rate 0.01 and 10.00; at 4 days late it gives 0. A
	 * null fechaDeCalculo means now.
	 */
	public static BigDecimal calcularPunitorios(BigDecimal importe, Date fechaCaida, Date fechaDeCalculo, BigDecimal coeficienteDiarioPunitorios, boolean conDiasDeGracia, short cntDiasDeGracia, int cntDecimalesRedondeoPunitorios) {
		
		if(fechaDeCalculo == null)
			fechaDeCalculo = new Date();
		
		short diasDiff = getDiasDeMora(fechaCaida, fechaDeCalculo);
		
		if (conDiasDeGracia && diasDiff < cntDiasDeGracia)
			return BigDecimal.ZERO;
		
		BigDecimal tasa = new BigDecimal(diasDiff).multiply(coeficienteDiarioPunitorios).setScale(10, RoundingMode.HALF_DOWN);

		return importe.multiply(tasa).setScale(cntDecimalesRedondeoPunitorios, RoundingMode.HALF_DOWN);
	}

	/**
	 * Whole elapsed days: the millisecond difference is divided as a long by 86,400,000,
	 * truncating toward zero before the cast, so 36 hours gives 1 and −36 hours gives −1. The
	 * result is narrowed to short.
	 */
	public static short diasEntreFechas(Date antes, Date despues) {
		double diasDiff = (despues.getTime() - antes.getTime()) / (1000*60*60*24);
		return (short)diasDiff;
	}

	/**
	 * Positive when fechaDeCalculo is after fechaCaida, counted as whole days by diasEntreFechas.
	 */
	public static short getDiasDeMora(Date fechaCaida, Date fechaDeCalculo) {
		return diasEntreFechas(fechaCaida, fechaDeCalculo);
	}

	/**
	 * Splits the penalty out of an amount that already includes it: importe × t / (1 + t), with t
	 * = days × coefficient kept to 3 decimals. Example: 1010 paid at 10 days and 0.001 gives t
	 * 0.010 and 1010 × 0.01 / 1.01 = 10.00, leaving 1000 of principal. The null-date and grace
	 * rules match calcularPunitorios.
	 */
	public static BigDecimal calcularPunitoriosDePagoParcial(BigDecimal importe,
			Date fechaCaida, Date fechaDeCalculo, BigDecimal coeficienteDiarioPunitorios, boolean conDiasDeGracia, short cntDiasDeGracia, int cntDecimalesRedondeoPunitorios) {

		if(fechaDeCalculo == null)
			fechaDeCalculo = new Date();
		
		short diasDiff = getDiasDeMora(fechaCaida, fechaDeCalculo);

		if (conDiasDeGracia && diasDiff < cntDiasDeGracia)
			return BigDecimal.ZERO;

		
		BigDecimal tasa = new BigDecimal(diasDiff).multiply(coeficienteDiarioPunitorios).setScale(3, RoundingMode.HALF_DOWN);

		return importe.multiply(tasa).divide(tasa.add(BigDecimal.ONE), cntDecimalesRedondeoPunitorios, RoundingMode.HALF_DOWN);

	}

	/**
	 * Moves back from fechaVuelta, the date itself included, to the latest date with DAY_OF_WEEK
	 * diaHasta; diaHasta must be 1–7.
	 */
	public static Date obtenerFechaAnteriorFechaDeVuelta(Date fechaVuelta, short diaHasta) {

    	Calendar cal = Calendar.getInstance();
    	cal.setTime(fechaVuelta);
    	
		while(cal.get(Calendar.DAY_OF_WEEK)!=diaHasta) {
			cal.add(Calendar.DATE, -1);
		}
    	
		return cal.getTime();
	}

	/**
	 * Steps the weekday number back once per count, wrapping from 1 to 7. Example: diaVuelta 2
	 * with a count of 3 passes 1, 7, 6 and returns 6; a count of 0 returns diaVuelta unchanged.
	 */
	public static short obtenerDiaHasta(short diaVuelta,
			short diasHabilesAntesDeVueltaHasta) {
		short diaHasta = diaVuelta;
		for(short i = diasHabilesAntesDeVueltaHasta; i>0 ; i-- ){
			diaHasta--;
			if( diaHasta < 1 ){
				diaHasta = 7;
			}
		}
		
		return diaHasta;
	}

	/**
	 * Latest date with weekday diaVuelta, today included, keeping the current time; unlike
	 * obtenerFechaAnteriorAVuelta it takes no extra step back.
	 */
	public static Date obtenerFechaPasadaDeVuelta(short diaVuelta) {
		Calendar cal = Calendar.getInstance();
    	while(cal.get(Calendar.DAY_OF_WEEK)!=diaVuelta) {
			cal.add(Calendar.DATE, -1);
    	}
		return cal.getTime();
	}

	/**
	 * Formats as dd/MM/yyyy; null passes through as null.
	 */
	public static String fechaAString(Date fecha){
		if (fecha!=null){
			return  format.format(fecha);
		}
		return null;
	}

	/**
	 * Parses dd/MM/yyyy; null input and unparsable text both return null, the latter after logging
	 * the error.
	 */
	public static Date StringAFecha(String fecha){
		if(fecha!=null){
			try {
				return format.parse(fecha);
			} catch (ParseException e) {
				log.error("Error al parsear la fecha: " + fecha, e);
				return null;
			}
		}					
		return null;

	}

	public static String fechaAStringCorta(Date fecha){
		if (fecha!=null){
			return  formatCorta.format(fecha);
		}
		
		return null;
	}

	/**
	 * Returns Calendar.DAY_OF_WEEK (1 = Sunday to 7 = Saturday), the numbering every weekday loop
	 * here expects; fechaADia computes the same value.
	 */
	public static short ConvertirFechaADiaVuelta(Date fechaVuelta) {
		Calendar cal= Calendar.getInstance();
		cal.setTime(fechaVuelta);
		return	(short)cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Re-reads the platform-default bytes of codigo as ISO-8859-1, one char per byte, before
	 * encoding. The matrix size follows the 100×100 request, and each module is painted black or
	 * white pixel by pixel into an RGB image. An encoding failure returns null.
	 */
	public static Image generarImagenQR(String codigo){
		String textoQR = new String(codigo.getBytes(), Charset.forName("ISO-8859-1"));
		Writer writer = new QRCodeWriter();
		BitMatrix matrix = null;
		try {
			matrix = writer.encode(textoQR, BarcodeFormat.QR_CODE, 100, 100);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}

	    int width  = matrix.getWidth();
	    int height = matrix.getHeight();
	    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		
	    for (int y = 0; y < height; y++) {
	        for (int x = 0; x < width; x++) {
	        	image.setRGB(x, y, matrix.get(x, y) ? 0x000000: 0xFFFFFF);
	        }
	    }

		return image;
	}

	/**
	 * Returns the first public method, inherited ones included, carrying the annotation, or null.
	 * getMethods has no defined order, so with several annotated methods which one is returned is
	 * unspecified.
	 */
	public static Method getMethodWithAnnotationFromClass(Class<?> clazz, Class<? extends Annotation> annotation) {
		
		for (Method method : clazz.getMethods()) {
			
			if (method.isAnnotationPresent(annotation)){
				return method;
			}
		}
		
		return null;
	}

	/**
	 * Day, month, four-digit year and a 24-hour time; fecha must not be null.
	 */
	public static String fechaYHoraAString(Date fecha){
		return formatHora.format(fecha);
	}

	/**
	 * Spanish long form from formatFechaCompleta; fecha must not be null.
	 */
	public static String fechaCompletaAString(Date fecha) {
		return formatFechaCompleta.format(fecha);
	}

	public static short fechaADia(Date fecha) {
		Calendar cal= Calendar.getInstance();
		cal.setTime(fecha);
		return (short) cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Two decimals rounded HALF_DOWN, a decimal comma and no grouping: 1234.5 gives "1234,50" and
	 * 2.345 gives "2,34". Null gives an empty string.
	 */
	public static String convertirNumeroATexto(BigDecimal numero){
		if(numero==null)
			return "";
		
		return numero.setScale(2, RoundingMode.HALF_DOWN).toPlainString().replace('.', ',');
	}


	/**
	 * With a due day and a cutoff day set and no refinancing, it goes to the 1st of the month and
	 * adds the base months, plus one more when the sign-up day is on or after the cutoff. It then
	 * sets the due day, clamped to the month length. Example: sign-up on the 20th, due day 10,
	 * cutoff 15 and base 1 give the 10th two months ahead, and due day 31 in a 30-day month
	 * becomes the 30th. Otherwise the sign-up date moves by one month for a refinancing, or by the
	 * base months, keeping its day.
	 */
	public static Date calcularFechaDePrimerVencimiento(Date fchAlta, short diaVencimientoDeCuotas, short diaLimiteParaPrimerCuotaEnMes, boolean flgRefinanciacion,
			short cntBaseMesesParaPrimerVencimiento){
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(fchAlta);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		if(diaVencimientoDeCuotas > 0 && diaLimiteParaPrimerCuotaEnMes > 0 && !flgRefinanciacion){
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			if( day < diaLimiteParaPrimerCuotaEnMes){
				calendar.add(Calendar.MONTH, cntBaseMesesParaPrimerVencimiento);
			}else{
				calendar.add(Calendar.MONTH, cntBaseMesesParaPrimerVencimiento + 1);
			}
			calendar.set(Calendar.DAY_OF_MONTH, Math.min(diaVencimientoDeCuotas, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		}
		else {
			if (flgRefinanciacion){
				calendar.add(Calendar.MONTH, 1);
			}else{
				calendar.add(Calendar.MONTH, cntBaseMesesParaPrimerVencimiento);
			}
		}

		return calendar.getTime();
	}

	/**
	 * Two-digit year plus three-digit day of year: a year ending in 07 and day 36 give "07036".
	 */
	public static String convertirFechaAJuliano(Date fecha) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(fecha);
		int anio = cal.get(Calendar.YEAR) % 100;
		int dias = cal.get(Calendar.DAY_OF_YEAR);
		return String.format("%02d", anio)+String.format("%03d", dias);
	}

	public static String convertirImporteParaCodigoBarra(BigDecimal importe){
		return convertirImporteParaCodigoBarra(importe, true);
	}
	
	/**
	 * Truncates to cents (ROUND_FLOOR), turns the amount into whole cents and zero-pads to eight
	 * digits, or six when ochoCaracteres is false: 123.456 becomes 12345 and then "00012345". The
	 * format sets only a minimum width, so longer values are not cut.
	 */
	public static String convertirImporteParaCodigoBarra(BigDecimal importe, boolean ochoCaracteres){
		String patron = "%06d";
		if (ochoCaracteres) patron = "%08d";
		importe = importe.setScale(2, BigDecimal.ROUND_FLOOR);
		int valor = importe.multiply(new BigDecimal(100)).intValue();
		return String.format(patron, valor);
	}

    /**
     * Encodes the data as an ITF (interleaved 2 of 5) barcode of 200×45 and renders it with
     * MatrixToImageWriter; writer errors propagate to the caller.
     */
    public static Image createBarCode(String qrCodeData) throws WriterException, IOException {
        String charset = "UTF-8";
        BitMatrix matrix = new MultiFormatWriter().encode(
                new String(qrCodeData.getBytes(charset), charset), BarcodeFormat.ITF, 200, 45,
                null);
        
        return MatrixToImageWriter.toBufferedImage(matrix);
    }

    
	/**
	 * Formats as yyyyMMdd; null passes through.
	 */
	public static String convertirFechaMilitar(Date fecha) {
		if(fecha!=null)
			return CommonUtils.formatMilitar.format(fecha);
		return null;
	}

	/**
	 * Formats as yyyy-MM-dd; null passes through.
	 */
	public static String convertirFechaSql(Date fecha) {
		if(fecha!=null)
			return CommonUtils.formatSqlString.format(fecha);
		return null;
	}

	/**
	 * Extracts the zip bytes into a new temporary directory and returns it, and the caller owns
	 * that directory and can remove it with deleteFolder. On an IOException the partial directory
	 * is deleted and null is returned. An entry over the size limit throws IllegalStateException
	 * instead, and the finally block still deletes the directory because completado stays false.
	 */
	public static File descomprimirZip(byte[] comppressed) {
		final int BUFFER = 512;
		final int MAX_FILE_SIZE = 100 * 1024 * 1024;
		
		ByteArrayInputStream stream = new ByteArrayInputStream(comppressed);
		ZipInputStream zip = new ZipInputStream(stream);
		ZipEntry entry = null;
		int total = 0;
		File dir = null;
		boolean completado = false;

		try {
			// Directorio temporal donde se extraen las entradas
			dir = File.createTempFile("zip", null);
			// createTempFile reserves a unique name; deleting that file and creating a directory
			// with the same name reuses it as the extraction root.
			dir.delete();
			dir.mkdir();

			while((entry = zip.getNextEntry()) != null) {
				log.info("Extracting: " +entry);
				int count;
				byte data[] = new byte[BUFFER];
				total = 0;
				
				File file = new File(dir, entry.getName());
				// Rejects entries whose resolved path, for example one using "../", falls outside
				// the extraction root. The trailing separator keeps a sibling such as zip1234 from
				// matching the root zip123.
				if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
					throw new IOException("La entrada esta fuera del directorio de destino: " + entry.getName());
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					zip.closeEntry();
					continue;
				}
				// An entry can precede its directory entry, so parent folders are created on
				// demand.
				file.getParentFile().mkdirs();

			    FileOutputStream fos = new FileOutputStream(file);
			    BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);
			    try {
			   
			    // The size check runs before each read, so copying stops at the first read that
			    // pushes the total past MAX_FILE_SIZE, at most one 512-byte buffer over.
			    while (total <= MAX_FILE_SIZE &&  (count = zip.read(data, 0, BUFFER)) != -1) {
			    	dest.write(data, 0, count);
			    	total += count;
			    }
		    
			    dest.flush();
			    } finally {
			    	dest.close();
			    }
			    
			    zip.closeEntry();
			    
			    if(total > MAX_FILE_SIZE)
		    	{
		    		throw new IllegalStateException("El archivo supera el maximo permitido. (" + MAX_FILE_SIZE + ")" );
		    	}
			}
			completado = true;
		} catch (IOException e) {
			e.printStackTrace();
			return null; 
		} finally {
			// Runs for both the IOException path and the size-limit exception, so no
			// half-extracted directory stays behind; on success the directory is kept for the
			// caller.
			if (!completado && dir != null)
				deleteFolder(dir);
			try {
				zip.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return dir;
	}

	/**
	 * Uses two decimal places.
	 */
	public static  BigDecimal numberToBigDecimal(Number number) {
		return numberToBigDecimal(number, 2);
	}
	
	/**
	 * Goes through doubleValue and the exact binary expansion of that double before rounding
	 * HALF_DOWN, so 0.125 becomes 0.12 at two decimals. Null gives null.
	 */
	public static  BigDecimal numberToBigDecimal(Number number, int scale) {
		if(number == null)
			return null;
		
		return new BigDecimal(number.doubleValue()).setScale(scale, RoundingMode.HALF_DOWN);
	}

	/**
	 * Deletes depth-first so each directory is already empty when its own delete runs; the results
	 * of individual deletes are not checked.
	 */
	public static void deleteFolder(File folder) {
	    File[] files = folder.listFiles();
	    if(files!=null) {
	        for(File f: files) {
	            if(f.isDirectory()) {
	                deleteFolder(f);
	            } else {
	                f.delete();
	            }
	        }
	    }
	    folder.delete();
	}

	/**
	 * Zips the direct children of dir, each entry named by its file name alone, into an in-memory
	 * array, and returns null on an I/O error. The finally block closes the zip stream, which
	 * writes the central directory, before toByteArray reads the buffer.
	 */
	public static byte[] zipFolder(File dir) {

		ZipOutputStream zip = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		try {
			zip = new ZipOutputStream(bos);

			File[] files = dir.listFiles();
			if(files!=null) {

			    byte[] buffer = new byte[1024];
		        FileInputStream fis = null;
		        
		        for (File f : files) {
			        fis = new FileInputStream(f);
			        try {
			        zip.putNextEntry(new ZipEntry(f.getName()));

			        int length;

			        while ((length = fis.read(buffer)) > 0) {
			        	zip.write(buffer, 0, length);
			        }

			        zip.closeEntry();
			        } finally {
			        	fis.close();
			        }
		        }
			}

		} catch (IOException e) {
			e.printStackTrace();
			return null; 
		} finally {
			if(zip!=null)
				try {
					zip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return bos.toByteArray();
	}

	public static String convertirASoloHora(Date fecha) {
		return formatSoloHora.format(fecha);
	}
	
    /**
     * Its single space splits the value in setSystemTime: the part before it goes to the date
     * command and the part after it to the time command.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");

	/**
	 * These functions and operators are built lazily by the getters below and then reused by every
	 * expression in this class.
	 */
	private static Function maxFunction;

	private static Function minFunction;

	private static Function iifFunction;

	private static Function esMenorFunction;

	private static Operator andOperator;

	private static Operator orOperator;

	private static Operator notOperator;

    // Ajusta la hora del sistema (comandos de Windows) si difiere en mas de 30 segundos
    public static void setSystemTime(Date fchActual) throws InterruptedException, IOException {

    	if(fchActual!=null) {
    		long diff = fchActual.getTime() - new Date().getTime();
    		if(diff>30000 || diff < -30000) {
		    	// The commands run on a separate thread, so the caller returns at once and never
		    	// sees their outcome; each command is given up to 3 seconds.
		    	class SetFecha extends Thread {
		    		private Date fecha;
		        	public SetFecha(Date fecha){
		        		this.fecha = fecha;
		        	}
		        	
					@Override
		    		public void run() {
		    	    	try {
		    	    		// In the dd-MM-yy HH:mm:ss text, the substring before the last space
		    	    		// is the date argument and the substring after it is the time
		    	    		// argument.
		    	    		String value = dateFormat.format(fecha);

		        			Process dateProcess = Runtime.getRuntime().exec("cmd /c date " + value.substring(0, value.lastIndexOf(' ')));
		        			dateProcess.waitFor(3, TimeUnit.SECONDS);
		        			dateProcess.exitValue();
		        			Process timeProcess = Runtime.getRuntime().exec("cmd /c time " + value.substring(value.lastIndexOf(' ')+1));
		        			timeProcess.waitFor(3, TimeUnit.SECONDS);
		        			timeProcess.exitValue();
		    	    	} catch (InterruptedException e) {
			        			e.printStackTrace();
		    	    	} catch (IOException e) {
			        			e.printStackTrace();
		    	    	}
		    		}	        		
	        	}
		    	SetFecha run = new SetFecha(fchActual);
		    	run.start();
    		}
    	}
    }    

	/**
	 * Pads on the right with spaces or cuts to exactly ancho characters, treating null as empty:
	 * "ab" with 4 gives "ab  " and "abcdef" with 4 gives "abcd".
	 */
	public static String completarYTruncarString(String cadena, int ancho) {
		if(cadena==null){
			cadena = "";
		}
		
		if(cadena.length()>ancho){
			cadena = cadena.substring(0, ancho); 
		}
		
		return  String.format("%-" + ancho + "s", cadena);    
	}

	/**
	 * A count of zero or less gives an empty string.
	 */
	public static String repetirCaracter(char caracter, int cantidad) {
		StringBuffer buffer = new StringBuffer();
		if(cantidad > 0) {
			while (cantidad > 0) {
				buffer.append(caracter);
				cantidad --;
			}
		}
		return buffer.toString();
	}

	/**
	 * An odd leftover space goes to the right: "ab" centred in 5 gets 1 space on the left and 2 on
	 * the right. Text longer than ancho comes back unchanged, because negative counts produce no
	 * spaces; null text or ancho ≤ 0 gives null.
	 */
	public static String centrarTexto(String texto, int ancho) {
		if (texto != null && ancho > 0) {
			int espacios = ancho - texto.length();
			int espaciosIzq = espacios / 2;
			int espaciosDer = espacios - espaciosIzq;
					
			return repetirCaracter(' ', espaciosIzq)+texto+repetirCaracter(' ', espaciosDer);  
		}
		return null;
	}

	/**
	 * Cuts to ancho characters without padding; null becomes an empty string.
	 */
	public static String truncarString(String cadena, int ancho) {
		if(cadena==null){
			cadena = "";
		}
		
		int diff = ancho - cadena.length();
		
		if(diff < 0){
			cadena = cadena.substring(0, ancho); 
		} 
		
		return  cadena;    
	}

	/**
	 * Moves the decimal point two places before formatting: 0.215 becomes 21.5 and then "21,50".
	 */
	public static String convertirPorcentajeATexto(BigDecimal porcentaje){
		if (porcentaje==null) 
			return "";
		
		return convertirNumeroATexto( porcentaje.movePointRight(2) );
	}

	/**
	 * Parses yyyy-MM-dd; a parse failure prints the stack trace and returns null.
	 */
	public static Date parseSqlDate(String date) {
		try {
			return formatSqlString.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Treats gravado as an amount that already includes the tax and extracts the tax part: gravado
	 * × (1 − 1/(1 + p/100)). Example: 121 at 21% gives 1/1.21 ≈ 0.8264462810, then 0.1735537190,
	 * then × 121 ≈ 20.9999999990, rounded to 21.00. Either argument null gives null.
	 */
	public static BigDecimal obtenerImporteIvaDeGravado(BigDecimal gravado, BigDecimal porcentajeIva) {
		if (gravado==null || porcentajeIva==null)
			return null;
		
		BigDecimal valor = porcentajeIva.divide(GeneralConsts.cien, 10, RoundingMode.HALF_DOWN);
		valor = BigDecimal.ONE.add(valor);
		valor = BigDecimal.ONE.divide(valor, 10, RoundingMode.HALF_DOWN);
		valor = BigDecimal.ONE.subtract(valor);
		valor = gravado.multiply(valor);
		return valor.setScale(2, RoundingMode.HALF_DOWN);
	}

	/**
	 * Zero-pads to at least cantidad digits; longer numbers stay whole, so 12345 with 3 gives
	 * "12345".
	 */
	public static String completarConCeros(int numero, int cantidad) {	
		return String.format("%0"+cantidad+"d", numero);			
	}

	/**
	 * Always returns exactly cantidad characters: short text is left-padded with zeros ("42", 5
	 * gives "00042") and longer text keeps only its last cantidad characters ("123456", 4 gives
	 * "3456").
	 */
	public static String completarConCeros(String texto, int cantidad) {
		String ceros =	String.join("", Collections.nCopies(cantidad, "0"));		
		return (ceros + texto).substring(texto.length());
	}

	/**
	 * Same construction with spaces: the text ends up right-aligned, and longer text loses its
	 * leading characters.
	 */
	public static String completarConEspacios(String texto, int cantidad) {
		
		String ceros =	String.join("", Collections.nCopies(cantidad, " "));		
		return (ceros + texto).substring(texto.length());
	}

	/**
	 * Falls back to strDireccion when there is no street; otherwise it joins the non-null parts
	 * with single spaces and turns line breaks into '/'. Empty but non-null parts still add a
	 * space.
	 */
	public static String getStrDireccionCompleta(String strCalle, String strNumero, String strPiso,	String strDepartamento, String strDireccion) {
		
		if( strCalle==null || strCalle.length() == 0){
			return strDireccion;	
		}
		
		String dir = strCalle;
		if(strNumero != null){
			dir += " " + strNumero;
		}
		if(strPiso!=null){
			dir += " " + strPiso;
		}
		if(strDepartamento!=null){
			dir += " " + strDepartamento;
		}
			
		dir = dir.replace('\n', '/');
		
		return dir;
	}

	/**
	 * When installments are paid in advance, installment 1 falls on fchAlta and installment n on
	 * the first due date plus n − 2 months; otherwise installment n is n − 1 months after the
	 * first due date. Example: an advance plan puts installment 3 at the first due date plus 1
	 * month. Calendar clamps the day in shorter months.
	 */
	public static Date calcularFechaDeVencimientoDeCuota(boolean flgCuotaAdelantada, Date fchPrimerVencimiento, Date fchAlta, byte nroCuota) {
		
		Date fechaVencimiento = null;
		Calendar cal = Calendar.getInstance();
		if(flgCuotaAdelantada && nroCuota==1){
			fechaVencimiento = fchAlta;
		}else{
			cal.setTime(fchPrimerVencimiento);
			int cntMeses = 0;
			if (flgCuotaAdelantada){
				cntMeses = nroCuota -2;
			} else {
				cntMeses = nroCuota -1;
			}
			cal.add(Calendar.MONTH, cntMeses);

			fechaVencimiento = cal.getTime();
		}
		return fechaVencimiento;
	}

	/**
	 * Returns "Apellido, Nombre" when both are present, only the name when the surname is missing,
	 * and null when there is no name, even if a surname exists.
	 */
	public static String getNombreClienteCompleto(String strNombre, String strApellido) {
		String strNombreCompleto = null;
		if( strNombre != null && strNombre.length() > 0){
			strNombreCompleto = strNombre;
			if( strApellido != null && strApellido.length() > 0){
				strNombreCompleto = strApellido.concat(", ").concat(strNombreCompleto);
			} 
		}	
		
		return strNombreCompleto;
	}

	/**
	 * Recomputes the interest to bill when only the fraction valPorcentajeAFacturar of the plan's
	 * total interest rate is billed; a fraction equal to 1, 1.00 included, returns valInteres as
	 * is. Example: capital 1000, interest 500, installment 150, 10 installments and fraction 0.5
	 * give plan rate 0.15, total rate 0.5, billed 0.25, coefficient 0.125 and capital rate
	 * 0.833333. That yields capital 1200.00 and interest 1500 − 1200 = 300.
	 */
	public static BigDecimal calcularInteresesAFacturar(BigDecimal valCapital, BigDecimal valInteres, BigDecimal valCuota, short cntCuotas, BigDecimal valPorcentajeAFacturar) {
		
		if (valPorcentajeAFacturar.compareTo(BigDecimal.ONE) == 0){
			return valInteres;
		}
		
		BigDecimal cuotas = new BigDecimal(cntCuotas);
		BigDecimal tasaPlan = valCuota. divide(valCapital, 6, RoundingMode.HALF_DOWN);
		BigDecimal tasaInteresTotal = tasaPlan.multiply(cuotas).subtract(BigDecimal.ONE);
		BigDecimal tasaAFacturar = tasaInteresTotal.multiply(valPorcentajeAFacturar);
		BigDecimal coeficienteParaFacturar = tasaAFacturar.add(BigDecimal.ONE).divide(cuotas, 6, RoundingMode.HALF_DOWN);
		BigDecimal tasaDeCapital = coeficienteParaFacturar.divide(tasaPlan, 6, RoundingMode.HALF_DOWN);
		BigDecimal capitalAFacturar = valCapital.divide(tasaDeCapital, 2, RoundingMode.HALF_DOWN);
		BigDecimal interesAFacturar = (valCapital.add(valInteres)).subtract(capitalAFacturar);
		
		return interesAFacturar.setScale(0, RoundingMode.HALF_DOWN);
	}
	
	/**
	 * Created once and cached in the static field, so every expression built here shares this
	 * instance.
	 */
	public static Function getMaxFunction(){
		if(maxFunction == null){
			maxFunction = new Function("max", 2) {
				@Override
			    public double apply(double... values) {
					double currentMax = Double.NEGATIVE_INFINITY;
					for (double value : values) {
						currentMax = Math.max(currentMax, value);
					}
					return currentMax;
			    }
			};
		}        
		return maxFunction;
	}
	
	public static Function getMinFunction(){
		if(minFunction == null){
			minFunction = new Function("min", 2) {
				@Override
			    public double apply(double... values) {
					double currentMin = Double.POSITIVE_INFINITY;
					for (double value : values) {
						currentMin = Math.min(currentMin, value);
					}
					return currentMin;
			    }
			};
		}        
		return minFunction;
	}
	
	/**
	 * Registered as si(cond, a, b): only a condition of exactly 0 selects b, so any other value,
	 * negatives included, selects a. Both branches are evaluated before the call.
	 */
	public static Function getIifFunction(){
		if(iifFunction == null){
			iifFunction = new Function("si", 3) {
				@Override
			    public double apply(double... values) {
					double condicion = values[0];
					double valTrue = values[1];
					double valFalse = values[2];
					
					if(condicion==0)
						return valFalse;
						
					return valTrue;
			    }
			};
		}        
		return iifFunction;
	}
	
	/**
	 * esMenor(a, b) gives 1 when a < b and 0 otherwise; formulas have no other comparison, so the
	 * others are written by swapping arguments or negating with !.
	 */
	public static Function getEsMenorFunction(){
		if(esMenorFunction == null){
			esMenorFunction = new Function("esMenor", 2) {
				@Override
			    public double apply(double... values) {
					double valA = values[0];
					double valB = values[1];
					
					if(valA < valB)
						return 1d;
					
					return 0d;
			    }
			};
		}
		
        return esMenorFunction;
	}

	/**
	 * Binary and left-associative, with precedence 499, the same as |, so a & b | c groups as (a &
	 * b) | c. A value counts as true only when it is > 0, so −1 is false here although si and !
	 * treat it as true.
	 */
	public static Operator getAndOperator(){
		if(andOperator == null){
			andOperator = new Operator("&", 2, true, 499) {
		        @Override
		        public double apply(double... values) {
		        	for (double value : values) {
						if(value<=0)
							return 0d;
					}
		        	return 1d;
		        }
		    };
		}
		return andOperator;
	}
	
	/**
	 * Gives 1 when either side is > 0, else 0, at the same precedence as &.
	 */
	public static Operator getOrOperator(){
		if(orOperator == null){
			orOperator = new Operator("|", 2, true, 499) {
		        @Override
		        public double apply(double... values) {
		        	for (double value : values) {
						if(value>0)
							return 1d;
					}
		        	return 0d;
		        }
		    };
		}
		return orOperator;
	}
	
	/**
	 * Unary prefix operator with precedence 10001, above & and |: 0 becomes 1 and any other value
	 * becomes 0.
	 */
	public static Operator getNotOperator(){
		if(notOperator == null){
	    		notOperator = new Operator("!", 1, false, 10001) {
			@Override
			public double apply(double... values) {
				if(values[0]!=0)
					return 0;
				
				return 1;
			}
		    };
		}
		
		return notOperator;
	}
	
	/**
	 * Evaluates the cupo formula with the three flags as 1 or 0 and the six amounts as doubles,
	 * and returns the exact binary expansion of the double result. A NaN or infinite result makes
	 * the BigDecimal constructor throw NumberFormatException. The formula can use only these nine
	 * variables and the shared functions and operators.
	 */
	public static BigDecimal obtenerCupoCalculandoFormula(
			boolean esCreditoVencida, boolean esClienteRiesgozo,
			boolean esApertura, String formula, 
			BigDecimal cupoInicial, BigDecimal saldoCapital, BigDecimal cupoMaximo,
			BigDecimal saldoCapitalRefinanciaciones,
			BigDecimal capitalCuotasPagadas,
			BigDecimal porcentajeAdicionalCuotasPagas){

		Expression expresion = new ExpressionBuilder(formula)
				.variables("esCreditoVencida", "esClienteRiesgozo", "esApertura", 
						"cupoInicial", "cupoMaximo", "saldoCapital", 
						"saldoCapitalRefinanciaciones", "capitalCuotasPagadas",
						"porcentajeAdicionalCuotasPagas")
				.function(CommonUtils.getMinFunction())
				.function(CommonUtils.getMaxFunction())
				.function(CommonUtils.getIifFunction())
				.function(CommonUtils.getEsMenorFunction())
				.operator(CommonUtils.getAndOperator())
				.operator(CommonUtils.getOrOperator())
				.operator(CommonUtils.getNotOperator())
				.build()
				.setVariable("esCreditoVencida", esCreditoVencida ? 1 : 0)
				.setVariable("esClienteRiesgozo", esClienteRiesgozo ? 1 : 0)
				.setVariable("esApertura", esApertura ? 1 : 0 )
				.setVariable("cupoInicial", cupoInicial.doubleValue())
				.setVariable("cupoMaximo", cupoMaximo.doubleValue())
				.setVariable("saldoCapital", saldoCapital.doubleValue())
				.setVariable("saldoCapitalRefinanciaciones", saldoCapitalRefinanciaciones.doubleValue())
				.setVariable("capitalCuotasPagadas", capitalCuotasPagadas.doubleValue())
				.setVariable("porcentajeAdicionalCuotasPagas", porcentajeAdicionalCuotasPagas.doubleValue());

		return new BigDecimal(expresion.evaluate());
	}

	/**
	 * Weights each digit by position (1, 3, 5, 7, 9, 3, 5, …), halves the sum with integer
	 * division and keeps the last digit. Example: "123" gives 1·1 + 2·3 + 3·5 = 22, then 11, then
	 * '1'. A non-digit counts as −1 because Character.digit returns −1.
	 */
	public static char calcularDigitoVerificador(String texto) {
		int digito;
		int sum = 0;
		int valor;
		
		for (int i = 0; i < texto.length(); i++) {
			digito = getDigitoDePosicion(i);
			char ch = texto.charAt(i);
			valor = Character.digit( ch, 10 );
			sum += valor * digito;
		}
		
		Float f = new Float(sum / 2);
		digito = f.intValue() % 10;
		return Character.forDigit(digito, 10);			
	}

	// Peso de cada posicion: 1 para la primera, luego ciclo 3, 5, 7, 9
	private static int getDigitoDePosicion(int posicion) {
		if (posicion == 0){
			return primero;
		}else {
			int resto = (posicion-1) % 4;
			switch (resto) {
				case 0 : return resto0;
				case 1 : return resto1;
				case 2 : return resto2;
				case 3 : return resto3;
			}
		}
		return -1;
	}

	/**
	 * True when the birth date is on or before this moment minus 21 years; the time of day of both
	 * values takes part in the comparison.
	 */
	public static boolean esMayorDe21(Date fchNacimiento) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, -21);
		
		if(cal.getTime().compareTo(fchNacimiento)>= 0)
			return true;
			
		return false;
	}

	/**
	 * Same comparison, with 75 years subtracted.
	 */
	public static boolean esMayorDe75(Date fchNacimiento) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, -75);
		
		if(cal.getTime().compareTo(fchNacimiento)>= 0)
			return true;
			
		return false;
	}	
	
	/**
	 * Returns {advance cupo, overdue cupo}, both evaluated by the same formula, or {0, 0} when no
	 * initial and maximum cupo can be found. cupoGlobal also supplies the capital balances in
	 * every case.
	 */
	public static BigDecimal[] calcularCupos(boolean esApertura, boolean esClienteRiesgozo, BigDecimal valCupoInicial, BigDecimal valCupoMaximoAdelantada, BigDecimal valCupoMaximoVencida, RespuestaMoraYCupoGlobalI cupoGlobal, BigDecimal porcentajeAdicionalCuotasPagas, String formulaCalculoDeCupo) {

		BigDecimal cupoInicial = null;
		BigDecimal cupoMaximoAdelantada = null;
		BigDecimal cupoMaximoVencida = null;

		// Explicit values take priority only when both are given; otherwise the global values are
		// used when both are above −1.
		if(valCupoInicial!=null && valCupoMaximoAdelantada!=null){
			cupoInicial = valCupoInicial;
			cupoMaximoAdelantada = valCupoMaximoAdelantada;
		}
		else if(cupoGlobal.getValCupoInicial().compareTo(GeneralConsts.menosUno)>0 && cupoGlobal.getValCupoMaximo().compareTo(GeneralConsts.menosUno)>0){
			cupoInicial = cupoGlobal.getValCupoInicial();
			cupoMaximoAdelantada = cupoGlobal.getValCupoMaximo();
		}
		

		if(cupoInicial!=null && cupoMaximoAdelantada!=null){
			// A missing maximum for overdue credit falls back to the advance maximum.
			if(valCupoMaximoVencida!=null){
				cupoMaximoVencida = valCupoMaximoVencida;
			}
			else{
				cupoMaximoVencida = cupoMaximoAdelantada;
			}

			// The two evaluations differ only in esCreditoVencida and in the maximum passed.
			BigDecimal cupoAdelantada = obtenerCupoCalculandoFormula(false, esClienteRiesgozo, esApertura, formulaCalculoDeCupo, cupoInicial, cupoGlobal.getValSaldoCapital(), cupoMaximoAdelantada, cupoGlobal.getValSaldoCapitalRefinanciaciones(), cupoGlobal.getValCapitalCuotasPagadas(), porcentajeAdicionalCuotasPagas);
			BigDecimal cupoVencida = obtenerCupoCalculandoFormula(true, esClienteRiesgozo, esApertura, formulaCalculoDeCupo, cupoInicial, cupoGlobal.getValSaldoCapital(), cupoMaximoVencida, cupoGlobal.getValSaldoCapitalRefinanciaciones(), cupoGlobal.getValCapitalCuotasPagadas(), porcentajeAdicionalCuotasPagas);

			// A negative advance cupo zeroes both values; otherwise the overdue cupo is kept
			// between 0 and the advance cupo, so the second element never exceeds the first. Both
			// are then rounded to whole units HALF_DOWN.
			if(cupoAdelantada.compareTo(BigDecimal.ZERO)<0){
				cupoAdelantada = BigDecimal.ZERO;
				cupoVencida = BigDecimal.ZERO;
			}
			else {
				if(cupoVencida.compareTo(BigDecimal.ZERO)<0){
					cupoVencida = BigDecimal.ZERO;
				}

				if(cupoVencida.compareTo(cupoAdelantada)>0){
					cupoVencida = cupoAdelantada;
				}

			}

			return  new BigDecimal[] {cupoAdelantada.setScale(0, RoundingMode.HALF_DOWN), cupoVencida.setScale(0, RoundingMode.HALF_DOWN)};
		}

		return  new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO};
	}

	
    /**
     * True when the last character equals the Luhn digit computed over the rest; null or empty
     * input is false. Example: "125" checks the digit for "12", which is '5', so it returns true.
     */
    public static boolean validarNumeroDeTarjeta(String card) {

        if (card == null || card.isEmpty()) return false;
        
        char checkDigit = card.charAt(card.length() - 1);
        String digit = calcularDigitoVerificadorTarjeta(card.substring(0, card.length() - 1));
        if (checkDigit== digit.charAt(0))
        	return true;
        
        return false;
    }

    // Digito verificador segun el algoritmo de Luhn
    public static String calcularDigitoVerificadorTarjeta(String card) {

        if (card == null) return null;
        
        int digits[] = new int [card.length()];
        for (int i = 0; i < card.length(); i++){
        	digits[i] = Character.getNumericValue(card.charAt(i));
        }

        // Doubles every second digit starting from the rightmost payload digit and subtracts 9
        // from results of 10 or more; the check digit is the last digit of the sum × 9. Example:
        // "12" gives 1 + 4 = 5, then 45, then "5".
        for (int i = digits.length - 1; i >= 0; i -= 2) {
            digits[i] += digits[i];
            if (digits[i] >= 10) {
                digits[i] = digits[i] - 9;
            }
        }

        int sum = 0;
        for (int i = 0; i < digits.length; i++) {
            sum += digits[i];
        }

        sum = sum * 9;
        String digit = sum + "";
        return digit.substring(digit.length() - 1);
    }
    
    /**
     * Zero-pads the issuing entity to 6 digits and adds 4 and 5 random digits, then appends the
     * Luhn digit, giving 16 characters while the entity fits in six digits. The generator is
     * seeded from the clock and reseeded from its own output between the two draws.
     */
    public static String generarNroDeTarjeta(Integer nroEntidadEmision){
        Random aleatorio = new Random(System.currentTimeMillis());
        int primerosCuatro = aleatorio.nextInt(10000);
        aleatorio.setSeed(aleatorio.nextLong());
        int UltimosCinco = aleatorio.nextInt(100000);

        String nro = String.format("%06d%04d%05d", nroEntidadEmision, primerosCuatro, UltimosCinco);
        String digitoVerificador = calcularDigitoVerificadorTarjeta(nro);

        return nro + digitoVerificador;
    }
    
    
    /**
     * Returns at most cntCaracteresEnNombreTarjeta characters. With no surname, the name is cut to
     * the limit; otherwise the surname takes at most limit − 1 characters, the separator one, and
     * the name the rest. Example: limit 26, "PEREZ", "JUAN" and '/' give "PEREZ/JUAN", while a
     * surname of 26 or more characters keeps 25 and leaves no room for the name. A null name
     * returns null.
     */
    public static String obtenerNombreParaTarjeta(Integer cntCaracteresEnNombreTarjeta,	String strNombre, String strApellido, char separadorApellido) {
		String nombre = null;
		
		if(strNombre != null && (strApellido == null ||  strApellido.length() == 0)){
			if(strNombre.length() < cntCaracteresEnNombreTarjeta){
				cntCaracteresEnNombreTarjeta = strNombre.length();
			}
			nombre = strNombre.substring(0, cntCaracteresEnNombreTarjeta);
		} else if(strNombre != null){
			int caracteresDelApellido = strApellido.length();
			if(strApellido.length() >= cntCaracteresEnNombreTarjeta){
				caracteresDelApellido = cntCaracteresEnNombreTarjeta - 1;
			}
			nombre = strApellido.substring(0, caracteresDelApellido);
			cntCaracteresEnNombreTarjeta = cntCaracteresEnNombreTarjeta - caracteresDelApellido - 1;
			int caracteresDelNombre = strNombre.length();
			if(strNombre.length() > cntCaracteresEnNombreTarjeta){
				caracteresDelNombre = cntCaracteresEnNombreTarjeta;
			}
			nombre = nombre + separadorApellido + strNombre.substring(0, caracteresDelNombre);
		}
		return nombre;
	}

    public static String fechaTarjeta(Date fecha){
        return formatTarjeta.format(fecha);
    }

    /**
     * Assembles a magnetic-stripe track-1 string. It holds start sentinel %, format code B, the
     * card number, ^, the name limited to 26 characters, ^, and the expiry as yyMM. Then come the
     * zero-filled service, PVKI, PVV and CVV fields, end sentinel ?, and an LRC character computed
     * over everything before it.
     */
    public static String crearTrack1Tarjeta(String nroTarjeta, String strNombre, String strApellido, Date fchHasta){

        char centinelaInicial='%'; 
        char centinelaFinal='?'; 
        char separador='^'; 
        char separadorNombre='/';
        char formato='B';
        String codigoDeServicio = "0000";
        char PVKI = '0';
        String PVV = "0000";
        String CVV = "000";
        StringBuffer estructura = new StringBuffer();
        estructura.append(centinelaInicial);
        estructura.append(formato);
        estructura.append(nroTarjeta);
        estructura.append(separador);
        estructura.append(obtenerNombreParaTarjeta(26, strNombre, strApellido, separadorNombre));
        estructura.append(separador);
        estructura.append(fechaTarjeta(fchHasta));
        estructura.append(codigoDeServicio);
        estructura.append(PVKI);
        estructura.append(PVV);
        estructura.append(CVV);
        estructura.append(centinelaFinal);
        // getBytes uses the platform charset; for ASCII text each character contributes one byte
        // to the XOR.
        estructura.append(calculateLRC(estructura.toString().getBytes()));
        return estructura.toString();
    }
    
    /**
     * XORs every byte, then maps the result up from '0': for ASCII input the XOR is 0–127, % 48
     * gives 0–47, and + 48 gives '0' to '_'. Example: "%B" gives 0x25 ^ 0x42 = 103, then 7, then
     * '7'.
     */
    public static char calculateLRC(byte[] bytes) {
        byte LRC = 0;
        for (byte b : bytes) {
        	LRC ^= b;
        }
        
        LRC %=48;
        LRC += 48;
        char NLRC = (char)LRC;
        return NLRC;
    }

	
	/**
	 * Inserts a space after every four characters using a \G lookbehind: "1234567890" gives "1234
	 * 5678 90".
	 */
	public static String separarDeACuatro(String texto) {
		return String.join(" ", texto.split("(?<=\\G.{4})"));
	}
	
	/**
	 * Evaluates the formula over nine credit-history variables, with booleans as 1 or 0, and casts
	 * the result to int, truncating toward zero: 2.9 gives 2 and −0.5 gives 0.
	 */
	public static int calcularPlazosDeVencimientoAAgregar(String formula, boolean esCliente, short cuotasCanceladas, short creditosCancelados, int tipoCliente, BigDecimal valCuotasPagadas, BigDecimal valCapitalPagado, boolean conRefisActivas, short creditosActivosA2Mes, short creditosActivosAMas2Mes) {
		Expression expresion = new ExpressionBuilder(formula)
	    .variables("esCliente", "cuotasCanceladas", "creditosCancelados", "tipoCliente", "valCuotasPagadas", "valCapitalPagado", "conRefisActivas", "creditosActivosA2Mes", "creditosActivosAMas2Mes")
	    .function(CommonUtils.getMinFunction())
	    .function(CommonUtils.getMaxFunction())
	    .function(CommonUtils.getIifFunction())
    	.function(CommonUtils.getEsMenorFunction())
    	.operator(CommonUtils.getAndOperator())
    	.operator(CommonUtils.getOrOperator())
    	.operator(CommonUtils.getNotOperator())
	    .build()
	    .setVariable("esCliente", esCliente ? 1 : 0)
	    .setVariable("conRefisActivas", conRefisActivas ? 1 : 0)
	    .setVariable("cuotasCanceladas", cuotasCanceladas)
	    .setVariable("creditosCancelados", creditosCancelados)
	    .setVariable("tipoCliente", tipoCliente)
	    .setVariable("valCuotasPagadas", valCuotasPagadas.doubleValue())
	    .setVariable("valCapitalPagado", valCapitalPagado.doubleValue())
	    .setVariable("creditosActivosA2Mes", creditosActivosA2Mes)
	    .setVariable("creditosActivosAMas2Mes", creditosActivosAMas2Mes);

		return (int) expresion.evaluate();
	}
	
	/**
	 * Keeps the part before the first '-' and parses it: "1234-5" gives 1234 and "77" gives 77;
	 * non-numeric text is logged and returns null.
	 */
	public static Integer quitarDespuesDeGuion(String nro){
		int pos = nro.indexOf('-');

		try{
			if(pos == -1)
				return Integer.parseInt(nro);

			return Integer.parseInt(nro.substring(0, pos));

		} catch (NumberFormatException e){
			log.error("El nro: " + nro + " no pudo ser convertido a codigo de credito.", e);
		}

		return null;
	}
	
	/**
	 * Counts 30-day blocks between the dates, truncated toward zero: 59 days give 1 and 60 give 2;
	 * the result is positive when fecha1 is later.
	 */
	public static int mesesDeDiferencia(Date fecha1, Date fecha2) {
		double mesDiff = (fecha1.getTime() - fecha2.getTime()) / (1000l*60l*60l*24l*30l);
		return	(int) mesDiff;
	}

	/**
	 * Builds prefix, eight-digit DNI and check digit. The ten digits are weighted
	 * 5,4,3,2,7,6,5,4,3,2 and the check is 11 − sum % 11, or 0 for a zero remainder. For persons a
	 * remainder of 1 switches the prefix to 23, with check 9 for MASCULINO and 4 otherwise.
	 * Example: MASCULINO and "12345678" give weighted sum 148, 148 % 11 = 5 and check 6, so
	 * "20123456786". A seven-digit DNI gets a leading zero, and any joined length other than 10
	 * throws.
	 */
	public static String generarCuil(Genero g, String dni) throws Exception{

		String tipo;
		
		if (g.equals(Genero.MASCULINO))tipo =  "20";
		else 
			if (g.equals(Genero.FEMENINO))tipo="27";
			else tipo="30";
			
		dni = dni.trim();
        if (dni.length() < 7 && dni.length() > 8 ) {
            throw new Exception(
                    "Sexo o DNI no valido. La longitud no corresponde");
        } else if (dni.length() == 7) {
            dni = "0" + dni;
        }
        
        String aux = tipo + dni;
        // split("") yields one string per character, each parsed as a single digit in the loop
        // below.
        String[] cuitArray = aux.split("");
        int codigo = 0;
        
        if(aux.length() != 10) {
            throw new Exception(
                            "Sexo o DNI no valido. La longitud no corresponde");
        }

        Integer[] serie = {5, 4, 3, 2, 7, 6, 5, 4, 3, 2};
        
        for (int i = 0; i < 10; i++) {
        	codigo += Integer.valueOf(cuitArray[i]) * serie[i];
        }
        int rest = codigo % 11;
        
        if ( !(g.equals(Genero.SOCIEDAD)) && rest==1 ){
            if (g.equals(Genero.MASCULINO))codigo=9;
            else codigo=4;
            tipo = "23";
        }else{
        	if (rest==0)codigo=0;
        	else codigo = 11-rest;
        }
        
        return tipo+dni+codigo;
    }
	
	/**
	 * Creates a zip named after the first file plus ".zip", resolved against the working
	 * directory, and stores every given file as a flat entry read fully into memory. Errors are
	 * printed to stderr and rethrown, and try-with-resources closes both streams.
	 */
	public static void zipFiles(File... filePaths) throws IOException
	{
	    try
	    {
	        File firstFile = filePaths[0];
	        String zipFileName = firstFile.getName().concat(".zip");

	        try (FileOutputStream fos = new FileOutputStream(zipFileName);
	        ZipOutputStream zos = new ZipOutputStream(fos)) {

	        for (File aFile : filePaths)
	        {
	            zos.putNextEntry(new ZipEntry(aFile.getName()));

	            byte[] bytes = Files.readAllBytes(aFile.toPath());
	            zos.write(bytes, 0, bytes.length);
	            zos.closeEntry();
	        }

	        }

	    }
	    catch (FileNotFoundException ex)
	    {
	        System.err.println("A file does not exist: " + ex);
	        throw ex;
	    }
	    catch (IOException ex)
	    {
	        System.err.println("I/O error: " + ex);
	        throw ex;
	    }
	}
	
	/**
	 * Uses application/x-www-form-urlencoded encoding in UTF-8, so spaces become "+".
	 */
	public static String encodeValue(String value) {
	    try {
	         return URLEncoder.encode(value, StandardCharsets.UTF_8.toString());
	    } catch (UnsupportedEncodingException ex) {
	         throw new RuntimeException(ex.getCause());
	    }
	}

    /**
     * Converts to midnight at the start of that day in the JVM default zone.
     */
    public static Date toDate(LocalDate localDate) {
        return Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }	

    /**
     * Removes every non-digit: "20-12345678-6" gives "20123456786".
     */
    public static String quitarNoNumeros(String str){
        return str.replaceAll("[^\\d]", "");
    }

}
