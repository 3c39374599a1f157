/*
 * Manages clients: lookups by document, name or credit number; creation and update with their
 * employee data, phones and addresses; biometric and photo storage; and recomputation of credit
 * balances and global quota. Every local write of a client, fingerprint, signature or photo is
 * followed by persisting a matching Remote* copy through the remoting homes. The per-store
 * balances that recalcularCliente writes onto each ClientexComercio are the figures
 * calcularCuposGlobal later sums to derive the client's two quota values. buscarParaVender
 * combines these pieces with credit checks and an optional online mora lookup to decide whether a
 * sale needs authorization.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.dao.ClienteHome;
import ar.com.cylaren.creditos.dao.ClientexComercioHome;
import ar.com.cylaren.creditos.dao.FirmaDigitalHome;
import ar.com.cylaren.creditos.dao.FotoHome;
import ar.com.cylaren.creditos.dao.HuellaDigitalHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteClienteHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteFirmaDigitalHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteFotoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteHuellaDigitalHome;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.manager.remoting.ModeloDeDatosInconsistenteException;
import ar.com.cylaren.creditos.manager.view.MoraYCupoView;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClienteEmpleado;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.ClientexComercioId;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Direccion;
import ar.com.cylaren.creditos.model.EstadoDeCredito;
import ar.com.cylaren.creditos.model.EstadoDeProceso;
import ar.com.cylaren.creditos.model.FirmaDigital;
import ar.com.cylaren.creditos.model.Foto;
import ar.com.cylaren.creditos.model.HuellaDigital;
import ar.com.cylaren.creditos.model.Telefono;
import ar.com.cylaren.creditos.model.TipoCliente;
import ar.com.cylaren.creditos.model.remoting.RemoteCliente;
import ar.com.cylaren.creditos.model.remoting.RemoteFirmaDigital;
import ar.com.cylaren.creditos.model.remoting.RemoteFoto;
import ar.com.cylaren.creditos.model.remoting.RemoteHuellaDigital;
import ar.com.cylaren.creditos.remoting.model.RespuestaMoraYCupoGlobalI;
import ar.com.cylaren.creditos.remoting.model.RespuestaMoraYCupoGlobalImpl;
import ar.com.cylaren.creditos.view.ClienteResultView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.NoResultException;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ClientesManagerImpl extends BaseCrudManagerImpl<Cliente, Integer, ClienteHome> implements ClientesManager {
	@Resource
	private ClientexComercioHome clientexComercioHome;

	/**
	 * Typed home used for every direct client query; afterPropertiesSet also hands it to the
	 * inherited CRUD layer.
	 */
	@Resource
	private ClienteHome clienteHome;

	@Resource
	private GeneralManager generalManager;

	@Resource
	private RemoteFotoHome remoteFotoHome;
	@Resource
	private HuellaDigitalHome huellaDigitalHome;
	@Resource
	private FirmaDigitalHome firmaDigitalHome;
	@Resource
	private FotoHome fotoHome;

	@Resource
	private RemoteFirmaDigitalHome remoteFirmaDigitalHome;

	@Resource
	private RemoteHuellaDigitalHome remoteHuellaDigitalHome;

	@Resource
	private ParametrosManager parametrosManager;
	@Resource
	private DireccionesManager direccionesManager;
	@Resource
	private ClientesxComercioManager clientesxComercioManager;
	@Resource
	private ClientesEmpleadoManager clientesEmpleadoManager;
	@Resource
	private TelefonosManager telefonosManager;
	/**
	 * Receives the flattened copy of each client written by insert and update.
	 */
	@Resource
	private RemoteClienteHome remoteClienteHome;
	@Resource
	private CreditosManager creditosManager;

	/**
	 * Passes clienteHome to the inherited setter, so super.insert and super.update work on the
	 * same home as the queries in this class.
	 */
	public void afterPropertiesSet() throws Exception {
		this.setBaseCrudHome(this.clienteHome);
	}

	/**
	 * Loads the client with its sub-entities, prepares the employee data and fills the two global
	 * quota fields before returning it. noRollbackFor on Throwable keeps a failure here from
	 * marking a surrounding transaction for rollback.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS, noRollbackFor = { Throwable.class })
	public Cliente buscar(String documento) throws NoExisteRegistroException, ConfigurationException {
		Cliente cliente = null;
		try {
			cliente = clienteHome.buscarCompleto(documento);
			cliente.updateClienteEmpleado();
		} catch (NoResultException e) {
			// A missing document surfaces to callers as NoExisteRegistroException rather than the
			// persistence exception.
			throw new NoExisteRegistroException();
		}

		// Overwrites valCupoAdelantada and valCupoVencida from the loaded ClientexComercio
		// balances; skipped silently when the client has no TipoCliente.
		this.calcularCuposGlobal(cliente);

		return cliente;
	}

	/**
	 * The client is looked up before the parameter is checked, so an unknown document always
	 * throws, even when refinancings are not configured to count as mora.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS, noRollbackFor = { Throwable.class })
	public boolean clienteConRefisActivas(String documento) throws NoExisteRegistroException {
		Cliente cliente = null;
		try {
			// se inicializan las sub entidades para no tener problemas de
			// lazy exception
			cliente = clienteHome.buscarCompleto(documento);

			// obtener si tiene refinanciaciones activas
			if (!parametrosManager.isConRefiActivaEsMoroso()) {
				// With the parameter off, active refinancings never count, so the answer is false
				// without querying credits.
				return false;
			}
			return creditosManager.tieneRefinanciacionesActivas(cliente.getCodCliente());

		} catch (NoResultException e) {
			throw new NoExisteRegistroException();
		}
	}

	/**
	 * Same lookup-first pattern as the previous method, but the disabled-parameter default is the
	 * opposite: true.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS, noRollbackFor = { Throwable.class })
	public boolean clienteConUnCreditoCancelado(String documento) throws NoExisteRegistroException {
		Cliente cliente = null;
		try {
			// se inicializan las sub entidades para no tener problemas de
			// lazy exception
			cliente = clienteHome.buscarCompleto(documento);

			// obtener si tiene creditos cancelados
			if (!parametrosManager.isRenuevaSoloConPrimerCreditoCancelado()) {
				// When renewal does not require a first cancelled credit, every existing client
				// passes.
				return true;
			}
			return creditosManager.tieneCreditosCancelados(cliente.getCodCliente());

		} catch (NoResultException e) {
			throw new NoExisteRegistroException();
		}

	}

	/**
	 * Picks one search mode by priority: a non-empty document, else a non-empty name, else the
	 * credit number. Found clients get employee data prepared and quotas computed. Returns null
	 * when the credit number matches nothing.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public List<Cliente> buscarParaComercioPropio(String documento, String nombre, String credito) throws NoExisteRegistroException {
		Cliente cliente = null;
		List<Cliente> list = null;
		if ((documento != null) && (documento.length() > 0)) {
			try {
				cliente = clienteHome.buscarCompleto(documento);
			} catch (NoResultException e) {
				throw new NoExisteRegistroException();
			}
			// The document path always yields a one-element list.
			list = new ArrayList<Cliente>();
			// se inicializan las sub entidades para no tener problemas de
			// lazy exception
			cliente.updateClienteEmpleado();

			this.calcularCuposGlobal(cliente);

			list.add(cliente);
		} else if ((nombre != null) && (nombre.length() > 0)) {
			try {
				// The name path returns whatever list the home gives, after preparing each client
				// in it.
				list = clienteHome.buscarPorNombre(nombre);
				for (Cliente cliente1 : list) {
					cliente1.updateClienteEmpleado(); // se inicializan las sub
														// entidades para no
														// tener problemas de
														// lazy exception
					this.calcularCuposGlobal(cliente1);
				}
			} catch (NoResultException e) {
				throw new NoExisteRegistroException();
			}
		} else {
			// se busca si hay un cliente en otra sucursal con ese
			// numero de credito
			Credito creditoObj = creditosManager.buscar(credito);
			if (creditoObj != null) {
				// The client is reached through the credit's ClientexComercio link, not by a
				// client query.
				Cliente cliente2 = creditoObj.getClientexComercio().getCliente();
				list = new ArrayList<Cliente>();
				// se inicializan las sub entidades para no tener problemas de
				// lazy exception
				cliente2.updateClienteEmpleado();
				this.calcularCuposGlobal(cliente2);
				list.add(cliente2);
			}
		}
		return list;

	}

	/**
	 * Persists the client through the base layer first, then its remote copy, then the employee
	 * record, phones and addresses. Each child gets its back-reference set before its own insert,
	 * so all of them point at the just-persisted client.
	 */
	@Override
	@Transactional
	public void insert(Cliente cliente) {

		super.insert(cliente);
		// guardar localmente
		RemoteCliente remoteCliente = new RemoteCliente();
		// Matching properties are copied by name; the three related entities are flattened into
		// codes by hand. tipoDocumento and copiaDocumento are dereferenced without checks, so both
		// must be present, while tipoCliente is optional.
		BeanUtils.copyProperties(cliente, remoteCliente);
		remoteCliente.setCodTipoDocumento(cliente.getTipoDocumento().getCodTipoDocumento());
		remoteCliente.setCodCopiaDocumento(cliente.getCopiaDocumento().getCodCopiaDocumento());
		if (cliente.getTipoCliente() != null) {
			remoteCliente.setCodTipoCliente(cliente.getTipoCliente().getCodTipoCliente());
		}
		remoteClienteHome.persist(remoteCliente);

		// hay que guardar el clienteEmpleado
		ClienteEmpleado clienteEmpleado = cliente.getClienteEmpleado();
		if (clienteEmpleado != null) {
			clienteEmpleado.setCliente(cliente);
			clientesEmpleadoManager.insert(clienteEmpleado);
		}
		// guardar los telefonos
		if (cliente.getTelefonos() != null) {
			for (Telefono telefono : cliente.getTelefonos()) {
				telefono.setCliente(cliente);
				telefonosManager.insert(telefono);
			}

		}
		// guardar las direcciones
		if (cliente.getDirecciones() != null) {
			for (Direccion direccion : cliente.getDirecciones()) {
				direccion.setCliente(cliente);
				direccionesManager.insert(direccion);
			}

		}

	}

	/**
	 * Saves children first, then the client, then a new remote copy. A zero employee code, and a
	 * null or zero phone or address code, mark a new row to insert; any other code is updated.
	 */
	@Override
	@Transactional
	public void update(Cliente cliente) {

		// Run before reading getClienteEmpleado so the employee record is available on the client.
		cliente.updateClienteEmpleado();
		ClienteEmpleado clienteEmpleado = cliente.getClienteEmpleado();
		if (clienteEmpleado != null) {
			if (clienteEmpleado.getCodClienteEmpleado() == 0) {
				// el codigo viene en 0 si no tenia guardado clienteEmpleado
				clienteEmpleado.setCliente(cliente);
				clientesEmpleadoManager.insert(clienteEmpleado);
			} else {
				clienteEmpleado.setCliente(cliente);
				clientesEmpleadoManager.update(clienteEmpleado);
			}

		}
		if (cliente.getTelefonos() != null) {
			for (Telefono telefono : cliente.getTelefonos()) {
				// todos los telefonos que tengan codTelefono son update
				// si no tienen cod telefono son insert
				if ((telefono.getCodTelefono() == null) || (telefono.getCodTelefono() == 0)) {
					telefono.setCodTelefono(null);
					telefono.setCliente(cliente);
					telefonosManager.insert(telefono);
				} else {
					telefono.setCliente(cliente);
					telefonosManager.update(telefono);
				}
			}

		}
		// guardar las direcciones
		if (cliente.getDirecciones() != null) {
			for (Direccion direccion : cliente.getDirecciones()) {
				// todas las direcciones que tengan codDireccion son update
				// si no tienen cod son insert
				if ((direccion.getCodDireccion() == null) || (direccion.getCodDireccion() == 0)) {
					direccion.setCodDireccion(null);
					direccion.setCliente(cliente);
					direccionesManager.insert(direccion);
				} else {
					direccion.setCliente(cliente);
					direccionesManager.update(direccion);
				}
			}

		}

		// The client row is updated only after all children have been written.
		super.update(cliente);

		// guardar localmente
		RemoteCliente remoteCliente = new RemoteCliente();
		BeanUtils.copyProperties(cliente, remoteCliente);
		remoteCliente.setCodTipoDocumento(cliente.getTipoDocumento().getCodTipoDocumento());
		remoteCliente.setCodCopiaDocumento(cliente.getCopiaDocumento().getCodCopiaDocumento());

		if (cliente.getTipoCliente() != null) {
			remoteCliente.setCodTipoCliente(cliente.getTipoCliente().getCodTipoCliente());
		} else {
			// Unlike insert, a client without a type explicitly clears the type code in the copy.
			remoteCliente.setCodTipoCliente(null);
		}
		remoteClienteHome.persist(remoteCliente);

	}

	/**
	 * Reads the fingerprint for the store code configured in parameters; returns null when none is
	 * stored.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public byte[] obtenerHuellaDigital(int codCliente) throws ConfigurationException {
		HuellaDigital huella;

		int codComercio = parametrosManager.getCodComercio();

		huella = huellaDigitalHome.buscarDeClienteYComercio(codCliente, codComercio);
		if (huella != null) {
			return huella.getBinHuella();
		}

		return null;
	}

	/**
	 * Creates a fingerprint stamped with the current time and the configured reader version,
	 * linked to the client-store pair, then writes its remote copy. An unknown pair throws before
	 * anything is persisted.
	 */
	@Override
	@Transactional
	public void guardarHuellaDigital(int codCliente, int codComercio, byte[] binHuella) throws ModeloDeDatosInconsistenteException {
		HuellaDigital huella = new HuellaDigital();
		huella.setBinHuella(binHuella);
		huella.setFchCreacion(new Date());

		ClientexComercio cc = clientesxComercioManager.get(new ClientexComercioId(codCliente, codComercio));

		if (cc == null) {
			throw new ModeloDeDatosInconsistenteException("No existe el clientexComercio con cliente = " + codCliente + "  y comercio: " + codComercio);
		}
		huella.setClientexComercio(cc);
		String version = parametrosManager.getVersionLectorHuellaDigital();
		huella.setStrVersion(version);
		huellaDigitalHome.persist(huella);

		// guardar localmente
		RemoteHuellaDigital remoteHuellaDigital = new RemoteHuellaDigital();
		// The local key is excluded from the copy and stored instead as codHuellaDigitalComercio,
		// so the remote record keeps its own key. It is read after persist, so it holds the
		// generated value.
		BeanUtils.copyProperties(huella, remoteHuellaDigital, new String[] { "codHuellaDigital" });
		remoteHuellaDigital.setCodHuellaDigitalComercio(huella.getCodHuellaDigital());
		remoteHuellaDigital.setCodClienteComercio(codCliente);
		remoteHuellaDigital.setCodComercio(codComercio);
		// The remote client code is filled only when the client already has a central code.
		if (cc.getCliente().getCodCentral() != null) {
			remoteHuellaDigital.setCodCliente(cc.getCliente().getCodCentral());
		}
		remoteHuellaDigitalHome.persist(remoteHuellaDigital);
	}

	/**
	 * True when a fingerprint exists for that exact client and store pair; there is no fallback
	 * store.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean tieneHuellaDigital(int codCliente, int codComercio) {
		HuellaDigital huella;

		huella = huellaDigitalHome.buscarDeClienteYComercio(codCliente, codComercio);

		if (huella != null) {
			return true;
		}

		return false;
	}

	/**
	 * Reloads the client bypassing the cache. For each store, it rebuilds nine balances from that
	 * store's credits, optionally recalculating each credit first, and merges the store row.
	 * Credits in state baja, or in process state rechazado or rechazadoDefinitivo, are ignored.
	 * Returns null for an unknown code.
	 */
	@Override
	@Transactional(noRollbackFor = { Throwable.class })
	public Cliente recalcularCliente(int codCliente, boolean recalcularCreditos) {
		Cliente cliente = clienteHome.findByIdNoCache(codCliente);
		if (cliente != null) {
			/*
			 * nota: No se puede reemplazar el deproxy de cliente por cliente, pues
			 * se tiene que actualizar el cliente embebido en clienteExComercio, y
			 * este cliente es un proxy
			 */
			cliente.setClientexComercios(deproxy(cliente.getClientexComercios()));
			if (cliente.getClientexComercios() != null) {
				for (ClientexComercio cc : cliente.getClientexComercios()) {

					// Totals restart at zero for every store, so balances never carry over between
					// stores.
					BigDecimal valCapitalAdelantada = BigDecimal.ZERO;
					BigDecimal valCapitalVencida = BigDecimal.ZERO;
					BigDecimal valCapitalPagado = BigDecimal.ZERO;
					BigDecimal valCapitalRefinanciado = BigDecimal.ZERO;
					BigDecimal valCapitalRefinanciadoPagado = BigDecimal.ZERO;
					BigDecimal valCuotasPagadas = BigDecimal.ZERO;
					BigDecimal valSaldoCapital = BigDecimal.ZERO;
					BigDecimal valSaldoCapitalRefinanciaciones = BigDecimal.ZERO;
					BigDecimal valCapitalCuotasPagadas = BigDecimal.ZERO;

					List<Credito> creditos = creditosManager.listaCreditosPorClientexComercio(cc.getId().getCodCliente(), cc.getId().getCodComercio());

					for (Credito credito : creditos) {

						if (recalcularCreditos) {
							// The recalculated credit replaces the listed one, so the sums below
							// use refreshed figures.
							credito = creditosManager.recalcularCredito(credito.getCodCredito());
						}
						if ((credito.getEstadoDeCredito().getCodEstado() != EstadoDeCredito.baja) && (!credito.getEstadoDeProceso().equals(EstadoDeProceso.rechazado))
								&& (!credito.getEstadoDeProceso().equals(EstadoDeProceso.rechazadoDefinitivo))) {

							// Net capital is the original capital minus its adjustment, e.g. 10000
							// - 500 = 9500. For an active credit with 3000 paid, 6500 is added to
							// the outstanding balance.
							BigDecimal capital = credito.getValCapital().subtract(credito.getValCapitalAjustado());

							// Refinanced credits feed only the three refinancing totals; all
							// others feed the remaining six.
							if (credito.isFlgRefinanciado()) {

								if (credito.getEstadoDeCredito().getCodEstado() == EstadoDeCredito.activo) {
									valSaldoCapitalRefinanciaciones = valSaldoCapitalRefinanciaciones.add(capital).subtract(credito.getValCapitalPagado());
								}
								valCapitalRefinanciado = valCapitalRefinanciado.add(capital);
								valCapitalRefinanciadoPagado = valCapitalRefinanciadoPagado.add(credito.getValCapitalPagado());
							} else {

								if (credito.getEstadoDeCredito().getCodEstado() == EstadoDeCredito.activo) {
									valSaldoCapital = valSaldoCapital.add(capital).subtract(credito.getValCapitalPagado());
								}
								valCapitalCuotasPagadas = valCapitalCuotasPagadas.add(credito.getValCapitalPagado());
								// For an advance-instalment credit, one instalment is removed from
								// the paid capital counted toward the quota. It is valCapital
								// divided by cntCuotas, rounded HALF_DOWN to 0 decimals; for
								// example, 1000 over 3 instalments removes 333. A cntCuotas of 0
								// makes divide throw ArithmeticException.
								if (credito.isFlgCuotaAdelantada()) {
									valCapitalAdelantada = valCapitalAdelantada.add(capital);
									/*
									 * lo que esta adelantado no vuelve a
									 * sumarse para el cupo con Cupo Global
									 */
									valCapitalCuotasPagadas = valCapitalCuotasPagadas
											.subtract(credito.getValCapital().divide(new BigDecimal(credito.getCntCuotas()), 0, RoundingMode.HALF_DOWN));
								} else {
									valCapitalVencida = valCapitalVencida.add(capital);
								}
								valCapitalPagado = valCapitalPagado.add(credito.getValCapitalPagado());
								// Total paid includes interest, unlike valCapitalPagado, which
								// counts capital only.
								valCuotasPagadas = valCuotasPagadas.add(credito.getValCapitalPagado().add(credito.getValInteresPagado()));
							}
						}

					}
					// se recalculan los valores
					cc.setValCapitalAdelantada(valCapitalAdelantada);
					cc.setValCapitalVencida(valCapitalVencida);
					cc.setValCapitalPagado(valCapitalPagado);
					cc.setValCapitalRefinanciado(valCapitalRefinanciado);
					cc.setValCapitalRefinanciadoPagado(valCapitalRefinanciadoPagado);
					cc.setValCuotasPagadas(valCuotasPagadas);
					cc.setValSaldoCapital(valSaldoCapital);
					cc.setValSaldoCapitalRefinanciaciones(valSaldoCapitalRefinanciaciones);

					cc.setValCapitalCuotasPagadas(valCapitalCuotasPagadas);

					// Merging the deproxied row is what saves the new balances; the client itself
					// is not written.
					clientexComercioHome.merge(cc);
				}
			}

		}

		return cliente;

	}

	/**
	 * Stores an active signature, holding both the raw signature bytes and the image, for an
	 * existing client-store pair, then writes its remote copy. The pair is checked the same way,
	 * and the keys are mapped as for fingerprints.
	 */
	@Override
	@Transactional
	public void guardarFirmaDigital(int codCliente, int codComercio, byte[] binImagenFirma, byte[] binSigFirma) throws ModeloDeDatosInconsistenteException {
		FirmaDigital firma = new FirmaDigital();
		firma.setBinFirma(binSigFirma);
		firma.setBinFirmaImagen(binImagenFirma);
		firma.setFchCreacion(new Date());
		firma.setFlgActivo(true);
		ClientexComercio cc = clientesxComercioManager.get(new ClientexComercioId(codCliente, codComercio));

		if (cc == null) {
			throw new ModeloDeDatosInconsistenteException("No existe el clientexComercio con cliente = " + codCliente + "  y comercio: " + codComercio);
		}
		firma.setClientexComercio(cc);
		firmaDigitalHome.persist(firma);

		// guardar localmente
		RemoteFirmaDigital remoteFirmaDigital = new RemoteFirmaDigital();
		BeanUtils.copyProperties(firma, remoteFirmaDigital, new String[] { "codFirmaDigital" });
		remoteFirmaDigital.setCodFirmaDigitalComercio(firma.getCodFirmaDigital());
		remoteFirmaDigital.setCodClienteComercio(codCliente);
		remoteFirmaDigital.setCodComercio(codComercio);
		if (cc.getCliente().getCodCentral() != null) {
			remoteFirmaDigital.setCodCliente(cc.getCliente().getCodCentral());
		}
		remoteFirmaDigitalHome.persist(remoteFirmaDigital);

	}

	/**
	 * Stores an active photo for an existing client-store pair and links it to the credit only
	 * when that credit exists. The remote copy always records codCredito as given, but fills the
	 * central client and credit codes only when those are known.
	 */
	@Override
	@Transactional
	public void guardarFoto(int codCliente, int codComercio, int codCredito, byte[] binFoto) throws ModeloDeDatosInconsistenteException {
		Foto foto = new Foto();
		foto.setBinFoto(binFoto);
		foto.setFchCreacion(new Date());
		foto.setFlgActivo(true);
		ClientexComercio cc = clientesxComercioManager.get(new ClientexComercioId(codCliente, codComercio));

		if (cc == null) {
			throw new ModeloDeDatosInconsistenteException("No existe el clientexComercio con cliente = " + codCliente + "  y comercio: " + codComercio);
		}
		foto.setClientexComercio(cc);
		Credito credito = creditosManager.get(codCredito);
		if (credito != null) {
			foto.setCredito(credito);
		}
		fotoHome.persist(foto);

		// guardar localmente
		RemoteFoto remoteFoto = new RemoteFoto();
		BeanUtils.copyProperties(foto, remoteFoto, new String[] { "codFoto" });
		remoteFoto.setCodFotoComercio(foto.getCodFoto());
		remoteFoto.setCodClienteComercio(codCliente);
		remoteFoto.setCodComercio(codComercio);
		remoteFoto.setCodCreditoComercio(codCredito);
		if (cc.getCliente().getCodCentral() != null) {
			remoteFoto.setCodCliente(cc.getCliente().getCodCentral());
		}
		if ((credito != null) && (credito.getCodCentral() != null)) {
			remoteFoto.setCodCredito(credito.getCodCentral());
		}
		remoteFotoHome.persist(remoteFoto);

	}

	/**
	 * Tries the configured store first, then a photo stored with a null store; returns null when
	 * neither exists.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public byte[] obtenerFoto(int codCliente) throws ConfigurationException {
		Foto foto;

		// primero se busca la foto del comercio actual
		Integer codComercio = parametrosManager.getCodComercio();
		foto = fotoHome.obtenerFoto(codCliente, codComercio);
		if (foto == null) {
			// no lo encontramos, probamos buscar uno que comercio nulo
			foto = fotoHome.obtenerFoto(codCliente, null);
		}

		if (foto != null) {
			return foto.getBinFoto();
		}

		return null;
	}

	/**
	 * Normal lookup variant: the quota is computed as not an opening.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public void calcularCuposGlobal(Cliente cliente) {
		this.calcularCuposGlobal(cliente, false);
	}

	/**
	 * Sums each store's outstanding capital, outstanding refinanced capital and quota-counted paid
	 * capital into one global figure. The client's two quota fields are set from the result.
	 * Without a TipoCliente, the client is left unchanged.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public void calcularCuposGlobal(Cliente cliente, boolean esApertura) {
		// Se acumulan los saldos globales para calcular los cupos globales,
		// teniendo en cuenta
		// los saldos de capitales, capiteles de refinanciación y las couetas
		// pagadas
		RespuestaMoraYCupoGlobalImpl cupoGlobal = new RespuestaMoraYCupoGlobalImpl();
		TipoCliente tipoCliente = cliente.getTipoCliente();

		if (tipoCliente != null) {

			cupoGlobal.setValCupoInicial(tipoCliente.getValCupoInicial());
			cupoGlobal.setValCupoMaximo(tipoCliente.getValCupoMaximo());

			if (cliente.getClientexComercios() != null) {
				for (ClientexComercio cc : cliente.getClientexComercios()) {
					cupoGlobal.addValSaldoCapital(cc.getValSaldoCapital());
					cupoGlobal.addValSaldoCapitalRefinanciaciones(cc.getValSaldoCapitalRefinanciaciones());
					cupoGlobal.addValCapitalCuotasPagadas(cc.getValCapitalCuotasPagadas());
				}
			}
			// The result array holds the advance-instalment quota at index 0 and the overdue quota
			// at index 1.
			BigDecimal[] cupos = this.calcularCuposGlobal(cupoGlobal, tipoCliente, esApertura);
			cliente.setValCupoAdelantada(cupos[0]);
			cliente
					.setValCupoVencida(cupos[1]);

		}

	}

	/**
	 * Takes the limits and extra percentage from the client type, and the formula from the
	 * formulCupo parameter. CommonUtils receives the negation of flgBeneficioCupoVencida.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public BigDecimal[] calcularCuposGlobal(RespuestaMoraYCupoGlobalI cupoGlobal, TipoCliente tipoCliente, boolean isApertura) {

		// se toma el campo valPorcAdicCupoDeCapitalPago dependiendo del tipo
		// cliente

		BigDecimal porcentajeAdicionalCuotasPagas = tipoCliente.getValPorcAdicCupoDeCapitalPago();

		String formulaCalculoDeCupo = parametrosManager.getValor("formulCupo");
		BigDecimal[] cupoGlobals = CommonUtils.calcularCupos(isApertura, !tipoCliente.isFlgBeneficioCupoVencida(), tipoCliente.getValCupoInicial(),
				tipoCliente.getValCupoMaximo(), tipoCliente.getValCupoMaximoVencida(), cupoGlobal, porcentajeAdicionalCuotasPagas, formulaCalculoDeCupo);

		return cupoGlobals;

	}

	/**
	 * Builds the sale check. Local warnings are added only for a client with a non-annulled
	 * opening; online mora is added when internet is configured. Each later local check can
	 * overwrite the previous code: 4 for disabled, then 1 for active refinancings, or 3 for fallen
	 * credits. Mora sets code 2 only if no earlier code was set.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public ClienteResultView buscarParaVender(String nroDocumento) throws ConfigurationException {
		ClienteResultView result = new ClienteResultView();

		// obtener si tiene acceso a internet
		boolean conInternet = parametrosManager.isConInternet();

		Cliente cliente = null;
		try {
			cliente = clienteHome.buscarCompleto(nroDocumento);
			// The client type is unwrapped from its proxy before the client is returned inside the
			// view.
			cliente.setTipoCliente(deproxy(cliente.getTipoCliente()));
		} catch (NoResultException e) {
			// en este caso no existe el cliente en ESTE comercio.
		}

		String mensaje = "AUTORIZACION REQUERIDA: ";
		if ((cliente != null) && (creditosManager.tieneAperturaNoAnulada(nroDocumento))) {
			result.setCliente(cliente);
			/*
			 * el temita es que hay que tener cargado el clienteEmpleado en
			 * cliente. Esto es como un hack. Intentar arreglar con un acceso
			 * mejor.
			 */
			// TODO: definir politica fetchING
			cliente.updateClienteEmpleado();// este seria el hack
			if (!cliente.isFlgHabilitado()) {
				result.setCodError((short) 4);
				result.setStrError(mensaje + "El cliente se encuentra inhabilitado.");
				result.setAutorizacionRequerida(true);
			}

			// obtener si tiene refinanciaciones activas
			if (this.parametrosManager.isConRefiActivaEsMoroso() && creditosManager.tieneRefinanciacionesActivas(cliente.getCodCliente())) {
				result.setCodError((short) 1);
				result.setStrError(mensaje + "El cliente tiene refinanciaciones activas en el comercio. Debe regularizar su situacion.");
				result.setAutorizacionRequerida(true);
			} else if (creditosManager.tieneCreditosCaidos(cliente.getCodCliente())) {
				result.setAutorizacionRequerida(true);
				result.setCodError((short) 3);
				result.setStrError(mensaje + "El cliente tiene creditos caidos. Debe regularizar su situacion.");
			}

			// obtener foto
			result.setBinFoto(this.obtenerFoto(cliente.getCodCliente()));
		}
		// calcular inhabilitado
		MoraYCupoView moraYCupoView = null;
		if (conInternet) {
			// The online view carries mora and global quota; when it is present, it replaces the
			// local quota calculation below.
			moraYCupoView = generalManager.personaTieneMoraYCupoGlobal(nroDocumento);
			if (moraYCupoView != null) {
				if ((result.getCodError() == 0) && (moraYCupoView.getStrMora() != null) && (moraYCupoView.getStrMora().length() > 0)) {
					result.setAutorizacionRequerida(true);
					result.setCodError((short) 2);
					result.setStrError(mensaje + "El cliente tiene mora en " + moraYCupoView.getStrMora() + ". Debe regularizar su situacion.");
				}

				result.setMoraYCupo(moraYCupoView);
			}

		}

		// Local quotas are computed only when no online view was obtained, either offline or
		// because the lookup returned null.
		if ((cliente != null) && (moraYCupoView == null)) {
			this.calcularCuposGlobal(cliente);
		}

		return result;
	}

	/**
	 * Delegates the bulk recalculation entirely to the client home.
	 */
	@Override
	@Transactional
	public void recalcularTodosLosClientes() {
		clienteHome.recalcularTodosLosClientes();
	}
}
