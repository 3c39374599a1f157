/*
 * Declares the remote contract for receipts (Recibo): CRUD, creating receipts from installments or
 * credits, cancelling receipts, choosing receipts for presentations, totals per user, reports, and
 * printing. Creation methods declare UsuarioNoLogueadoException, so they need a logged-in user.
 * Manual and discounted variants also declare AutorizacionInvalidaException because they take an
 * authorization. Printing methods return document bytes and can fail with JRException from
 * JasperReports or with ConfigurationException.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.common.ModelException;
import ar.com.cylaren.creditos.manager.exception.AutorizacionInvalidaException;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.MotivoBaja;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.exception.UsuarioDesconocidoException;
import ar.com.cylaren.creditos.model.exception.UsuarioNoLogueadoException;
import ar.com.cylaren.creditos.model.helper.ComposicionPagoUnico;
import ar.com.cylaren.creditos.model.helper.Cuota;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import net.sf.jasperreports.engine.JRException;

public interface RecibosService {

	public Recibo obtener(Integer key);

	/**
	 * Unlike other services' void guardar, this returns a Recibo, so callers should use the
	 * returned instance.
	 */
	public Recibo guardar(Recibo recibo);

	public void borrar(Integer key);
	
	public List<Recibo> lista();

	/**
	 * Builds a receipt for the given client from the chosen installments; it fails if no user is
	 * logged in.
	 */
	public Recibo crear( Cliente cliente, List<Cuota> cuotas ) throws UsuarioNoLogueadoException;

	public List<ReciboItem> listaReciboItems(int codRecibo);
	
	/**
	 * Builds a single-payment receipt covering the given credits.
	 */
	public Recibo crearPagoUnico( List<Credito> creditos ) throws UsuarioNoLogueadoException;
	
	/**
	 * Works out the amount composition for paying off those credits together, without building a
	 * receipt.
	 */
	public ComposicionPagoUnico obtenerImporteDeRefinanciacion( List<Credito> creditos ) throws UsuarioNoLogueadoException;

	/**
	 * Looks up a receipt by number and commerce code for cancellation. It throws ModelException
	 * when the lookup fails.
	 */
	public Recibo buscarParaDarDeBaja( String nroRecibo, String codComercio ) throws ModelException;
	
	/**
	 * Cancellation takes a user name and password, so it can fail for an unknown user as well as
	 * for no logged-in user. The boolean reports whether the cancellation happened.
	 */
	public boolean bajaRecibo( Recibo recibo, String usuario, MotivoBaja motivo, String observaciones, String password ) throws UsuarioNoLogueadoException,
			UsuarioDesconocidoException;
	
	public List<ReciboItem> buscarParaPresentacion(boolean todos);
	
	/**
	 * Manual variant: the caller supplies the authorization number, due date and notes. An invalid
	 * authorization raises AutorizacionInvalidaException.
	 */
	public Recibo crearManual( Cliente cliente, List<Cuota> cuotas, String nroAutorizacion, Date vencimiento, String observaciones ) throws UsuarioNoLogueadoException, AutorizacionInvalidaException;
	
	public Recibo crearPagoUnicoManual( List<Credito> creditos, String nroAutorizacion, Date vencimiento, String observaciones ) throws UsuarioNoLogueadoException, AutorizacionInvalidaException;
	
	/**
	 * Returns separate totals for manual collections and in-commerce collections, per user code.
	 */
	public BigDecimal obtenerImporteCobranzasManuales( int codUsuario );

	public BigDecimal obtenerImporteCobranzasEnComercio( int codUsuario );
	
	/**
	 * codCobrador is an Integer, so a caller can pass null. The last flag restricts the results to
	 * cancelled receipts.
	 */
	public List<Recibo> buscarParaReporte( Date desde, Date hasta, Integer codCobrador, boolean mostrarSoloRecibosCancelados );
	
	/**
	 * Renders a stored receipt by code into report bytes.
	 */
	public byte[] generarRecibo( int codRecibo ) throws JRException, ConfigurationException;
	
	/**
	 * Reprints by serie string rather than by numeric code.
	 */
	public byte[] reimprimirRecibo( String serie ) throws JRException, ConfigurationException;

	public byte[] generarListadoPorDia( Date dia ) throws ConfigurationException;
	
	/**
	 * The discount needs a named authorizer and a percentage; an invalid authorization raises
	 * AutorizacionInvalidaException.
	 */
	public Recibo crearPagoUnicoConDescuento( List<Credito> creditos, String autorizador, BigDecimal porcentajeDescuento ) throws UsuarioNoLogueadoException, AutorizacionInvalidaException;
	
	public Recibo crearPagoUnicoDeAcuerdo( int codAcuerdo ) throws UsuarioNoLogueadoException;

	/**
	 * Saves and renders in one call, returning the printable bytes instead of the saved Recibo.
	 */
	public byte[] guardarEImprimirRecibo( Recibo recibo ) throws JRException, ConfigurationException;

	/**
	 * Covers a date range, while generarListadoPorDia covers a single day.
	 */
	public byte[] generarListadoEntreFechas(Date fechaDesde, Date fechaHasta) throws ConfigurationException;
	
}
