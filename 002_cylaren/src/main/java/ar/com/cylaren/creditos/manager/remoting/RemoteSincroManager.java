/*
 * Declares a service whose procesar methods each take no arguments and return a boolean.
 * consultarModificaciones is the only method that declares ModeloDeDatosInconsistenteException. It
 * also exposes isImportando, getMensajes, getCantidadRegistrosSinEnviar and two Date getters.
 */
package ar.com.cylaren.creditos.manager.remoting;

import java.util.Date;

public interface RemoteSincroManager {

	public boolean procesarClienteEmpleados();
	public boolean procesarClientes();
	public boolean procesarCreditos();
	public boolean procesarRecibos();
	public boolean procesarRecibosItem();
	public boolean procesarAutorizacionesDeCreditos();
	public boolean consultarModificaciones() throws ModeloDeDatosInconsistenteException;
	public boolean procesarRefinanciaciones();
	public boolean procesarAutorizacionesBaja();
	public boolean procesarBajasRecibo();
	public boolean procesarBajas();
	public boolean procesarPresentaciones();
	public boolean procesarMensajes();
	public boolean procesarAutorizacionesReciboManual();
	public boolean procesarPagos();
	public boolean procesarNotasCredito();
	public boolean procesarClientesxComercio();	
	public boolean procesarLiquidaciones();
	public boolean procesarTelefonos();
	public boolean procesarDirecciones();
	public boolean procesarParametros();
	public boolean isImportando();
	
	/**
	 * Returns a StringBuffer, a mutable type, so a caller can append to or clear the buffer that
	 * the implementation hands back.
	 */
	public StringBuffer getMensajes();
	public int getCantidadRegistrosSinEnviar();
	public Date getFechaUltimoEnvio();
	public Date getFechaUltimaConsultaAlCentral();
	
	public boolean procesarComprobantes();
	public boolean procesarItemsComprobante();
	public boolean procesarHuellasDigitales();
	public boolean procesarFirmasDigitales();
	public boolean procesarFotos();
	
}
