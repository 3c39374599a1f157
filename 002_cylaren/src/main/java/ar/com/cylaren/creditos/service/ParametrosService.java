/*
 * Declares remote access to configuration parameters: generic CRUD over Parametro keyed by a
 * String, plus typed getters for individual settings. Some getters declare ConfigurationException,
 * so callers must handle the case where the setting cannot be resolved. The other getters return
 * plain values with no checked failure. validarConfiguracion and guardarConfiguracion let a client
 * check and set up the commerce configuration before the other calls are used.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.Parametro;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface ParametrosService {

	public Parametro obtener(String key);

	public void guardar(Parametro object);

	public void borrar(String key);
	
	public List<Parametro> lista();

	public Date getFechaDeVuelta();

	public boolean isVentaEnEfectivo();

	/**
	 * Declares ConfigurationException, so a client must be ready for the commerce identity not
	 * being available.
	 */
	public String obtenerNombreComercio() throws ConfigurationException;

	public boolean isConInternet() throws ConfigurationException;

	/**
	 * Reports success as a boolean instead of throwing, which suits a client that only needs a
	 * yes/no check at startup.
	 */
	public boolean validarConfiguracion();

	/**
	 * Stores the commerce number and the internet flag together in one call; the boolean reports
	 * the manager's outcome.
	 */
	public boolean guardarConfiguracion(String nroComercio, boolean conInternet);

	public boolean isPresentaEnComercioPorImportacion() throws ConfigurationException;

	public boolean isAutorizacionAutomatica();

	public String getNombreEmpresa();
	
	public String getTelefonoEmpresa();
	
	public boolean isConPagoUnico();
	
	public BigDecimal getPorcentajeMinimoAdelantoRefi();
	
	public boolean isConsultaPaginas();
	
	public boolean isPideRemitoDeEntrega();

	public boolean isComercioConImpresoraFiscal();

	public boolean isComercioConLectorHuellaDigital();

	public boolean isValidacionBiometricaObligatoriaEnRenovaciones();

	public BigDecimal getImporteVentaMaximoSinAutorizar();

	public boolean isImprimeDirectamenteAImpresoraPredeterminada();
	
	public boolean isRealizaConsultaRemotaAutomatica();
	
	public boolean isComercioConFirmaDigital();

	public boolean isComercioImprimeALPT1();
	
	public BigDecimal getPorcentajeAnticipo();

	public boolean isPuedeRefinanciarCreditosEnEstudio();
	
	public boolean isPuedeIngresoManualEnCobranzas();
	
	public int getImporteMaximoAutorizarSinRemito();
	
	public boolean isPuedePedirCBU();
	
}
