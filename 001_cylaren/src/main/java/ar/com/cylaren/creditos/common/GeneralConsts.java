/*
 * Holds the program's shared constants. Class-level BigDecimal factors and sentinel numbers come
 * first, followed by nested interfaces that serve only as namespaces for type codes, file names,
 * event names and string keys. Every field is static and final, so nothing here holds changing
 * state. The primitive and String fields are compile-time constants, which Java copies into each
 * class that reads them, so a changed value reaches those classes only after they are recompiled.
 * The BigDecimal fields and the SimpleDateFormat are ordinary objects, read at run time.
 */
package ar.com.cylaren.creditos.common;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

/**
 * Members are reached by their qualified names, such as GeneralConsts.cien or
 * GeneralConsts.Parametros.porcentajeIva, and no instance is needed.
 */
public class GeneralConsts {

	/**
	 * Built from the string "0.3", so the value is exactly 0.3 with scale 1. BigDecimal.equals
	 * also compares scale, so new BigDecimal("0.30") is not equal to it, although compareTo
	 * returns 0.
	 */
	public static final BigDecimal ceroPuntoTres = new BigDecimal("0.3");
	/**
	 * The int constructor gives exact integers with scale 0: 100 here and 1000 in mil. Dividing
	 * any BigDecimal by either one always terminates, so divide without a rounding mode succeeds;
	 * for example, 25 / 100 = 0.25.
	 */
	public static final BigDecimal cien = new BigDecimal(100);
	public static final BigDecimal mil = new BigDecimal(1000);
	/**
	 * Negating ONE gives -1 with scale 0. Multiplying by it flips the sign and keeps the other
	 * factor's scale, since the product's scale is the sum of both: 12.50 × -1 = -12.50.
	 */
	public static final BigDecimal menosUno = BigDecimal.ONE.negate();
	/**
	 * The double constructor stores the exact binary value of the nearest double, which has many
	 * more decimal digits than the literal shows. Products with it inherit that long scale, so
	 * results usually need setScale or a MathContext before they are shown or stored.
	 */
	public static final BigDecimal coeficienteIvaIncluido = new BigDecimal(0.8264462809917356);
	/**
	 * This and menosUnoShort are -1 in their own types, so after widening both compare equal to
	 * the int -1.
	 */
	public static final byte menosUnoByte = -1;
	public static final short menosUnoShort = -1;
	/**
	 * Holds 255 as a short. The same eight bits read as a signed byte, (byte) 0xFF, give -1,
	 * because all eight low bits are ones.
	 */
	public static final short menosUnoShortTinyInt = 0xFF;
	/**
	 * Integer.parseInt and Short.parseShort turn this into -1, while String.equals against "-01"
	 * or " -1" is false.
	 */
	public static final String menosUnoString = "-1";
	/**
	 * 0.5 is exactly representable in binary, so this double constructor yields exactly 0.5 with
	 * scale 1. coeficiente04 is built from a string, which keeps exactly 0.4; new BigDecimal(0.4)
	 * would not.
	 */
	public static final BigDecimal coeficiente05 = new BigDecimal(0.5);
	public static final BigDecimal coeficiente04 = new BigDecimal("0.4");

	/**
	 * The product is computed in int: 1000 × 60 × 60 × 24 = 86,400,000, which fits under
	 * Integer.MAX_VALUE, and is then widened to long. Multiplying it by a day count must happen in
	 * long; for example, 30 × 86,400,000 = 2,592,000,000 would overflow an int.
	 */
	public static final long diaEnMillis = 1000 * 60 * 60 * 24;

	public static final short intervaloRecepcionCambios = 1;

	public static final short codTipoComprobanteFacturaB = 2;

	/**
	 * Groups sentinels, rounding settings and type codes. All are primitives except NULL and
	 * tipoClienteMoroso, which are objects.
	 */
	public static interface Model{
		/**
		 * Byte 0 is also the default of any byte field, so a field that is never assigned already
		 * equals UNASSIGNED.
		 */
		public static final byte UNASSIGNED = 0;

		/**
		 * A BigDecimal of -100,000,000 with scale 0. compareTo matches it at any scale, such as
		 * -100000000.00, while equals matches it only at scale 0.
		 */
		public static final BigDecimal NULL = new  BigDecimal(-100000000);

