/*
 * Declares the credit operations offered to remote clients: CRUD and listings by client and store,
 * instalment queries, cancellation, refinancing of several credits into one, recalculation,
 * creation from a plan or manually, documents and listings returned as byte arrays, and
 * first-due-date options for a payment plan. Several write operations declare
 * UsuarioNoLogueadoException, and business and configuration failures surface as BusinessException
 * and ConfigurationException.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.commons.TuplaString;
import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.common.ModelException;
import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.manager.remoting.ModeloDeDatosInconsistenteException;
import ar.com.cylaren.creditos.manager.view.CreditoDetailView;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.EstadoDeProceso;
import ar.com.cylaren.creditos.model.MotivoBaja;
import ar.com.cylaren.creditos.model.exception.UsuarioDesconocidoException;
import ar.com.cylaren.creditos.model.exception.UsuarioNoLogueadoException;
import ar.com.cylaren.creditos.model.helper.BasePlanCuotas;
import ar.com.cylaren.creditos.model.helper.Cuota;
import ar.com.cylaren.creditos.model.helper.PlanCuotas;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface CreditosService {

	Credito obtener(Integer key);

	void borrar(Integer key);

	List<Credito> lista();

	List<Credito> listaCreditosPorClientexComercio(int nroDni, int nroTienda);

	boolean tieneCreditosVencidos(int nroDni, int nroTienda);

	List<Credito> obtenerCreditosActivos(int nroDni, int nroTienda);

	List<Cuota> buscarCuotasDeCredito(int codCredito);

	Credito buscarParaDarDeBaja(String nroDocumento, String nroCredito) throws ModelException;

	List<Credito> buscarParaPresentacion(boolean cargarTodo);

	List<EstadoDeProceso> listEstadosDeProceso();

	List<Credito> buscarParaReporte(Date fechaDesde, Date fechaHasta, Short codEstadoCredito, Integer codTipoBeneficio, boolean consolidado) ;

	/**
	 * Takes a list of credits together with interest, total advance, amount to finance and a
	 * BasePlanCuotas, and returns a single Credito.
	 */
	Credito refinanciarCreditos(List<Credito> creditos, BigDecimal montoInteres, BigDecimal montoTotalAnticipo, BigDecimal montoFinanciar, BasePlanCuotas planCuotas) throws UsuarioNoLogueadoException, BusinessException, ConfigurationException;

	/**
	 * Generated documents come back as raw bytes; generarCredito works from the internal code,
	 * while reimprimirCredito takes the credit number string and can report that none matches.
	 */
	byte[] generarCredito(int codCredito) throws ConfigurationException;

	byte[] reimprimirCredito(String nroCredito) throws NoExisteRegistroException, ConfigurationException;

	byte[] generarListadoPorDia(Date fecha) throws ConfigurationException;
	
	/**
	 * Both methods return the Cuota list of a ClientexComercio; the first also takes a date.
	 */
	List<Cuota> buscarCuotasConFechaPago(ClientexComercio clientexComercio, Date fecha);
	List<Cuota> buscarCuotas(ClientexComercio clientexComercio);

	/**
	 * Needs a user code and a MotivoBaja, returns a boolean outcome, and declares
	 * UsuarioDesconocidoException alongside the not-logged-in case.
	 */
	boolean bajaCredito(Credito credito, String codigoUsuario, MotivoBaja motivoBaja, String observacion) throws UsuarioNoLogueadoException, UsuarioDesconocidoException;
	
	Credito recalcularCredito(int codCredito) throws UsuarioNoLogueadoException;
	
	CreditoDetailView getDetalleCredito(int codCredito);

	/**
	 * Saves a credit together with its client, user code, photo and three file byte arrays in a
	 * single call.
	 */
	Credito guardarConTodo(Credito credito, Cliente cliente, String codigoUsuario, byte[] foto, byte[] archivo1, byte[] archivo2, byte[] archivo3) throws ModeloDeDatosInconsistenteException;

	/**
	 * Returns a list of TuplaString<Date> computed from the document copy type, total amount,
	 * advance and document number.
	 */
	List<TuplaString<Date>> getPlazosDePagoPrimerVencimiento(short CodTipoCopiaDocumento, BigDecimal montoTotal, BigDecimal montoAnticipo, int nroDni);

	Credito crearConPlan(boolean esCreditoBonificado, BigDecimal montoTotal, BigDecimal anticipo, PlanCuotas planCuotas, Date fechaPlanCuotas) throws UsuarioNoLogueadoException, BusinessException, ConfigurationException;

	/**
	 * Manual creation takes every value explicitly, including credit number, authorization code
	 * and instalment amount, instead of a PlanCuotas as in crearConPlan.
	 */
	Credito crearCreditoManual(int codCliente, int codComercio, BigDecimal montoTotal, BigDecimal montoAnticipo,
			short codCopiaDocumento, BigDecimal interes, boolean esCreditoBonificado, boolean adelantaCincoCuotas,
			short codMarcaPromo, Date fechaPlanCuotas, String numeroCredito, String codigoAutorizacion, BigDecimal montoCuota)
			throws UsuarioNoLogueadoException, BusinessException, ConfigurationException;

	byte[] generarListadoDesdeHasta(Date fechaDesde, Date fechaHasta)
			throws ConfigurationException;
	
}
