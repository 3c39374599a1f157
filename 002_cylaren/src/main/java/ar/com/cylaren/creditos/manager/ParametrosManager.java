package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.dao.ParametroHome;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.Parametro;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Interface para implementar el Manager de {@link Parametro}'s.
 */
public interface ParametrosManager extends BaseCrudManager<Parametro, String, ParametroHome> {

    /**
     * Recuperar el valor para el código del comercio.
     */
	Integer getCodComercio() throws ConfigurationException;
	/**
	 * Recupera el valor para la ultima fecha de modificación.
	 */
	Date getFechaModificacion() throws ConfigurationException;

	/**
	 * Establece el valor para la ultima fecha de modificación.
	 */
	void setFechaModificacion(Date fechaModificacion);

	/**
	 * Devuelve el valor para el coeficiente para el cálculo de la refinanciación.
	 */
	BigDecimal getCoeficienteParaRefinanciacion();

	/**
	 * Devuelve el valor para el máximo de cuotas para refinanciar.
	 */
	short getCantidadMaximaDeCuotasParaRefinanciacion();

	/**
	 * Recupera el valor para el próximo número de crédito.
	 */
	String getProximoNumeroDeCredito() throws BusinessException, ConfigurationException;

	/**
	 * Recupera el valor para el próximo número de recibo.
	 */
	String getProximoNumeroDeRecibo() throws BusinessException, ConfigurationException;

	/**
	 * Recupera el valor para el número de comercio respecto al código de central.
	 */
	String getNroComercio() throws ConfigurationException;

	/**
	 * Recupera el valor para el nombre del comercio.
	 */
	String getNombreComercio() throws ConfigurationException;

	/**
	 * Recupera el valor para el día de vuelta.
	 */
	short getDiaDeVuelta();

	/**
	 * Recupera el valor respecto al rango de días para recuperar del central.
	 */
	short getDiaHasta();

	/**
	 * Recupera el valor respecto a la fecha de visita.
	 */
	Date getFechaDeVuelta();

	void resetFechaModificacion();

	String getProximoNumeroDeLiquidacion() throws BusinessException;

	String getNumeroPresentacionDisponible() throws BusinessException;

	boolean isVentaEnEfectivo();

	boolean getValorBinario(String claveParametro);

	int getValorEntero(String claveParametro);

	boolean isConInternet() throws ConfigurationException;

	boolean guardarConfiguracion(String claveParametro, boolean valor);

    BigDecimal getCoeficienteDiarioPunitorios();

    void setearPresentacionEnComercio(boolean value);

    boolean isPresentaEnComercioPorImportacion() throws ConfigurationException;

	boolean isAutorizacionAutomatica();

	String getNombreYNumeroDeComercio() throws ConfigurationException;

	@Deprecated
	BigDecimal getCoeficienteCuotasPagadas();

	boolean isSumaCapitalRefinanciadoACupo();

	BigDecimal getValorNumerico(String claveParametro);

	BigDecimal getValorPorcentaje(String adrhtIntereses);

	String getNombreEmpresa();

	String getValor(String codValorNombreEmpresaInformes);

	String getTelefonoEmpresa();

	boolean isConPagoUnico();

	BigDecimal getDescuentoPunitoriosEnPagoUnico();

	BigDecimal getDescuentoInteresesEnPagoUnico();

	BigDecimal getPorcentajeMinimoAdelantoRefi();

	short getDiasParaCargosDeGestionPagoUnico();

	BigDecimal getImporteFijoCargosDeGestionEnPagoUnico();

	BigDecimal getImportexDiaCargosDeGestionEnPagoUnico();

	short getDiaVencimientoDeCuotas();

	short getDiaLimiteParaPrimerCuotaEnMes();

	boolean isConsultaPaginas();

	boolean isPideRemitoDeEntrega();

	BigDecimal getCoeficienteCuotaAdelantadaYVencida();

	short getDiasDeGraciaDePunitorios();

	short getIntervaloRecepcionEnMinutos();

	boolean isConRefiActivaEsMoroso();

	boolean isRenuevaSoloConPrimerCreditoCancelado();

	short getCantidadDeMesesParaPrimerVencimiento();

	String getImpresoraFiscalPuerto();

	Integer getImpresoraFiscalBitDeStop();

	Integer getImpresoraFiscalParidad();

	Integer getImpresoraFiscalTasa();

	Integer getImpresoraFiscalBitsDeDatos();

	boolean isComercioConImpresoraFiscal();

	short getContadorDeCreditosSinFacturar();

	void setContadorDeCreditosSinFacturar(short contadorFacturacion);

	short getCantidadDeCreditosSinFacturar();

	BigDecimal getPorcentajeIva();

	short getPuntoEmision();

	short getNroPuntoEmision();

	boolean isComercioConLectorHuellaDigital();

    String getVersionLectorHuellaDigital();

	boolean isValidacionBiometricaObligatoriaEnRenovaciones();

	BigDecimal getImporteVentaMaximoSinAutorizar();
	
	BigDecimal getPorcentajeComisionEstudio();

	short getDiasParaCargoFijoDeGestionPagoUnico();

	BigDecimal getPorcentajeInteresesAFacturar();

	BigDecimal getImporteDeToleranciaParaCancelacionDeCreditos();

	boolean isImprimeDirectamenteAImpresoraPredeterminada();

    boolean isRealizaConsultaRemotaAutomatica();

    boolean isMuestraCupoDisponibleEnRecibo();

    boolean isImprimePagareVacio();

    String getFormulaAutorizacionCredito();

    boolean isComercioConFirmaDigital();

    boolean isRequiereAperturaAprobada();

    boolean isEnviaConfiguracionDeTicket();

    boolean isConCupoGlobal();

    boolean isComercioImprimeALPT1();

    BigDecimal getPorcentajeAnticipo();

    boolean isPuedeRefinanciarCreditosEnEstudio();

    String getFormulaPlazosDeVencimiento();

    boolean isPuedeOfrecerMasPlazoDeVencimiento();

    boolean isPuedeIngresoManualEnCobranzas();

    int getImporteMaximoAutorizarSinRemito();

    boolean isPuedePedirCBU();
}