		/**
		 * redondeo and redondeoPunitorios are both 0, while
		 * redondeoPunitoriosCobranzasAutomatizadas is 2, so the two punitorios settings are not
		 * interchangeable.
		 */
		public static final int redondeo = 0;
		
		public static final int redondeoPunitorios = 0;
		
		public static final int redondeoPunitoriosCobranzasAutomatizadas = 2;
		
		public static final short tipoContactoTitular = 1;
		
		public static final short tipoContactoLaboral = 2;
		
		/**
		 * A boxed Short, unlike its primitive neighbours. Compare it with equals or after
		 * unboxing: == between two Short objects tests identity, and only boxed values from -128
		 * to 127 are guaranteed to come from Short's shared cache.
		 */
		public static final Short tipoClienteMoroso = 10;
		
		public static final short tipoComercioEstudio = 4;
	}

	/**
	 * Holds a date pattern, two int sizes and the names of DBF files. Every file name is upper
	 * case, with a base of at most eight characters and a .DBF extension, so exact string matches
	 * are case-sensitive.
	 */
	public static interface Importacion{
		/**
		 * A single shared instance. SimpleDateFormat is not synchronized and keeps parse state
		 * between calls, so use from several threads at once needs outside coordination. It is
		 * created once, when Importacion is first initialized. Its two-digit yy year is placed
		 * inside a window that begins 80 years before that creation time.
		 */
		public static final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy");
		public static final int BUFFER = 512;
		/**
		 * The hexadecimal literal 0x6400000 equals 104,857,600 in decimal.
		 */
		public static final int TOOBIG = 0x6400000;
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
	 * Two codes, 1 and 2. Neither is 0, the default of a byte, so a byte that is never assigned
	 * holds neither state.
	 */
	public static interface EstadoSincro{
		public static final byte bien = 1;
		public static final byte mal = 2;
	}

	/**
	 * Each value equals its field name except one: quitarNotaDeLiquidacion holds
	 * "quitaNotaDeLiquidacion", without the r, so any match on the string must use that spelling.
	 */
	public static interface Eventos{
		public static final String inicioPresentacion = "inicioPresentacion";
		public static final String quitarNotaDeLiquidacion = "quitaNotaDeLiquidacion";
		public static final String modificacion = "modificacion";
		public static final String eliminar = "eliminar";
	}

	/**
	 * Codes 1 to 3. None is 0, the default of a short field.
	 */
	public static interface ModoAcuerdo{
		public static final short  refinanciacion = 1;
		public static final short  pagoUnico = 2;
		public static final short  planAguinaldo = 3;
	}

	/**
	 * These fields have no modifiers, but as interface members they are still public, static and
	 * final, like the explicitly marked fields elsewhere.
	 */
	public static interface MotivosDeBaja {
		byte credito = 1;
		byte recibo = 2;
	}

	/**
	 * Each value is a short code of at most ten characters, which holds for every entry here. The
	 * field name is not part of the value: renaming a field leaves the code unchanged, while
	 * editing the string changes the code itself.
	 */
	public static interface Parametros{

		public static final String proximoNumeroComercio = "proxNumCom";

		public static final String proximoNumeroPresentacion = "proxNumPre";

		public static final String proximoNumeroLiquidacion = "proxNumLiq";
		
		public static final String nosisReferenciasComercialesNoMora = "nosiRefCom";

		public static final String minutosDeValidezDeConsultaAprobada = "validTCons";

		public static final String nombreArchivoMarcaAgua = "marcaAgua";

		public static final String nombreAplicacion = "nombreApp";

		public static final String guardaObservacionAlGuardarCampanaSiSeModifico = "guarObsCam";

		public static final String numeroRecibo = "nroRecibo";

		public static final String numeroCredito = "nroCredito";

		public static final String numeroCreditoManual = "nroCredMan";

		public static final String numeroReciboManual = "nroRecMan";

		public static final String diaVuelta = "diaVuelta";

		public static final String diasHabilesAntesDeVueltaHasta = "diasHasta";
		
		/**
		 * "proxPreCom" is a different code from proximoNumeroPresentacion's "proxNumPre", and the
		 * same holds for "proxLiqCom" against "proxNumLiq". The pairs share their letters in a
		 * different order, so they are easy to swap by mistake.
		 */
		public static final String proximoNumeroPresentacionEnComercio = "proxPreCom";
		
