/*
 * Imports a zipped set of DBF tables into local clients, credits, refinancings and receipts, and
 * forwards credit-status and arrears queries to a remote central service. importarDbfs unzips the
 * data and runs the table importers in a fixed order. Plans and refinancings go first because they
 * fill the planesMap and refinanciacionesMap fields that importarCreditos reads. Clients must
 * exist before their credits, and credits before receipts and cancellations. The remote query
 * methods check parametrosManager.isConInternet first and return null or an empty string when
 * offline; otherwise they wrap arguments with remotingHelper and call generalRemotingService. The
 * class also clears Spring caches, reads the selling and collecting flags, and sends a Z closing
 * to a fiscal printer over a serial port.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.commons.TuplaString;
import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.common.GeneralConsts;
import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.dao.ClienteHome;
import ar.com.cylaren.creditos.dao.EstadoDeCreditoHome;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.manager.remoting.RemoteSincroManager;
import ar.com.cylaren.creditos.manager.view.MoraYCupoView;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClienteEmpleado;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.ClientexComercioId;
import ar.com.cylaren.creditos.model.CodigoPostal;
import ar.com.cylaren.creditos.model.Comercio;
import ar.com.cylaren.creditos.model.CopiaDocumento;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Direccion;
import ar.com.cylaren.creditos.model.EstadoDeCredito;
import ar.com.cylaren.creditos.model.EstadoDeProceso;
import ar.com.cylaren.creditos.model.MotivoBaja;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.Refinanciacion;
import ar.com.cylaren.creditos.model.Telefono;
import ar.com.cylaren.creditos.model.TipoCliente;
import ar.com.cylaren.creditos.model.TipoContacto;
import ar.com.cylaren.creditos.model.TipoDocumento;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.helper.EstadoAplicacion;
import ar.com.cylaren.creditos.model.helper.Plan;
import ar.com.cylaren.creditos.model.helper.VerificacionTelefonica;
import ar.com.cylaren.creditos.model.remoting.StatusComercio;
import ar.com.cylaren.creditos.remoting.RemotingHelper;
import ar.com.cylaren.creditos.remoting.common.ListRequest;
import ar.com.cylaren.creditos.remoting.common.ListResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.model.ConsultaEstadoCrediticioExtendido2;
import ar.com.cylaren.creditos.remoting.model.ConsultaEstadoCrediticioI;
import ar.com.cylaren.creditos.remoting.model.ConsultaEstadoCrediticioI2;
import ar.com.cylaren.creditos.remoting.model.ConsultaEstadoCrediticioRequestI;
import ar.com.cylaren.creditos.remoting.model.ConsultaEstadoCrediticioRequestImpl;
import ar.com.cylaren.creditos.remoting.model.GuardarConsultaEstadoCrediticioI;
import ar.com.cylaren.creditos.remoting.model.GuardarConsultaEstadoCrediticioImpl;
import ar.com.cylaren.creditos.remoting.model.GuardarConsultaEstadoCrediticioResultI;
import ar.com.cylaren.creditos.remoting.model.RespuestaMoraYCupoGlobalI;
import ar.com.cylaren.creditos.remoting.model.RespuestaMoraYCupoGlobalImpl;
import ar.com.cylaren.creditos.remoting.model.RespuestaView;
import ar.com.cylaren.creditos.remoting.model.RespuestaViewI;
import ar.com.cylaren.creditos.remoting.service.GeneralRemotingService;

import com.gt.ifepson.capa_fisica.OutParam;
import com.gt.ifepson.capa_fisica.serialPort.PortConfig;
import com.gt.ifepson.commands.CierreZ;
import com.gt.ifepson.fiscaldoc.FiscalDocument;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;

import nl.knaw.dans.common.dbflib.DbfLibException;
import nl.knaw.dans.common.dbflib.IfNonExistent;
import nl.knaw.dans.common.dbflib.Record;
import nl.knaw.dans.common.dbflib.Table;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GeneralManagerImpl implements GeneralManager {

	private static final Log log = LogFactory.getLog(GeneralManagerImpl.class);

	// references
	@Resource private StatusComercio statusComercio;
	@Resource private RemotingHelper remotingHelper;
	@Resource private GeneralRemotingService generalRemotingService;
	@Resource private MensajesManager mensajesManager;
	@Resource private RefinanciacionesManager refinanciacionesManager;
	@Resource private MotivosBajaManager motivosBajaManager;
	@Resource private EstadoDeCreditoHome estadoDeCreditoHome;
	@Resource private RemoteSincroManager remoteSincroManager;
	@Resource private ClientesEmpleadoManager clientesEmpleadoManager;
	@Resource private ParametrosManager parametrosManager;
	@Resource private DireccionesManager direccionesManager;
	@Resource private TelefonosManager telefonosManager;
	@Resource private TiposContactoManager tiposContactoManager;
	@Resource private ProvinciasManager provinciasManager;
	@Resource private TiposClienteManager tiposClienteManager;
	@Resource private ComerciosManager comerciosManager;
	@Resource private CreditosManager creditosManager;
	@Resource private ClientesManager clientesManager;
	@Resource private ClienteHome clienteHome;
	@Resource private ClientesxComercioManager clientesxComercioManager;
	@Resource private RecibosManager recibosManager;
	@Resource private CopiasDocumentoManager copiasDocumentoManager;
	@Resource private TiposDocumentoManager tiposDocumentoManager;
	@Resource private VendedoresManager vendedoresManager;
	@Resource private CacheManager cacheManager;

	// fields
	private HashMap<String, Plan> planesMap;
	/**
	 * Together with planesMap, this map is rebuilt on each import. importarRefinanciaciones maps
	 * each refinancing credit number (REFINAN) to the credit it refinances (CREDITO), and
	 * importarCreditos reads both maps, so both must be loaded before credits are imported.
	 */
	private HashMap<String, String> refinanciacionesMap;

	@Override
	@Transactional
	public boolean forzarActualizacionMasiva() {
		// Resets the last-modification date, then clears every cache. Any exception from either
		// step is logged and reported as false rather than thrown.
		try {
			parametrosManager.resetFechaModificacion();
			liberarCaches();
			return true;
		} catch (Exception e) {
			log.error("Error al actualizar a cero la fecha de ultima modificacion", e);
		}
		return false;
	}

	@Override
	public boolean liberarCaches() {
		// Clears each cache the manager lists by name; the method returns true whenever it
		// completes.
		Collection<String> cacheNames = cacheManager.getCacheNames();
		for (String cacheNameTest : cacheNames) {
			cacheManager.getCache(cacheNameTest).clear();
		}
		return true;
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean puedeCobrar() {
		// Reads the "cobranza" binary parameter; puedeVender below does the same with "venta".
		boolean property = parametrosManager.getValorBinario("cobranza");
		return property;
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean puedeVender() {
		boolean property = parametrosManager.getValorBinario("venta");
		return property;
	}

	@Override
	@Transactional(noRollbackFor={ParseException.class, NoExisteRegistroException.class, NoResultException.class, NonUniqueResultException.class})
	public boolean importarDbfs(byte[] data) {
		// result is never changed, so a completed import returns true and failures only surface as
		// exceptions. The importer calls that follow must keep their order: planes and
		// refinanciaciones fill the maps used by creditos, clientes must precede creditos, and
		// creditos must precede recibos and both cancellation tables.
		boolean result = true;
		//unzip dbfs
		File dir = CommonUtils.descomprimirZip(data);

		//importar planes
		importarPlanes(dir);

		//importar refinanciaciones
		importarRefinanciaciones(dir);

		//importar clientes
		importarClientes(dir);

		//importar creditos
		importarCreditos(dir);

		//importar recibos
		try {
			// importarRecibos is the only importer here that declares ConfigurationException; it
			// is rethrown as a BusinessException.
			importarRecibos(dir);
		} catch (ConfigurationException e) {
			throw new BusinessException(e);
		}

		//importar creditosBaja
		importarCreditosBajas(dir);

		//importar recibosBaja
		importarRecibosBajas(dir);

		// Marks the data as presented at the store only after all seven tables have been
		// processed; an exception from any importer skips this step.
		parametrosManager.setearPresentacionEnComercio(true);
		return result;
	}

	@Transactional(noRollbackFor={ParseException.class, NoExisteRegistroException.class, NoResultException.class})
	private void importarClientes(File dir) {
		//leer archivo
		Table table = new Table(new File(dir, "CLIENTES.DBF"));
		try {
			// IfNonExistent.ERROR makes a missing CLIENTES.DBF fail on open. The IOException is
			// logged below and not rethrown, so importarDbfs carries on with the next table.
			table.open(IfNonExistent.ERROR);
			Iterator<Record> recordIterator = table.recordIterator();
			// Defaults are fetched once before the loop by fixed code: copy document, document
			// type and titular contact type use code 1, and the labour contact type uses code 2.
			CopiaDocumento cdUltimo = copiasDocumentoManager.get(Short.valueOf((short)1));
			TipoDocumento tipoDocumento = tiposDocumentoManager.get(Short.valueOf((short)1));
			Comercio comercioPropio = comerciosManager.getComercioPropio();
			TipoContacto tipoTitular = tiposContactoManager.get(Short.valueOf((short)1));
			TipoContacto tipoLaboral = tiposContactoManager.get(Short.valueOf((short)2));
			while (recordIterator.hasNext()) {
				Record raw = recordIterator.next();

				boolean clienteNuevo = false;
				Cliente cliente = null;
				//buscar cliente
				String strDocumento = raw.getStringValue("NUMERO").trim();
				// Drops the first two characters of NUMERO, e.g. "0012345678" becomes "12345678".
				// A value shorter than two characters throws StringIndexOutOfBoundsException.
				strDocumento = strDocumento.substring(2);
				// Stays false for clients that already exist, so the labour address, phone and
				// employer rows are only imported together with new clients.
				boolean flgPideDatosLaborales = false;
				// Phone and address strings already stored for the client; rows whose value is in
				// these sets are not inserted again. Both sets stay empty for new clients.
				HashSet<String> telefonosExistentes = new HashSet<String>();
				HashSet<String> direccionesExistentes = new HashSet<String>();
				try {
					// buscar throws NoExisteRegistroException for an unknown document, which sends
					// the row to the creation branch below.
					cliente = clientesManager.buscar(strDocumento);
					cliente.setStrNombre(raw.getStringValue("NOMBRE").trim());
					// INGMEN must come back as a Double for the cast; the income is rounded to two
					// decimals with HALF_DOWN.
					cliente.setValIngresosMensuales(new BigDecimal(((Double) raw.getNumberValue("INGMEN")).doubleValue()).setScale(2, RoundingMode.HALF_DOWN));
					cliente.updateClienteEmpleado();
					// The birth date is read from NROCUI with the import date format. An
					// unparseable value leaves the date unchanged, and a null field is ignored
					// through the NullPointerException catch.
					String fchString = raw.getStringValue("NROCUI");
					try {
						Date dtFchNacimiento = GeneralConsts.Importacion.format.parse(fchString.trim());
						cliente.setFchNacimiento(dtFchNacimiento);
					} catch (ParseException e) {
						e.printStackTrace();
					}catch (NullPointerException e) {
						//ok
					}
					// The update runs before the existing phones and addresses are collected from
					// the client.
					clientesManager.update(cliente);
					// getting telefonos existentes en cliente
					for (Telefono telefono : cliente.getTelefonos()) {
						telefonosExistentes.add(telefono.getStrTelefono());
					}
					// cargar direcciones
					for (Direccion direccion: cliente.getDirecciones()) {
						direccionesExistentes.add(direccion.getStrDireccion());
					}
				} catch (NoExisteRegistroException e) {
					// Unknown document: a new enabled client is built from the row plus the
					// defaults loaded before the loop.
					clienteNuevo = true;
					//crear cliente
					cliente = new Cliente();
					cliente.setStrDocumento(strDocumento);
					cliente.setCopiaDocumento(cdUltimo);
					cliente.setFlgHabilitado(true);
					// Sex is always set to 'M' for imported clients.
					cliente.setStrSexo('M'); //valor por defecto
					cliente.setTipoDocumento(tipoDocumento);
					cliente.setStrNombre(raw.getStringValue("NOMBRE").trim());
					cliente.setValIngresosMensuales(new BigDecimal(((Double) raw.getNumberValue("INGMEN")).doubleValue()).setScale(2, RoundingMode.HALF_DOWN));

					String fchString = raw.getStringValue("NROCUI");
					try {
						Date fchNacimiento = GeneralConsts.Importacion.format.parse(fchString.trim());
						cliente.setFchNacimiento(fchNacimiento);
					} catch (ParseException e1) {
						e1.printStackTrace();
					}catch (NullPointerException e1) {
						//ok
					}
					// The client is inserted before the ClientexComercio link is built because the
					// link's composite id needs the client's codCliente.
					clientesManager.insert(cliente);
					//crear cliente x comercio
					ClientexComercio clienteXComercio = new ClientexComercio();
					clienteXComercio.setComercio(comercioPropio);
					clienteXComercio.setCliente(cliente);
					ClientexComercioId id = new ClientexComercioId(cliente.getCodCliente(), comercioPropio.getCodComercio());
					clienteXComercio.setId(id);

					// TIPO is mapped by getTipoCliente, and that type's isFlgPideDatosLaborales
					// decides whether the labour fields of this row are imported.
					String strTipoCliente = raw.getStringValue("TIPO").trim();
					TipoCliente tipoCliente = getTipoCliente(strTipoCliente);
					flgPideDatosLaborales = tipoCliente.isFlgPideDatosLaborales();
					clienteXComercio.setTipoCliente(tipoCliente);
					clientesxComercioManager.insert(clienteXComercio);
				} catch (ConfigurationException e) {
					// Configuration problems abort the whole import as a BusinessException.
					throw new BusinessException(e);
				}

				//crear sus direcciones
				String strDireccion = raw.getStringValue("DIRECCION").trim();
				// The home address is added as a titular contact only when its text is not already
				// on the client.
				if (!direccionesExistentes.contains(strDireccion)) {
					Direccion direccion = new Direccion();
					direccion.setCliente(cliente);
					direccion.setTipoContacto(tipoTitular);
					direccion.setStrDireccion(strDireccion);
					direccion.setStrEntrecalles(raw.getStringValue("ECALLES").trim());
					direccion.setStrLocalidad(raw.getStringValue("LOCALIDAD").trim());
					direccion.setStrBarrio(raw.getStringValue("BARRIO").trim());
					String codigoP = raw.getStringValue("CODPOS").trim();
					direccion.setStrCodigoPostal(codigoP);
					// The province comes from the first postal code record matching CODPOS. When
					// the code is blank or nothing matches, the province stays unset.
					if (codigoP != null && codigoP.length() > 0) {
						List<CodigoPostal> codigos = provinciasManager.buscarCodigoPostalPorCodigo(direccion.getStrCodigoPostal());
						if (codigos.size() > 0) {
							direccion.setProvincia(codigos.get(0).getProvincia());
						}
					}
					direccionesManager.insert(direccion);
				}
				//crear sus telefonos
				String strTelefono = raw.getStringValue("TELEFO").trim();
				if (!telefonosExistentes.contains(strTelefono)) {
					Telefono telefono = new Telefono();
					telefono.setCliente(cliente);
					telefono.setFlgCelular(false);
					// Every imported phone is stored as a landline with flgValidado set to -1.
					telefono.setFlgValidado((short)-1);
					telefono.setStrTelefono(strTelefono);
					telefono.setTipoContacto(tipoTitular);
					telefonosManager.insert(telefono);
				}
				// Labour address, phone and employer come from the E-prefixed fields, and only for
				// client types that ask for labour data.
				if (flgPideDatosLaborales) {
					//crear direccion laboral
					strDireccion = raw.getStringValue("EDIRECC").trim();
					// Checked against the addresses that existed before this row; the home address
					// inserted just above is not in the set.
					if (!direccionesExistentes.contains(strDireccion)) {
						Direccion direccion = new Direccion();
						direccion.setCliente(cliente);
						direccion.setTipoContacto(tipoLaboral);
						direccion.setStrDireccion(strDireccion);
						direccion.setStrEntrecalles(raw.getStringValue("EECALLE").trim());
						direccion.setStrLocalidad(raw.getStringValue("ELOCALI").trim());
						direccion.setStrBarrio(raw.getStringValue("EBARRIO").trim());
						String codigoP = raw.getStringValue("ECODPOS").trim();
						direccion.setStrCodigoPostal(codigoP);
						if (codigoP != null && codigoP.length() > 0) {
							List<CodigoPostal> codigos = provinciasManager.buscarCodigoPostalPorCodigo(direccion.getStrCodigoPostal());
							if (codigos.size() > 0) {
								direccion.setProvincia(codigos.get(0).getProvincia());
							}
						}
						direccionesManager.insert(direccion);
					}
					//crear telefono de empresa
					strTelefono = raw.getStringValue("ETELEFO").trim();
					if (!telefonosExistentes.contains(strTelefono)) {
						Telefono telefono = new Telefono();
						telefono.setCliente(cliente);
						telefono.setFlgCelular(false);
						telefono.setFlgValidado((short)-1);
						telefono.setStrTelefono(strTelefono);
						telefono.setTipoContacto(tipoLaboral);
						telefonosManager.insert(telefono);
					}
					// crear datos de empleador si no existe
					if (cliente.getClienteEmpleado() == null || cliente.getClienteEmpleado().getCodClienteEmpleado() == 0) {
						ClienteEmpleado clienteEmpleado = new ClienteEmpleado();
						clienteEmpleado.setCliente(cliente);
						clienteEmpleado.setStrCuit("");
						clienteEmpleado.setStrNombreEmpresa(raw.getStringValue("EMPRESA").trim());
						clientesEmpleadoManager.insert(clienteEmpleado);
					}
				}
			}
		} catch (IOException ioe) {
			// Read errors are logged and swallowed, so rows processed before the error stay
			// imported.
			log.error("Trouble reading table or table not found: CLIENTES.DBF");
			ioe.printStackTrace();
		} catch (DbfLibException dbflibException) {
			log.error("Problem getting raw value: CLIENTES.DBF");
			dbflibException.printStackTrace();
		} finally {
			// The table is closed in every case, whether or not the loop finished.
			try {
				table.close();
			} catch (IOException ex) {
				log.error("Unable to close the table: CLIENTES.DBF");
			}
		}

	}

	// convierte el codigo de tipo del DBF al tipo de cliente del sistema
	@Transactional(noRollbackFor={ParseException.class, NoExisteRegistroException.class, NoResultException.class})
	private TipoCliente getTipoCliente(String strTipoCliente) {
		// Maps six two-character TIPO codes to fixed TipoCliente codes, e.g. "03" to 2, "10" to 1
		// and "01" to 11. Any other code, including an empty one, returns null.
		TipoCliente tipoCliente = null;
		if (strTipoCliente.equals("03")) {
			tipoCliente = tiposClienteManager.get(Short.valueOf((short)2));
		} else if (strTipoCliente.equals("10")) {
			tipoCliente = tiposClienteManager.get(Short.valueOf((short)1));
		} else if (strTipoCliente.equals("01")) {
			tipoCliente = tiposClienteManager.get(Short.valueOf((short)11));
		} else if (strTipoCliente.equals("02")) {
			tipoCliente = tiposClienteManager.get(Short.valueOf((short)12));
		} else if (strTipoCliente.equals("05")) {
			tipoCliente = tiposClienteManager.get(Short.valueOf((short)5));
		} else if (strTipoCliente.equals("04")) {
			tipoCliente = tiposClienteManager.get(Short.valueOf((short)7));
		}
		return tipoCliente;
	}

	/**
	 * Creates only credits whose PRESTAM number is not found; existing credits are left untouched.
	 * Every credit and receipt created here uses the vendedor with code 1.
	 */
	@Transactional(noRollbackFor={ParseException.class, NoExisteRegistroException.class, NoResultException.class})
	private void importarCreditos(File dir) {
		//leer archivo
		Table table = new Table(new File(dir, "CREDITOS.DBF"));
		try {
			table.open(IfNonExistent.ERROR);
			Iterator<Record> recordIterator = table.recordIterator();
			Vendedor vendedor = vendedoresManager.get(1);
			while (recordIterator.hasNext()) {
				Record raw = recordIterator.next();

				//buscar credito
				Credito credito = null;
				// PRESTAM is used untrimmed, both for lookups and as the key into
				// refinanciacionesMap, whose keys are also stored untrimmed.
				String strNroPrestamo = raw.getStringValue("PRESTAM");
				//buscar cliente x comercio
				String strDocumento = raw.getStringValue("CLIENTE").trim();
				strDocumento = strDocumento.substring(2);
				ClientexComercio clienteXComercio = null;
				try {
					// The client must already exist under the own store; otherwise the whole
					// import stops with a BusinessException naming the document and the credit.
					clienteXComercio = clientesxComercioManager.buscarDeComercioPropioParaCobrar(strDocumento);
				} catch (NoExisteRegistroException e) {
					throw new BusinessException("No existe el cliente nro: " + strDocumento + " del credito nro: " + strNroPrestamo,e);
				}
				try {
					// creditosManager.buscar signals an unknown number with NoResultException,
					// which is the path that creates data.
					credito = creditosManager.buscar(strNroPrestamo);
				} catch (NoResultException e) {
					String strNroPlan = raw.getStringValue("PLAN");// find this plan
					// Plan R99 creates no credit; the else branch records a payment receipt on the
					// refinanced credit instead.
					if (!strNroPlan.equals("R99")) {
						// The plan comes from planesMap; a code absent from PLANES.DBF gives null
						// here.
						Plan plan = planesMap.get(strNroPlan);
						//crear credito
						credito = new Credito();
						credito.setNroCredito(strNroPrestamo);
						credito.setClientexComercio(clienteXComercio);
						// CANCUOT is parsed as a byte, so a non-numeric or out-of-range count
						// throws NumberFormatException.
						credito.setCntCuotas(new Byte(raw.getStringValue("CANCUOT")));
						credito.setEstadoDeCredito(estadoDeCreditoHome.findById(Short.valueOf((short)1)));
						credito.setEstadoDeProceso(EstadoDeProceso.pendientePresentacion);
						credito.setFchAlta(raw.getDateValue("FECHA"));
						// The credit is flagged as an opening credit when the client's advanced
						// and overdue capital are both zero.
						credito.setFlgApertura(clienteXComercio.getValCapitalAdelantada().compareTo(BigDecimal.ZERO) == 0 && clienteXComercio.getValCapitalVencida().compareTo(BigDecimal.ZERO) == 0);
						credito.setValCapital(numberToBigDecimal(raw.getNumberValue("CAPITAL")));
						credito.setValInteres(numberToBigDecimal(raw.getNumberValue("INTERES")));
						// The interest to invoice starts equal to the imported interest.
						credito.setValInteresAFacturar(credito.getValInteres());
						credito.setValCuota(numberToBigDecimal(raw.getNumberValue("IMPCUOT")));
						credito.setValComision(numberToBigDecimal(raw.getNumberValue("COMISION")));
						credito.setValGastos(numberToBigDecimal(raw.getNumberValue("GASTOS")));
						credito.setValPunitoriosPagados(BigDecimal.ZERO);
						credito.setCntDiasPlazo(plan.getDiasPlazo());
						credito.setFlgCuotaAdelantada(plan.isAdelantada());
						credito.setFlgCuotaBonificada(plan.isBonificada());
						// This is the share of each instalment that is capital: capital divided by
						// instalment, then by instalment count, each at six decimals HALF_DOWN.
						// For example, capital 1000, cuota 250 and 6 instalments give 4.000000 / 6
						// = 0.666667. Receipt imports multiply amounts by this share.
						credito.setValPorcentajeInteres(credito.getValCapital().divide(credito.getValCuota(), 6, RoundingMode.HALF_DOWN).divide(new BigDecimal(credito.getCntCuotas()), 6, RoundingMode.HALF_DOWN));
						String strObservacion = raw.getStringValue("OBSERVAC");
						String strNroAutorizacion = raw.getStringValue("AUTORIZA");
						// The authorization number is appended to the observation unless it is
						// blank or ten zeros. For example, "ABC" and "123" give "ABC. Nro
						// Autorizacion: 123".
						if (strNroAutorizacion != null && strNroAutorizacion.trim().length() > 0 && !strNroAutorizacion.equals("0000000000")) {
							if (strObservacion != null && strObservacion.trim().length() > 0)
								strObservacion = strObservacion.trim() + ". Nro Autorizacion: " + strNroAutorizacion.trim();
							else
								strObservacion = "Nro Autorizacion: " + strNroAutorizacion.trim();
						}
						credito.setStrObservaciones(strObservacion);
						// Other plans starting with R are refinancing credits; their advance is
						// read from ADELANREF instead of ANTICIPO.
						if (strNroPlan.startsWith("R")) {
							credito.setFlgRefinanciado(true);
							credito.setValAnticipo(numberToBigDecimal(raw.getNumberValue("ADELANREF")));
						} else {
							credito.setValAnticipo(numberToBigDecimal(raw.getNumberValue("ANTICIPO")));
							credito.setFlgRefinanciado(false);
						}

						// The first due date is derived from the start date, the configured due
						// day, the day limit, the refinancing flag and the configured months to
						// the first due date.
						credito.setFchPrimerVencimiento(CommonUtils.calcularFechaDePrimerVencimiento(credito.getFchAlta(),
								parametrosManager.getDiaVencimientoDeCuotas(),
								parametrosManager.getDiaLimiteParaPrimerCuotaEnMes(),
								credito.isFlgRefinanciado(),
								parametrosManager.getCantidadDeMesesParaPrimerVencimiento()));
						// fchCaida starts equal to the first due date.
						credito.setFchCaida(credito.getFchPrimerVencimiento());
						credito.setVendedor(vendedor);
						// For advanced-instalment plans, a receipt built from the credit and
						// numbered PRESTAM plus "-PC" supplies the credit's receipt items before
						// the insert.
						if (credito.isFlgCuotaAdelantada()) {
							Recibo reciboAnticipo = new Recibo(credito);
							reciboAnticipo.setNroRecibo(strNroPrestamo + "-PC");
							credito.setReciboItems(reciboAnticipo.getReciboItems());
						}
						credito.setCntCuotasPagadas((byte)0);
						credito.setValCapitalPagado(BigDecimal.ZERO);
						credito.setValInteresPagado(BigDecimal.ZERO);
						credito.setValCapitalAjustado(BigDecimal.ZERO);
						credito.setValInteresAjustado(BigDecimal.ZERO);

						// The credit is inserted before the Refinanciacion is built so that the
						// refinancing can reference it.
						creditosManager.insert(credito);
						if (credito.isFlgRefinanciado()) {
							// The original credit is found through refinanciacionesMap and must
							// already be in the database.
							String strNroCreditoRefinanciado = refinanciacionesMap.get(credito.getNroCredito());
							Credito creditoRefinanciado = creditosManager.buscar(strNroCreditoRefinanciado);
							Refinanciacion refinanciacion = new Refinanciacion(creditoRefinanciado, credito);
							refinanciacion.setValDescuento(numberToBigDecimal(raw.getNumberValue("DESCUENTO")));
							BigDecimal valPunitorios =  numberToBigDecimal(raw.getNumberValue("SALDOPUN"));
							refinanciacion.setValPunitorios(valPunitorios);
							BigDecimal valImporte =  numberToBigDecimal(raw.getNumberValue("SALDOCUO"));
							refinanciacion.setValImporte(valImporte);
							// The capital part of the refinanced balance uses the original
							// credit's capital share, rounded to whole units. For example,
							// SALDOCUO 250.00 with share 0.666667 gives 167, leaving 83.00 as
							// interest.
							BigDecimal cuotaCapital =  valImporte.multiply(creditoRefinanciado.getValPorcentajeInteres()).setScale(0, RoundingMode.HALF_DOWN);
							refinanciacion.setValInteres(valImporte.subtract(cuotaCapital));
							refinanciacionesManager.insert(refinanciacion);
							//registrar refinanciacion del credito
							creditosManager.registrarRefinanciacionDelCredito(creditoRefinanciado, valPunitorios);
						}
					} else {//refinanciacion sin plan
						// Refinancing without a plan: finds the original credit through
						// refinanciacionesMap and records SALDOCUO, SALDOPUN and DESCUENTO as one
						// receipt item with cuota 0, numbered with the original credit plus "-PU".
						String strNroCreditoRefinanciado = refinanciacionesMap.get(strNroPrestamo);
						Credito creditoRefinanciado = creditosManager.buscar(strNroCreditoRefinanciado);
						BigDecimal descuento =  numberToBigDecimal(raw.getNumberValue("DESCUENTO"));
						BigDecimal valPunitorios =  numberToBigDecimal(raw.getNumberValue("SALDOPUN"));
						BigDecimal valImporte =  numberToBigDecimal(raw.getNumberValue("SALDOCUO"));

						BigDecimal cuotaCapital =  valImporte.multiply(creditoRefinanciado.getValPorcentajeInteres()).setScale(0, RoundingMode.HALF_DOWN);
						BigDecimal cuotaInteres = valImporte.subtract(cuotaCapital);

						//crear recibo
						Recibo recibo = new Recibo();
						// The receipt's store code comes from the client's store, unlike
						// importarRecibos, which uses the configured store code.
						recibo.setCodComercio(clienteXComercio.getComercio().getCodComercio());
						recibo.setFchRecibo(raw.getDateValue("FECHA"));
						recibo.setFlgBaja(false);
						recibo.setNroRecibo(creditoRefinanciado.getNroCredito() + "-PU");
						recibo.setVendedor(vendedor);
						//agregar recibo items
						ReciboItem ri = new ReciboItem();
						ri.setCredito(creditoRefinanciado);
						ri.setNroCuota((byte)0);
						ri.setRecibo(recibo);
						ri.setValDescuento(descuento);
						ri.setValImporte(valImporte);
						ri.setValInteres(cuotaInteres);
						ri.setValPunitorios(valPunitorios);
						Set<ReciboItem> recibosItem = new HashSet<ReciboItem>();
						recibosItem.add(ri);
						recibo.setReciboItems(recibosItem);
						//guardar recibo
						recibosManager.insert(recibo);
					}
				}
			}
		} catch (IOException ioe) {
			log.error("Trouble reading table or table not found: CREDITOS.DBF");
			ioe.printStackTrace();
		} catch (DbfLibException dbflibException) {
			log.error("Problem getting raw value: CREDITOS.DBF");
			dbflibException.printStackTrace();
		} finally {
			try {
				table.close();
			} catch (IOException ex) {
				log.error("Unable to close the table: CREDITOS.DBF");
			}
		}
	}

	/**
	 * Cancels each listed credit that is still active, using motivo code 1 and vendedor code 1.
	 * Unknown numbers and credits that are not active are skipped.
	 */
	@Transactional(noRollbackFor={ParseException.class, NoExisteRegistroException.class, NoResultException.class})
	private void importarCreditosBajas(File dir) {
		//leer archivo
		Table table = new Table(new File(dir, "CREBAJA.DBF"));
		try {
			table.open(IfNonExistent.ERROR);
			Iterator<Record> recordIterator = table.recordIterator();
			Vendedor vendedor = vendedoresManager.get(1);
			MotivoBaja motivoBaja = motivosBajaManager.get((short)1);
			while (recordIterator.hasNext()) {
				Record raw = recordIterator.next();

				//buscar credito
				Credito credito = null;
				String strNroPrestamo = raw.getStringValue("PRESTAM");
				try {
					credito = creditosManager.buscar(strNroPrestamo);
					if (credito.getEstadoDeCredito().getCodEstado() == EstadoDeCredito.activo)
						creditosManager.bajaCredito(credito, vendedor, "Baja realizada desde Sigecred", motivoBaja);
				} catch (NoResultException e) {
					//credito que no existe para dar de baja
					;
				}
			}
		} catch (IOException ioe) {
			log.error("Trouble reading table or table not found: CREBAJA.DBF");
			ioe.printStackTrace();
		} catch (DbfLibException dbflibException) {
			log.error("Problem getting raw value: CREBAJA.DBF");
			dbflibException.printStackTrace();
		} finally {
			try {
				table.close();
			} catch (IOException ex) {
				log.error("Unable to close the table: CREBAJA.DBF");
			}
		}
	}

	/**
	 * CODIGO gets the same "-V" suffix that importarRecibos uses, so cancellations find receipts
	 * created by that import. Receipts already cancelled and unknown numbers are skipped.
	 */
	@Transactional(noRollbackFor={ParseException.class, NoExisteRegistroException.class, NoResultException.class})
	private void importarRecibosBajas(File dir) {
		//leer archivo
		Table table = new Table(new File(dir, "RECBAJA.DBF"));
		try {
			table.open(IfNonExistent.ERROR);
			Iterator<Record> recordIterator = table.recordIterator();
			Vendedor vendedor = vendedoresManager.get(1);
			MotivoBaja motivoBaja = motivosBajaManager.get((short)1);
			while (recordIterator.hasNext()) {
				Record raw = recordIterator.next();

				//buscar recibo
				Recibo recibo = null;
				String strNroRecibo = raw.getStringValue("CODIGO");
				if (strNroRecibo != null) {
					strNroRecibo = strNroRecibo + "-V";
					try {
						recibo = recibosManager.buscarPorNumero(strNroRecibo);
						if (!recibo.isFlgBaja()) {
							recibosManager.bajaReciboPorImportacion(recibo, vendedor, "Baja realizada desde Sigecred", motivoBaja);
						}
					} catch (NoResultException e) {
						//recibo que no existe para dar de baja
						;
					}
				}
			}
		} catch (IOException ioe) {
			log.error("Trouble reading table or table not found: RECBAJA.DBF");
			ioe.printStackTrace();
		} catch (DbfLibException dbflibException) {
			log.error("Problem getting raw value: RECBAJA.DBF");
			dbflibException.printStackTrace();
		} finally {
			try {
				table.close();
			} catch (IOException ex) {
				log.error("Unable to close the table: RECBAJA.DBF");
			}
		}
	}

	/**
	 * Amounts default to two decimals.
	 */
	private BigDecimal numberToBigDecimal(Number number) {
		return numberToBigDecimal(number, 2);
	}

	/**
	 * Returns null for a null field; otherwise the value must be a Double. The exact binary value
	 * of the double is rounded HALF_DOWN to the scale, e.g. 10.5 with scale 2 gives 10.50.
	 */
	private BigDecimal numberToBigDecimal(Number number, int scale) {
		if (number == null) {
			return null;
		}
		return new BigDecimal(((Double) number).doubleValue()).setScale(scale, RoundingMode.HALF_DOWN);
	}

	private void importarPlanes(File dir) {
		//leer archivo
		Table table = new Table(new File(dir, "PLANES.DBF"));
		try {
			table.open(IfNonExistent.ERROR);
			Iterator<Record> recordIterator = table.recordIterator();
			// A new map replaces the previous one on each run, keyed by the trimmed plan CODIGO; a
			// repeated code keeps the last row.
			planesMap = new HashMap<String, Plan>();
			while (recordIterator.hasNext()) {
				Record raw = recordIterator.next();

				Plan plan = new Plan();
				// ADEVEN "A" marks an advanced-instalment plan; any other value leaves it not
				// advanced.
				if (raw.getStringValue("ADEVEN").trim().equals("A"))
					plan.setAdelantada(true);
				else
					plan.setAdelantada(false);
				plan.setBonificada(raw.getBooleanValue("CUOBON"));
				plan.setCantidadCuotas(raw.getNumberValue("CANCUO").shortValue());
				// The coefficient keeps six decimals, HALF_DOWN.
				plan.setCoeficiente(new BigDecimal(((Double) raw.getNumberValue("KOEFIC")).doubleValue()).setScale(6, RoundingMode.HALF_DOWN));
				plan.setDiasPlazo(raw.getNumberValue("PLAZO").shortValue());
				// The plan's client type uses the same mapping as the client import, so an unknown
				// TIPO gives a null type.
				plan.setTipoCliente(getTipoCliente(raw.getStringValue("TIPO").trim()));

				planesMap.put(raw.getStringValue("CODIGO").trim(), plan);
			}
		} catch (IOException ioe) {
			log.error("Trouble reading table or table not found: PLANES.DBF");
			ioe.printStackTrace();
		} catch (DbfLibException dbflibException) {
			log.error("Problem getting raw value: PLANES.DBF");
			dbflibException.printStackTrace();
		} finally {
			try {
				table.close();
			} catch (IOException ex) {
				log.error("Unable to close the table: PLANES.DBF");
			}
		}
	}

	private void importarRefinanciaciones(File dir) {
		//leer archivo
		Table table = new Table(new File(dir, "REFINAN.DBF"));
		try {
			table.open(IfNonExistent.ERROR);
			Iterator<Record> recordIterator = table.recordIterator();
			refinanciacionesMap = new HashMap<String, String>();
			while (recordIterator.hasNext()) {
				Record raw = recordIterator.next();

				// Keys and values are stored untrimmed; a repeated REFINAN keeps the last row's
				// CREDITO.
				refinanciacionesMap.put(raw.getStringValue("REFINAN"), raw.getStringValue("CREDITO"));
			}
		} catch (IOException ioe) {
			log.error("Trouble reading table or table not found: REFINAN.DBF");
			ioe.printStackTrace();
		} catch (DbfLibException dbflibException) {
			log.error("Problem getting raw value: REFINAN.DBF");
			dbflibException.printStackTrace();
		} finally {
			try {
				table.close();
			} catch (IOException ex) {
				log.error("Unable to close the table: REFINAN.DBF");
			}
		}
	}

	/**
	 * Works in two passes: first it groups all rows by receipt number, then it creates one receipt
	 * per group with one item per row.
	 */
	@Transactional(noRollbackFor={ParseException.class, NoExisteRegistroException.class, NoResultException.class, NonUniqueResultException.class})
	private void importarRecibos(File dir) throws ConfigurationException {
		//leer archivo
		Table table = new Table(new File(dir, "RECIBOS.DBF"));
		try {
			table.open(IfNonExistent.ERROR);
			Iterator<Record> recordIterator = table.recordIterator();
			Vendedor vendedor = vendedoresManager.get(1);
			HashMap<String, List<Record>> mapRecibos = new HashMap<String, List<Record>>();
			while (recordIterator.hasNext()) {
				Record raw = recordIterator.next();

				//buscar recibo
				String strNroRecibo = raw.getStringValue("CODIGO") + "-V";
				List<Record> lista = mapRecibos.get(strNroRecibo);
				if (lista == null) {
					lista = new ArrayList<Record>();
					mapRecibos.put(strNroRecibo, lista);
				}
				lista.add(raw);
			}
			// The configured store code is read once and used for every new receipt.
			Integer codComercio = parametrosManager.getCodComercio();
			for (Map.Entry<String, List<Record>> entry : mapRecibos.entrySet()) {
				Recibo recibo = null;
				try {
					// An existing receipt is skipped; when there is more than one match, the
					// exception is printed and the receipt is skipped too.
					recibo = recibosManager.buscarPorNumero(entry.getKey());//lo busco por las dudas
				} catch (NonUniqueResultException e) {
					e.printStackTrace();
				} catch (NoResultException e) {
					// The receipt date comes from the first row of the group.
					Record raw = entry.getValue().get(0);
					//crear recibo
					recibo = new Recibo();
					recibo.setCodComercio(codComercio);
					recibo.setFchRecibo(raw.getDateValue("FECHA"));
					recibo.setFlgBaja(false);
					recibo.setNroRecibo(entry.getKey());
					recibo.setVendedor(vendedor);
					//crear recibo items
					Set<ReciboItem> recibosItem = new HashSet<ReciboItem>();
					for (Record record : entry.getValue()) {
						String strNroPrestamo = record.getStringValue("PRESTAM");
						Credito credito = null;
						try {
							// Each item's credit must exist; a missing one aborts the import with
							// a BusinessException naming both the credit and the receipt.
							credito = creditosManager.buscar(strNroPrestamo);
						} catch (NoResultException ex) {
							throw new BusinessException("No existe el credito nro: " + strNroPrestamo + " del recibo nro: " + entry.getKey(), ex);
						}
						//cargar recibo item
						ReciboItem ri = new ReciboItem();
						ri.setCredito(credito);
						// CUOTA is parsed as a byte.
						ri.setNroCuota(Byte.parseByte(record.getStringValue("CUOTA")));
						ri.setRecibo(recibo);
						BigDecimal valDescuento =  numberToBigDecimal(record.getNumberValue("DESCUENTO"));
						BigDecimal valPunitorios =  numberToBigDecimal(record.getNumberValue("RECARGO"));
						BigDecimal valImporte =  numberToBigDecimal(record.getNumberValue("IMPORTE"));
						// Same capital/interest split as refinancings: IMPORTE times the credit's
						// capital share, rounded to whole units; the remainder is interest.
						BigDecimal cuotaCapital =  valImporte.multiply(credito.getValPorcentajeInteres()).setScale(0, RoundingMode.HALF_DOWN);
						BigDecimal cuotaInteres = valImporte.subtract(cuotaCapital);
						ri.setValDescuento(valDescuento);
						ri.setValImporte(valImporte);
						ri.setValInteres(cuotaInteres);
						ri.setValPunitorios(valPunitorios);
						recibosItem.add(ri);
					}
					recibo.setReciboItems(recibosItem);
					//guardar recibo
					recibosManager.insert(recibo);
				}
			}
		} catch (IOException ioe) {
			log.error("Trouble reading table or table not found: RECIBOS.DBF");
			ioe.printStackTrace();
		} catch (DbfLibException dbflibException) {
			log.error("Problem getting raw value: RECIBOS.DBF");
			dbflibException.printStackTrace();
		} finally {
			try {
				table.close();
			} catch (IOException ex) {
				log.error("Unable to close the table: RECIBOS.DBF");
			}
		}
	}

	@Override
	public String getEstadoImportacion() {
		// Returns the sync messages as text, or "" when no buffer exists.
		StringBuffer buffer = remoteSincroManager.getMensajes();
		if (buffer == null) {
			return "";
		}
		return buffer.toString();
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public EstadoAplicacion getEstadoAplicacion() {
		// The status combines the pending record count, the last send date, the last central query
		// date and the unread-messages flag.
		EstadoAplicacion estado = new EstadoAplicacion();
		estado.setCantidadRegistrosSinEnviar(statusComercio.getNroRegistrosPendientes());
		estado.setFechaUltimoEnvio(remoteSincroManager.getFechaUltimoEnvio());
		estado.setFechaUltimaConsultaACentral(remoteSincroManager.getFechaUltimaConsultaAlCentral());
		estado.setMensajesSinLeer(mensajesManager.isMensajesSinLeerGeneral());
		return estado;
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public Collection<TuplaString<Object>> consultarPagina(Short codPagina, String nroDocumento, boolean flgMasculino) {
		try {
			// Returns null without contacting the service when there is no internet. The arguments
			// go as a positional list: page code, document, sex flag.
			if (!parametrosManager.isConInternet()) { return null; }
			ArrayList<Object> lista = new ArrayList<Object>();
			lista.add(codPagina);
			lista.add(nroDocumento);
			lista.add(flgMasculino);
			ListRequest request = new ListRequest(lista);
			ListResponse<TuplaString<Object>> response = generalRemotingService.consultarPagina(request);
			return response.getList();
		} catch (ConfigurationException e) {
			// As in the other remote queries, a ConfigurationException reaches callers as
			// NoExisteRegistroException.
			e.printStackTrace();
			throw new NoExisteRegistroException();
		}
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public String personaTieneMora(String strDocumento) {
		try {
			// Returns "" both when offline and on a ConfigurationException, so callers cannot tell
			// these apart from an empty answer.
			if (!parametrosManager.isConInternet()) { return ""; }
			SimpleRequest<String> request = remotingHelper.createSimpleRequest(strDocumento, String.class, String.class);
			SimpleResponse<String> respuestaMora = generalRemotingService.personaTieneMora(request);
			return respuestaMora.getObject();
		} catch (ConfigurationException e) {
			return "";
		}
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public void realizarCierreZ() {
		// Nothing happens unless the store is configured with a fiscal printer.
		boolean impresoraFiscalHabilitada = parametrosManager.isComercioConImpresoraFiscal();
		if (impresoraFiscalHabilitada) {
			String strPuerto = parametrosManager.getImpresoraFiscalPuerto();
			Integer bitDeStop = parametrosManager.getImpresoraFiscalBitDeStop();
			Integer paridad = parametrosManager.getImpresoraFiscalParidad();
			Integer velocidad = parametrosManager.getImpresoraFiscalTasa();
			Integer bitDeDatos = parametrosManager.getImpresoraFiscalBitsDeDatos();
			FiscalDocument documentoFiscal = new FiscalDocument();
			// Serial port name, stop bits, parity, baud rate and data bits all come from
			// parameters.
			PortConfig pconfig = new PortConfig();
			pconfig.setPortName(strPuerto);
			pconfig.setStopBits(bitDeStop);
			pconfig.setParity(paridad);
			pconfig.setBaudRate(velocidad);
			pconfig.setDataBits(bitDeDatos);
			documentoFiscal.setPortConfig(pconfig);

			CierreZ cierre = new CierreZ();
			documentoFiscal.addCommand(cierre);
			// Sends the queued Z closing command to the printer and collects its output
			// parameters.
			documentoFiscal.run();
			Map<OutParam, String> respuesta = documentoFiscal.getRespuesta();
			// A missing fiscal status error means the closing succeeded.
			String errorCierreZ = respuesta.get(OutParam.EF__ERROR_ESTADO_FISCAL);
			if (errorCierreZ == null) {
				// sin error de estado fiscal
				return;
			}
			// With status error "1", the invalid-command flag decides: if it is absent, a generic
			// error is thrown; if it is "1", no ticket has been issued in the fiscal day. Any
			// other value, and any status error other than "1", returns without an exception.
			if (errorCierreZ.compareTo("1") == 0) {
				errorCierreZ = respuesta.get(OutParam.EF__ERR_COMANDO_INV_P_EST_FISC);
				if (errorCierreZ == null) {
					throw new BusinessException("Error al intentar generar el cierre Z");
				} else if (errorCierreZ.compareTo("1") == 0) {
					throw new BusinessException("La jornada fiscal no esta inicializada. No es posible realizar el cierreZ si no hay ningun ticket generado para la jornada.");
				}
			}
		}
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public ConsultaEstadoCrediticioExtendido2 realizarConsultaEstadoCrediticio(String strDocumento, boolean flgMasculino) {
		try {
			// Returns null when offline.
			if (!parametrosManager.isConInternet()) { return null; }
			ConsultaEstadoCrediticioRequestImpl request2 = new ConsultaEstadoCrediticioRequestImpl();
			request2.setNroDocumento(strDocumento);
			request2.setFlgMasculino(flgMasculino);
			SimpleRequest<ConsultaEstadoCrediticioRequestI>  request = remotingHelper.createSimpleRequest(request2, ConsultaEstadoCrediticioRequestI.class, ConsultaEstadoCrediticioI2.class);
			SimpleResponse<ConsultaEstadoCrediticioI> response = null;
			// Any failure of the remote call, including Errors, is logged and turned into a null
			// result.
			try {
				response = generalRemotingService.realizarConsultaEstadoCrediticio(request);
			} catch(Throwable t) {
				log.error("Error al consultar el estado crediticio del cliente: " + strDocumento + " y sexo " + (flgMasculino ? "Masculino" : "Femenino"), t);
			}
			if (response==null)
				return null;
			// The response object is cast to the extended type, so the service must return a
			// ConsultaEstadoCrediticioExtendido2.
			ConsultaEstadoCrediticioExtendido2 consultaEstadoCrediticio = (ConsultaEstadoCrediticioExtendido2)response.getObject();
			//calculo de cupo
			TipoCliente tipoCliente = tiposClienteManager.get(consultaEstadoCrediticio.getCodTipoCliente());
			TipoCliente tipoClienteSinPapeles = null;
			consultaEstadoCrediticio.setStrPapelesAperturaConPapeles(tipoCliente.getStrPapelesApertura());
			consultaEstadoCrediticio.setStrNombreTipoClienteConPapeles(tipoCliente.getStrNombre());
			if (tipoCliente.getCodTipoClienteSinPapeles()!=null) {
				tipoClienteSinPapeles = tiposClienteManager.get(tipoCliente.getCodTipoClienteSinPapeles());
				consultaEstadoCrediticio.setStrPapelesAperturaSinPapeles(tipoClienteSinPapeles.getStrPapelesApertura());
				consultaEstadoCrediticio.setStrNombreTipoClienteSinPapeles(tipoClienteSinPapeles.getStrNombre());
			}
			BigDecimal[] cupo = clientesManager.calcularCuposGlobal(consultaEstadoCrediticio.getPersonaTieneMoraYCupoGlobal(), tipoCliente, true);
			consultaEstadoCrediticio.setValImporteConPapeles(cupo[0]);
			if (tipoClienteSinPapeles!=null) {
				BigDecimal[] cupoSinPapeles = clientesManager.calcularCuposGlobal(consultaEstadoCrediticio.getPersonaTieneMoraYCupoGlobal(), tipoClienteSinPapeles, true);
				consultaEstadoCrediticio.setValImporteSinPapelesAdelantada(cupoSinPapeles[0]);
				consultaEstadoCrediticio.setValImporteSinPapelesVencida(cupoSinPapeles[1]);
			}
			return consultaEstadoCrediticio;
		} catch (ConfigurationException e) {
			e.printStackTrace();
			throw new NoExisteRegistroException();
		}
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public String guardarConsultaEstadoCrediticio(int codConsulta, short modalidad, List<RespuestaView> respuestasElegidas, BigDecimal valCupoAutorizado, boolean autorizar, Byte codVerificacionRemito, VerificacionTelefonica verificacionTelefonica) {
		try {
			// Returns null when offline.
			if (parametrosManager.isConInternet()) {
				GuardarConsultaEstadoCrediticioImpl g = new GuardarConsultaEstadoCrediticioImpl();
				g.setCodConsulta(codConsulta);
				g.setModalidad(modalidad);
				g.setCodVerificacionRemito(codVerificacionRemito);
				// The phone verification is optional and is sent in its remote form only when
				// present.
				if (verificacionTelefonica!=null) {
					g.setVerificacionTelefonica(verificacionTelefonica.convertirARemoto());
				}
				List<RespuestaViewI> respuestas = new ArrayList<RespuestaViewI>();
				// Copies the answers into a list of the interface type the remote request expects.
				for (RespuestaView r: respuestasElegidas) {
					respuestas.add(r);
				}
				g.setRespuestasElegidas(respuestas);
				g.setValCupoAutorizado(valCupoAutorizado);
				SimpleRequest<GuardarConsultaEstadoCrediticioI> request = remotingHelper.createSimpleRequest(g, GuardarConsultaEstadoCrediticioI.class, GuardarConsultaEstadoCrediticioResultI.class);
				SimpleResponse<GuardarConsultaEstadoCrediticioResultI> response = null;
				// autorizar chooses between the save-and-authorize call and the plain save call.
				if (autorizar)
					response =  generalRemotingService.guardarYAutorizarConsultaEstadoCrediticio(request);
				else
					response =  generalRemotingService.guardarConsultaEstadoCrediticio(request);
				// Returns the authorization code, or null when the response or its object is
				// missing.
				if (response!=null && response.getObject()!=null) {
					return response.getObject().getCodAutorizacion();
				}
				return null;
			}
			return null;//no hay internet
		} catch (ConfigurationException e) {
			e.printStackTrace();
			throw new NoExisteRegistroException();
		}
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS, noRollbackFor = Throwable.class)
	public MoraYCupoView personaTieneMoraYCupoGlobal(String strDocumento) {
		// Every failure path yields null: offline, a missing response or object, and any
		// Throwable.
		try {
			if (!parametrosManager.isConInternet()) { return null; }
			SimpleRequest<String> request = remotingHelper.createSimpleRequest(strDocumento, String.class, String.class);
			SimpleResponse<RespuestaMoraYCupoGlobalI> response = generalRemotingService.personaTieneMoraYCupoGlobal(request);
			RespuestaMoraYCupoGlobalI respuesta = null;
			if (response != null) {
				respuesta = response.getObject();
			}
			if (respuesta == null) { return null; }
			RespuestaMoraYCupoGlobalImpl impl = new RespuestaMoraYCupoGlobalImpl();
			// The remote answer is copied into a local implementation so its totals can be changed
			// before the limit calculation.
			BeanUtils.copyProperties(respuesta, impl);
			MoraYCupoView result = new MoraYCupoView();
			result.setStrMora(impl.getStrMora());
			ClientexComercio clientexComercio = null;
			try {
				// A client missing from the own store is not an error; the client type is then
				// taken from clienteHome.buscar.
				clientexComercio = clientesxComercioManager.buscarDeComercioPropio(strDocumento);
			} catch (NoExisteRegistroException e) {
				//no importa, no existe
			}
			TipoCliente tipoCliente = null;
			if (clientexComercio != null) {
				tipoCliente = clientexComercio.getCliente().getTipoCliente();
				// Adds the own store's paid capital, capital balance and refinancing balance to
				// the central totals.
				impl.setValCapitalCuotasPagadas(impl.getValCapitalCuotasPagadas().add(clientexComercio.getValCapitalCuotasPagadas()));
				impl.setValSaldoCapital(impl.getValSaldoCapital().add(clientexComercio.getValSaldoCapital()));
				impl.setValSaldoCapitalRefinanciaciones(impl.getValSaldoCapitalRefinanciaciones().add(clientexComercio.getValSaldoCapitalRefinanciaciones()));
			} else {
				Cliente cliente = clienteHome.buscar(strDocumento);
				tipoCliente = cliente.getTipoCliente();
			}
			//calculo de cupo
			BigDecimal[] cupo = clientesManager.calcularCuposGlobal(impl, tipoCliente, false);
			result.setValCupoAdelantada(cupo[0]);
			result.setValCupoVencida(cupo[1]);
			return result;
		} catch (Throwable e) {
			return null;
		}
	}

	@Override
	public String obtenerCodigoAutorizacionDeConsulta(int codConsulta) {
		try {
			// Returns null when offline; a ConfigurationException reaches callers as
			// NoExisteRegistroException.
			if (!parametrosManager.isConInternet()) { return null; }
			SimpleRequest<Integer> request = remotingHelper.createSimpleRequest(codConsulta, Integer.class, String.class);
			SimpleResponse<String> response = null;
			response =  generalRemotingService.obtenerCodigoAutorizacionDeConsulta(request);
			return response.getObject();
		} catch (ConfigurationException e) {
			e.printStackTrace();
			throw new NoExisteRegistroException();
		}
	}
}
