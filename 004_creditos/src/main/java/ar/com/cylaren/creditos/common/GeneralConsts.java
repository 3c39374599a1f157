/*
 * Holds the program's shared constants in one class: numeric coefficients and markers as
 * BigDecimal and primitive fields, line-ending characters, and many groups of string keys and
 * small numeric codes gathered in nested interfaces. Every field is static and final, and the
 * nested interfaces declare nothing but fields, so no call order applies. Many string groups pair
 * a descriptive field name with a shorter or different stored value. Any text comparison sees only
 * that value, never the field name. Numeric codes are kept as byte or short values that start at
 * 1.
 */
package ar.com.cylaren.creditos.common;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

/**
 * Reached as GeneralConsts.X or GeneralConsts.Group.X. Fields of the nested interfaces are
 * implicitly public, static and final even where those modifiers are written out, and the
 * interfaces themselves are implicitly static.
 */
public class GeneralConsts {
	/**
	 * (char)13 is the same char as '\r' and (char)10 the same as '\n', so CRLF spells those two
	 * characters. Writing CR + LF with two chars adds their codes and gives the int 23, not a
	 * string. Only when a String operand is present do they concatenate.
	 */
	public static final char CR          = (char)13;
	public static final char LF          = (char)10;
	public static final String CRLF      =         "\r\n";
	/**
	 * 1 / 1.21 is evaluated in double arithmetic because 1.21 is a double literal, giving about
	 * 0.8264 rather than integer zero. The BigDecimal(double) constructor then keeps the full
	 * binary expansion of that double, so the value has a long scale. Multiplying 121 by it gives
	 * a number very close to, but not exactly, 100 unless the product is rounded.
	 */
	public static final BigDecimal coeficienteIvaIncluido = new BigDecimal(1 / 1.21);	
	/**
	 * Built from the String "0.3", so this value is exactly 0.3 with scale 1. compareTo
	 * against new BigDecimal("0.3") returns 0, and products carry only one extra decimal.
	 */
	public static final BigDecimal ceroPuntoTres = new BigDecimal("0.3");
	/**
	 * Built with the int constructor, so cien is exactly 100 and mil exactly 1000, both with scale
	 * 0. Dividing any finite BigDecimal by either always gives a terminating decimal, so divide
	 * without a rounding mode does not throw here.
	 */
	public static final BigDecimal cien = new BigDecimal(100);
	public static final BigDecimal mil = new BigDecimal(1000);
	/**
	 * negate returns -1 with scale 0. The byte, short and String fields below hold the same number
	 * in other types, and the string form equals what new BigDecimal(-1).toString() produces.
	 */
	public static final BigDecimal menosUno = BigDecimal.ONE.negate();
	public static final byte menosUnoByte = -1;
	public static final short menosUnoShort = -1;
	public static final String menosUnoString = "-1";
	/**
	 * 0.5 is a power of two, so unlike coeficiente04 this double converts exactly: it holds 0.5
	 * with scale 1, and equals against new BigDecimal("0.5") returns true.
	 */
	public static final BigDecimal coeficiente05 = new BigDecimal(0.5);
	/**
	 * Unlike ceroPuntoTres, this is built from a double, and 0.4 is not exact in binary. This value differs slightly from new
	 * BigDecimal("0.4") and carries a long scale.
	 */
	public static final BigDecimal coeficiente04 = new BigDecimal(0.4);
	/**
	 * 86400000 is 24 × 60 × 60 × 1000. As a long literal it keeps products in long arithmetic.
	 * Done in int, 86400000 * 25 = 2,160,000,000 would exceed Integer.MAX_VALUE and wrap to a
	 * negative number, while * 24 still fits.
	 */
	public static final long diaEnMillis = 86400000L;
	/**
	 * Both are short compile-time constants. Arithmetic on them promotes to int, so
	 * intervaloRecepcionCambios * 60 is an int and must be cast back to store it in a short.
	 */
	public static final short intervaloRecepcionCambios=1;	
	public static final short codTipoComprobanteFacturaB=2;