		public static final String proximoNumeroLiquidacionEnComercio = "proxLiqCom";
		
		public static final String fechaUltimaActualizacion = "fchUltAct";
		
		public static final String codComercio = "codCom";
		
		public static final String nroComercio = "nroCom";
		
		public static final String nombreComercio = "nomCom";
		
		public static final String ventaEnEfectivo = "efectivo";
		
		public static final String puedeVender = "venta";
		
		public static final String puedeCobrar = "cobranza";
		
		public static final String radioDeVentaEnKm = "radioKM";
		
		public static final String sinAutorizacion = "sinAutoriz";
		
		public static final String conPagoUnico = "pagoUnico";
		
		public static final String descuentoPunitoriosEnPagoUnico = "descPunPU";
		
		public static final String descuentoInteresesEnPagoUnico = "descIntPU";
		
		public static final String porcentajeMinimoAdelantoRefi = "porcAdeRef";
		
		public static final String porcentajeMinimoAdelantoRefiEnAcuerdos = "porAdRefAc";
		
		/**
		 * This value, "extraPto8", differs from the value "extraPunto8" of the same-named field in
		 * reportes, so the two constants are not interchangeable.
		 */
		public static final String condicionesGeneralesExtraPunto8 = "extraPto8";
				
		public static final String diasCaidaParaCargosDeGestion = "diasCargGe";
		
		public static final String diasCaidaParaCargoFijoDeGestion = "diasCaGeFi";
			
		
		public static final String comercioConSistema = "conSistema";
		
		public static final String comercioImprimeHojaEntera = "impHojaEnt";

		public static final String muestraMensajeDePedirRemito = "pideRemito"; 
		
		public static final String apruebaPresentacionManualAutomaticamente = "aprPresMan";
		

		/**
		 * Its value "rapiPago" also appears as reportes.imprimeValoresRapiPago. They are still
		 * separate constants in separate namespaces.
		 */
		public static final String muestraParametrosRapiPago = "rapiPago";
		
		public static final String codigoClienteRapiPago = "coRapiPago";
		
		public static final String importeFijoCargosDeGestion = "impCargGes";
		
		public static final String importexDiaCargosDeGestion = "impDiaCaGe";
		
		public static final String diaVencimientoDeCuotas = "diaVencCuo";
		
		public static final String diaLimiteParaPrimerCuotaEnMes = "diaMesSig";
		
		/**
		 * From here through configTkFP, every impresoraFiscal code ends in FP.
		 */
		public static final String impresoraFiscalHabilitada = "usaFP";
		
		public static final String impresoraFiscalPuerto = "puertoFP";
		
		public static final String impresoraFiscalBitDeStop = "bitStopFP";
		
		public static final String impresoraFiscalParidad = "paridadFP";
		
		public static final String impresoraFiscalTasa = "tasaFP";
		
		public static final String impresoraFiscalBitsDeDatos = "bitsDatoFP";
		
		/**
		 * "canCrSinFP" and the next code, "conCrSinFP", differ by a single letter.
		 */
		public static final String impresoraFiscalCantidadDeCreditosSinFacturar = "canCrSinFP";
		
		public static final String impresoraFiscalContadorDeCreditosSinFacturar = "conCrSinFP";
		
		public static final String impresoraFiscalEnviaConfiguracionDeTicket = "configTkFP";
		
		public static final String puntoEmision = "codPunEmis";

		public static final String nroPuntoEmision = "nroPunEmis";
		
		public static final String incrementoCodigoDeAutorizacionSigecred = "incAutoSig";

		public static final String ProximoCodigoDeAutorizacionSigecred = "nroAutoSig";
		
		public static final String muestraCodigoDeAutorizacionSigecred = "autoriSigi";
		
		public static final String comercioConLectorHuellaDigital = "huellaDigi";
		
		public static final String validacionBiometricaObligatoriaEnRenovaciones = "obligaHDig";
		
		public static final String versionLectorHuellaDigital = "lectorHDig";
		
		public static final String importeMaximoSinAutorizacion = "maxSinAuto";
		
		public static final String comercioPuedeHacerRefisDeCreditosEnEstudio = "refDeEstud";
		
		@Deprecated
		public static final String formulaCalculoDeCupoAdelantada = "formCupAde";
		
