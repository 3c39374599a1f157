/*
 * Exposes credit operations to Flex clients over the "my-amf" AMF channel as the Spring bean
 * "creditosService", and forwards every call to CreditosManager. Creating, refinancing,
 * cancelling, recalculating and deleting a credit first read the logged-in Vendedor from the Flex
 * session attribute "vendedor" and refuse to run without one. guardarConTodo and the read and
 * report methods pass straight through with no session check. After a credit is refinanced,
 * created manually, saved with its attachments or cancelled, the client's figures are recomputed
 * through ClientesManager. That happens only when the manager reports success, meaning a positive
 * credit code or a true result.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.commons.TuplaString;
import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.common.ModelException;
import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.manager.ClientesManager;
import ar.com.cylaren.creditos.manager.CreditosManager;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.manager.remoting.ModeloDeDatosInconsistenteException;
import ar.com.cylaren.creditos.manager.view.CreditoDetailView;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.EstadoDeProceso;
import ar.com.cylaren.creditos.model.MotivoBaja;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.exception.UsuarioDesconocidoException;
import ar.com.cylaren.creditos.model.exception.UsuarioNoLogueadoException;
import ar.com.cylaren.creditos.model.helper.BasePlanCuotas;
import ar.com.cylaren.creditos.model.helper.Cuota;
import ar.com.cylaren.creditos.model.helper.PlanCuotas;

import flex.messaging.FlexContext;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service("creditosService")
@RemotingDestination(channels = { "my-amf" })
public class CreditosServiceImpl implements CreditosService {

	// Manager that receives the call of every method in this service; injected by Spring through
	// @Resource.
	@Resource
	private CreditosManager manager;
	// Used only to recompute a client after a credit changes; each of the four calls passes true
	// as the second argument.
	@Resource
	private ClientesManager clientesManager;

	// A missing session seller raises a plain SecurityException here, not the
	// UsuarioNoLogueadoException the other guarded methods throw, so the Flex client sees a
	// different fault type. No client recalculation follows the delete.
	@Override
	public void borrar(Integer key) {
		Vendedor vendedor =  (Vendedor)FlexContext.getFlexSession().getAttribute("vendedor");
		if (vendedor == null)
			throw new SecurityException();
		manager.delete(key);
	}

	@Override
	public List<Credito> lista() {
		return manager.list();
	}

	@Override
	public Credito obtener(Integer key) {
		return manager.get(key);
	}

	// The session seller is handed to the manager together with the plan data. No client
	// recalculation runs here, unlike crearCreditoManual and refinanciarCreditos.
	@Override
	public Credito crearConPlan(boolean esApertura, BigDecimal importe,
			BigDecimal anticipo, PlanCuotas plan , Date fchPrimerVencimiento) throws UsuarioNoLogueadoException, BusinessException, ConfigurationException 
	{
		Vendedor vendedor =  (Vendedor)FlexContext.getFlexSession().getAttribute("vendedor");
		if (vendedor == null)
			throw new UsuarioNoLogueadoException();
		return manager.crear(esApertura, importe, anticipo, plan, vendedor, fchPrimerVencimiento);
	}

	@Override
	public List<Cuota> buscarCuotas(ClientexComercio clientexComercio) {
		return manager.buscarCuotas(clientexComercio);
	}

	@Override
	public List<Cuota> buscarCuotasDeCredito(int codCredito) {
		return manager.buscarCuotas(codCredito);
	}

	@Override
	public List<Credito> listaCreditosPorClientexComercio(int codCliente,
			int codComercio) {
		return manager.listaCreditosPorClientexComercio(codCliente, codComercio);
	}

	// The answer comes from the manager's tieneCreditosCaidos and is returned unchanged.
	@Override
	public boolean tieneCreditosVencidos(int codCliente, int codComercio) {
		return manager.tieneCreditosCaidos(codCliente, codComercio);
	}

	@Override
	public List<Credito> obtenerCreditosActivos(int codCliente, int codComercio) {
		return manager.obtenerCreditosActivos(codCliente, codComercio);
	}

	@Override
	public Credito refinanciarCreditos(List<Credito> creditos, BigDecimal deuda, BigDecimal descuentoPlazoPago, 
			BigDecimal anticipo, BasePlanCuotas plan) throws UsuarioNoLogueadoException, BusinessException, ConfigurationException {
		Vendedor vendedor =  (Vendedor)FlexContext.getFlexSession().getAttribute("vendedor");
		if (vendedor == null)
			throw new UsuarioNoLogueadoException();
		Credito nuevoCredito = manager.refinanciarCreditos(creditos, deuda, descuentoPlazoPago, anticipo, plan, vendedor);
		// The client is recomputed only when the new credit has a positive code. A credit returned
		// with code 0 goes back to the caller without recalculation.
		if (nuevoCredito.getCodCredito() > 0)
			this.clientesManager.recalcularCliente(nuevoCredito.getClientexComercio().getCliente().getCodCliente(),true);

		return nuevoCredito;
	}

	@Override
	public Credito buscarParaDarDeBaja(String documento, String credito) throws ModelException {
		return manager.buscarParaDarDeBaja( documento, credito);
	}

	// The cancellation needs the seller's key again. The key sent by the caller must equal the
	// session seller's stored key exactly (compareTo == 0, case-sensitive), otherwise
	// UsuarioDesconocidoException is thrown and the manager is never called. When the manager
	// returns true, the credit's client is recomputed; false is returned as is.
	@Override
	public boolean bajaCredito(Credito credito, String observaciones, MotivoBaja motivoBaja, String clave) throws UsuarioNoLogueadoException, UsuarioDesconocidoException {
		Vendedor vendedor =  (Vendedor)FlexContext.getFlexSession().getAttribute("vendedor");
		if (vendedor == null)
			throw new UsuarioNoLogueadoException();
		if (vendedor.getStrClave().compareTo(clave) == 0) {
			boolean baja = manager.bajaCredito(credito, vendedor, observaciones, motivoBaja);
			if (baja)
				this.clientesManager.recalcularCliente(credito.getClientexComercio().getCliente().getCodCliente(),true);
			return baja;
		} else
			throw new UsuarioDesconocidoException();
	}

	@Override
	public List<Credito> buscarParaPresentacion(boolean hastaHoy) {
		return manager.buscarParaPresentacion(hastaHoy);
	}

	@Override
	public List<Cuota> buscarCuotasConFechaPago(
			ClientexComercio clientexComercio, Date fechaPago) {
		return manager.buscarCuotas(clientexComercio, fechaPago);
	}

	// A 0 in either code is replaced by null before the query, so the manager receives null rather
	// than 0. For example, codEstadoDeProceso 0 and codPresentacion 5 reach the manager as null
	// and 5.
	@Override
	public List<Credito> buscarParaReporte(Date fechaDesde, Date fechaHasta, Short codEstadoDeProceso, Integer codPresentacion, 	boolean flgSinPresentar) {
		if (codEstadoDeProceso == 0)
			codEstadoDeProceso = null;
		if (codPresentacion == 0)
			codPresentacion = null;
		return manager.buscarParaReporte( fechaDesde,  fechaHasta,  codEstadoDeProceso,  codPresentacion,  flgSinPresentar);
	}

	@Override
	public List<EstadoDeProceso> listEstadosDeProceso() {
		return manager.listEstadosDeProceso();
	}

	@Override
	public byte[] generarCredito(int codCredito) throws ConfigurationException {
		return manager.generarCredito(codCredito);
	}

	@Override
	public byte[] reimprimirCredito(String nroCredito) throws NoExisteRegistroException , ConfigurationException{
		return manager.reimprimirCredito(nroCredito);
	}

	@Override
	public Credito crearCreditoManual(int codCliente, int codComercio,
			BigDecimal importe, BigDecimal anticipo, short cantidadCuotas,
			BigDecimal importeCuota, boolean adelantada, boolean bonificada,
			short diasPlazo, Date fecha, String numeroCredito, String autorizacion, BigDecimal comision)
			throws UsuarioNoLogueadoException, BusinessException,
			ConfigurationException {
		Vendedor vendedor =  (Vendedor)FlexContext.getFlexSession().getAttribute("vendedor");
		if (vendedor == null)
			throw new UsuarioNoLogueadoException();
		Credito nuevoCredito =  manager.crear(codCliente, codComercio,	importe, anticipo, cantidadCuotas,	importeCuota, adelantada, bonificada, vendedor, diasPlazo, fecha, numeroCredito, autorizacion, comision);
		// This result is checked for null before its code is read. The recalculation uses the
		// codCliente argument directly instead of reading it from the new credit.
		if (nuevoCredito != null && nuevoCredito.getCodCredito() > 0)
			this.clientesManager.recalcularCliente(codCliente,true);
		return nuevoCredito;
	}

	@Override
	public byte[] generarListadoPorDia(Date fecha) throws ConfigurationException {
		// A one-day listing is built as a range whose start and end are the same date.
		return manager.generarListadoDesdeHasta(fecha, fecha);
	}

	@Override
	public byte[] generarListadoDesdeHasta(Date desde, Date hasta)  throws ConfigurationException  {
		return manager.generarListadoDesdeHasta(desde, hasta);
	}

	// The session seller is required but not passed on; it only gates access to the recalculation.
	@Override
	public Credito recalcularCredito(int codCredito) throws UsuarioNoLogueadoException  {
		Vendedor vendedor =  (Vendedor)FlexContext.getFlexSession().getAttribute("vendedor");
		if (vendedor == null)
			throw new UsuarioNoLogueadoException();
		return manager.recalcularCredito(codCredito);
	}

	@Override
	public CreditoDetailView getDetalleCredito(int codCredito) {
		return manager.getDetalleCredito(codCredito);
	}

	@Override
	public Credito guardarConTodo(Credito credito, Cliente cliente,
			String nroTelefono, byte[] binHuella, byte[] binImagenFirma,
			byte[] binSigFirma, byte[] binFoto)
			throws ModeloDeDatosInconsistenteException {
		manager.insertYFacturar(credito, cliente, nroTelefono, binHuella, binImagenFirma, binSigFirma, binFoto);
		// The credit instance given to insertYFacturar is read again afterwards. The client is
		// recomputed only if, after that call, the credit holds a positive code, and the same
		// instance is returned.
		if (credito.getCodCredito() > 0 )
			this.clientesManager.recalcularCliente(credito.getClientexComercio().getCliente().getCodCliente(),true);
		return credito;
	}

	@Override
	public List<TuplaString<Date>> getPlazosDePagoPrimerVencimiento(
			short codTipoCliente, BigDecimal venta, BigDecimal anticipo, int codCliente) {
		// A codCliente of 0 or below reaches the manager as null. For example, 0 gives null and 42
		// gives 42.
		Integer cliente = null;
		if (codCliente > 0)
			cliente = codCliente;

		return manager.getPlazosDePagoPrimerVencimiento(cliente, codTipoCliente, venta, anticipo);
	}

}