	/**
	 * Values equal their field names, except quitarNotaDeLiquidacion. Compare them with equals,
	 * since a string of the same text built at run time is not the same object as these literals.
	 */
	public interface Eventos
	{
		public static final String inicioPresentacion = "inicioPresentacion";
		/**
		 * The stored text is quitaNotaDeLiquidacion, without the r of the field name, so any code
		 * matching the text must use that spelling.
		 */
		public static final String quitarNotaDeLiquidacion = "quitaNotaDeLiquidacion";
		public static final String modificacion = "modificacion";
	}
	@SuppressWarnings("deprecation")
	public interface Importacion
	{
		/**
		 * The pattern writes day, month and year as two digits each. When parsing,
		 * SimpleDateFormat places a two-digit year within 80 years before and 20 years after the
		 * moment this instance was created. Leniency is left at its default, so a day of 32 rolls
		 * into the following month instead of failing.
		 */
		public static final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy");
		/**
		 * TOOBIG evaluates at compile time to 104,857,600 in int arithmetic, far below
		 * Integer.MAX_VALUE. BUFFER is 512.
		 */
		public static final int BUFFER = 512;  
		public static final int TOOBIG = 100*1024*1024; // 100 Mo  
		/**
		 * Each name is uppercase with a .DBF extension, and every base name has at most eight
		 * characters. On a case-sensitive file system, a lookup by one of these strings will not
		 * find a lowercase file of the same name.
		 */
		public static final String planes = "PLANES.DBF";
		public static final String clientes = "CLIENTES.DBF";
		public static final String clientesHis = "CLIHIS.DBF";
		public static final String creditos = "CREDITOS.DBF";
		public static final String creditosRechazados = "RECHAZOS.DBF";
		public static final String recibos = "RECIBOS.DBF";
		public static final String refinanciaciones = "REFINAN.DBF";
		public static final String creditosBajas = "CREBAJA.DBF";
		public static final String recibosBajas = "RECBAJA.DBF";
		public static final String refinanciacionesBajas = "REFBAJA.DBF";
		public static final String altas = "ALTAS.DBF";
		public static final String bajas = "BAJAS.DBF";
		public static final String lotes = "LOTES.DBF";
	}
	/**
	 * Byte codes 1 and 2, widened to int in comparisons. As compile-time constants they can serve
	 * as case labels in a switch on a byte or int.
	 */
	public interface MotivosDeBaja
	{
		public static final byte credito = 1;
		public static final byte recibo = 2;
	}
	/**
	 * Values equal the field names. Sesion.comercio and reportes.comercio hold the same text,
	 * comercio, so the two cannot be told apart by value.
	 */
	public interface Sesion
	{
		public static final String vendedor = "vendedor";
		public static final String operador = "operador";
		public static final String comercio = "comercio";
		public static final String archivoCobros = "archivoCobros";
	}
	/**
	 * Codes are two-character strings with a leading zero below ten. "03".equals("3") is false,
	 * while Integer.parseInt("03") gives 3. Sorted as strings they still follow numeric order,
	 * because every value has exactly two digits. The four reciboDeSueldo codes are 09 through 12.
	 */
	public interface tiposCliente
	{
		public static final String reciboDeSueldo = "10";
		public static final String reciboDeSueldo1 = "09";
		public static final String reciboDeSueldo2 = "11";
		public static final String reciboDeSueldo3 = "12";
		public static final String dni = "03";
		public static final String dniClienteDeLaCasa = "04";
		public static final String planJoven = "05";
		public static final String jubiladoYPensionado = "01";
		public static final String tarjetaYMonotributo = "02";
	}
	/**
	 * Most values equal their field names. Subreport keys use lowercase words joined by
	 * underscores. The fields whose values differ are marked where they appear.
	 */
	public interface reportes
	{
		public static final String fechaPresentacion = "fechaPresentacion";
		public static final String fechaDesde = "fechaDesde";
		public static final String fechaHasta = "fechaHasta";
		public static final String codigo  = "codigo";
		public static final String comercio = "comercio";
		public static final String quienPaga = "quienPaga";		
		public static final String totalLiquidacion = "totalLiquidacion";
		public static final String totalPagos = "totalPagos";
		public static final String subtotal = "subtotal";
		/**
		 * Data source, path and parameter keys come in numbered series with no suffix on the
		 * first: subReportDataSource runs to 5, while subReportPath and subReportParametros run to
		 * 3.
		 */
		public static final String pagosDataSource = "pagos_datasource";
		public static final String subReportDataSource = "subreport_datasource";
		public static final String subReportDataSource2 = "subreport_datasource2";
		public static final String subReportDataSource3 = "subreport_datasource3";
		public static final String subReportDataSource4 = "subreport_datasource4";
		public static final String subReportDataSource5 = "subreport_datasource5";		
		public static final String subReportPath = "subreport_path";
		public static final String subReportPath2 = "subreport_path2";
		public static final String subReportPath3 = "subreport_path3";
		public static final String subReportParametros = "subreport_parametros";
		public static final String subReportParametros2 = "subreport_parametros2";
		public static final String subReportParametros3 = "subreport_parametros3";
		public static final String saldo = "saldo";
		public static final String saldoaFavorDe = "saldoaFavorDe";
		public static final String total = "total";
		public static final String capital = "capital";
		public static final String capitalAPagar = "capitalAPagar";
		public static final String capitalRefi = "capitalRefi";
		public static final String adelantosRefi = "adelantosRefi";
		public static final String anticipos = "anticipos";		
		public static final String cantidadRefis = "cantidadRefis";
		public static final String cantidadCreditos = "cantidadCreditos";
		public static final String importeCreditos = "importeCreditos";
		public static final String gastos = "gastos";
		public static final String cantidadBajas = "cantidadBajas";
		public static final String subReportCreditosDataSource = "subreport_creditos_datasource";
		public static final String subReportRefisDataSource = "subreport_refis_datasource";
		public static final String subReportBajasDataSource = "subreport_bajas_datasource";
		public static final String subReportRecibosDataSource = "subreport_recibos_datasource";		
		public static final String cantidadRecibos = "cantidadRecibos";
		public static final String punitorios = "punitorios";
		public static final String descuentos = "descuentos";
		public static final String credito = "credito";
		public static final String cliente = "cliente";
		public static final String modalidad = "modalidad";
		public static final String calificacion = "calificacion";
		public static final String importeLetras = "importeLetras";
		public static final String tipoCliente= "tipoCliente";
		public static final String presentacion = "presentacion";
		public static final String subReportRechazadosDataSource = "subreport_rechazados_datasource";
		public static final String subReportPendientesDataSource = "subreport_pendientes_datasource";
		public static final String subReportPathAprobados = "subreport_path_aprobados";
		public static final String subReportPathRechazados = "subreport_path_rechazados";
		public static final String numero = "numero";
		public static final String fecha = "fecha";
		public static final String fechaString = "fechaString";
		/**
		 * The stored text is esCredito, not the field name, so matching by text must use
		 * esCredito.
		 */
		public static final String esNotaCredito = "esCredito";
		public static final String texto = "texto";
		public static final String empresa = "empresa";
		public static final String cuit = "cuit";
		public static final String saldoAnterior = "saldoAnterior";
		public static final String qr = "qr";
		public static final String direccion = "direccion";		
		public static final String direccionLaboral = "direccionLaboral";
		public static final String nombre = "nombre";		
		public static final String documento = "documento";
		public static final String expediente = "expediente";
		public static final String telefono = "telefono";
		public static final String subReportTelefonosDataSource = "subreport_telefonos_datasource";
		public static final String subReportPathTelefonos = "subreport_path_telefonos";
		public static final String subReportDireccionesDataSource = "subreport_direcciones_datasource";
		public static final String subReportPathDirecciones = "subreport_path_direcciones";
		public static final String provincia = "provincia";
		public static final String localidad = "localidad";
		public static final String posicionIva = "posicionIva";
		public static final String condicionVenta = "condicionVenta";
		public static final String dia = "dia";
		public static final String mes = "mes";
		public static final String ano = "ano";
		public static final String facturaDesde = "facturaDesde";
		public static final String facturaHasta = "facturaHasta";
	    public static final String filtros = "filtros";
	    public static final String corredor = "corredor";
	    public static final String efectivo = "efectivo";
	    public static final String cheques = "cheques";
	    public static final String efectivoInicio = "efectivoInicio";
	    public static final String chequesInicio = "chequesInicio";
	    public static final String efectivoFin = "efectivoFin";
	    public static final String chequesFin = "chequesFin";
	    public static final String cupo = "cupo";
	    public static final String telefonoLaboral = "telefonoLaboral";
	    public static final String telefono2 = "telefono2";
	    public static final String telefono3 = "telefono3";
	    /**
	     * Holds direccionAlt, a shortened form of the field name.
	     */
	    public static final String direccionAlternativa = "direccionAlt";
	    public static final String nombreFinanciera = "nombreFinanciera";
		public static final String tratamiento = "tratamiento";
		public static final String importe = "importe";
		public static final String anticipoLetras = "anticipoLetras";
		public static final String anticipo = "anticipo";
		public static final String saldoCuotasLetras = "saldoCuotasLetras";
		public static final String saldoCuotas = "saldoCuotas";
		public static final String cantidadCuotas = "cantidadCuotas";
		public static final String valorCuotaLetras = "valorCuotaLetras";
		public static final String valorCuota = "valorCuota";
		public static final String primerVencimiento = "primerVencimiento";
		public static final String diaVencimientoCuota = "diaVencimientoCuota";
		public static final String banco = "banco";
		public static final String diaFecha = "diaFecha";
		public static final String mesFechaLetra = "mesFechaLetra";
		public static final String anoFecha = "anoFecha";
		public static final String cuentaYCBU = "cuentaYCBU";
		public static final String apoderadoEstudio = "apoderadoEstudio";
		public static final String direccionEstudio = "direccionEstudio";
		public static final String anticipoEnEfectivo = "anticipoEnEfectivo";
		public static final String pagoFacil = "pagoFacil";
		public static final String transferencia = "transferencia";
		public static final String fechaPagoAnticipo = "fechaPagoAnticipo";
		public static final String estudio = "estudio";
		public static final String logo = "logo";
		public static final String cuentaCorrienteFormaDePago = "cuentaCorrienteFormaDePago";
		public static final String esPagoUnico = "esPagoUnico";
		public static final String comercioDesde = "comercioDesde";  
		public static final String comercioHasta = "comercioHasta";
		public static final String moraDesde = "moraDesde";  
		public static final String moraHasta = "moraHasta";
		public static final String fechaCampana = "fechaCampana";
		public static final String titulo ="titulo";
		public static final String deudor ="deudor";
		public static final String codeudor ="codeudor";
		public static final String fechaEImporte ="fechaEImporte";
		public static final String porcentajePunitorios ="porcentajePunitorios";
		public static final String formaDePago ="formaDePago";
		public static final String clienteEstudio = "clienteEstudio";
		/**
		 * Holds rapiPago, which is also the value of Parametros.muestraParametrosRapiPago. The
		 * codigoRapiPago key just below keeps its full name.
		 */
		public static final String imprimeValoresRapiPago = "rapiPago";
		public static final String codigoRapiPago = "codigoRapiPago";
		/**
		 * Holds digitoVerificador, without the RapiPago suffix of the field name.
		 */
		public static final String digitoVerificadorRapiPago = "digitoVerificador";
		public static final String codigoEstudio = "codigoEstudio";
		public static final String firma = "firma";
		public static final String primerasCuotas = "primerasCuotas";
		public static final String pagosUnicos = "pagosUnicos";
		public static final String otrasCuotas = "otrasCuotas";
		public static final String recibo = "recibo";
		public static final String direccionEmpresa = "direccionEmpresa";
		public static final String fechaCaida = "fechaCaida";		
		/**
		 * Unlike every other subreport key in this group, this value is camel case with no
		 * underscores. subreportTotalesPath beside it uses the lowercase underscore form.
		 */
		public static final String subReportTotalesDataSource = "subReportTotalesDataSource";
		public static final String subreportTotalesPath = "subreport_totales_path";		
	}
	/**
	 * Byte codes 1 and 2. A byte left at Java's default of 0, the same value as Model.UNASSIGNED,
	 * matches neither bien nor mal.
	 */
	public interface EstadoSincro
	{
		public static final byte bien = 1;
		public static final byte mal = 2;
	}
	public interface TipoPuntoEmision
	{
		/**
		 * Papel 
		 */
		public static final short tradicional = 1;
		/**
		 * Impresora fiscal
		 */
		public static final short impresoraFiscal = 2;
		/**
		 * Third code after the two documented ones. GeneralConsts.codTipoComprobanteFacturaB also
		 * holds short 2, equal in value to impresoraFiscal, though the two belong to different
		 * groups.
		 */
		public static final short facturaElectronica = 3;
	}
	/**
	 * Each field maps a descriptive name to a stored key of at most ten characters. Comparisons
	 * see only the key, and String.equals is case-sensitive, so PueDescPun with its capital P does
	 * not match pueDescPun.
	 */
	public interface Parametros
	{
		public static final String proximoNumeroComercio = "proxNumCom";
		public static final String proximoNumeroPresentacion= "proxNumPre";
		public static final String proximoNumeroLiquidacion = "proxNumLiq";
		public static final String nosisReferenciasComercialesNoMora = "nosiRefCom";
		public static final String minutosDeValidezDeConsultaAprobada = "validTCons";
		public static final String numeroRecibo = "nroRecibo";
		public static final String numeroCredito = "nroCredito";
		public static final String numeroCreditoManual = "nroCredMan";
		public static final String numeroReciboManual = "nroRecMan";
		/**
		 * The key diasHasta keeps only the last word of the long field name.
		 */
		public static final String diaVuelta = "diaVuelta";
		public static final String diasHabilesAntesDeVueltaHasta = "diasHasta";
		public static final String proximoNumeroPresentacionEnComercio= "proxPreCom";
		public static final String proximoNumeroLiquidacionEnComercio= "proxLiqCom";		
		public static final String fechaUltimaActualizacion= "fchUltAct";
		public static final String numeroReciboSigecred= "nroReciSig";
		public static final String numeroCreditoSigecred= "nroCredSig";
		public static final String numeroAjusteSigecred= "nroAjusSig";
		public static final String codComercio = "codCom";
		public static final String nroComercio = "nroCom";
		public static final String nombreComercio = "nomCom";
		/**
		 * The key efectivo also equals reportes.efectivo, and rapiPago two lines below does the
		 * same. Within this group, every key seen so far is distinct.
		 */
		public static final String ventaEnEfectivo= "efectivo";
		public static final String puedeVender= "venta";
		public static final String puedeCobrar= "cobranza";
		public static final String radioDeVentaEnKm= "radioKM";
		public static final String sinAutorizacion = "sinAutoriz";
		public static final String conPagoUnico = "pagoUnico";
		public static final String descuentoPunitoriosEnPagoUnico = "descPunPU";
		public static final String descuentoInteresesEnPagoUnico = "descIntPU";
		public static final String porcentajeMinimoAdelantoRefi = "porcAdeRef";
		public static final String porcentajeMinimoAdelantoRefiEnAcuerdos = "porAdRefAc";
		public static final String diasCaidaParaCargosDeGestion = "diasCargGe";
		public static final String diasCaidaParaCargoFijoDeGestion= "diasCaGeFi";
		public static final String comercioConSistema = "conSistema";
		public static final String comercioImprimeHojaEntera = "impHojaEnt";
		public static final String muestraMensajeDePedirRemito = "pideRemito";
		public static final String apruebaPresentacionManualAutomaticamente = "aprPresMan";
		public static final String muestraParametrosRapiPago = "rapiPago";
		public static final String codigoClienteRapiPago = "coRapiPago";
		public static final String importeFijoCargosDeGestion = "impCargGes";
		public static final String importexDiaCargosDeGestion = "impDiaCaGe";
		public static final String diaVencimientoDeCuotas = "diaVencCuo";
		public static final String diaLimiteParaPrimerCuotaEnMes = "diaMesSig";
		public static final String impresoraFiscalHabilitada = "usaFP";
		public static final String impresoraFiscalPuerto = "puertoFP";
		public static final String impresoraFiscalBitDeStop = "bitStopFP";
		public static final String impresoraFiscalParidad = "paridadFP";
		public static final String impresoraFiscalTasa = "tasaFP";
		public static final String impresoraFiscalBitsDeDatos = "bitsDatoFP";
		public static final String impresoraFiscalCantidadDeCreditosSinFacturar = "canCrSinFP";
		public static final String impresoraFiscalContadorDeCreditosSinFacturar = "conCrSinFP";
		public static final String impresoraFiscalEnviaConfiguracionDeTicket = "configTkFP";
		public static final String puntoEmision = "codPunEmis";
		public static final String nroPuntoEmision = "nroPunEmis";
		public static final String incrementoCodigoDeAutorizacionSigecred  = "incAutoSig";		
		/**
		 * This field name starts with a capital letter, unlike its neighbours. Its key,
		 * nroAutoSig, pairs with incAutoSig on the line above.
		 */
		public static final String ProximoCodigoDeAutorizacionSigecred  = "nroAutoSig";		
		public static final String muestraCodigoDeAutorizacionSigecred= "autoriSigi";		
		public static final String comercioConLectorHuellaDigital= "huellaDigi";
		public static final String validacionBiometricaObligatoriaEnRenovaciones= "obligaHDig";
		public static final String versionLectorHuellaDigital= "lectorHDig";		
		public static final String importeMaximoSinAutorizacion= "maxSinAuto";
		public static final String comercioPuedeHacerRefisDeCreditosEnEstudio= "refDeEstud";
		public static final String comercioPuedeIngresoManualEnCobranzas= "ingManuCob";
		public static final String comercioPuedePedirCBU= "comPideCBU";		
		@Deprecated
		public static final String formulaCalculoDeCupoAdelantada= "formCupAde";
		@Deprecated
		public static final String formulaCalculoDeCupoVencida= "formCupVen";
		public static final String formulaCalculoDeCupo= "formulCupo";
		public static final String formulaCalculoDeAutorizacion= "formAutori";
		public static final String imprimeDirectoAImpresora= "impDirecto";
		public static final String consultaRemotaAutomatica= "consuAutom";
		public static final String muestraCupoDisponibleEnRecibo = "cupoEnReci";
		public static final String comercioConFirmaDigital= "firmaDigit";
		public static final String comercioImprimeEnLPT1= "imprimLPT1";
		public static final String comercioPuedeOfrecerMasPlazoDeVencimiento= "plazosVenc";
		public static final String formulaCantidadMesesPlazosDeVencimiento= "formPlazVe";
		public static final String comercioDebeComunicarseSiempreEnConsulta= "consNoAuto";
		public static final String importeMaximoAutorizarSinRemito= "maxImpSRem";		
		public static final String porcentajeMaximoDeConsultasSinUtilizar= "porMaxConU";
		public static final String cantidadMinimaDeConsultasSinControlarPorcentaje= "cantMinCon";
		public static final String cantidadMaximaDeConsultas= "cantMaxCon";
		/**
		 * These three keys are plain words, and each equals the reportes field of the same name in
		 * value.
		 */
		public static final String empresa = "empresa";
		public static final String telefono = "telefono";
		public static final String cuit = "cuit";
		public static final String porcentajeDiarioPunitorios= "punitDia";
		public static final String coeficienteParaRefinanciacion= "refiCoefi";
		public static final String cantidadMaximaDeCuotasParaRefinanciacion= "refiMaxCuo";
		/**
		 * The key is spelled diazPlazo, with a z, so a lookup written as diasPlazo would not
		 * match.
		 */
		public static final String cntDiasPlazo = "diazPlazo";
		public static final String cntMaximaCuotasAdelantada = "maxCuoAdel";
		public static final String cntMaximaCuotasVencida = "maxCuoVen";
		public static final String strCuotasBonificadas = "cuoBon";
		public static final String codPlanRefinanciacion = "codPlanRef";
		public static final String contextoServidorSIP = "contextSIP";
		public static final String direccionServidorSIP = "centralSIP";		
		public static final String usuarioServidorSIP = "usuarioSIP";
		public static final String claveServidorSIP = "claveSIP";
		public static final String prefijoExteriorServidorSIP = "prefijoSIP";		
		public static final String tipoServidorSms= "tipoSerSMS";
		public static final String direccionServidorSms= "serverSMS";		
		public static final String puertoServidorSms= "puertoSMS";		
		public static final String usuarioServidorSms = "usuarioSMS";
		public static final String claveServidorSms = "claveSMS";
		public static final String diasDeGraciaAcuerdo = "diasGracia";
		public static final String porcentajeIva = "porIva";
		public static final String caracterCodificacionTarjetas = "carCodTarj";
		public static final String realizaPresentacionLuegoDeImportacionEnComercio = "presEnCom";
		public static final String enviaPresentacionEnMensajeAComercio = "envPres";		
		public static final String proximoNumeroAvisoDePago = "proxNumAvi";		
		public static final String rutaDocumentos = "rutaDocs";				
		/**
		 * Also deprecated, and likewise warns on use. sumaCapitalRefinanciadoCupo on the next line
		 * shares its cup prefix but is not deprecated.
		 */
		@Deprecated
		public static final String coeficienteCuotasPagadasCupo = "cupCoeCuPa";				
		public static final String sumaCapitalRefinanciadoCupo = "cupSumRefi";
		public static final String numeroReciboDeAjuste = "nroRecAju";
		public static final String porcentajeComisionEstudio = "porcComEst";
		public static final String porcentajeServicioDePago = "porcServPa";
		public static final String importeMinimoServicioDePago = "impServPa";
		public static final String cantidadDiasAlSegundoVencimiento= "diaSegVenc";
		public static final String rutaACarpetaDeExportacionArchivosCobros= "pathExpCob";
		public static final String rutaACarpetaDeTablasSigicre= "pathTabSig";
		public static final String sistemaConConsultaSimple= "consulSimp";
		public static final String tipoDeRecibo= "tipoRecibo";
		public static final String imprimeCondicionesApertura= "impCondApe";
		public static final String consultaPaginasDesdeElComercio= "consPagCom";		
		public static final String cantidadDeDiasDeGraciaDePunitorios= "diasGracPu";
		public static final String rutaACarpetaDeRecursos= "pathResour";
		public static final String facturaTodasLasCobranzas= "facSiempre";
		public static final String modoDeFacturacion= "modoFactur";
		public static final String porcentajeAFacturar= "porcFactur";
		public static final String importeAFacturar= "impFactur";
		public static final String porcentajeMinimoAnticipoCreditos= "porcAntCre";
		public static final String diasToleranciaCreditosPendientesProceso= "diaTolePen";
		public static final String diasToleranciaCreditosNoPresentados= "diaToleNoP";
		public static final String importeDeToleranciaParaCancelacionDeCreditos= "impTolCanc";
		public static final String porcentajeDeInteresesAFacturar= "porIntFact";
		public static final String imprimePagareVacio= "impPagVac";
		public static final String cupoGlobal= "cupoUnico";
		public static final String mesesDeAntiguedadLaboralMinima= "mesAntLabo";
		public static final String mesesDeAntiguedadLaboralDudosaMinima= "mesAntLabD";
		public static final String requiereAperturaAprobada= "renAperApr";
		public static final String nroDeEntidadEmisoraDeTarjeta= "nroEntTarj";
		public static final String cantidadDeCaracteresEnNombreTarjeta= "cntCarTarj";
		public static final String cantidadDeRespuestasCorrectasEnConsulta= "cntRespCor";
		public static final String cantidadDeRespuestasIncorrectasEnConsulta= "cntRespInc";
		public static final String utilizaElNumeroDelCreditoParaElSigecred= "nroSigPrin";
		/**
		 * These keys share the odoo prefix. odooCueACo and odooCueAPa differ in a single letter,
		 * matching the cuentaACobrar and cuentaAPagar field names.
		 */
		public static final String odooServidor = "odooServer";
		public static final String odooPuerto = "odooPort";
		public static final String odooUsuario = "odooUser";
		public static final String odooClave = "odooPass";
		public static final String odooBaseDeDatos = "odooDB";
		public static final String odooCuentaACobrarDeCliente = "odooCueACo";
		public static final String odooCuentaAPagarDeCliente = "odooCueAPa";
		public static final String odooCuentaParaFactura = "odooCueFac";
		public static final String odooDiarioParaFactura = "odooDiaFac";
		public static final String odooCuentaParaItemDeFactura = "odooCueIte";
		/**
		 * These five keys begin with an uppercase P, unlike the rest of the group, and differ only
		 * in their last three characters.
		 */
		public static final String puedeDescontarPunitoriosAlRefinanciar = "PueDescPun";
		public static final String puedeDescontarInteresesAlRefinanciar = "PueDescInt";
		public static final String puedeDescontarGastosDeEstudioAlRefinanciar = "PueDescGas";
		public static final String puedeDescontarCargosDeGestionAlRefinanciar = "PueDescCar";
		public static final String puedeDescontarGastosServicioDePagoAlRefinanciar = "PueDescGCo";
		public static final String cantidadDiasValidezConsultaPaginas = "diasValCon";
		public static final String validaImporteMaximoAAutorizar = "valImpAut";
		public static final String porcentajeCuotaAdelantadaYVencida = "coefAdeVen";
		public static final String intervaloRecepcionEnMinutos = "intReceMin";
		public static final String conRefiActivaEsMoroso = "conRefiMor";
		public static final String renuevaSoloConPrimerCreditoCancelado = "ren1CrCanc";
		public static final String mesesBaseParaPrimerVencimiento = "mes1erVenc";
		public static final String rutaACarpetaDeExportacionCamaras = "pathExpCam";		
		public static final String tipoAutorizacionDeEstudio = "tipoAutEst";		
		public static final String porcentajeComisionDeCobranzas = "porComCobr";				
		/**
		 * The four keys share the comod prefix and differ only in the suffix taken from the field
		 * name.
		 */
		public static final String fechaDesdeComodines = "comodDesde";				
		public static final String fechaHastaComodines = "comodHasta";				
		public static final String porcentajeImporteComodines = "comodPorce";				
		public static final String importeMultiploComodines = "comodImpor";				
	}
	/**
	 * Numeric markers and small settings, held as primitives except tipoClienteMoroso.
	 */
	public interface Model
	{
		public static final byte UNASSIGNED = 0;
		/**
		 * Built with the int constructor, so it is -100000000 with scale 0. BigDecimal.equals also
		 * compares scale, so -100000000.00 is not equals to NULL although compareTo returns 0. It
		 * is an ordinary number, so arithmetic on it does not fail.
		 */
		public static final BigDecimal NULL = new BigDecimal(-100000000);
		/**
		 * Plain ints: zero for the first two and two for the automated-collections variant. Passed
		 * as a BigDecimal scale with HALF_UP, 0 would turn 12.345 into 12 and 2 would turn it into
		 * 12.35.
		 */
		public static final int redondeo = 0;
		public static final int redondeoPunitorios = 0;
		public static final int redondeoPunitoriosCobranzasAutomatizadas = 2;
		public static final short tipoContactoTitular = 1;
		public static final short tipoContactoLaboral = 2;
		/**
		 * Unlike its neighbours, this is a boxed Short created by autoboxing 10. Short.equals
		 * returns false for an Integer holding 10. Comparing it with == against an int or short
		 * primitive unboxes it first and compares the numbers.
		 */
		public static final Short tipoClienteMoroso = 10;		
		public static final short tipoComercioEstudio = 4;
	}
	/**
	 * Lowercase values. equals rejects Lyrix or DINSTAR, which only equalsIgnoreCase would accept.
	 */
	public interface TipoServidorSMS
	{
		public static final String lyrix = "lyrix";
		public static final String dinstar = "dinstar";
	}
	/**
	 * Short codes 1 to 3, usable as case labels in a switch on a short or int. Zero matches none
	 * of them.
	 */
	public interface ModoAcuerdo
	{
		public static final short refinanciacion = 1;
		public static final short pagoUnico = 2;
		public static final short planAguinaldo = 3;
	}
}