		@Deprecated
		public static final String formulaCalculoDeCupoVencida = "formCupVen";
		
		public static final String formulaCalculoDeCupo = "formulCupo";
		
		public static final String formulaCalculoDeAutorizacion = "formAutori";

		public static final String imprimeDirectoAImpresora = "impDirecto";
		
		public static final String consultaRemotaAutomatica = "consuAutom";
		
		public static final String muestraCupoDisponibleEnRecibo = "cupoEnReci";
		
		public static final String comercioConFirmaDigital = "firmaDigit";
		
		public static final String comercioImprimeEnLPT1 = "imprimLPT1";

		public static final String modoTratamientoCuotaBonificada = "modoCuoBon";
		
		public static final String comercioPuedeOfrecerMasPlazoDeVencimiento = "plazosVenc";
		
		public static final String formulaCantidadMesesPlazosDeVencimiento = "formPlazVe";
		
		public static final String comercioPuedePedirCBU = "comPideCBU";
		
		public static final String comercioDebeComunicarseSiempreEnConsulta = "consNoAuto";
		
		public static final String porcentajeMaximoDeConsultasSinUtilizar = "porMaxConU";
		
		public static final String cantidadMinimaDeConsultasSinControlarPorcentaje = "cantMinCon";
		
		public static final String cantidadMaximaDeConsultas = "cantMaxCon";
		
		public static final String factorRedondeo = "factRedond";
		
		/**
		 * The values of empresa, telefono and cuit are identical to the reportes fields of the
		 * same names, so one literal serves as a key in both groups.
		 */
		public static final String empresa = "empresa";
		
		public static final String telefono = "telefono"; 
		
		public static final String cuit = "cuit";
		
		public static final String porcentajeDiarioPunitorios = "punitDia";
		
		public static final String coeficienteParaRefinanciacion = "refiCoefi";
		
		public static final String cantidadMaximaDeCuotasParaRefinanciacion = "refiMaxCuo";
		
		public static final String cntDiasPlazo = "diazPlazo";
		
		public static final String cntMaximaCuotasAdelantada = "maxCuoAdel";
		
		public static final String cntMaximaCuotasVencida = "maxCuoVen";
		
		public static final String strCuotasBonificadas = "cuoBon";
		
		public static final String contextoServidorSIP = "contextSIP";
		
		public static final String direccionServidorSIP = "centralSIP";
		
		public static final String usuarioServidorSIP = "usuarioSIP";

		public static final String claveServidorSIP = "claveSIP";
		
		public static final String prefijoExteriorServidorSIP = "prefijoSIP";
		
		public static final String tipoServidorSms = "tipoSerSMS";
		
		public static final String direccionServidorSms = "serverSMS";
		
		public static final String puertoServidorSms = "puertoSMS";
		
		public static final String chipsDeEnvioSms = "chipsSMS";
		
		public static final String usuarioServidorSms = "usuarioSMS";
		
		public static final String claveServidorSms = "claveSMS";
		
		public static final String diasDeGraciaAcuerdo = "diasGracia";

		public static final String porcentajeIva = "porIva";

		public static final String caracterCodificacionTarjetas = "carCodTarj";

		public static final String realizaPresentacionLuegoDeImportacionEnComercio = "presEnCom";

		public static final String enviaPresentacionEnMensajeAComercio = "envPres";
		
		public static final String proximoNumeroAvisoDePago = "proxNumAvi";
		
		public static final String rutaDocumentos = "rutaDocs";
		
		@Deprecated
		public static final String coeficienteCuotasPagadasCupo = "cupCoeCuPa";
		
		public static final String sumaCapitalRefinanciadoCupo = "cupSumRefi";
		
		public static final String numeroReciboDeAjuste = "nroRecAju";
		
		public static final String porcentajeComisionEstudio = "porcComEst";
		
		public static final String porcentajeServicioDePago = "porcServPa";
		
		public static final String importeMinimoServicioDePago = "impServPa";
		
		public static final String cantidadDiasAlSegundoVencimiento = "diaSegVenc";

		public static final String rutaACarpetaDeExportacionArchivosCobros = "pathExpCob";

		public static final String rutaACarpetaDeTablasSigicre = "pathTabSig";

		public static final String sistemaConConsultaSimple = "consulSimp";
		
		public static final String tipoDeRecibo = "tipoRecibo";

