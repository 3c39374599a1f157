/*
 * Exposes receipt operations to Flex clients over the my-amf channel, passing nearly every call
 * straight to RecibosManager. After saving or cancelling a receipt, it asks ClientesManager to
 * recalculate that receipt's client. Every crear method, and bajaRecibo, first reads the logged-in
 * seller from the Flex session attribute "vendedor" and throws UsuarioNoLogueadoException when it
 * is absent. guardarEImprimirRecibo chains guardar and generarRecibo, so the receipt is stored
 * before its document is produced.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.common.ModelException;
import ar.com.cylaren.creditos.manager.ClientesManager;
import ar.com.cylaren.creditos.manager.RecibosManager;
import ar.com.cylaren.creditos.manager.exception.AutorizacionInvalidaException;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.MotivoBaja;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.exception.UsuarioDesconocidoException;
import ar.com.cylaren.creditos.model.exception.UsuarioNoLogueadoException;
import ar.com.cylaren.creditos.model.helper.ComposicionPagoUnico;
import ar.com.cylaren.creditos.model.helper.Cuota;

import flex.messaging.FlexContext;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import net.sf.jasperreports.engine.JRException;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service(value ="recibosService")
@RemotingDestination(channels={"my-amf"})
public class RecibosServiceImpl implements RecibosService{

	// Used only to recalculate a client after one of its receipts is saved or cancelled.
	@Resource
	private ClientesManager clientesManager;

	// Does all persistence, receipt building and report generation; this class adds only session
	// checks and client recalculation around it.
	@Resource
	private RecibosManager manager;

	@Override
	public Recibo guardar(Recibo object) {
		
		// A code of 0 marks a receipt that is not yet stored, so it is inserted; any other value
		// is treated as an existing receipt and updated.
		if (object.getCodRecibo()==0){
			manager.insert(object);
		} else {
			manager.update(object);
		}
		
		//Hagamos el recalculado que va...
		if (object.getCodRecibo()>0){
			// Runs only when the receipt holds a positive code after saving, and passes the true
			// flag on to ClientesManager unchanged. For example, a receipt updated with code 15
			// recalculates its client, while one whose code is still 0 after insert does not.
			clientesManager.recalcularCliente(object.getCliente().getCodCliente(), true);
		}
		
		// Returns the same instance it received, so any change the manager made to it during
		// insert or update reaches the caller.
		return object;
	}

	@Override
	public Recibo obtener(Integer key) {
		return manager.get(key);
	}

	@Override
	public void borrar(Integer key) {
		this.manager.delete(key);
	}

	@Override
	public List<Recibo> lista() {
		return manager.list();
	}
	
	/**
	 * Crea un recibo a partir de una lista de cuotas
	 */
	@Override
	public Recibo crear(Cliente cliente, List<Cuota> cuotas) throws UsuarioNoLogueadoException{
		// A missing "vendedor" attribute stops the call before the manager is reached; otherwise
		// the seller is passed to the manager along with the client and the instalments.
		Vendedor vendedor = (Vendedor) FlexContext.getFlexSession().getAttribute("vendedor");
		if(vendedor == null)
			throw new UsuarioNoLogueadoException();
		
		return manager.crear(cliente, cuotas, vendedor);
	}
	
	/**
	 * Crea un recibo manual a partir de una lista de cuotas
	 */
	@Override
	public Recibo crearManual(Cliente cliente, List<Cuota> cuotas, String numeroRecibo, Date fechaPago, String codigoAutorizacion) throws UsuarioNoLogueadoException, AutorizacionInvalidaException{
		// Same session check as crear. Note that the manager takes the payment date before the
		// receipt number, the reverse of this method's parameter order.
		Vendedor vendedor = (Vendedor) FlexContext.getFlexSession().getAttribute("vendedor");
		if(vendedor == null)
			throw new UsuarioNoLogueadoException();
		
		return manager.crear(cliente, cuotas, vendedor, fechaPago, numeroRecibo, codigoAutorizacion);
	}
	
	
	/**
	 * Retorna una lista de items de recibo de un determinado expediente
	 */
	@Override
	public List<ReciboItem> listaReciboItems(int codCredito){
		return manager.listReciboItems(codCredito);
	}
	
	/**
	 * Crea un recibo de pago unico para una lista de expedientes
	 */
	@Override
	public Recibo crearPagoUnico(List<Credito> creditos) throws UsuarioNoLogueadoException{
		Vendedor vendedor = (Vendedor) FlexContext.getFlexSession().getAttribute("vendedor");
		if(vendedor == null)
			throw new UsuarioNoLogueadoException();
		
		// This manager overload can throw AutorizacionInvalidaException, which this method does
		// not declare, so it is rethrown wrapped in an unchecked RuntimeException.
		try {
			return manager.crearPagoUnico(creditos, vendedor);
		} catch (AutorizacionInvalidaException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Crea un recibo de pago unico manual para una lista de expedientes
	 */
	@Override
	public Recibo crearPagoUnicoManual(List<Credito> creditos, String numeroRecibo, Date fechaPago, String codigoAutorizacion) throws UsuarioNoLogueadoException, AutorizacionInvalidaException{
		Vendedor vendedor = (Vendedor) FlexContext.getFlexSession().getAttribute("vendedor");
		if(vendedor == null)
			throw new UsuarioNoLogueadoException();
		
		// Supplies null for the manager's last parameter, and here the receipt number comes before
		// the payment date.
		return manager.crearPagoUnico(creditos, vendedor, numeroRecibo, fechaPago, codigoAutorizacion, null);
	}
	
	@Override
	public Recibo crearPagoUnicoConDescuento(List<Credito> creditos, String codigoAutorizacion, BigDecimal valDescuento) throws UsuarioNoLogueadoException, AutorizacionInvalidaException{
		Vendedor vendedor = (Vendedor) FlexContext.getFlexSession().getAttribute("vendedor");
		if(vendedor == null)
			throw new UsuarioNoLogueadoException();
		
		// Uses the four-argument overload, which takes the authorization code and a discount
		// amount instead of a receipt number and date.
		return manager.crearPagoUnico(creditos, vendedor, codigoAutorizacion, valDescuento);
	}
	
	/**
	 * Obtiene el importe a refinanciar segun una lista de creditos
	 * @throws UsuarioNoLogueadoException 
	 */
	@Override
	public ComposicionPagoUnico obtenerImporteDeRefinanciacion(List<Credito> creditos) throws UsuarioNoLogueadoException {
		// Reads no seller from the session; the amount breakdown comes entirely from the manager.
		return manager.obtenerImporteDeRefinanciacion(creditos);
	}

	/**
	 * Busca por numero de recibo y documento
	 */
	@Override
	public Recibo buscarParaDarDeBaja(String documento, String recibo) throws ModelException {
		return manager.buscarParaDarDeBaja(documento, recibo);
	}
	
	/**
	 * Busca los items de recibo para presentar
	 */
	@Override
	public List<ReciboItem> buscarParaPresentacion(boolean hastaHoy){
		return manager.buscarParaPresentacion(hastaHoy);
	}

	@Override
	public BigDecimal obtenerImporteCobranzasEnComercio(int codPresentacion) {
		// The false flag selects collections made at the store; obtenerImporteCobranzasManuales
		// passes true for manual ones.
		return manager.obtenerImporteDeCobranzas(codPresentacion, false);
	}

	@Override
	public BigDecimal obtenerImporteCobranzasManuales(int codPresentacion) {
		return manager.obtenerImporteDeCobranzas(codPresentacion, true);
	}

	@Override
	public List<Recibo> buscarParaReporte(Date fechaDesde, Date fechaHasta,
			Integer codPresentacion, boolean flgSinPresentar) {
		// A code of 0 is replaced by null before the query, so the manager receives 0 and null the
		// same way.
		if(codPresentacion == 0)
			codPresentacion = null;
		return manager.buscarParaReporte(fechaDesde, fechaHasta, codPresentacion, flgSinPresentar);
	}

	@Override
	public byte[] generarRecibo(int codRecibo) throws JRException, ConfigurationException {
		return manager.generarRecibo(codRecibo);
	}

	@Override
	public byte[] reimprimirRecibo(String nroRecibo) throws JRException,ConfigurationException {
		return manager.reimprimirRecibo(nroRecibo);
	}

	@Override
	public boolean bajaRecibo(Recibo recibo, String observaciones, MotivoBaja motivoBaja, String autorizacion, String clave) throws UsuarioNoLogueadoException, UsuarioDesconocidoException {
		// Same session check as the crear methods; the seller is needed both to check the key and
		// to record who cancelled the receipt.
		Vendedor vendedor = (Vendedor) FlexContext.getFlexSession().getAttribute("vendedor");
		if(vendedor == null)
			throw new UsuarioNoLogueadoException();

		// Validamos la clave
		if(vendedor.getStrClave().compareTo(clave) == 0){  


			// Reached only when the supplied key matches the session seller's stored key exactly
			// (compareTo returns 0); any other key throws UsuarioDesconocidoException and nothing
			// is cancelled.
			boolean baja = manager.bajaRecibo(recibo, vendedor, observaciones, motivoBaja, autorizacion);
			
			// The client is recalculated only after a successful cancellation; a false result is
			// returned without touching the client.
			if(baja){
				clientesManager.recalcularCliente(recibo.getCliente().getCodCliente(), true);
			}
			
			return baja;
		}
		else {
			throw new UsuarioDesconocidoException(); 
		}
	}
	
	@Override
	public byte[] generarListadoPorDia(Date fecha) throws ConfigurationException{
		// A single day is queried as a range whose start and end are the same date.
		return manager.generarListadoEntreFechas(fecha, fecha);
	}
	
	@Override
	public byte[] generarListadoEntreFechas(Date desde, Date hasta) throws ConfigurationException {
		return manager.generarListadoEntreFechas(desde, hasta);
	}

	@Override
	public Recibo crearPagoUnicoDeAcuerdo(int codAcuerdo) throws UsuarioNoLogueadoException {
		Vendedor vendedor = (Vendedor) FlexContext.getFlexSession().getAttribute("vendedor");
		if(vendedor == null)
			throw new UsuarioNoLogueadoException();
		
		// The agreement is identified by its code alone; the session seller is passed along with
		// it.
		return manager.crearPagoUnicoDeAcuerdo(codAcuerdo, vendedor);
	}

	@Override
	public byte[] guardarEImprimirRecibo(Recibo recibo) throws JRException, ConfigurationException {
		// Saving first also triggers the client recalculation in guardar, and generarRecibo then
		// uses whatever code the receipt holds after saving.
		recibo = guardar(recibo);
		
		return generarRecibo(recibo.getCodRecibo());
	}


}
