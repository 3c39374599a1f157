package ar.com.cylaren.creditos;

import ar.com.cylaren.creditos.common.GeneralConsts;
import ar.com.cylaren.creditos.model.helper.DireccionDatos;
import ar.com.cylaren.creditos.model.helper.TelefonoDatos;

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
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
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

/**
 * Funciones útiles para usar en varias partes.
 *
 */
public class BaseUtils {

	private static final Log log = LogFactory.getLog(BaseUtils.class);

	/** Formato de fechas de SQL
	 */
	public static final SimpleDateFormat formatSqlString = new SimpleDateFormat("yyyy-MM-dd");
	/** Formato de fechas yyyyMMdd
	 */
	public static final SimpleDateFormat formatMilitar = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Formato para fechas dd/MM/yyyy
	 */
	public static final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Formato para fechas utilizando 2 dígitos para el año
	 */
	public static final SimpleDateFormat formatCorta = new SimpleDateFormat("dd/MM/yy");
	/**
	 * Formato para fechas mas el horario
	 */
	public static final SimpleDateFormat formatHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	/**
	 * Formato para horas
	 * @see #convertirASoloHora(Date)
	 */
	public static final SimpleDateFormat formatSoloHora = new SimpleDateFormat("HH:mm:ss");
	/**
	 * Locale para mostrar fechas en español de la República Argentina
	 * @see #formatFechaCompleta
	 */
	public static final Locale localeAr = new Locale("es","AR");
	/**
	 * Formato para mostrar día, nombre del mes y año
	 */
	public static final SimpleDateFormat formatFechaCompleta = new SimpleDateFormat("dd 'de' MMMMM 'de' yyyy",localeAr);

	/**
	 * Formato para mostrar fecha en tarjetas
	 * @see #fechaTarjeta(Date)
	 */
	public static final SimpleDateFormat formatTarjeta = new SimpleDateFormat("yyMM");

	/*
	 * Pesos por posición para el cálculo del dígito verificador
	 */
	private static final int primero = 1;
	private static final int resto0 = 3;
	private static final int resto1 = 5;
	private static final int resto2 = 7;
	private static final int resto3 = 9;


	/** Genera el código de barras de la autorización de pago.
	 * Solamente para la operación de pago.
	 * @param fecha Fecha del archivo (Fecha actual)
	 * @param documento Documento del cliente
	 * @param ejemplar Ejemplar del credito: 1, 2, 3 ó 4
	 * @param monto Monto del pago
	 * @param adelantada Si es adelantada
	 * @return Código de barras para la autorización del pago
	 */
	public static String generarAutorizacion(Date fecha, String documento, short ejemplar, BigDecimal monto, boolean bonificada, boolean adelantada, Short codTipoCliente, BigDecimal cupoInicial, BigDecimal cupoMaximo, BigDecimal anticipo) {

		MessageDigest algorithm = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {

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

		byte messageDigest[] = algorithm.digest();
		StringBuffer hexString = new StringBuffer();

		for (int i = 0; i + 3 < messageDigest.length; i += 4) {

			hexString.append(Integer.toString(( 0x30 & messageDigest[i]) | (0xf & messageDigest[i+3] )));

		}

		String autorizacion = hexString.toString();

		return  autorizacion;
	}

	public static String generarAutorizacionConFormulaYCupo(String formula, boolean flgAgregaMontoDeCupo, Date fecha, String documento, short ejemplar, BigDecimal venta, boolean bonificada, boolean adelantada, Short codTipoCliente, BigDecimal cupoInicial, BigDecimal cupoMaximo, BigDecimal anticipo, BigDecimal cupoAutorizado, int codComercio, boolean riesgozo, boolean apertura) {
		Expression expresion = new ExpressionBuilder(formula)
				.variables(
						"fecha",
						"cupoAutorizado",
						"documento",
						"cupoInicial",
						"cupoMaximo",
						"ejemplar",
						"venta",
						"bonificada",
						"adelantada",
						"tipoCliente",
						"anticipo",
						"comercio",
						"riesgozo",
						"apertura"
				).function(getMinFunction())
				.function(getMaxFunction())
				.function(getIifFunction())
				.function(getEsMenorFunction())
				.operator(getAndOperator())
				.operator(getOrOperator())
				.operator(getNotOperator())
				.build()
				.setVariable("fecha", fecha.getTime())
				.setVariable("cupoAutorizado", cupoAutorizado.doubleValue())
				.setVariable("documento", Double.parseDouble(documento))
				.setVariable("cupoInicial", cupoInicial.doubleValue())
				.setVariable("cupoMaximo", cupoMaximo.doubleValue())
				.setVariable("ejemplar", (double)ejemplar)
				.setVariable("venta", venta.doubleValue())
				.setVariable("bonificada", bonificada ? 1 : 0 )
				.setVariable("adelantada", adelantada ? 1 : 0 )
				.setVariable("riesgozo",riesgozo ? 1 : 0)
				.setVariable("apertura",apertura ? 1 : 0)
				.setVariable("tipoCliente", codTipoCliente.shortValue())
				.setVariable("anticipo", anticipo.doubleValue())
				.setVariable("comercio", codComercio);


		
		double result = expresion.evaluate();
		MessageDigest algorithm = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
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

		byte messageDigest[] = algorithm.digest();
		String cupoString = cupoAutorizado.divide(GeneralConsts.cien, 0, RoundingMode.CEILING).toPlainString();
		
		StringBuffer hexString = new StringBuffer();

		for (int i = 0; i + 2 < messageDigest.length; i += 3) {
			hexString.append(Integer.toString((0x30 & messageDigest[i]) | (0xf & messageDigest[i + 2])));
		}

		StringBuffer hexString2 = new StringBuffer();
		for(int i=0;hexString2.length()<6 && i<6;i++){
			if(hexString.length()>i)
				hexString2.append(hexString.charAt(i));
			if(cupoString.length()>i && flgAgregaMontoDeCupo)
				hexString2.append(cupoString.charAt(i));
		}
		
		if(flgAgregaMontoDeCupo){
			hexString2.append(cupoString.length());
		}

		String autorizacion = hexString2.toString()+calcularDigitoVerificador(hexString2.toString());

		return autorizacion;
	}

	/**
	 * Este método lo uso para obtener el CupoAutorizado del codigo de autorizacion para abrir los proximos creditos,
	 * ya que entiendo que no es necesario consultar nuevamente la base sabiendo que se hizo una validacion previa para obtener 
	 * el codigo de autorizacion
	 * @param codigoAutorizacion
	 * @return Monto cupo en la autorizacion parcial
	 */
	@Deprecated
	public static BigDecimal obtenerCupoAutorizadoDeAutorizacion(String codigoAutorizacion){
		if(codigoAutorizacion!=null && codigoAutorizacion.length()>0){
			char cantidadCaracteresDeCupoChar = codigoAutorizacion.charAt(codigoAutorizacion.length()-2);
			int cantidadCaracteresDeCupo = Character.digit(cantidadCaracteresDeCupoChar, 10);
			int cupo = 0;
			for(int i=1;cantidadCaracteresDeCupo>0 && i<codigoAutorizacion.length();i+=2,cantidadCaracteresDeCupo--){
				char charCupo = codigoAutorizacion.charAt(i);
				cupo = cupo * 10 + Character.digit(charCupo, 10);
			}
			return new BigDecimal(cupo*100);
		}
		return null;
	}

	public static BigDecimal obtenerCupoAutorizadoDeAutorizacionCorrectamente(String codigoAutorizacion){
		if(codigoAutorizacion!=null && codigoAutorizacion.length()>0){
			char cantidadCaracteresDeCupoChar = codigoAutorizacion.charAt(codigoAutorizacion.length()-2);
			int cantidadCaracteresDeCupo = Character.digit(cantidadCaracteresDeCupoChar, 10);
			int cupo = 0;
			for(int i=1;cantidadCaracteresDeCupo>0 && i<codigoAutorizacion.length()-2;i+=2,cantidadCaracteresDeCupo--){
				char charCupo = codigoAutorizacion.charAt(i);
				cupo = cupo * 10 + Character.digit(charCupo, 10);
			}
			return new BigDecimal(cupo*100*Math.pow(10, cantidadCaracteresDeCupo));
		}
		return null;
	}


	/** Genera el código de barras de la autorización de baja.
	 * Solamente para la operación de eliminación de pagos.
	 * @param fecha Fecha del archivo (Fecha actual)
	 * @param documento Documento del cliente
	 * @return Código de barras para la autorización de la baja
	 */
	public static String generarAutorizacionBaja(Date fecha, String documento, String nroComercio, Date fchRecibo, String nroRecibo) {
		MessageDigest algorithm = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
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

		byte messageDigest[] = algorithm.digest();
		StringBuffer hexString = new StringBuffer();

		for (int i = 0; i + 3 < messageDigest.length; i += 4) {
			hexString.append(Integer.toString(( 0x30 & messageDigest[i]) | (0xf & messageDigest[i+3] )));
		}

		String autorizacion = hexString.toString();

		return  autorizacion;
	}

	/** Genera el código de barras de la autorización del recibo manual.
	 * @param fecha Fecha del archivo (Fecha actual)
	 * @param documento Documento del cliente
	 * @param nroComercio Codigo del comercio
	 * @param nroRecibo Código del recibo manual
	 * @return Código de barras para la autorización del recibo manual
	 */
	public static String generarAutorizacionReciboManual(Date fecha, String documento, String nroComercio, String nroRecibo) {
		MessageDigest algorithm = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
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

		byte messageDigest[] = algorithm.digest();
		StringBuffer hexString = new StringBuffer();

		for (int i = 0; i + 3 < messageDigest.length; i += 4) {
			hexString.append(Integer.toString(( 0x30 & messageDigest[i]) | (0xf & messageDigest[i+3] )));
		}

		String autorizacion = hexString.toString();

		return  autorizacion;
	}

	/** Convierte una fecha date en un YearMonth
	 * @param date Date a convertir
	 * @return La fecha como un YearMonth
	 */
	public static YearMonth dateToYearMonth(Date date){
		 Calendar calendar = Calendar.getInstance();
		 calendar.setTime(date);
		 return YearMonth.of(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1);
	}

	/** Devuelve una fecha solo con la fecha sin la hora
	 * @param fecha Fecha para tomar la fecha sin la hora
	 * @return Fecha solo con la fecha
	 */
	public static Date convertirASoloFecha(Date fecha){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fecha);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		return calendar.getTime();
	}