		public static final String imprimeCondicionesApertura = "impCondApe";

		public static final String consultaPaginasDesdeElComercio = "consPagCom";
		
		public static final String cantidadDeDiasDeGraciaDePunitorios = "diasGracPu";
		
		public static final String rutaACarpetaDeRecursos = "pathResour";
		
		public static final String facturaTodasLasCobranzas = "facSiempre";
		
		public static final String modoDeFacturacion = "modoFactur";
		
		public static final String porcentajeAFacturar = "porcFactur";
		
		public static final String importeAFacturar = "impFactur";
		
		public static final String porcentajeMinimoAnticipoCreditos = "porcAntCre";
		
		public static final String diasToleranciaCreditosPendientesProceso = "diaTolePen";
		
		public static final String diasToleranciaCreditosNoPresentados = "diaToleNoP";
		
		public static final String importeDeToleranciaParaCancelacionDeCreditos = "impTolCanc";
		
		public static final String porcentajeDeInteresesAFacturar = "porIntFact";
		
		public static final String imprimePagareVacio = "impPagVac";
		
		/**
		 * The field name says global but the value is "cupoUnico", so a search for the string must
		 * use the value.
		 */
		public static final String cupoGlobal = "cupoUnico";
		
		public static final String mesesDeAntiguedadLaboralMinima = "mesAntLabo";
		
		public static final String requiereAperturaAprobada = "renAperApr";
		
		public static final String nroDeEntidadEmisoraDeTarjeta = "nroEntTarj";
		
		public static final String cantidadDeCaracteresEnNombreTarjeta = "cntCarTarj";
		
		public static final String cantidadDeRespuestasCorrectasEnConsulta = "cntRespCor";
		
		public static final String cantidadDeRespuestasIncorrectasEnConsulta = "cntRespInc";
	
		public static final String comercioVendePorAplicacionMovil = "venAppMov";
		
		public static final String facturaCapital = "factuCapi";
		
		/**
		 * Every code from here through odooCueIte starts with lower-case "odoo".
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
		 * The five puedeDescontar codes begin with a capital P, unlike the rest. String.equals and
		 * String.hashCode are case-sensitive, so "pueDescPun" would be a different key.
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
		
		public static final String imprimeSolicitudYCondicionesGeneralesEnRenovaciones = "soliEnRenv";
		
		/**
		 * "factCapCre" is a separate code from facturaCapital's "factuCapi".
		 */
		public static final String facturaCapitalDeCredito = "factCapCre";
	}

	/**
	 * Four attribute names, each equal to its field name.
	 */
	public static interface Sesion {

		public static final String vendedor = "vendedor";

		public static final String operador = "operador";

		public static final String comercio = "comercio";
		
		public static final String archivoCobros = "archivoCobros";

	}

	/**
	 * Codes 1 to 3. The default short value 0 matches none of them.
	 */
	public static interface TipoPuntoEmision {

		public static final short tradicional = 1;

		public static final short impresoraFiscal = 2;

		public static final short facturaElectronica = 3;

	}

	/**
	 * The values are lower case, and String.equals is case-sensitive, so "Lyrix" would not match
	 * lyrix, while equalsIgnoreCase would.
	 */
	public static interface TipoServidorSMS {

		public static final String lyrix = "lyrix";

		public static final String dinstar = "dinstar";

		public static final String yeastar = "yeastar";

	}

	/**
	 * Two-character, zero-padded codes, so "3" does not equal dni's "03". Read with
	 * Integer.parseInt, the values cover 1 to 5 and 9 to 12, with the reciboDeSueldo family taking
	 * 09 to 12.
	 */
	public static interface tiposCliente {

		public static final String reciboDeSueldo = "10";

		public static final String reciboDeSueldo1 = "09";

		public static final String reciboDeSueldo2 = "11";

		public static final String reciboDeSueldo3 = "12";

		public static final String dni = "03";

		public static final String dniClienteDeLaCasa = "04";
	
		public static final String planJoven = "05";
	
		public static final String jubiladoYPensionado ="01";
	
		public static final String tarjetaYMonotributo = "02";

	}
	
	/**
	 * String keys. Most values equal their field names, but several do not. pagosDataSource and
	 * the subReport fields use underscores, as in "subreport_datasource2". Others are shortened or
	 * lengthened: direccionAlternativa holds "direccionAlt" and remitente holds
	 * "remitenteGestion". Any lookup needs the string value, not the field name.
	 */
	public static interface reportes {

