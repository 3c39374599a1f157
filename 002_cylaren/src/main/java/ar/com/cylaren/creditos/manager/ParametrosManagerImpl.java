/*
 * Reads and writes named configuration parameters, each stored as a Parametro row with a short
 * code and a string value, and turns them into typed values. Nearly every getter goes through get,
 * which logs lookup failures and returns null, and then through getValorBinario, getValorEntero,
 * getValorNumerico, getValorPorcentaje or getValor, which map a missing parameter to false, 0,
 * null or "". The obtenerEIncrementar method reads and advances the numbering counters. update
 * also pushes a copy of most parameters to the remote home. The shared SimpleDateFormat is used
 * only inside synchronized blocks.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.common.GeneralConsts;
import ar.com.cylaren.creditos.dao.CreditoHome;
import ar.com.cylaren.creditos.dao.ParametroHome;
import ar.com.cylaren.creditos.dao.ReciboHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteParametroHome;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.Comercio;
import ar.com.cylaren.creditos.model.Parametro;
import ar.com.cylaren.creditos.model.remoting.RemoteParametro;
import ar.com.cylaren.creditos.remoting.RemotingHelper;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.ComercioI;
import ar.com.cylaren.creditos.remoting.service.GeneralRemotingService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Resource;

import org.jfree.util.Log;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ParametrosManagerImpl extends
		BaseCrudManagerImpl<Parametro, String, ParametroHome> implements
		ParametrosManager {

	/**
	 * Builds requests for the central service and is told to invalidate the store code whenever
	 * codCom is missing or rewritten.
	 */
	@Resource
	private RemotingHelper remotingHelper;

	/**
	 * Used only to check whether a generated receipt number is already taken.
	 */
	@Resource
	private ReciboHome reciboHome;

	/**
	 * Used only to check whether a generated credit number is already taken.
	 */
	@Resource
	private CreditoHome creditoHome;
	
	/**
	 * Passed to the base class in afterPropertiesSet, so the inherited get, insert and update work
	 * on parameters.
	 */
	@Resource
	private ParametroHome parametroHome;

	@Resource
	private ComerciosManager comerciosManager;

	/**
	 * Receives a copy of each parameter saved through update, except codCom and fchUltAct.
	 */
	@Resource
	private RemoteParametroHome remoteParametroHome;

	@Resource
	private GeneralRemotingService generalRemotingService;


	/**
	 * Text format of the fchUltAct value; the placeholder "-1" does not match it.
	 */
	final private static String datePattern = "dd/MM/yyyy HH:mm:ss";
	/**
	 * SimpleDateFormat keeps mutable parse state, so every parse and format in this class locks on
	 * this one instance.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);

	
	/**
	 * Must run before any inherited CRUD call, because it wires parametroHome into the base class.
	 */
	public void afterPropertiesSet() throws Exception {
		setBaseCrudHome(parametroHome);
	}
	
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public Integer getCodComercio() throws ConfigurationException {
		// A missing codCom makes this throw. The callers getNroComercio, isConInternet,
		// getNombreComercio, getNombreYNumeroDeComercio and the number generators inherit that
		// failure.
		Parametro parametro = get("codCom");
		if (parametro == null) {
			if (remotingHelper != null)
				remotingHelper.invalidarCodComercio();
			throw new ConfigurationException(
					"Configuracion incorrecta, no existe el codigo de comercio.");
		} else {
			// The stored value must be a decimal integer string; otherwise new Integer throws
			// NumberFormatException.
			return new Integer(parametro.getStrValor());
		}
	}
	

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public String getNroComercio() throws ConfigurationException {
		Comercio comercio = comerciosManager.get(this.getCodComercio());
		return comercio.getNroComercio();
	}


	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isConInternet() throws ConfigurationException {
		Comercio comercio = comerciosManager.get(this.getCodComercio());
		return comercio.isFlgConInternet();
	}

	
	
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public Date getFechaModificacion() throws ConfigurationException {

		// getValor turns a missing parameter into "", so the separate get check below is what
		// detects absence.
		String valor = this.getValor("fchUltAct");
		if (get("fchUltAct") == null) {
			throw new ConfigurationException(
					"Configuracion incorrecta, El parametro fecha de ultima sincronizacion no existe.");
		}
		try {
			synchronized (dateFormat) {
				return dateFormat.parse(valor);
			}
		} catch (ParseException e) {
			// An unparseable value yields null rather than an exception, so the "-1" placeholder
			// left by setFechaModificacion(null) reads back as null.
			Log.error("Error al convertir el parametro fchUltAct a su valor en fecha. El formato esperado es: 'dd/MM/yyyy HH:mm:ss'");
			return null;
		}
	}

	@Override
	@Transactional
	public void setFechaModificacion(Date date) {
		// When fchUltAct does not exist yet, only the "-1" placeholder row is inserted and the
		// given date is not stored on this call.
		Parametro parametro = get("fchUltAct");
		if (parametro == null) {
			parametro = new Parametro("fchUltAct", "-1",
					"Fecha de ultima actualizacion con el central");
			this.insert(parametro);
		} else {
			// A null date, as sent by resetFechaModificacion, sets the "-1" placeholder.
			if (date == null) {
				parametro.setStrValor("-1");
			} else {
				// The date is only moved forward: it is written when the stored value is "-1",
				// cannot be parsed, or is earlier than the new date.
				boolean actualizar = false;
				if (parametro.getStrValor() == null
						|| parametro.getStrValor().compareTo("-1") == 0) {
					actualizar = true;
				}

				try {
					Date guardada;
					synchronized (dateFormat) {
						guardada = dateFormat.parse(parametro.getStrValor());
					}
					// A stored date equal to or later than the new one is kept, so an older date
					// arriving late does not roll the value back.
					if (guardada.compareTo(date) < 0) {
						actualizar = true;
					}
				} catch (ParseException e) {
					// The "-1" placeholder lands here, because it does not match the pattern, so
					// the first real date always replaces it.
					actualizar = true;
				}
				if (actualizar) {
					synchronized (dateFormat) {
						parametro.setStrValor(dateFormat.format(date));
					}
					// Goes through this class's update, but agregarRemoto skips fchUltAct, so no
					// remote copy is made.
					this.update(parametro);
				}
			}
		}
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal getCoeficienteParaRefinanciacion() {
		// Unlike getValorPorcentaje, there is no fallback for a missing parameter: refiCoefi must
		// exist and hold a decimal string.
		Parametro parametro = get("refiCoefi");
		return new BigDecimal(parametro.getStrValor());
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public short getCantidadMaximaDeCuotasParaRefinanciacion() {
		// refiMaxCuo must exist and parse as a short.
		Parametro parametro = get("refiMaxCuo");
		return new Short(parametro.getStrValor());
	}

	@Override
	@Transactional
	public String getProximoNumeroDeCredito() throws BusinessException,
			ConfigurationException {
		// Takes the counter's value before it is advanced and appends the store number. For
		// example, counter "41" with store "007" gives "41-007" and leaves 42 stored.
		String nroCredito = obtenerEIncrementar("nroCredito");
		if (nroCredito != null) {
			nroCredito += "-" + getNroComercio();
			// Chequea si ya esta en la base.
			if (creditoHome.existeNroCredito(nroCredito)) {
				// When that number already exists, the recursion consumes the next counter value,
				// repeating until a free number is found. Every step advances the stored counter.
				nroCredito = getProximoNumeroDeCredito();
			}
		}
		return nroCredito;
	}

	@Override
	@Transactional
	public String getProximoNumeroDeRecibo() throws BusinessException,
			ConfigurationException {
		// Same scheme as credit numbers, using the nroRecibo counter and existing receipts.
		String nroRecibo = obtenerEIncrementar("nroRecibo");
		if (nroRecibo != null) {
			nroRecibo += "-" + this.getNroComercio();
			// Chequea si ya esta en la base.
			if (reciboHome.existeNroRecibo(nroRecibo)) {
				nroRecibo = getProximoNumeroDeRecibo();
			}
		}
		return nroRecibo;
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public short getDiaDeVuelta() {
		// diaVuelta must exist and parse as a short; there is no default.
		Parametro parametro = get("diaVuelta");
		String result = parametro.getStrValor();
		short valor = Short.parseShort(result);
		return valor;
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public short getDiaHasta() {
		short diaVuelta = this.getDiaDeVuelta();

		// diasHasta has no default either; both values are combined by
		// CommonUtils.obtenerDiaHasta.
		Parametro parametro = get("diasHasta");
		String result = parametro.getStrValor();
		short valor = Short.parseShort(result);

		return CommonUtils.obtenerDiaHasta(diaVuelta, valor);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public Date getFechaDeVuelta() {
		return CommonUtils.obtenerFechaPasadaDeVuelta(getDiaDeVuelta());
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public String getNombreComercio() throws ConfigurationException {
		Comercio comercio = comerciosManager.get(getCodComercio());
		return comercio.getStrNombre();
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public String getNombreYNumeroDeComercio() throws ConfigurationException {
		Comercio comercio = comerciosManager.get(getCodComercio());
		// Produces the store number in parentheses followed by the name, for example "(007) " plus
		// the store name.
		return "(" + comercio.getNroComercio() + ") "
				+ comercio.getStrNombre();
	}

	@Override
	@Transactional
	public void resetFechaModificacion() {
		// Stores "-1", after which getFechaModificacion returns null.
		setFechaModificacion(null);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public Parametro get(String key) {
		// Any exception from the inherited lookup is logged and converted to null, so callers
		// treat lookup errors exactly like a missing parameter.
		try {
			return super.get(key);
		} catch (Exception e) {
			Log.error(e);
			return null;
		}
	}


	@Override
	public String getProximoNumeroDeLiquidacion() throws BusinessException {
		// Liquidation numbers get neither the store suffix nor a duplicate check.
		return obtenerEIncrementar("proxLiqCom");
	}

	@Transactional
	public String obtenerEIncrementar(String paramName) throws BusinessException {
		Parametro parametro = get(paramName);
		if (parametro == null){
			// A missing counter is a business error here, not a null result.
			throw new BusinessException("No existe el parametro: "+paramName);
		}
		
		String valor = parametro.getStrValor();
		// A non-integer or null value throws NumberFormatException before anything is saved.
		int num = Integer.valueOf(valor);
		num++;
		parametro.setStrValor(String.valueOf(num));

		// The save goes through this class's update, so the new counter value is also copied to
		// the remote home.
		this.update(parametro);
		
		return valor;
	}

	@Override
	public String getNumeroPresentacionDisponible() throws BusinessException {
		// Presentation numbers follow the same pattern as liquidation numbers.
		return obtenerEIncrementar("proxPreCom");
	}

	
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isVentaEnEfectivo() {
		return getValorBinario("efectivo");
	}

	
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean getValorBinario(String nombreParametro) {
		Parametro parametro = get(nombreParametro);
		if (parametro != null) {
			// Only the exact string "1" is true, so values such as "true", " 1" or "0" are false.
			// A missing parameter is also false.
			return parametro.getStrValor().equals("1");
		}
		return false;
	}

	@Override
	@Transactional
	public void update(Parametro object) {
		// Saves locally first, then sends the remote copy in the same transactional method.
		super.update(object);
		agregarRemoto(object);
	}

	private void agregarRemoto(Parametro object) {
		// Estos parametros no se agregan de forma remota.
		if (!"codCom".equals(object.getCodParametro())
				&& !"fchUltAct".equals(object.getCodParametro())) {

			RemoteParametro remoteParametro = new RemoteParametro();
			// Copies the bean properties with matching names into a new RemoteParametro, which is
			// then persisted.
			BeanUtils.copyProperties(object, remoteParametro);

			remoteParametroHome.persist(remoteParametro);
		}
	}

	
	
	@Override
	@Transactional
	public synchronized boolean guardarConfiguracion(String nroComercio,
			boolean conInternet) {

		if (conInternet) {
			SimpleRequest<String> request = remotingHelper.createSimpleRequest(
					nroComercio, String.class, ComercioI.class);

			SimpleResponse<ComercioI> response = generalRemotingService
					.buscarComercio(request);
			// When the central service has no matching store, the method returns false and no
			// parameter is touched.
			if (response != null && response.getObject() != null) {
				ComercioI comercio = response.getObject();

				Parametro codComercio = get("codCom");
				if (codComercio == null) {

					codComercio = new Parametro("codCom",
							String.valueOf(comercio.getCodComercio()),
							"Codigo de comercio");

					// Inserting codCom does not create a remote copy, because only update calls
					// agregarRemoto.
					this.insert(codComercio);
				} else {
					codComercio.setStrValor(String.valueOf(comercio
							.getCodComercio()));
					this.update(codComercio);
				}

				// Changing the store clears the last-sync date to "-1", and the remoting helper is
				// told the store code changed.
				this.resetFechaModificacion();
				remotingHelper.invalidarCodComercio();
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}

	}

	@Override
	@Transactional
	public void insert(Parametro object) {
		// Unlike update, insert does not send a remote copy.
		super.insert(object);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal getCoeficienteDiarioPunitorios() {
		Parametro parametro = get("punitDia");
		if (parametro == null) {
			return null;
		}
		// Divides the stored value by GeneralConsts.cien, keeping four decimals and rounding half
		// down. A missing parameter yields null.
		return new BigDecimal(parametro.getStrValor()).divide(
				GeneralConsts.cien, 4, RoundingMode.HALF_DOWN);
	}

	
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal getValorNumerico(String nombre) {
		Parametro parametro = get(nombre);
		if (parametro == null) {
			return null;
		}
		// Rounds to two decimals, half down. For example, "10.125" gives 10.12 and "10.126" gives
		// 10.13. A non-numeric value throws NumberFormatException.
		return new BigDecimal(parametro.getStrValor()).setScale(2,
				RoundingMode.HALF_DOWN);
	}

	
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal getValorPorcentaje(String nombre) {
		Parametro parametro = get(nombre);
		if (parametro == null) {
			return null;
		}
		// Same conversion as getCoeficienteDiarioPunitorios: divided by GeneralConsts.cien, four
		// decimals, half down. A missing parameter yields null.
		return new BigDecimal(parametro.getStrValor()).divide(
				GeneralConsts.cien, 4, RoundingMode.HALF_DOWN);
	}


	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isPresentaEnComercioPorImportacion()
			throws ConfigurationException {
		return getValorBinario("presEnCom");
	}

	@Override
	@Transactional
	public void setearPresentacionEnComercio(boolean valor) {

		try {
			// Writes only for stores with internet. A missing codCom raises
			// ConfigurationException, which is printed, and the call then does nothing.
			if (this.isConInternet()) {
				Parametro parametro = get("presEnCom");
				if (parametro == null) {
					parametro = new Parametro("presEnCom", valor ? "1" : "0",
							"Realiza presentacion luego de importacion en comercio");
					insert(parametro);
				} else {
					parametro.setStrValor(valor ? "1" : "0");
					// Because the change goes through update, the new value is also copied
					// remotely; a first insert is not.
					update(parametro);
				}
			}
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}

	}


	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isAutorizacionAutomatica() {
		return getValorBinario("sinAutoriz");
	}


	@Override
	@Deprecated
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal getCoeficienteCuotasPagadas() {
		// Reads cupCoeCuPa as a percentage fraction, with a null result when it is missing.
		return getValorPorcentaje("cupCoeCuPa");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isSumaCapitalRefinanciadoACupo() {
		return getValorBinario("cupSumRefi");
	}


	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public String getValor(String nombreParametro) {
		Parametro parametro = get(nombreParametro);
		if (parametro != null) {
			return parametro.getStrValor();
		}
		return "";
	}


	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public String getNombreEmpresa() {
		return getValor("empresa");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public String getTelefonoEmpresa() {
		return getValor("telefono");
	}


	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isConPagoUnico() {
		return getValorBinario("pagoUnico");
	}

	
	 @Override
	 @Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	 public int getValorEntero(String nombre){
		Parametro parametro = get(nombre);
		if(parametro == null)
		return 0;
		
		return new Integer(parametro.getStrValor());
	 }
	 

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal getDescuentoInteresesEnPagoUnico() {
		return getValorPorcentaje("descIntPU");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal getDescuentoPunitoriosEnPagoUnico() {
		return getValorPorcentaje("descPunPU");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal getPorcentajeMinimoAdelantoRefi() {
		return getValorPorcentaje("porcAdeRef");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public short getDiasParaCargosDeGestionPagoUnico() {
		// The cast to short wraps values above 32767. For example, 40000 becomes -25536.
		return (short) getValorEntero("diasCargGe");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal getImporteFijoCargosDeGestionEnPagoUnico() {
		return getValorNumerico("impCargGes");
		
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal getImportexDiaCargosDeGestionEnPagoUnico() {
		return getValorNumerico("impDiaCaGe");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public short getDiaLimiteParaPrimerCuotaEnMes() {
		return (short) getValorEntero("diaMesSig");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public short getDiaVencimientoDeCuotas() {
		return (short) getValorEntero("diaVencCuo");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isConsultaPaginas() {
		return this.getValorBinario("consPagCom");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isPideRemitoDeEntrega() {
		return getValorBinario("pideRemito");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal getCoeficienteCuotaAdelantadaYVencida() {
		return this.getValorPorcentaje("coefAdeVen");
	}


	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public short getDiasDeGraciaDePunitorios() {
		return (short) getValorEntero("diasGracPu");
	}


	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public short getIntervaloRecepcionEnMinutos() {
		return (short) getValorEntero("intReceMin");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isConRefiActivaEsMoroso() {
		return getValorBinario("conRefiMor");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isRenuevaSoloConPrimerCreditoCancelado() {
		return getValorBinario("ren1CrCanc");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public short getCantidadDeMesesParaPrimerVencimiento() {
		return (short) getValorEntero("mes1erVenc");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public String getImpresoraFiscalPuerto() {
		return getValor("puertoFP");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public Integer getImpresoraFiscalBitDeStop() {
		// The int from getValorEntero is boxed, so this returns 0 rather than null when the
		// parameter is missing.
		return getValorEntero("bitStopFP");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public Integer getImpresoraFiscalParidad() {
		return getValorEntero("paridadFP");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public Integer getImpresoraFiscalTasa() {
		return getValorEntero("tasaFP");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public Integer getImpresoraFiscalBitsDeDatos() {
		return getValorEntero("bitsDatoFP");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isComercioConImpresoraFiscal() {
		return getValorBinario("usaFP");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public short getContadorDeCreditosSinFacturar() {
		// Reads conCrSinFP, the counter written by setContadorDeCreditosSinFacturar, not the
		// canCrSinFP amount read below.
		return (short) getValorEntero("conCrSinFP");
	}

	@Override
	@Transactional
	public void setContadorDeCreditosSinFacturar(
			short contadorCreditosSinFacturar) {
		// Creates the counter on first use; later writes go through update and are also copied
		// remotely.
		Parametro parametro = get("conCrSinFP");
		if (parametro == null) {
			parametro = new Parametro("conCrSinFP",
					String.valueOf(contadorCreditosSinFacturar),
					"Contador de creditos sin facturar en impresora fiscal");
			insert(parametro);
		} else {
			parametro.setStrValor(String.valueOf(contadorCreditosSinFacturar));
			update(parametro);
		}
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public short getCantidadDeCreditosSinFacturar() {
		// Reads canCrSinFP, which is a different code from the conCrSinFP counter.
		return (short) getValorEntero("canCrSinFP");
	}


	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal getPorcentajeIva() {
		return getValorNumerico("porIva");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public short getPuntoEmision() {
		return (short) getValorEntero("codPunEmis");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public short getNroPuntoEmision() {
		return (short) getValorEntero("nroPunEmis");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isComercioConLectorHuellaDigital() {
		return getValorBinario("huellaDigi");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isValidacionBiometricaObligatoriaEnRenovaciones() {
		return getValorBinario("obligaHDig");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public String getVersionLectorHuellaDigital() {
		return getValor("lectorHDig");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal getImporteVentaMaximoSinAutorizar() {
		return getValorNumerico("maxSinAuto");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal getPorcentajeComisionEstudio() {
		return getValorPorcentaje("porcComEst");
	}


	@Override
	public short getDiasParaCargoFijoDeGestionPagoUnico() {
		// Reads the same diasCargGe code as getDiasParaCargosDeGestionPagoUnico, with the same
		// short cast.
		return (short) getValorEntero("diasCargGe");
	}


	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal getPorcentajeInteresesAFacturar() {
		return getValorPorcentaje("porIntFact");
	}


	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal getImporteDeToleranciaParaCancelacionDeCreditos() {
		return getValorNumerico("impTolCanc");
	}


	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isImprimeDirectamenteAImpresoraPredeterminada() {
		return getValorBinario("impDirecto");
	}


	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isRealizaConsultaRemotaAutomatica() {
		return getValorBinario("consuAutom");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isMuestraCupoDisponibleEnRecibo() {
		return getValorBinario("cupoEnReci");
	}


	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isImprimePagareVacio() {
		return getValorBinario("impPagVac");
	}


	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public String getFormulaAutorizacionCredito() {
		return getValor("formAutori");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isComercioConFirmaDigital() {
		return getValorBinario("firmaDigit");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isRequiereAperturaAprobada() {
		return getValorBinario("renAperApr");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isEnviaConfiguracionDeTicket() {
		return getValorBinario("configTkFP");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isConCupoGlobal() {
		return getValorBinario("cupoUnico");
	}
	
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isComercioImprimeALPT1() {
		return getValorBinario("imprimLPT1");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal getPorcentajeAnticipo() {
		return getValorPorcentaje("porcAntCre");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isPuedeRefinanciarCreditosEnEstudio() {
		return getValorBinario("refDeEstud");
	}



	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public String getFormulaPlazosDeVencimiento() {
		return getValor("formPlazVe");
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isPuedeOfrecerMasPlazoDeVencimiento() {
		return getValorBinario("plazosVenc");
	}


	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isPuedeIngresoManualEnCobranzas() {
		return getValorBinario("ingManuCob");
	}


	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public int getImporteMaximoAutorizarSinRemito() {
		// Returns the int as stored, without a short cast, and 0 when the parameter is missing.
		return getValorEntero("maxImpSRem");
	}

	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	@Override
	public boolean isPuedePedirCBU() {
		return getValorBinario("comPideCBU");
	}


}