	/** Deja el calendario solo con la fecha sin la hora
	 * @param calendar Calendario al que se le quita la hora
	 * @return El mismo calendario solo con la fecha
	 */
	public static Calendar convertirASoloFecha(Calendar calendar){
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		return calendar;
	}


	/** Devuelve una fecha solo con la fecha sin la hora con agregado de X dias
	 * @param fecha Fecha para tomar la fecha sin la hora
	 * @param dias Dias para agregar
	 * @return Fecha solo con la fecha
	 */
	public static Date convertirASoloFechaYgregarDias(Date fecha,short dias){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fecha);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.add(Calendar.DAY_OF_MONTH, dias);
		return calendar.getTime();
	}

	/** Obtiene el día anterior a la última fecha (hoy o anterior) que cae en el día de la vuelta especificado.
	 * @param diaVuelta Día de la vuelta.
	 * @return El día anterior a la fecha de la vuelta más reciente.
	 * @see {@link #obtenerProximaFechaParaDia(short)}
	 */
	public static Date obtenerFechaAnteriorAVuelta(short diaVuelta){
		Calendar cal = Calendar.getInstance();
		while (cal.get(Calendar.DAY_OF_WEEK) != diaVuelta){
			//retrocedo un dia
			cal.add(Calendar.DAY_OF_MONTH, -1);
		}
		//es el día de la vuelta, por lo tanto vuelvo atrás 1
		cal.add(Calendar.DAY_OF_MONTH, -1);
		return cal.getTime();
	}

	/** Obtiene la fecha posterior a hoy más cercana al día especificado.
	 * @param dia Día de la semana buscado.
	 * @return La fecha posterior más cercana al día.
	 * @see {@link #obtenerAnteriorFechaParaDia(short)}
	 */
	public static Date obtenerProximaFechaParaDia(short dia){
		Calendar cal = Calendar.getInstance();
		while (cal.get(Calendar.DAY_OF_WEEK) != dia){
			//avanzo un dia
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		//es el día buscado, por lo tanto lo devuelvo
		return cal.getTime();
	}

	/** Obtiene la fecha anterior a hoy más cercana al día especificado.
	 * @param dia Numero del día de la fecha que se quiere obtener
	 * @return La fecha anterior más cercana al día.
	 * @see #obtenerAnteriorFechaParaDia(short, Date)
	 */
	public static Date obtenerAnteriorFechaParaDia(short dia){
		return obtenerAnteriorFechaParaDia(dia,null);
	}

	/** Obtiene la fecha anterior a hoy más cercana al día especificado.
	 * @param dia Numero del día de la fecha que se quiere obtener
	 * @param fchTope Fecha desde donde se calcula; si es nula se usa la fecha actual.
	 * @return La fecha anterior más cercana al día.
	 */
	public static Date obtenerAnteriorFechaParaDia(short dia, Date fchTope){
		Calendar cal = Calendar.getInstance();

        //Si la fecha fchTope no es null, la asigno al calendario
        if (fchTope != null)
            cal.setTime(fchTope);

        //Solo si dia es un día de la semana válido (1 a 7) retrocedo hasta él
        if (dia > 0 && dia < 8) {
            while (cal.get(Calendar.DAY_OF_WEEK) != dia){
                //retrocedo un dia
                cal.add(Calendar.DAY_OF_MONTH, -1);
            }
        }
		
		return cal.getTime();
	}




	/** Calcula los punitorios
	 * @param importe Importe al cuál se le van a calcular los punitorios. No debe tener ningún otro cargo incluído.
	 * @param fechaCaida Fecha en que cayó la cuota.
	 * @param fechaDeCalculo Fecha de hoy (a la fecha del pago en caso de no ser hoy)
	 * @param coeficienteDiarioPunitorios Coeficiente para calcular los punitorios (general del sistema).
	 * @return importe calculado
	 */
	public static BigDecimal calcularPunitorios(BigDecimal importe, Date fechaCaida, Date fechaDeCalculo, BigDecimal coeficienteDiarioPunitorios, short cntDiasDeGracia, int cntDecimalesRedondeoPunitorios){
		return calcularPunitorios(importe, fechaCaida, fechaDeCalculo, coeficienteDiarioPunitorios, true, cntDiasDeGracia, cntDecimalesRedondeoPunitorios);
	}

    /** Calcula los punitorios
     * @param importe Importe al cuál se le van a calcular los punitorios. No debe tener ningún otro cargo incluído.
     * @param fechaCaida Fecha en que cayó la cuota.
     * @param fechaDeCalculo Fecha de hoy (a la fecha del pago en caso de no ser hoy)
     * @param coeficienteDiarioPunitorios Coeficiente para calcular los punitorios (general del sistema).
     * @return importe calculado
     */
    public static BigDecimal calcularPunitorios(BigDecimal importe, Date fechaCaida, Date fechaDeCalculo, BigDecimal coeficienteDiarioPunitorios,
                                                boolean conDiasDeGracia, short cntDiasDeGracia, int cntDecimalesRedondeoPunitorios){
        //Si no me pasaron fecha la uso de hoy
        if (fechaDeCalculo == null)
            fechaDeCalculo = new Date();

		short diasDiff = getDiasDeMora(fechaCaida, fechaDeCalculo);
		//Si tiene días de gracia y aún no vencí los días de gracia, devuelvo cero
        //si no, sigo con el cálculo	
		if(conDiasDeGracia && diasDiff < cntDiasDeGracia){
			return BigDecimal.ZERO;
		}
		//Obtengo la tasa
		BigDecimal tasa = new BigDecimal(diasDiff).multiply(coeficienteDiarioPunitorios).setScale(10, RoundingMode.HALF_DOWN);
		//Calculo el importe
		return importe.multiply(tasa).setScale(cntDecimalesRedondeoPunitorios, RoundingMode.HALF_DOWN);

	}

	/** Calcula los días entre dos fechas
	 * @param antes Fecha anterior
	 * @param despues Fecha posterior
	 * @return Cantidad de días entre las fechas
	 * @see #getDiasDeMora(Date, Date)
	 */
	public static short diasEntreFechas(Date antes, Date despues){
		double diasDiff = (despues.getTime() - antes.getTime())/(1000 * 60 * 60 * 24);
		return (short)diasDiff;
	}

	/** Calcula los días de mora entre dos fechas
	 * @param fechaCaida Fecha de vencimiento de la cuota vencida
	 * @param fechaDeCalculo Fecha de hoy (o fecha del pago de la cuota)
	 * @return Cantidad de días entre las fechas
	 * @see #diasEntreFechas(Date, Date)
	 */
	public static short getDiasDeMora(Date fechaCaida, Date fechaDeCalculo){
		return diasEntreFechas(fechaCaida, fechaDeCalculo);
	}

	/** Calcula los días de mora entre dos fechas
	 * @param fechaCaida Fecha de vencimiento de la cuota vencida
	 * @param fechaDeCalculo Fecha de hoy (o fecha del pago de la cuota)
	 * @return Cantidad de días entre las fechas
	 */
	public static short getDiasDeMora(LocalDate fechaCaida, LocalDate fechaDeCalculo){
		return (short)fechaCaida.until(fechaDeCalculo, ChronoUnit.DAYS);
	}

	/** Calcula los punitorios por pago parcial
	 * @param importe Importe al cuál se le van a calcular los punitorios. No debe tener ningún otro cargo incluído.
	 * @param fechaCaida Fecha en que cayó la cuota.
	 * @param fechaDeCalculo Fecha de hoy (a la fecha del pago en caso de no ser hoy)
	 * @param coeficienteDiarioPunitorios Coeficiente para calcular los punitorios (general del sistema).
	 * @return importe calculado
	 */
	public static BigDecimal calcularPunitoriosDePagoParcial(BigDecimal importe, Date fechaCaida, Date fechaDeCalculo, BigDecimal coeficienteDiarioPunitorios, boolean conDiasDeGracia, short cntDiasDeGracia, int cntDecimalesRedondeoPunitorios) {
        if (fechaDeCalculo == null)
            fechaDeCalculo = new Date();

	    short diasDiff = getDiasDeMora(fechaCaida, fechaDeCalculo);


		//Si tiene días de gracia y aún no vencí los días de gracia, devuelvo cero
        //si no, sigo con el cálculo
		if(conDiasDeGracia && diasDiff < cntDiasDeGracia){
			return BigDecimal.ZERO;
		}
		//Obtengo la tasa
		BigDecimal tasa = new BigDecimal(diasDiff).multiply(coeficienteDiarioPunitorios).setScale(3, RoundingMode.HALF_DOWN);
		return importe.multiply(tasa).divide(tasa.add(BigDecimal.ONE),cntDecimalesRedondeoPunitorios, RoundingMode.HALF_DOWN);
	}


	public static Date obtenerFechaAnteriorFechaDeVuelta(Date fechaVuelta, short diaHasta) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(fechaVuelta);
		while (cal.get(Calendar.DAY_OF_WEEK) != diaHasta) {
			cal.add(Calendar.DAY_OF_MONTH, -1);
		}
		return cal.getTime();
	}

	public static short obtenerDiaHasta(short diaVuelta,
			short diasHabilesAntesDeVueltaHasta) {
		short i = diasHabilesAntesDeVueltaHasta;
		short diaHasta = diaVuelta;
		while (i > 0) {
			diaHasta--;
			i--;
			if (diaHasta < 1) {
				diaHasta = 7;
			}
		}

		return diaHasta;
	}


	/** Me devuelve la fecha de la vuelta más reciente
	 * (hoy o anterior a la fecha actual)
	 * @param diaVuelta Día de la vuelta para el cual
	 * buscar la fecha previa.
	 * @return Fecha de la vuelta
	 */
	public static Date obtenerFechaPasadaDeVuelta(short diaVuelta) {
		Calendar cal = Calendar.getInstance();
		while (cal.get(Calendar.DAY_OF_WEEK) != diaVuelta) {
			//retrocedo un dia
			cal.add(Calendar.DAY_OF_MONTH, -1);
		}
		//es el día de la vuelta, por lo tanto lo devuelvo
		return cal.getTime();

	}

	public static String fechaAString(Date fecha){
		if(fecha != null){
			return format.format(fecha);
		}
		return null;
	}

	public static String fechaAStringCorta(Date fecha){
		if(fecha != null){
			return formatCorta.format(fecha);
		}
		return null;
	}


	/** Dada una fecha, transformo la misma a un dia de la semana
	 *
	 *
	 * @param fechaVuelta
	 * @return Entero con el numero de dia
	 */

	public static short ConvertirFechaADiaVuelta(Date fechaVuelta) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(fechaVuelta);
		return (short)cal.get(Calendar.DAY_OF_WEEK);
	}


	/**
	 * Devuelve una imagen con el codigo QR del texto
	 * @param codigo String a codificar
	 * @return Image con el codigo QR, o null si no se pudo generar
	 */
	public static Image generarImagenQR(String codigo){
		int size = 100;
		String convertido = new String(codigo.getBytes(), Charset.forName("ISO-8859-1"));

		Writer writer = new QRCodeWriter();
		BitMatrix bitMatrix = null;
		try {
			bitMatrix = writer.encode(convertido,BarcodeFormat.QR_CODE, size, size);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
		int width = bitMatrix.getWidth();
		int height = bitMatrix.getHeight();
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				image.setRGB(j, i, bitMatrix.get(j, i) ? 0x000000 : 0xFFFFFF);
			}
		}
		
		return image;
	}

	/** Obtiene el <b>primer</b> método con la anotación especificada de la clase indicada
	 * @param clazz Clase de la cuál obtener el método con la anotación
	 * @param annotation Anotación del método
	 * @return El método si lo encontró, sino nulo
	 */
	public static Method getMethodWithAnnotationFromClass(Class<?> clazz, Class<? extends Annotation> annotation) {

		Method[] methods = clazz.getMethods();
		for(Method method : methods) {
			if (method.isAnnotationPresent(annotation)) {
				return method;
			}
		}
		return null;
	}
	
	public static String fechaYHoraAString(Date fecha){
		return formatHora.format(fecha);
	}

	public static String fechaCompletaAString(Date fecha){
		return formatFechaCompleta.format(fecha);
	}
	
	/** Transforma una fecha date a un Día
	 *
	 *
	 * @param fecha Fecha a convertir
	 * @return Entero con el numero de dia
	 * @see Calendar#DAY_OF_WEEK
	 */

	public static short fechaADia(Date fecha) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(fecha);
		return (short)cal.get(Calendar.DAY_OF_WEEK);
	}

	public static String convertirNumeroATexto(BigDecimal numero){
		if(numero == null){
			return "";
		}
		return numero.setScale(2,RoundingMode.HALF_DOWN).toPlainString().replace('.', ',');
	}
	
	public static Date calcularFechaDePrimerVencimiento(Date fchAlta, short diaVencimientoDeCuotas, short diaLimiteParaPrimerCuotaEnMes, boolean flgRefinanciacion, short cntBaseMesesParaPrimerVencimiento) {
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fchAlta);
		/*	Se toma el día de vencimiento de las cuotas:
			1) si el día del alta es menor al día límite, sumar la cantidad base de meses.
			2) si no, sumar un mes más.*/
		if (diaVencimientoDeCuotas > 0 && diaLimiteParaPrimerCuotaEnMes > 0 && !flgRefinanciacion){
			int day =  calendar.get(Calendar.DAY_OF_MONTH);
			calendar.set(Calendar.DAY_OF_MONTH, 1);

			if(day < diaLimiteParaPrimerCuotaEnMes){
				calendar.add(Calendar.MONTH, cntBaseMesesParaPrimerVencimiento);
			} else{
				calendar.add(Calendar.MONTH, cntBaseMesesParaPrimerVencimiento+1);
			}
			calendar.set(Calendar.DAY_OF_MONTH, Math.min(diaVencimientoDeCuotas, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		}else if(flgRefinanciacion){
			//Se refinancia
			//Primero vencimiento en un mes
			calendar.add(Calendar.MONTH, 1);
		} else{
			//En caso de no tener todos los datos para calcular la fecha del primer vencimiento.
			calendar.add(Calendar.MONTH, cntBaseMesesParaPrimerVencimiento);
		}
		return calendar.getTime();
		
	}

	public static String convertirFechaAJuliano(Date fecha){
		Calendar cal = Calendar.getInstance();
		cal.setTime(fecha);
		int anio = cal.get(Calendar.YEAR)%100;
		int dias = cal.get(Calendar.DAY_OF_YEAR);
		return String.format("%02d", anio)+String.format("%03d", dias);
	}	
	
	public static String convertirImporteParaCodigoBarra(BigDecimal importe){
		return convertirImporteParaCodigoBarra(importe,true);
	}
	
	public static String convertirImporteParaCodigoBarra(BigDecimal importe,boolean ochoCaracteres){
		String patron = "%06d";
		if(ochoCaracteres){
			patron = "%08d";
		}
		importe = importe.setScale(2, RoundingMode.FLOOR);
		int valor = importe.multiply(new BigDecimal(100)).intValue();
		return String.format(patron, valor);
	}
	
	public static Image createBarCode(String qrCodeData) throws WriterException, IOException {
		String charset = "UTF-8";
		BitMatrix matrix = new MultiFormatWriter()
				.encode(new String(qrCodeData.getBytes(charset), charset), BarcodeFormat.ITF, 200, 45,null);
		return MatrixToImageWriter.toBufferedImage(matrix);
	}

	public static String convertirFechaMilitar(Date fecha){
		if(fecha != null){
			return formatMilitar.format(fecha);
		}
		return null;
	}

	/** Descomprime el zip en un temporal.
	 * El File que se devuelve es la "carpeta" temporal donde se guardaron los archivos.
	 * @param comppressed Byte Array con el .zip
	 * @return Archivo carpeta donde se descromprimió. Null si hubo algún error.
	 */
	public static File descomprimirZip(byte[] comppressed) {
		ByteArrayInputStream stream = new ByteArrayInputStream(comppressed);
		ZipInputStream zip = new ZipInputStream(stream);
		ZipEntry entry = null;
		// El resultado
		File dir = null;
		// Indica si la descompresión terminó correctamente
		boolean completo = false;
		try {
			//Creo un temporal para poner el resultado
			dir = File.createTempFile("zip", null);
			//Borro el archivo
			dir.delete();
			//Creo el directorio
			dir.mkdir();

			// El buffer para que vaya dejando de a 512bytes
			byte[] data = new byte[512];
			// Mientras haya algún archivo en el zip
			while((entry = zip.getNextEntry()) != null) {
				log.info("Extracting: " +entry);
				// Contador del buffer
				int count;
				// Cantidad total de bytes escritos.
				int total = 0;
				// Creo el archivo
				File file = new File(dir, entry.getName());
				// La entrada no puede quedar fuera de la carpeta destino
				if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
					throw new IOException("Entrada fuera de la carpeta destino: " + entry.getName());
				}
				// Si la entrada es una carpeta la creo y sigo
				if (entry.isDirectory()) {
					file.mkdirs();
					zip.closeEntry();
					continue;
				}
				file.getParentFile().mkdirs();
	            // el output stream al archivo
	            FileOutputStream fos = new FileOutputStream(file);
	            // Lo transormo en un buffer
	            BufferedOutputStream dest = new BufferedOutputStream(fos, 512);
	            try {
	            // Voy escribiendo de a 512bytes
	            // Hasta que legue al límite de bytes
	            // O hasta que se termine el archivo
	            while (total <= 104857600 && (count = zip.read(data, 0, 512)) != -1) {
	               dest.write(data, 0, count);
	               total+=count;
	            }

            	dest.flush();
	            } finally {
            	dest.close();
	            }
            	//Cierro la entrada
            	zip.closeEntry();

            	//Si se superó el tamaño máximo, corto con un error.
            	if (total > 104857600) {
            		throw new IllegalStateException("El archivo supera el maximo permitido. (104857600)");
            	}

		    }
			completo = true;

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}finally{
			try {
				zip.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (!completo && dir != null) {
				deleteFolder(dir);
			}
		}

		return dir;
	}

	/**
	 * Devuelve el número como un BigDecimal redondeado a 2 decimales.
	 * @param number Número a convertir
	 * @return El número convertido en BigDecimal
	 * @see #numberToBigDecimal(Number, int)
	 */
	public static BigDecimal numberToBigDecimal(Number number){
		return numberToBigDecimal(number, 2);
	}

	/** Convierwte un numero a un BigDecimal
	 * @param number Numero a convertir.
	 * @param scale Redondeo a obtener.
	 * @return El número redondeado y convertido a BigDecimal.
	 */
	public static BigDecimal numberToBigDecimal(Number number, int scale){
		if(number == null) {
			return null;
		}
		return new BigDecimal(number.doubleValue()).setScale(scale, RoundingMode.HALF_DOWN);
	}

	/**Elimina una carpeta y todo su contenido
	 * INCLUYENDO SUBDIRECTORIOS!
	 * @param folder Carpeta a eliminar
	 */
	public static void deleteFolder(File folder) {
	    File[] files = folder.listFiles();
	    if(files!=null) { //listFiles devuelve null si no es un directorio o hubo un error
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


	/** Comprime una carpeta en un zip.
	 * @param dir Carpeta a comprimir.
	 * @return El zip en un byte array.
	 */
	public static byte[] zipFolder(File dir) {

		ZipOutputStream zip = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try {
            zip = new ZipOutputStream(bos);
            //Tomo los archivos de la carpeta
            File[] files = dir.listFiles();

            if (files != null) {
            	//Buffer para ir leyendo y pasando al zip
                byte[] buffer = new byte[1024];
                //Para cada archivo lo agrego al zip.
                for(File f : files) {
                	//Abro un stream para el archivo leido
                    FileInputStream fis = new FileInputStream(f);
                    try {
                    //Lo agrego al zip
                    zip.putNextEntry(new ZipEntry(f.getName()));
                    //Contador de bytes leídos
                    int cntLeidos;
                    //Voy leyendo el archivo
                    while((cntLeidos = fis.read(buffer)) > 0) {
                    	//Lo voy escribiendo
                        zip.write(buffer, 0, cntLeidos);
                    }
                    //Cierro el archivo
                    zip.closeEntry();
                    } finally {
                    //Cierro el buffer abierto para el archivo
                    fis.close();
                    }
                }
            }
        } catch (IOException e) {
			e.printStackTrace();
			return null;
		}finally{
			if (zip != null) {
			try {
				zip.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

		//Terminé de tener el zip en el stream.

   		return bos.toByteArray();
	}

   	/** Obtiene la hora en formato HH:mm:ss
   	 * @param fecha Fecha la cuál se le quiere obtener la hora
   	 * @return Devuelve la hora en formato HH:mm:ss
   	 * @see #formatSoloHora
   	 */
	public static String convertirASoloHora(Date fecha){
		return formatSoloHora.format(fecha);
	}

	private static DateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
	/**
	 * Setea el horario en el sistema
	 * @param fchActual Fecha que deberia estar seteada en el sistema.
	 * @throws InterruptedException Error de ejecución
	 * @throws IOException Errores de IO como no tener los permisos necesarios para cambiar la hora del sistema.
	 */
	public static void setSystemTime(Date fchActual) throws InterruptedException, IOException{
		if(fchActual != null){
			long diff = fchActual.getTime() - new Date().getTime();
			//Si difiere en más de 30 segundos corrijo.
			if (diff > 30000 || diff < -30000) {
				class SetFecha extends Thread {
					private Date fecha;

					public SetFecha(Date fecha) {
						this.fecha = fecha;
					}

					@Override
					public void run() {
						try {
							String value = dateFormat.format(fecha);
							Process dateProcess = Runtime.getRuntime().exec("cmd /c date " + value.substring(0,value.lastIndexOf(' ')));
							dateProcess.waitFor(3,TimeUnit.SECONDS);
							dateProcess.exitValue();

							Process timeProcess = Runtime.getRuntime().exec("cmd /c time " + value.substring(value.lastIndexOf(' ')+1));
							timeProcess.waitFor(3,TimeUnit.SECONDS);
							timeProcess.exitValue();
						} catch (InterruptedException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				};
				SetFecha run = new SetFecha(fchActual);
				run.start();
			}
		}
	}

    /** Completa a derecha con espacios o le quita el sobrante hasta llegar al ancho (texto alineado a la izquierda)
     * @see {@link String#format(String, Object...)}
     * @param cadena Cadena a llenar
     * @param ancho Ancho final
     * @return The formatted string
     */
    public static String completarYTruncarString(String cadena, int ancho){
        if(cadena==null){
            cadena="";
        }else{
            //Si es más largo lo corto
            if(cadena.length()>ancho){
                cadena = cadena.substring(0, ancho);
            }
        }
        return String.format("%-"+ancho+"s", cadena);
    }


	/** Repite el caracter la cantidad de veces especificadas.
	 * @param caracter Caracter a repetir.
	 * @param cantidad Cantidad de veces a repetir el caracter.
	 * @return Cadena de caracteres solo con <b>caracter</b> repetida <b>cantidad</b> veces.
	 */
	public static String repetirCaracter(char caracter, int cantidad) {
		StringBuffer buffer = new StringBuffer();
		if (cantidad > 0) {
		    while (cantidad > 0){
		        buffer.append(caracter);
		        cantidad --;
		    }
		}
		return buffer.toString();
	}

	/**
	 * Centra el texto dentro del ancho completando a la izquierda y a la derecha con espacios.
	 * @param texto Texto a centrar.
	 * @param ancho Ancho del campo.
	 * @return Texto centrado de <b>ancho</b> caracteres.
	 */
	public static String centrarTexto(String texto, int ancho) {
		if(texto != null && ancho > 0) {
			int espacios = ancho - texto.length();
			int espaciosIzq = espacios/2;
			int espaciosDer = espacios - espaciosIzq;
			return repetirCaracter(' ',espaciosIzq)+texto+repetirCaracter(' ', espaciosDer);
		}
		return null;
	}

	/** Le quita el sobrante para que tenga como máximo <b>ancho</b> caracteres
	 * @param cadena Texto a truncar.
	 * @param ancho Ancho de la cadena final.
	 * @return La cadena truncada hasta <b>ancho</b> caracteres.
	 */
	public static String truncarString(String cadena, int ancho) {
		if (cadena == null) {
			cadena = "";
		}
		int diff = ancho-cadena.length();
		if (diff < 0) {
			cadena = cadena.substring(0,ancho);
		}
		return cadena;
	}
	/** Mueve el decimal a derecha 2 veces
	 * @param porcentaje Valor a mover decimal hacia la derecha
	 * @return El porcentaje, multiplicado por 100, escrito utilizando {@link #convertirNumeroATexto(BigDecimal)}
	 * @see #convertirNumeroATexto(BigDecimal)
	 */
	public static String convertirPorcentajeATexto(BigDecimal porcentaje){
		if(porcentaje == null){
			return "";
		}
		return convertirNumeroATexto(porcentaje.movePointRight(2));
	}

	public static Date parseSqlDate(String date){
		try {
			return formatSqlString.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Calcula el importe del IVA a partir del valor bruto de la operación y el porcentaje del IVA
	 * @param gravado Valor sobre el cual hay que aplicar el iva.
	 * @param porcentajeIva Porcentaje de iva.
	 * @return Valor del IVA implícito dentro del monto del gravado.
	 */
	public static BigDecimal  obtenerImporteIvaDeGravado(BigDecimal gravado, BigDecimal porcentajeIva) {
		if(gravado != null && porcentajeIva != null){
			// Formula para descubrir el IVA dado que valor (base imponible) informado incluye IVA.
			BigDecimal valor = porcentajeIva.divide(GeneralConsts.cien,10, RoundingMode.HALF_DOWN);
			valor = BigDecimal.ONE.add(valor);
			valor = BigDecimal.ONE.divide(valor,10,RoundingMode.HALF_DOWN);
			valor = BigDecimal.ONE.subtract(valor);

			// Calculo el importe IVA respecto de la base indicada
			return gravado.multiply(valor).setScale(2, RoundingMode.HALF_DOWN);
		}
		return null;
	}

	/** Completa con ceros a la izquierda hasta la cantidad de caracteres solicitados.
	 * @param numero Número a convertir a texto.
	 * @param cantidad Cantidad total de caracteres.
	 * @return Texto con el número completado con ceros.
	 * @see #completarConCeros(String, int)
	 */
	public static String completarConCeros(int numero, int cantidad){
		return String.format("%0"+cantidad+"d", numero);
	}

	/** Completa con ceros a la izquierda hasta la cantidad de caracteres solicitados.
	 * @param texto Texto a completar con ceros.
	 * @param cantidad Cantidad total de caracteres a completar
	 * @return Texto completo con ceros.
	 */
	public static String completarConCeros(String texto, int cantidad) {
		String ceros = String.join("",Collections.nCopies(cantidad,"0"));
		return ((ceros + texto).substring(texto.length()));
	}

	/**
	 * Devuelve la direccion completa formada
	 * por calle, numero, piso y departamento.
	 * Si no hay calle devuelve strDireccion.
	 */
	public static String getStrDireccionCompleta(String strCalle,
			String strNumero, String strPiso,
			String strDepartamento, String strDireccion) {
		if (strCalle == null || strCalle.length()==0) {
		    return strDireccion;
		}
		
		String dir = strCalle;
		if (strNumero != null) {
		    dir += " " + strNumero;
		}
		if (strPiso != null) {
		    dir += " " + strPiso;
		}
		if (strDepartamento != null) {
		    dir += " " + strDepartamento;
		}
		
		dir = dir.replace( '\n', '/' );
		return dir;
	}

	/**
	 * Me devuelve la fecha de vencimiento de una cuota
	 * a partir de la fecha del primer vencimiento.
	 * Si la cuota es adelantada, la primera vence en la fecha de alta.
	 */
	public static Date calcularFechaDeVencimientoDeCuota(boolean flgCuotaAdelantada, Date fchPrimerVencimiento, Date fchAlta, byte nroCuota) {
		Date fechaVencimiento = null;
		Calendar cal = Calendar.getInstance();
		if (flgCuotaAdelantada && nroCuota == 1) {
			fechaVencimiento = fchAlta;
		} else {
			cal.setTime(fchPrimerVencimiento);
			int cntMeses;
			if (flgCuotaAdelantada) {
			    cntMeses = nroCuota - 2;
			} else {
			    cntMeses = nroCuota -1;
			}
			
			cal.add(Calendar.MONTH, cntMeses);
			fechaVencimiento = cal.getTime();
		}
		
		return fechaVencimiento;
	}

	/**
	 * Devuelve el nombre y apellido con el formato [Apellido], [Nombre]
	 */
	public static String getNombreClienteCompleto(String strNombre,
			String strApellido) {
		
		String strNombreCompleto = null;
		
		if (strNombre != null && strNombre.length() > 0) {
		    strNombreCompleto = strNombre;
		    if (strApellido != null && strApellido.length() > 0) {
		        strNombreCompleto = strApellido.concat(", ").concat(strNombreCompleto);
		    }
		}
		
		
		return strNombreCompleto;
	}

	/**
	 * Calcula el importe de los intereses a facturar de acuerdo a la
	 * tasa de interés que se le haya definido al plan de pago y a un porcentaje
	 * que defina el comercio Ejemplo:
	 * 
	 * Plan de 18 cuotas, cápital de $4.500, cuota $215 = total de intereses $390. Si al comercio le definimos un 
	 * porcentaje de 70%, su calculo sería de la siguiente manera:
	 * Total de intereses del plan: $390 * 70% = $273
	 * 
	 * Calcular cuánto sumarlos al capital para repartirlos en las cuotas:
	 * $4500 + $273 = $4773 / 18 cuotas = $265 de cuota por ende sería un 5,90%
	 * 
	 * @param valCapital Saldo Capital Financiado
	 * @param valInteres Total de intereses del plan
	 * @param valCuota Valor de la Cuota del PLan
	 * @param cntCuotas Cantidad de cuotas a pagar
	 * @param valPorcentajeAFacturar Porcentaje de Intereses a Facturar dentro de la cuota
	 * @return Devuelve el valor en intereses a facturar a repartir en proporcionalmente CUOTA F * CUOTA (CUOTA F = 215 CUOTA = 265)
	 */
	public static BigDecimal calcularInteresesAFacturar(BigDecimal valCapital, BigDecimal valInteres, BigDecimal valCuota, short cntCuotas, BigDecimal valPorcentajeAFacturar) {
		if (valPorcentajeAFacturar.compareTo(BigDecimal.ONE) == 0) {
		    return valInteres;
		}
		BigDecimal cuotas = new BigDecimal(cntCuotas);
		BigDecimal tasaPlan = valCuota.divide(valCapital, 6, RoundingMode.HALF_DOWN);
		BigDecimal tasaInteresTotal = (tasaPlan.multiply(cuotas)).subtract(BigDecimal.ONE);
		BigDecimal tasaAFacturar = tasaInteresTotal.multiply(valPorcentajeAFacturar);
		BigDecimal coeficienteParaFacturar = (tasaAFacturar.add(BigDecimal.ONE)).divide(cuotas, 6, RoundingMode.HALF_DOWN);
		BigDecimal tasaDeCapital = coeficienteParaFacturar.divide(tasaPlan, 6, RoundingMode.HALF_DOWN);
		
		BigDecimal capitalAFacturar = valCapital.divide(tasaDeCapital, 2, RoundingMode.HALF_DOWN);
		
		BigDecimal interesAFacturar = valCapital.add(valInteres).subtract(capitalAFacturar);
		return interesAFacturar.setScale(0, RoundingMode.HALF_DOWN);
	}

	private static Function maxFunction;
	private static Function minFunction;
	private static Function iifFunction;
	private static Function esMenorFunction;


	private static Operator andOperator;
	private static Operator orOperator;
	private static Operator notOperator;

	/** Tomo el máximo valor de los que se pasan como parámetro
	 * @return devuelve la función que necesito para obtener el máximo valor en la api exp4j
	 * @see {@link Function}
	 */
	public static Function getMaxFunction(){
		if(maxFunction == null){
			maxFunction = new Function("max",2) {
				@Override
				public double apply(double... values) {
					double currentMax = Double.NEGATIVE_INFINITY;
					for(double value:values){
						currentMax = Math.max(currentMax, value);
					}
					return currentMax;
				}
			};
		}
		return maxFunction;
	}

	/** Tomo el mínimo valor de los que se pasan como parámetro
	 * @return devuelve la función que necesito para obtener el mínimo valor en la api exp4j
	 * @see {@link Function}
	 */
	public static Function getMinFunction(){
		if(minFunction == null){
			minFunction = new Function("min",2) {
				@Override
				public double apply(double... values) {
					double currentMin = Double.POSITIVE_INFINITY;
					for(double value:values){
						currentMin = Math.min(currentMin, value);
					}
					return currentMin;
				}
			};
		}
		return minFunction;
	}

	/**
	 * @return Devuelve la función "si": si condicion != 0 devuelve valTrue, sino valFalse
	 * @see {@link Function}
	 */
	public static Function getIifFunction(){
		if(iifFunction == null){
			iifFunction = new Function("si", 3) {

				@Override
				public double apply(double... values) {

					double condicion = values[0];
					double valTrue = values[1];
					double valFalse = values[2];
					
					if(condicion==0){
						return valFalse;
					}else{
						return valTrue;
					}
				}
			};
		}
		return iifFunction;
	}

	/**
	 * @return Devuelve la función "esMenor": 1 si el primer valor es menor que el segundo, sino 0
	 * @see {@link Function}
	 */
	public static Function getEsMenorFunction(){

		if(esMenorFunction == null){
			esMenorFunction = new Function("esMenor", 2) {

				@Override
				public double apply(double... values) {

					double valA = values[0];
					double valB = values[1];

					if(valA<valB){
						return 1;
					}else{
						return 0;
					}
				}
			};
		}
		return esMenorFunction;
	}	
	
	/** Evalua si todos los valores son mayores a 0, devuelve 1 (true) sino devuelve 0 (false)
	 * @return devuelve el {@link Operator} para usar en la api exp4j
	 */
	public static Operator getAndOperator(){
		if(andOperator == null){
			andOperator = new Operator("&", 2, true, Operator.PRECEDENCE_ADDITION - 1) {

				@Override
				public double apply(double... values) {
					for(double value : values){
						if(value<=0){
							return 0;
						}
					}
					return 1;
				}
			};
		}
		return andOperator;
	}

	/** Evalua si alguno de los valores es mayor a 0, devuelve 1 (true) sino devuelve 0 (false)
	 * @return devuelve el {@link Operator} para usar en la api exp4j
	 */
	public static Operator getOrOperator(){
		if(orOperator == null){
			orOperator = new Operator("|", 2, true, Operator.PRECEDENCE_ADDITION - 1) {
				
				@Override
				public double apply(double... values) {
					for(double value : values){
						if(value>0){
							return 1;
						}
					}
					return 0;
				}
			};
		}
		return orOperator;
	}

	/**
	 * Este operador me devuelve el opuesto de un booleano, si es 0 devuelve 1 y si es 1 devuelve 0
	 * 
	 * @return devuelve el {@link Operator} para usar en la api exp4j. Siendo el operador literal símbolo de exclamación: !cnd -> cndBoolean: 0 - return: 1
	 */
	public static Operator getNotOperator(){
		if(notOperator == null){
			notOperator = new Operator("!", 1, false, 10001) {
				
				@Override
				public double apply(double... values) {

					double cnd = values[0];

					if (cnd == 0){
						return 1;
					}else{
						return 0;
					}
				}
			};
		}
		return notOperator;
	}		


	public static BigDecimal obtenerCupoCalculandoFormula(
			boolean esCreditoVencida, 
			boolean esClienteRiesgozo, 
			boolean esApertura, 
			String formula,
			BigDecimal cupoInicial,  
			BigDecimal saldoCapital, 
			BigDecimal cupoMaximo,
			BigDecimal saldoCapitalRefinanciaciones,
			BigDecimal capitalCuotasPagadas,
			BigDecimal porcentajeAdicionalCuotasPagas) {
		Expression expresion = new ExpressionBuilder(formula)
				.variables(
						"esCreditoVencida",
						"esClienteRiesgozo",
						"esApertura",
						"cupoInicial",
						"cupoMaximo",
						"saldoCapital",
						"saldoCapitalRefinanciaciones",
						"capitalCuotasPagadas",
						"porcentajeAdicionalCuotasPagas"
				).function(getMinFunction())
				.function(getMaxFunction())
				.function(getIifFunction())
				.operator(getAndOperator())
				.build()
				.setVariable("esCreditoVencida", esCreditoVencida ? 1 : 0)
				.setVariable("esClienteRiesgozo", esClienteRiesgozo ? 1 : 0)
				.setVariable("esApertura", esApertura ? 1 : 0)
				.setVariable("cupoInicial", cupoInicial.doubleValue())
				.setVariable("cupoMaximo", cupoMaximo.doubleValue())
				.setVariable("saldoCapital", saldoCapital.doubleValue())
				.setVariable("saldoCapitalRefinanciaciones", saldoCapitalRefinanciaciones.doubleValue())
				.setVariable("capitalCuotasPagadas", capitalCuotasPagadas.doubleValue())
				.setVariable("porcentajeAdicionalCuotasPagas", porcentajeAdicionalCuotasPagas.doubleValue());
		
		return new BigDecimal(expresion.evaluate());
	}
	

	/**Calcula el digito verificador utilizando la suma de los dígitos ponderados según su posición
	 * @param texto Texto al cual se le quiere calcular el digito verificador
	 * @return digito verificador del texto enviado como parámetro
	 */
	public static char calcularDigitoVerificador(String texto) {

		// Se definen valores para calcular digito verificador
		int digito;
		char ch;
		int valor;

		int sum = 0 ;

		for (int i = 0; i< texto.length(); i++) {
			digito = getDigitoDePosicion(i);
			ch = texto.charAt(i);
			valor = Character.digit(ch, 10);
			sum += (valor * digito);
		}

		Float f = new Float(sum / 2);
		digito = f.intValue() % 10;

		return Character.forDigit(digito, 10);

	}

	/**
	 * Devuelve el dígito de acuerdo a la posición del caracter en el texto
	 * @param posicion Posición del caracter usada para calcular el digito
	 * @return digito de la posición
	 */
	private static int getDigitoDePosicion(int posicion) {
		if (posicion == 0) {
			return primero;
		} else {
			//desde la posicion 1 los pesos se repiten cada 4: 3, 5, 7, 9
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
	}

	/**
	 * Me dice si una persona es mayor a 21 años o no
	 * @param fchNacimiento Fecha de nacimiento de la persona
	 * @return boolean diciendo SI o NO a la pregunta de si es mayor de 21
	 */
	public static boolean esMayorDe21(Date fchNacimiento) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, -21);
		if (cal.getTime().compareTo(fchNacimiento) >= 0) {
			return true;
		}
		return false;
	
	}

	/**
	 * Me dice si una persona es mayor a 75 años o no
	 * @param fchNacimiento Fecha de nacimiento de la persona
	 * @return boolean diciendo SI o NO a la pregunta de si es mayor de 75
	 */
	public static boolean esMayorDe75(Date fchNacimiento) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, -75);
		if (cal.getTime().compareTo(fchNacimiento) >= 0) {
			return true;
		}
		return false;
	
	}	
	
	/**
	 * Valida el número de tarjeta.
	 * @param card Nro de tarjeta a validar
	 * @return booleano indicando si es válida o no.
	 * @see #calcularDigitoVerificadorTarjeta(String)
	 */
	public static boolean validarNumeroDeTarjeta(String card) {
		if (card == null || card.isEmpty())
			return false;

		char checkDigit = card.charAt(card.length() - 1);
		
		String digit = calcularDigitoVerificadorTarjeta(card.substring(0,card.length() - 1));
		if (checkDigit == digit.charAt(0)){
			return true;
		}
		return false;
	}

	public static String calcularDigitoVerificadorTarjeta(String card) {
		if (card == null)
			return null;

		int[] digits = new int[card.length()];
		for (int i = 0; i < card.length(); i++) {
			digits[i] = Character.getNumericValue(card.charAt(i));
		}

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

		// El dígito verificador es el último dígito de la suma por 9
		sum *= 9;
		String digit = new StringBuilder().append(sum).toString();
		return digit.substring(digit.length() - 1);

	}

	/**
	 * Genera un nuevo número.
	 * @return Un nuevo número de 16 caracteres (6 de la entidad emisora - 4 números - 5 números - 1 de verificador)
	 * @param nroEntidadEmision se completa a 6
	 */
	public static String generarNroDeTarjeta(Integer nroEntidadEmision) {
		Random aleatorio = new Random(System.currentTimeMillis());

		int primerosCuatro = aleatorio.nextInt(10000);
		aleatorio.setSeed(aleatorio.nextLong());
		int UltimosCinco = aleatorio.nextInt(100000);
		String nro = String.format("%06d%04d%05d", nroEntidadEmision,primerosCuatro,UltimosCinco);
		
		String digitoVerificador = calcularDigitoVerificadorTarjeta(nro);

		return new StringBuilder().append(nro).append(digitoVerificador).toString();
	}

	public static String obtenerNombreParaTarjeta(Integer cntCaracteresEnNombreTarjeta, String strNombre, String strApellido, char separadorApellido) {
		String nombre = null;
		if (strNombre != null && (strApellido == null || strApellido.length() == 0)) {
		    if (strNombre.length() < cntCaracteresEnNombreTarjeta) {
		        cntCaracteresEnNombreTarjeta = strNombre.length();
		    }
			
		    nombre = strNombre.substring(0, cntCaracteresEnNombreTarjeta);
		}
		else if (strNombre != null) {
		    int caracteresDelApellido = strApellido.length();
			if (strApellido.length() >= cntCaracteresEnNombreTarjeta) {
				caracteresDelApellido = cntCaracteresEnNombreTarjeta - 1;
			}
			
			nombre = strApellido.substring(0, caracteresDelApellido);
				
			cntCaracteresEnNombreTarjeta -= caracteresDelApellido + 1;

			int caracteresDelNombre = strNombre.length();
			if (strNombre.length() > cntCaracteresEnNombreTarjeta) {
				caracteresDelNombre = cntCaracteresEnNombreTarjeta;
			}
			
			nombre += separadorApellido + strNombre.substring(0, caracteresDelNombre);
		}
		
		return nombre;
	}

	public static String fechaTarjeta(Date fecha) {
		return formatTarjeta.format(fecha);
	}

	public static String crearTrack1Tarjeta(String nroTarjeta, String strNombre, String strApellido, Date fchHasta){
		char centinelaInicial = '%';
		char centinelaFinal = '?';
		char separador = '^';
		char separadorNombre = '/';
		char formato = 'B';
		String codigoDeServicio = "0000";
		char PVKI = '0';
		String PVV = "0000";
		String CVV = "000";
		
		/*
		Track 1:
		%: centinela de inicio
		B: código de formato para tarjeta bancaria.
		Número de tarjeta.
		^: separador de campos.
		Nombre: 26 caracteres máximo, con / como separador de apellido y nombre.
		^: separador de campos.
		Fecha de vencimiento: AAMM.
		Código de servicio, PVKI, PVV y CVV en cero.
		?: centinela de finalizado.
 		*/
		
		StringBuffer buffer = new StringBuffer();
		buffer.append(centinelaInicial);
		buffer.append(formato);
		buffer.append(nroTarjeta);
		buffer.append(separador);
		buffer.append(obtenerNombreParaTarjeta(26, strNombre, strApellido, separadorNombre));
		buffer.append(separador);
		buffer.append(fechaTarjeta(fchHasta));
		buffer.append(codigoDeServicio);
		buffer.append(PVKI);
		buffer.append(PVV);
		buffer.append(CVV);
		buffer.append(centinelaFinal);

		return buffer.toString();
	}

	/**
	 * Calcula el LRC (Longitudinal Redundancy Check)
	 * @param bytes Bytes para calcular su checksum
	 * @return Caracter con el LRC
	 */
	public static char calculateLRC(byte[] bytes) {
	    byte lrc = 0;
	    for (byte b : bytes) {
	        lrc ^= b;
	    }
	    lrc %= 48;
	    lrc += 48;
	    return (char)lrc;
	}

	/**
	 * Sirve para transformar el número en un string que lo separa de a 4 dígitos
	 * @param texto Número de la tarjeta a separar de a 4
	 * @return String separado de a 4 dígitos
	 */
	public static String separarDeACuatro(String texto) {
        return String.join(" ", texto.split("(?<=\\G.{4})"));
	}
	
	public static Integer quitarDespuesDeGuion(String nro) {
		Integer codigoCredito = null;
		
		int pos = nro.indexOf('-');
		
		try {
			if (pos == -1) {
				codigoCredito = Integer.parseInt(nro);
			} 
			else {
				codigoCredito = Integer.parseInt(nro.substring(0, pos));
			}
		}
		catch (NumberFormatException e) {
			log.error("El nro: " + nro + " no pudo ser convertido a codigo de credito.", e);
		}
		
		return codigoCredito;
	}

	public static int mesesDeDiferencia(Date fecha1, Date fecha2) {
		double mesDiff = (fecha1.getTime() - fecha2.getTime())/(1000L * 60 * 60 * 24 * 30);
		return (int)mesDiff;
		
	}

    /**
     * Obtiene la TEA
     * @param capital Importe inicial a financiar
     * @param montoCuota Importe de la cuota
     * @param nroCuotas Plazo del Plan
     * @param toleranciaError  Cantidad de Decimales, 0.1 = 1 decimal, 0.01 = 2 decimales etc
     * @return La tasa mensual encontrada multiplicada por 12
     */
    public static double calcularTEA(double capital, double montoCuota, int nroCuotas, double toleranciaError) {
        /**
         * s = suma [1..n] { capital / (1+r)^i }
         * s = montoCuota en cada periodo
         * r = Tasa
         * Capital dado al inicio del prestamo.
         * Se usa el metodo de Bisección.
         */

        double error=toleranciaError+1;//lo inicializo mayor a la tolerancia
        double interesImporte = (montoCuota * nroCuotas) - capital;
        double interes = interesImporte / capital;
        double vmin = 0.01;
        double vmax = interes;
        double vmedio = 0;
        double objetivo = capital / montoCuota;
        int maxIntentos = 50;
        while (maxIntentos > 0 && (toleranciaError < error || vmax - vmin > 0.0001)) {

            vmedio = vmed(vmin, vmax);
            double result = fTEM(nroCuotas, vmedio);
            error = Math.abs(objetivo-result)*100;
            if (result > objetivo ){
                vmin = vmedio;
            }else if(result < objetivo){
                vmax = vmedio;
            }
            maxIntentos--;
        }
        return (vmedio * 12);
    }



    private static double vmed(double vmin, double vmax) {
        return (vmax + vmin) / 2.0;
    }

    private static double fTEM(double cantidadCuotas, double x) {
        return (1 - Math.pow((1.0 + x), -1 * cantidadCuotas)) / x;
    }

    /**
     * @param capital Importe inicial a financiar
     * @param interes Importe total de intereses
     * @param nroCuotas Cantidad de cuotas
     * @return La tasa nominal anual
     */
    public static double calcularTNA(double capital, double interes, int nroCuotas) {
        double tn = interes/capital;
        double tnm = tn / nroCuotas;
        return tnm*12;
    }

    public static int calcularPlazosDeVencimientoAAgregar(String formula,
														  boolean esCliente,
														  short cuotasCanceladas,
														  short creditosCancelados,
														  int tipoCliente,
														  BigDecimal valCuotasPagadas,
														  BigDecimal valCapitalPagado,
														  boolean conRefisActivas) {
    	// Configure an ExpressionBuilder instance to create a Java-based equivalent
 	   // ready to be initialised with the variable values
    	Expression expresion = new ExpressionBuilder(formula)
 			   .variables("esCliente", "cuotasCanceladas",
 					   "creditosCancelados", "tipoCliente", "valCuotasPagadas", "valCapitalPagado","conRefisActivas")
				   .function(getMinFunction())
				   .function(getMaxFunction())
				   .function(getIifFunction())
				   .function(getEsMenorFunction())
				   .operator(getAndOperator()).operator(getOrOperator()).operator(getNotOperator())
 			   .build()
 			   .setVariable("esCliente", esCliente?1:0)
			   .setVariable("conRefisActivas", conRefisActivas?1:0)

 			   .setVariable("cuotasCanceladas", cuotasCanceladas)
 			   .setVariable("creditosCancelados", creditosCancelados)
			   .setVariable("tipoCliente", tipoCliente)
			   .setVariable("valCuotasPagadas", valCuotasPagadas.doubleValue())
			   .setVariable("valCapitalPagado", valCapitalPagado.doubleValue());

    	return (int) expresion.evaluate();
	}

	/**
	 * Redondea un importe final al múltiplo más cercano del factor, por ejemplo si es x 100 redondeará el importe pasado a su múltiplo de 100 más cercano.
	 * 13194,56 con 100 --> 13.200,00
	 * 360 con 100 --> 400,00
	 * @param value Importe a redondear
	 * @param factor Multiplo de redondeo
	 */
	public static BigDecimal redondearImporteFinal(BigDecimal value, double factor) {
		return new BigDecimal(redondearImporteFinal(value.doubleValue(),factor));
	}

	/**
	 * Redondea un importe final al múltiplo más cercano del factor, por ejemplo si es x 100 redondeará el importe pasado a su múltiplo de 100 más cercano.
	 * 13194,56 con 100 --> 13.200,00
	 * 360 con 100 --> 400,00
	 * @param value Importe a redondear
	 * @param factor Multiplo de redondeo
	 */
	public static double redondearImporteFinal(double value, double factor) {
		return Math.round(value / factor) * factor;
	}

	/** Convierte una fecha a un LocalDate
	 * @param date Fecha a convertir
	 */
	public static LocalDate toLocalDate(Date date){
		LocalDate localDate = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
		return localDate;
	}
	/** Obtiene la fecha de hoy sin horario como LocalDate */
	public static LocalDate hoySoloFechaLocalDate(){
		return LocalDate.now();
	}

	/** Convierte una fecha LocalDate a Date
	 * @param localDate Fecha a convertir
	 */
	public static Date toDate(LocalDate localDate) {


		return Date.from(localDate.atStartOfDay()
				.atZone(ZoneId.systemDefault())
				.toInstant());
	}

	/**
	 * Convierte un teléfono a texto.
	 * @param telefono Telefono a utilizar para la conversión.
	 * @return El teléfono convertido a en una Cadena.
	 */
	public static String telefonoATexto(TelefonoDatos telefono) {
		return telefonoATexto(telefono,false);
	}

	/**
	 * Convierto un telefono a formato string incluyendo opcionalmente los datos de contacto
	 * @param telefono Telefono a utilizar para la conversión
	 * @param conDatosContacto Si debe incluir o no los datos de contacto del telefono
	 * @return El número de teléfono, con " (celular)" si es celular y, si conDatosContacto == true,
	 * el tipo de contacto y la descripción del teléfono.
	 */
	public static String telefonoATexto(TelefonoDatos telefono, boolean conDatosContacto) {
		//Comienzo a armar un String con el telefono
		String texto = telefono.getStrTelefono();
		//100 --> Si es celular lo indico
		if (telefono.isFlgCelular()) {
			texto+=" (celular)";
		}
		//200 --> Si me indican que incluya los datos de contacto lo agrego
		//Agrego el tipo del contacto y la descripción
		if(conDatosContacto) {
			texto+=" "+telefono.getTipoContacto().getStrNombre()+" "+telefono.getStrDescripcion();
		}
		//Devuelvo el string armado
		return texto;
	}

	/**
	 * Convierte una dirección a texto.
	 * @param direccion Dirección a utlizar para la conversión.
	 * @return La dirección pasada como parámetro a cadena.
	 */
	public static String direccionATexto(DireccionDatos direccion) {
		//Comienzo a armar un String con la dirección
		String texto = direccion.getStrDireccionCompleta();
		//100 --> Agrego el código postal
		texto += " ("+direccion.getStrCodigoPostal()+")";
		//200 --> Si posee entre calles las agrego
		if(direccion.getStrEntrecalle1()!=null && direccion.getStrEntrecalle2()!=null) {
			texto += " entre "+direccion.getStrEntreCallesCompleto();
		}
		//300 --> Si posee barrio lo agrego
		if(direccion.getStrBarrio()!=null) {
			texto+=", "+direccion.getStrBarrio();
		}
		//400 --> Agrego la localidad y el nombre de la provincia
		texto+=", "+direccion.getStrLocalidad()+", "+direccion.getProvincia().getStrNombre();
		//Devuelvo el string armado
		return texto;
	}

	public static String localidadATexto(DireccionDatos direccion) {
		String texto = "";
		//Si tiene la localidad la agrego
		if(direccion.getStrLocalidad()!=null) {
			//100 --> Agrego localidad
			texto = direccion.getStrLocalidad().trim();
			//200 --> Si tiene provincia la agrego
			if(direccion.getProvincia()!=null) {
				texto+=", "+direccion.getProvincia().getStrNombre();
			}
		}
		return texto;
	}

	/**
	 * Calcula la fecha de vencimiento de una cuota a partir de fechas LocalDate.
	 * @see #calcularFechaDeVencimientoDeCuota(boolean, Date, Date, byte)
	 */
	public static Date calcularFechaDeVencimientoDeCuota(boolean flgCuotaAdelantada, LocalDate fchPrimerVencimiento, LocalDate fchAlta, byte cntCuotas) {
		return calcularFechaDeVencimientoDeCuota(flgCuotaAdelantada, toDate(fchPrimerVencimiento), toDate(fchAlta), cntCuotas);
	}

	/** Formatea la fecha como "dd 'de' MMMMM 'de' yyyy", en español del R.A
	 * @param fecha LocalDate a formatear
	 * @return La fecha con el formato
	 * @see #fechaAString(Date)
	 * @see #formatFechaCompleta
	 */
	public static String fechaCompletaAString(LocalDate fecha) {
		return fechaCompletaAString(toDate(fecha));
	}
	/** Obtiene la fecha en formato dd/MM/yyyy
	 * @param fecha LocalDate a formatear
	 * @return La fecha en formato dd/MM/yyyy.
	 */
	public static String fechaAString(LocalDate fecha) {
		return fechaAString(toDate(fecha));
	}

	/**
	 * Calcula los punitorios por pago parcial
	 * @param importe Importe al cuál se le van a calcular los punitorios. No debe tener ningún otro cargo incluído.
	 * @param fechaCuota Fecha en que cayó la cuota.
	 * @param fechaPago Fecha en la cuál se hizo el pago
	 * @param coeficienteDiarioPunitorios Coeficiente para calcular los punitorios (general del sistema).
	 * @return importe calculado
	 */
	public static BigDecimal calcularPunitoriosDePagoParcial(BigDecimal importe, LocalDate fechaCuota, LocalDate fechaPago, BigDecimal coeficienteDiarioPunitorios, boolean conDiasDeGracia, short cntDiasGracia, int redondeopunitorios) {
		return calcularPunitoriosDePagoParcial(importe, toDate(fechaCuota), toDate(fechaPago), coeficienteDiarioPunitorios, conDiasDeGracia, cntDiasGracia, redondeopunitorios);
	}
}
