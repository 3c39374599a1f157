/*
 * Keeps this comercio's data in step with a central server reached through GeneralRemotingService.
 * The procesarX methods each list the rows held in one Remote*Home and hand every row to
 * RemoteHelper.procesarRegistro, returning false if any row failed. consultarModificaciones pulls
 * changes the other way: it asks the central which tables changed since the stored modification
 * date, runs the matching RemoteHelper.recibir* calls in a fixed order, recalculates the affected
 * clients, stores a new date and reports the outcome through the shared StatusComercio bean. The
 * importando flag and the mensajes buffer are set during that pull and exposed by isImportando and
 * getMensajes.
 */
package ar.com.cylaren.creditos.manager.remoting;

import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.dao.remoting.RemoteAutorizacionBajaHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteAutorizacionDeCreditoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteAutorizacionReciboManualHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteAvisoDePagoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteBajaHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteBajaReciboHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteClienteEmpleadoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteClienteHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteClientexComercioHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteComprobanteHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteCreditoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteDireccionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteFirmaDigitalHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteFotoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteHuellaDigitalHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteItemComprobanteHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteLiquidacionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteMensajeHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteNotaCreditoHome;
import ar.com.cylaren.creditos.dao.remoting.RemotePagoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteParametroHome;
import ar.com.cylaren.creditos.dao.remoting.RemotePresentacionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteReciboHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteReciboItemHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteRefinanciacionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteTelefonoHome;
import ar.com.cylaren.creditos.manager.ClientesManager;
import ar.com.cylaren.creditos.manager.ParametrosManager;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionBaja;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionDeCredito;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionReciboManual;
import ar.com.cylaren.creditos.model.remoting.RemoteBaja;
import ar.com.cylaren.creditos.model.remoting.RemoteBajaRecibo;
import ar.com.cylaren.creditos.model.remoting.RemoteCliente;
import ar.com.cylaren.creditos.model.remoting.RemoteClienteEmpleado;
import ar.com.cylaren.creditos.model.remoting.RemoteClientexComercio;
import ar.com.cylaren.creditos.model.remoting.RemoteComprobante;
import ar.com.cylaren.creditos.model.remoting.RemoteCredito;
import ar.com.cylaren.creditos.model.remoting.RemoteDireccion;
import ar.com.cylaren.creditos.model.remoting.RemoteFirmaDigital;
import ar.com.cylaren.creditos.model.remoting.RemoteFoto;
import ar.com.cylaren.creditos.model.remoting.RemoteHuellaDigital;
import ar.com.cylaren.creditos.model.remoting.RemoteItemComprobante;
import ar.com.cylaren.creditos.model.remoting.RemoteLiquidacion;
import ar.com.cylaren.creditos.model.remoting.RemoteMensaje;
import ar.com.cylaren.creditos.model.remoting.RemoteNotaCredito;
import ar.com.cylaren.creditos.model.remoting.RemotePago;
import ar.com.cylaren.creditos.model.remoting.RemoteParametro;
import ar.com.cylaren.creditos.model.remoting.RemotePresentacion;
import ar.com.cylaren.creditos.model.remoting.RemoteRecibo;
import ar.com.cylaren.creditos.model.remoting.RemoteReciboItem;
import ar.com.cylaren.creditos.model.remoting.RemoteRefinanciacion;
import ar.com.cylaren.creditos.model.remoting.RemoteTelefono;
import ar.com.cylaren.creditos.model.remoting.StatusComercio;
import ar.com.cylaren.creditos.remoting.FechaUltimoCambio;
import ar.com.cylaren.creditos.remoting.RemotingHelper;
import ar.com.cylaren.creditos.remoting.common.ListResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.StatusComercioI;
import ar.com.cylaren.creditos.remoting.model.StatusComercioI2;
import ar.com.cylaren.creditos.remoting.model.StatusComercioImpl2;
import ar.com.cylaren.creditos.remoting.service.GeneralRemotingService;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.remoting.RemoteAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RemoteSincroManagerImpl implements RemoteSincroManager {
	/**
	 * True only from the start of an import that found changed tables until the finally block of
	 * consultarModificaciones; a query that finds no changes never sets it.
	 */
	private boolean importando = false;
	/**
	 * Replaced by a new buffer at the start of each import that finds changes, and left in place
	 * afterwards, so getMensajes returns the log of the last such run; it is null until the first
	 * one.
	 */
	private StringBuffer mensajes;
	/**
	 * Shared status bean: consultarModificaciones writes the receive result into it, and
	 * enviarStatusComecio copies it and sends it to the central.
	 */
	@Resource
	private StatusComercio statusComercio;

	private static final Log log = LogFactory
			.getLog(RemoteSincroManagerImpl.class);
	@Resource
	private RemoteFotoHome remoteFotoHome;

	@Resource
	private RemoteHelper remoteHelper;

	@Resource
	private RemoteFirmaDigitalHome remoteFirmaDigitalHome;

	@Resource
	private RemoteHuellaDigitalHome remoteHuellaDigitalHome;

	/**
	 * Only used to answer getFechaUltimoEnvio.
	 */
	@Resource
	private FechaUltimoCambio fechaUltimoCambio;

	@Resource
	private RemoteBajaHome remoteBajaHome;

	@Resource
	private RemoteDireccionHome remoteDireccionHome;

	@Resource
	private RemoteItemComprobanteHome remoteItemComprobanteHome;

	@Resource
	private RemoteComprobanteHome remoteComprobanteHome;

	@Resource
	private RemoteLiquidacionHome remoteLiquidacionHome;

	@Resource
	private RemoteTelefonoHome remoteTelefonoHome;

	@Resource
	private RemoteParametroHome remoteParametroHome;

	@Resource
	private ClientesManager clientesManager;

	@Resource
	private RemoteClienteHome remoteClienteHome;

	@Resource
	private RemoteNotaCreditoHome remoteNotaCreditoHome;

	@Resource
	private RemoteAutorizacionReciboManualHome remoteAutorizacionReciboManualHome;

	@Resource
	private RemoteAvisoDePagoHome remoteAvisoDePagoHome;

	@Resource
	private RemoteMensajeHome remoteMensajeHome;

	@Resource
	private RemotePagoHome remotePagoHome;

	@Resource
	private RemotePresentacionHome remotePresentacionHome;

	@Resource
	private RemoteAutorizacionDeCreditoHome remoteAutorizacionDeCreditoHome;

	@Resource
	private RemoteBajaReciboHome remoteBajaReciboHome;

	@Resource
	private RemoteAutorizacionBajaHome remoteAutorizacionBajaHome;

	@Resource
	private RemoteClienteEmpleadoHome remoteClienteEmpleadoHome;

	@Resource
	private RemoteCreditoHome remoteCreditoHome;

	@Resource
	private RemoteReciboItemHome remoteReciboItemHome;

	@Resource
	private RemoteReciboHome remoteReciboHome;

	/**
	 * Holds the modification date that consultarModificaciones reads as its lower bound and
	 * overwrites after a query that got a response.
	 */
	@Resource
	private ParametrosManager parametrosManager;

	@Resource
	private RemotingHelper remotingHelper;

	/**
	 * Remote endpoint of the central; hayActualizaciones lists changed tables and statusDeComercio
	 * receives this comercio's status.
	 */
	@Resource
	private GeneralRemotingService generalRemotingService;

	@Resource
	private RemoteRefinanciacionHome remoteRefinanciacionHome;

	@Resource
	private RemoteClientexComercioHome remoteClientexComercioHome;

	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Created fresh for each import with changes and filled by the recibir* calls that take it;
	 * null until the first such import.
	 */
	private HashSet<Integer> clientesARecalcular;

	/**
	 * Hands every RemoteClienteEmpleado row to RemoteHelper.procesarRegistro, one at a time, and
	 * returns true only if none of them threw. SUPPORTS with readOnly joins a caller's transaction
	 * if one exists and otherwise runs without one.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarClienteEmpleados() {
		// Starts true, so an empty list returns true.
		boolean result = true;
		List<RemoteClienteEmpleado> clienteEmpleados = remoteClienteEmpleadoHome
				.list();

		// A failing row does not stop the loop; the rows after it are still processed.
		for (RemoteClienteEmpleado clienteEmpleado : clienteEmpleados) {
			try {
				remoteHelper.procesarRegistro(clienteEmpleado);
			} catch (RemoteAccessException e) {
				// Same as assigning false, and it stays false: for rows A, B, C where only B
				// throws, result goes true, false, false and the method returns false after C has
				// run.
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same per-row loop and result rule as procesarClienteEmpleados, over the RemoteCliente rows.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarClientes() {
		boolean result = true;
		List<RemoteCliente> clientes = remoteClienteHome.list();

		for (RemoteCliente cliente : clientes) {
			try {
				remoteHelper.procesarRegistro(cliente);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same per-row loop over the RemoteClientexComercio rows; true only if no row threw.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarClientesxComercio() {
		boolean result = true;
		List<RemoteClientexComercio> clientesxComercio = remoteClientexComercioHome
				.list();

		for (RemoteClientexComercio clientexComercio : clientesxComercio) {
			try {
				remoteHelper.procesarRegistro(clientexComercio);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same per-row loop over the RemoteCredito rows; an empty list returns true.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarCreditos() {
		boolean result = true;
		List<RemoteCredito> creditos = remoteCreditoHome.list();

		for (RemoteCredito credito : creditos) {
			try {
				remoteHelper.procesarRegistro(credito);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same per-row loop over the RemoteRecibo rows.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarRecibos() {
		boolean result = true;
		List<RemoteRecibo> recibos = remoteReciboHome.list();

		for (RemoteRecibo recibo : recibos) {
			try {
				remoteHelper.procesarRegistro(recibo);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same per-row loop over the RemoteReciboItem rows.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarRecibosItem() {
		boolean result = true;
		List<RemoteReciboItem> recibosItem = remoteReciboItemHome.list();

		for (RemoteReciboItem reciboItem : recibosItem) {
			try {
				remoteHelper.procesarRegistro(reciboItem);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	@Transactional
	public boolean procesarAutorizacionesDeCreditos() {
		boolean result = true;
		List<RemoteAutorizacionDeCredito> autorizacionDeCreditos = remoteAutorizacionDeCreditoHome
				.list();
		for (RemoteAutorizacionDeCredito autorizacionDeCredito : autorizacionDeCreditos) {
			try {
				remoteHelper.procesarRegistro(autorizacionDeCredito);

			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Consulta al central las tablas modificadas desde la ultima fecha de
	 * modificacion y recibe los datos de cada una de ellas.
	 * 
	 * @throws ModeloDeDatosInconsistenteException
	 */

	@Override
	public boolean consultarModificaciones()
			throws ModeloDeDatosInconsistenteException {

		try {
			// The lower bound of the query; it may be null, which later picks a full recalculation
			// of clients instead of a targeted one.
			Date fecha = parametrosManager.getFechaModificacion();
			parametrosManager.getCodComercio();
			// Taken before the central is queried, so the stored cutoff is the start of this run
			// and changes made on the central while the import runs are asked for again next time.
			Date nuevaFechaModificacion = new Date();

			boolean datosImportados = false;

			// Sends fecha as the payload; the two class arguments give the payload type and the
			// expected answer element type, String for table names.
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(
					fecha, Date.class, String.class);

			ListResponse<String> responseModificaciones = generalRemotingService
					.hayActualizaciones(request);

			// With a null response no table is imported and the stored date is not advanced, yet
			// the status below is still set to success.
			if (responseModificaciones != null) {

				Collection<String> listModificaciones = responseModificaciones
						.getList();

				// An empty list skips the import but still falls through to advance the stored
				// date.
				if (listModificaciones.size() > 0) {
					// Set before the long import so isImportando reports it; the finally block
					// clears it on every exit path.
					importando = true;
					mensajes = new StringBuffer();					
					mensajes.append("Iniciando proceso de importacion: ");
					mensajes.append(CommonUtils.formatHora.format(new Date()));
					mensajes.append("\n");
					StringBuffer listaNombresTablas = new StringBuffer();
					for (String table : listModificaciones) {
						listaNombresTablas.append(table);
						listaNombresTablas.append(" ");
					}

					// Must exist before the recibir* calls that add to it; each import starts with
					// an empty set.
					clientesARecalcular = new HashSet<Integer>();
					log.info("Sincronizacion Central->Comercio. Tablas: "
							+ listaNombresTablas.toString());

					// RelacionComercios appears in most conditions below, so that one table name
					// triggers nearly every recibir* call, in this same order.
					if (listModificaciones.contains("Operador")
							|| listModificaciones.contains("RelacionComercios")) {
						// Each |= keeps datosImportados true once any call returns true; later
						// calls cannot reset it.
						datosImportados |= remoteHelper.recibirOperadores(
								fecha, mensajes);
					}

					if (listModificaciones.contains("Vendedor")
							|| listModificaciones.contains("VendedorxComercio")) {
						datosImportados |= remoteHelper.recibirVendedores(
								fecha, mensajes);
					}

					if (listModificaciones.contains("Pagina")
							|| listModificaciones.contains("PaginaxTipoComercioxProvincia")) {
						datosImportados |= remoteHelper.recibirPaginas(fecha,
								mensajes);
					}

					if (listModificaciones.contains("Provincia")) {
						datosImportados |= remoteHelper.recibirProvincias(
								fecha, mensajes);
					}

					if (listModificaciones.contains("CodigoPostal")) {
						datosImportados |= remoteHelper.recibirCodigosPostales(
								fecha, mensajes);
					}

					if (listModificaciones.contains("TipoDocumento")) {
						datosImportados |= remoteHelper.recibirTiposDocumento(
								fecha, mensajes);
					}

					if (listModificaciones.contains("TipoContacto")) {
						datosImportados |= remoteHelper.recibirTiposContacto(
								fecha, mensajes);
					}

					// Changes to any of these five tables, including Comercio, reload the
					// parameters.
					if (listModificaciones.contains("Parametro")
							|| listModificaciones.contains("ParametroxEmpresa")
							|| listModificaciones.contains("ParametroxComercio")
							|| listModificaciones.contains("Comercio")
							|| listModificaciones.contains("TipoComercio")) {
						datosImportados |= remoteHelper.recibirParametros(
								fecha, mensajes);
					}

					if (listModificaciones.contains("CopiaDocumento")) {
						datosImportados |= remoteHelper
								.recibirCopiasDocumento(fecha, mensajes);
					}

					// The table name checked is Plan2, while the helper call is recibirPlanes.
					if (listModificaciones.contains("Plan2")) {
						datosImportados |= remoteHelper.recibirPlanes(fecha,
								mensajes);
					}

					if (listModificaciones.contains("PlanCuota")) {
						datosImportados |= remoteHelper.recibirPlanesCuotas(
								fecha, mensajes);
					}

					// Also run for RelacionComercios, so a commerce relationship change reloads
					// client types as well as the commerce data below.
					if (listModificaciones.contains("TipoCliente")
							|| listModificaciones.contains("RelacionComercios")
							|| listModificaciones.contains("TipoClientexComercio")
							|| listModificaciones.contains("TipoComercioxTipoCliente")) {
						datosImportados |= remoteHelper.recibirTiposCliente(
								fecha, mensajes);
					}

					// Comercio triggers this call in addition to recibirParametros above.
					if (listModificaciones.contains("Comercio")
							|| listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirComercios(fecha, mensajes);
					}

					if (listModificaciones.contains("Cliente")
							|| listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirClientes(fecha,
								mensajes);
					}

					if (listModificaciones.contains("Telefono")
							|| listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirTelefonos(fecha,
								mensajes);
					}

					if (listModificaciones.contains("Direccion")
							|| listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirDirecciones(
								fecha, mensajes);
					}

					if (listModificaciones.contains("ClienteEmpleado") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper
								.recibirClienteEmpleados(fecha, mensajes);
					}

					if (listModificaciones.contains("ClientexComercio") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper
								.recibirClientesxComercio(fecha, mensajes);
					}

					if (listModificaciones.contains("HuellaDigital") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirHuellaDigitales(fecha, mensajes);
					}

					if (listModificaciones.contains("FirmaDigital") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirFirmasDigitales(fecha, mensajes);
					}

					if (listModificaciones.contains("Autorizacion") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirAutorizaciones(fecha, mensajes);
					}

					if (listModificaciones.contains("Liquidacion") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirLiquidaciones(fecha, mensajes);
					}

					if (listModificaciones.contains("Presentacion") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirPresentaciones(fecha, mensajes);
					}

					// Credits, receipt items, refinancings, bajas and baja receipts also receive
					// clientesARecalcular, so they can record which clients' balances need
					// recalculating.
					if (listModificaciones.contains("Credito") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirCreditos(fecha,
								mensajes, clientesARecalcular);
					}

					if (listModificaciones.contains("Foto") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirFotos(fecha, mensajes);
					}

					if (listModificaciones.contains("Recibo") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirRecibos(fecha, mensajes);
					}

					if (listModificaciones.contains("ReciboItem") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirReciboItems(
								fecha, mensajes, clientesARecalcular);
					}

					if (listModificaciones.contains("Refinanciacion") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirRefinanciaciones(fecha, mensajes,
								clientesARecalcular);
					}

					if (listModificaciones.contains("Baja") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirBajas(fecha, mensajes,
								clientesARecalcular);
					}

					if (listModificaciones.contains("AutorizacionBaja") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirAutorizacionesBaja(fecha, mensajes);
					}

					if (listModificaciones.contains("BajaRecibo") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirBajasRecibo(fecha,
								mensajes, clientesARecalcular);
					}

					if (listModificaciones.contains("Mensaje") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirMensajes(fecha, mensajes);
					}

					if (listModificaciones.contains("MensajeBinario") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirMensajesBinarios(fecha, mensajes);
					}

					if (listModificaciones.contains("AvisoDePago") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirAvisosDePago(fecha, mensajes);
					}

					if (listModificaciones.contains("NotaCredito") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirNotasCredito(fecha, mensajes);
					}

					if (listModificaciones.contains("Pago") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirPagos(fecha, mensajes);
					}

					if (listModificaciones.contains("PlanCuotaPersonalizado") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirPlanesCuotaPersonalizados(fecha, mensajes);
					}

					if (listModificaciones.contains("Acuerdo") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirAcuerdos(fecha, mensajes);
					}

					// Deleted-record notices are received last, after every other table in this
					// run has been imported.
					if (listModificaciones.contains("RegistroBorrado") || listModificaciones.contains("RelacionComercios")) {
						datosImportados |= remoteHelper.recibirRegistrosBorrados(fecha, mensajes);
					}

					// With a previous date only the clients gathered above are recalculated and
					// the set is emptied; with no previous date the gathered set is ignored and
					// every client is recalculated.
					if (fecha != null) {
						remoteHelper.recalcularClientes(clientesARecalcular);
						clientesARecalcular.clear();
					} else {
						clientesManager.recalcularTodosLosClientes();
					}

					mensajes.append("Fin proceso de importacion: ");
					mensajes.append(CommonUtils.formatHora.format(new Date()));
				}

				// Reached only if every step above completed, so a failure during the import
				// leaves the old date in place and the next run asks again from it.
				parametrosManager.setFechaModificacion(nuevaFechaModificacion);
			}

			// The last-query time and the success markers are only written when the try block
			// completes; on failure the catch block leaves the previous last-query time in place.
			statusComercio.setFchUltimaConsulta(nuevaFechaModificacion);
			// Estado 1 marks a successful receive and 2 a failed one, as set in the catch block;
			// the old exception and message are cleared here.
			statusComercio.setEstadoRecepcion((byte) 1);
			statusComercio.setExceptionRecepcion(null);
			statusComercio.setStrMensajeRecepcion(null);

			return datosImportados;
		} catch (Throwable e) {
			statusComercio.setEstadoRecepcion((byte) 2);
			statusComercio.setExceptionRecepcion(e);
			statusComercio.setStrMensajeRecepcion(e.getMessage());
			e.printStackTrace();
		} finally {
			// Runs after both success and failure, so the flag is cleared and the status is sent
			// even when the import threw.
			importando = false;
			enviarStatusComecio();
		}
		// Only reached from the catch block; a successful run returns datosImportados inside try.
		return false;
	}

	/**
	 * Sends the current StatusComercio to the central and sets the local system time from the Date
	 * it answers with. Any failure is printed and logged and never passed on, so it cannot change
	 * the result of consultarModificaciones.
	 */
	private void enviarStatusComecio() {
		try {
			StatusComercioImpl2 statusComercio2 = new StatusComercioImpl2();
			// Spring BeanUtils copies each property readable on the shared bean and writable on
			// the new object by name; properties without a match are left at their defaults.
			BeanUtils.copyProperties(statusComercio, statusComercio2);

			SimpleRequest<StatusComercioI> request = remotingHelper.createSimpleRequest(
					statusComercio2, StatusComercioI2.class, Date.class);

			// The request is typed to the StatusComercioI2 contract and a Date reply; a null
			// response leaves the clock untouched.
			SimpleResponse<Date> response = generalRemotingService
					.statusDeComercio(request);

			if (response != null) {
				CommonUtils.setSystemTime(response.getObject());
			}
		} catch (Throwable e) {
			e.printStackTrace();
			log.error(e.getMessage());
		}
	}

	/**
	 * Same per-row loop over the RemoteRefinanciacion rows; true only if no row threw.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarRefinanciaciones() {
		boolean result = true;
		List<RemoteRefinanciacion> refinanciaciones = remoteRefinanciacionHome
				.list();

		for (RemoteRefinanciacion refinanciacion : refinanciaciones) {
			try {
				remoteHelper.procesarRegistro(refinanciacion);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;

				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Like procesarAutorizacionesDeCreditos, runs in one REQUIRED read-write transaction for all
	 * rows rather than in SUPPORTS read-only mode.
	 */
	@Override
	@Transactional
	public boolean procesarAutorizacionesBaja() {
		boolean result = true;
		List<RemoteAutorizacionBaja> autorizacionesBaja = remoteAutorizacionBajaHome
				.list();

		for (RemoteAutorizacionBaja autorizacionBaja : autorizacionesBaja) {
			try {
				remoteHelper.procesarRegistro(autorizacionBaja);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Same per-row loop over the RemoteBajaRecibo rows.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarBajasRecibo() {
		boolean result = true;
		List<RemoteBajaRecibo> bajasRecibo = remoteBajaReciboHome.list();

		for (RemoteBajaRecibo bajaRecibo : bajasRecibo) {
			try {
				remoteHelper.procesarRegistro(bajaRecibo);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Same per-row loop over the RemoteBaja rows.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarBajas() {
		boolean result = true;
		List<RemoteBaja> bajas = remoteBajaHome.list();

		for (RemoteBaja baja : bajas) {
			try {
				remoteHelper.procesarRegistro(baja);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Same per-row loop over the RemotePresentacion rows.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarPresentaciones() {
		boolean result = true;
		List<RemotePresentacion> presentaciones = remotePresentacionHome.list();

		for (RemotePresentacion presentacion : presentaciones) {
			try {
				remoteHelper.procesarRegistro(presentacion);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same per-row loop over the RemoteMensaje rows.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarMensajes() {
		boolean result = true;
		List<RemoteMensaje> mensajees = remoteMensajeHome.list();

		for (RemoteMensaje mensaje : mensajees) {
			try {
				remoteHelper.procesarRegistro(mensaje);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	@Transactional
	public boolean procesarAutorizacionesReciboManual() {
		boolean result = true;
		List<RemoteAutorizacionReciboManual> autorizaciones = remoteAutorizacionReciboManualHome
				.list();

		for (RemoteAutorizacionReciboManual autorizacion : autorizaciones) {
			try {
				remoteHelper.procesarRegistro(autorizacion);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same per-row loop over the RemotePago rows.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarPagos() {
		boolean result = true;
		List<RemotePago> pagos = remotePagoHome.list();

		for (RemotePago pago : pagos) {
			try {
				remoteHelper.procesarRegistro(pago);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same per-row loop over the RemoteNotaCredito rows.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarNotasCredito() {
		boolean result = true;
		List<RemoteNotaCredito> notasCredito = remoteNotaCreditoHome.list();

		for (RemoteNotaCredito notaCredito : notasCredito) {
			try {
				remoteHelper.procesarRegistro(notaCredito);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same per-row loop over the RemoteLiquidacion rows.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarLiquidaciones() {
		boolean result = true;
		List<RemoteLiquidacion> liquidaciones = remoteLiquidacionHome.list();

		for (RemoteLiquidacion liquidacion : liquidaciones) {
			try {
				remoteHelper.procesarRegistro(liquidacion);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same per-row loop over the RemoteTelefono rows.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarTelefonos() {
		boolean result = true;
		List<RemoteTelefono> telefonos = remoteTelefonoHome.list();

		for (RemoteTelefono telefono : telefonos) {
			try {
				remoteHelper.procesarRegistro(telefono);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Same per-row loop over the RemoteFirmaDigital rows.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarFirmasDigitales() {
		boolean result = true;
		List<RemoteFirmaDigital> firmas = remoteFirmaDigitalHome.list();

		for (RemoteFirmaDigital firma : firmas) {
			try {
				remoteHelper.procesarRegistro(firma);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same per-row loop over the RemoteFoto rows.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarFotos() {
		boolean result = true;
		List<RemoteFoto> fotos = remoteFotoHome.list();

		for (RemoteFoto foto : fotos) {
			try {
				remoteHelper.procesarRegistro(foto);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same per-row loop over the RemoteDireccion rows.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarDirecciones() {
		boolean result = true;
		List<RemoteDireccion> direccions = remoteDireccionHome.list();

		for (RemoteDireccion direccion : direccions) {
			try {
				remoteHelper.procesarRegistro(direccion);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Same per-row loop over the RemoteParametro rows.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarParametros() {
		boolean result = true;
		List<RemoteParametro> parametros = remoteParametroHome.list();

		for (RemoteParametro parametro : parametros) {
			try {
				remoteHelper.procesarRegistro(parametro);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Reads the flag that consultarModificaciones sets while an import with changes runs.
	 */
	@Override
	public boolean isImportando() {
		return importando;
	}

	/**
	 * Returns the live buffer itself, so a caller sees lines as they are appended during an
	 * import, and null before the first import with changes.
	 */
	@Override
	public StringBuffer getMensajes() {
		return mensajes;
	}

	/**
	 * Adds up count() from the 26 Homes listed below, each called once; for example 3 pending
	 * credits and 2 pending phones with all others at 0 give 5.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public int getCantidadRegistrosSinEnviar() {
		int cantidad = 0;
		cantidad += remoteAutorizacionBajaHome.count();
		cantidad += remoteAutorizacionDeCreditoHome.count();
		cantidad += remoteAutorizacionReciboManualHome.count();
		cantidad += remoteAvisoDePagoHome.count();
		cantidad += remoteBajaHome.count();
		cantidad += remoteBajaReciboHome.count();
		cantidad += remoteClienteEmpleadoHome.count();
		cantidad += remoteClienteHome.count();
		cantidad += remoteClientexComercioHome.count();
		cantidad += remoteComprobanteHome.count();
		cantidad += remoteCreditoHome.count();
		cantidad += remoteDireccionHome.count();
		cantidad += remoteHuellaDigitalHome.count();
		cantidad += remoteItemComprobanteHome.count();
		cantidad += remoteLiquidacionHome.count();
		cantidad += remoteMensajeHome.count();
		cantidad += remoteNotaCreditoHome.count();
		cantidad += remotePagoHome.count();
		cantidad += remoteParametroHome.count();
		cantidad += remotePresentacionHome.count();
		cantidad += remoteReciboHome.count();
		cantidad += remoteReciboItemHome.count();
		cantidad += remoteRefinanciacionHome.count();
		cantidad += remoteTelefonoHome.count();
		cantidad += remoteFirmaDigitalHome.count();
		cantidad += remoteFotoHome.count();
		return cantidad;
	}

	/**
	 * Returns the date that consultarModificaciones last stored, which is the start time of the
	 * last query that got a response.
	 */
	@Override
	public Date getFechaUltimaConsultaAlCentral() {
		try {
			return parametrosManager.getFechaModificacion();
		} catch (ConfigurationException e) {
			return null;
		}
	}

	/**
	 * Delegates to FechaUltimoCambio, which this class never writes.
	 */
	@Override
	public Date getFechaUltimoEnvio() {
		return fechaUltimoCambio.getFechaUltimoEnvio();
	}

	/**
	 * Same per-row loop over the RemoteComprobante rows.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarComprobantes() {
		boolean result = true;
		List<RemoteComprobante> comprobantes = remoteComprobanteHome.list();
		for (RemoteComprobante comprobante : comprobantes) {
			try {
				remoteHelper.procesarRegistro(comprobante);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Same per-row loop over the RemoteItemComprobante rows.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarItemsComprobante() {
		boolean result = true;
		List<RemoteItemComprobante> itemsComprobante = remoteItemComprobanteHome
				.list();
		for (RemoteItemComprobante itemComprobante : itemsComprobante) {
			try {
				remoteHelper.procesarRegistro(itemComprobante);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Same per-row loop over the RemoteHuellaDigital rows; true only if every row was handled
	 * without an exception.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean procesarHuellasDigitales() {
		boolean result = true;
		List<RemoteHuellaDigital> huellasDigitales = remoteHuellaDigitalHome
				.list();
		for (RemoteHuellaDigital huellaDigital : huellasDigitales) {
			try {
				remoteHelper.procesarRegistro(huellaDigital);
			} catch (RemoteAccessException e) {
				result &= false;
				e.printStackTrace();
			} catch (Exception e) {
				result &= false;
				e.printStackTrace();
			}
		}

		return result;
	}
}