		public static final String fechaPresentacion = "fechaPresentacion";

		public static final String fechaDesde = "fechaDesde";

		public static final String fechaHasta = "fechaHasta";

		public static final String codigo = "codigo";

		public static final String comercio = "comercio";

		public static final String quienPaga = "quienPaga";

		public static final String totalLiquidacion = "totalLiquidacion";

		public static final String totalPagos = "totalPagos";

		public static final String subtotal = "subtotal";

		public static final String pagosDataSource = "pagos_datasource";

		public static final String subReportDataSource = "subreport_datasource";

		/**
		 * The data-source keys run with numbered suffixes up to 5, while subReportPath and
		 * subReportParametros stop at 3.
		 */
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

		public static final String saldo= "saldo";

		public static final String saldoaFavorDe= "saldoaFavorDe";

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

		public static final String descuentos= "descuentos";

		public static final String credito = "credito";

		public static final String cliente = "cliente";

		public static final String modalidad = "modalidad";

		public static final String calificacion = "calificacion";

		public static final String importeLetras = "importeLetras";

		public static final String tipoCliente = "tipoCliente";

		public static final String presentacion = "presentacion";

		public static final String subReportRechazadosDataSource = "subreport_rechazados_datasource";

		public static final String subReportPendientesDataSource = "subreport_pendientes_datasource";

		public static final String subReportPathAprobados = "subreport_path_aprobados";

		public static final String subReportPathRechazados = "subreport_path_rechazados";

		public static final String numero = "numero";

		public static final String fecha = "fecha";
		
		public static final String fechaString = "fechaString";

		/**
		 * The value is "esCredito", which drops the word Nota from the field name.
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

		public static final String horarioEstudio = "horarioEstudio";

		public static final String telefonoEstudio = "telefonoEstudio";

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

		public static final String titulo = "titulo";

		public static final String deudor = "deudor";
		
		public static final String codeudor = "codeudor";

		public static final String fechaEImporte = "fechaEImporte";

		public static final String porcentajePunitorios = "porcentajePunitorios";

		public static final String formaDePago = "formaDePago";

		public static final String clienteEstudio = "clienteEstudio";

		/**
		 * Its value is "rapiPago", the same string as Parametros.muestraParametrosRapiPago.
		 * digitoVerificadorRapiPago, below, holds the shorter "digitoVerificador".
		 */
		public static final String imprimeValoresRapiPago = "rapiPago";

		public static final String codigoRapiPago = "codigoRapiPago";

		public static final String digitoVerificadorRapiPago = "digitoVerificador";
		
		public static final String codigoEstudio = "codigoEstudio";
		
		public static final String firma = "firma";
		
		public static final String marcaDeAgua = "marcaDeAgua";
		
		public static final String primerasCuotas = "primerasCuotas";
		
		public static final String pagosUnicos = "pagosUnicos";
		
		public static final String otrasCuotas = "otrasCuotas";
		
		public static final String recibo = "recibo";
		
		public static final String direccionEmpresa = "direccionEmpresa";

		public static final String fechaCaida  = "fechaCaida";

		/**
		 * remitente and horario hold "remitenteGestion" and "horarioGestion", whereas
		 * telefonoGestion and empresaGestion, below, equal their own names.
		 */
		public static final String remitente  = "remitenteGestion";

		public static final String horario = "horarioGestion";

		public static final String telefonoGestion = "telefonoGestion";

		public static final String empresaGestion = "empresaGestion";
		
		public static final String fchUltimaCuota = "fchUltimaCuota";
		
		/**
		 * Each tasa key has a companion ending in Letras, following the pairs
		 * anticipo/anticipoLetras and valorCuota/valorCuotaLetras above.
		 */
		public static final String tasa = "tasa";
		public static final String tasaLetras = "tasaLetras";
		public static final String tasaEfectiva = "tasaEfectiva";
		public static final String tasaEfectivaLetras = "tasaEfectivaLetras";
		public static final String cft = "cft";
		
		public static final String localidadComercio = "localidadComercio";
		
		public static final String terminal = "terminal";
		
		public static final String condicionesGeneralesExtraPunto8 = "extraPunto8";
		
	}
}
