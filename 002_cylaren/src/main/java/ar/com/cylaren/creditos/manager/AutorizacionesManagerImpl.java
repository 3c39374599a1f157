/*
 * Validates user-entered authorization codes for credits, receipt cancellations (AutorizacionBaja)
 * and manual receipts by regenerating each code through CommonUtils from the operation data and
 * comparing strings. The crear methods only validate and build unsaved entities, returning null on
 * mismatch, and the guardar overloads then persist. Each guardar first asks its home via
 * obtenerSiExisteAutorizacionDelCentral and returns that result when found. On NoResultException
 * it persists the shared Autorizacion, copies its code into the specific record, persists that
 * record and writes a remote copy carrying local and central client codes. Formula, comercio code
 * and global-cupo flag come from ParametrosManager.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.dao.AutorizacionBajaHome;
import ar.com.cylaren.creditos.dao.AutorizacionDeCreditoHome;
import ar.com.cylaren.creditos.dao.AutorizacionHome;
import ar.com.cylaren.creditos.dao.AutorizacionReciboManualHome;
import ar.com.cylaren.creditos.dao.ClienteHome;
import ar.com.cylaren.creditos.dao.TipoClienteHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteAutorizacionBajaHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteAutorizacionDeCreditoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteAutorizacionReciboManualHome;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.Autorizacion;
import ar.com.cylaren.creditos.model.AutorizacionBaja;
import ar.com.cylaren.creditos.model.AutorizacionDeCredito;
import ar.com.cylaren.creditos.model.AutorizacionReciboManual;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.TipoCliente;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionBaja;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionDeCredito;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionReciboManual;
import ar.com.cylaren.creditos.remoting.model.AutorizacionDeCreditoI;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import javax.annotation.Resource;
import javax.persistence.NoResultException;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AutorizacionesManagerImpl implements AutorizacionesManager {

	@Resource
	private CreditosManager creditosManager;
	@Resource
	private ClienteHome clienteHome;
	@Resource
	private TipoClienteHome tipoClienteHome;
	@Resource
	private AutorizacionHome autorizacionHome;
	@Resource
	private AutorizacionBajaHome autorizacionBajaHome;
	@Resource
	private AutorizacionReciboManualHome autorizacionReciboManualHome;
	@Resource
	private RemoteAutorizacionReciboManualHome remoteAutorizacionReciboManualHome;
	@Resource
	private AutorizacionDeCreditoHome autorizacionDeCreditoHome;
	@Resource
	private RemoteAutorizacionDeCreditoHome remoteAutorizacionDeCreditoHome;
	@Resource
	private ClientesManager clientesManager;
	@Resource
	private RemoteAutorizacionBajaHome remoteAutorizacionBajaHome;
	@Resource
	private ParametrosManager parametrosManager;

	/**
	 * Builds an unsaved Autorizacion from date, code and operation id; saving is left to the
	 * guardar methods.
	 */
	@Transactional
	private Autorizacion crear(Date fecha, String codigoAutorizacion,
			String idOperacion) {
		return new Autorizacion(fecha, codigoAutorizacion, idOperacion);
	}

	
	/**
	 * Maps the request's central client code to the local cliente, so the home is queried with the
	 * local codCliente; an unknown central code raises BusinessException. With noRollbackFor =
	 * Throwable, an exception leaving here does not mark an enclosing transaction rollback-only.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS, noRollbackFor = Throwable.class)
	public AutorizacionDeCredito buscarSimilar(
			AutorizacionDeCreditoI autorizacionDeCredito) {
		Cliente cliente = clienteHome
				.getConCodigoCentral(autorizacionDeCredito.getCodCliente());
		if (cliente == null)
			throw new BusinessException(
					new StringBuilder("No existe el cliente con codCentral: ")
							.append(autorizacionDeCredito.getCodCliente())
							.toString());

		return autorizacionDeCreditoHome.buscarSimilar(
				autorizacionDeCredito.getFchAutorizacion(),
				autorizacionDeCredito.getStrCodigo(),
				cliente.getCodCliente(),
				autorizacionDeCredito.getValMonto(),
				autorizacionDeCredito.isFlgBonificada(),
				autorizacionDeCredito.isFlgAdelantada(),
				autorizacionDeCredito.getValAnticipo());
	}

	/**
	 * Validates the code and returns the AutorizacionDeCredito to use, unsaved when new; returns
	 * null when no cupo can be derived or the regenerated code differs.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public AutorizacionDeCredito crear(
			short codCopiaDocumento,
			String codigoAutorizacion,
			int codCliente,
			String strDocumento,
			short codTipoCliente,
			BigDecimal monto,
			boolean bonificada,
			boolean adelantada,
			BigDecimal anticipo,
			Date fecha) throws ConfigurationException {
		// The normalized date feeds both the code regeneration and the similar-record search, so
		// both see the same value.
		fecha = CommonUtils.convertirASoloFecha(fecha);
		AutorizacionDeCredito autorizacionDeCredito = null;
		String formula = parametrosManager.getFormulaAutorizacionCredito();
		// Without a formula parameter the cupo is the sale amount; with one it is decoded from the
		// code itself, and a null decode skips validation and leaves the result null.
		BigDecimal cupoAutorizado = monto;
		if (formula != null && formula.length() > 0) {
			cupoAutorizado = CommonUtils
					.obtenerCupoAutorizadoDeAutorizacionCorrectamente(codigoAutorizacion);
		}
		// True while the document has no non-annulled apertura; only the formula-based generator
		// receives it.
		boolean esApertura = !creditosManager
				.tieneAperturaNoAnulada(strDocumento);
		if (cupoAutorizado != null
				&& validarAutorizacion(fecha, codigoAutorizacion,
						codCopiaDocumento, strDocumento, codTipoCliente,
						cupoAutorizado, bonificada, adelantada, anticipo,
						monto, esApertura)) {
			try {
				autorizacionDeCredito = autorizacionDeCreditoHome
						.buscarSimilar(fecha, codigoAutorizacion, codCliente,
								monto, bonificada, adelantada, anticipo);
				
			} catch (NoResultException e) {
			}
			// A match already tied to a credito is not reused: a fresh authorization with an empty
			// operation id is built with the given flags and anticipo.
			if (autorizacionDeCredito == null
					|| autorizacionDeCredito.getCredito() != null) {
				Autorizacion autorizacion = crear(
						fecha,
						codigoAutorizacion, 
						"");
				autorizacionDeCredito = new AutorizacionDeCredito(autorizacion, monto);
				autorizacionDeCredito.setFlgAdelantada(adelantada);
				autorizacionDeCredito.setFlgBonificada(bonificada);
				autorizacionDeCredito.setValAnticipo(anticipo);
			}
		}
		return autorizacionDeCredito;
	}

	/**
	 * Persists a credit authorization unless the home returns an existing one, which is then
	 * returned with nothing written. When the lookup throws, the record must carry a non-null
	 * cliente.
	 */
	@Override
	@Transactional
	public AutorizacionDeCredito guardar(
			AutorizacionDeCredito autorizacionDeCredito) {
		try {
			autorizacionDeCredito = autorizacionDeCreditoHome
					.obtenerSiExisteAutorizacionDelCentral(autorizacionDeCredito);
		} catch (NoResultException e) {
			Cliente cliente = autorizacionDeCredito.getCliente();
			// A cliente without central code is reloaded by local code so the remote copy can
			// carry its central code; the reloaded object replaces the one on the record.
			if (cliente.getCodCentral() == null) {
				cliente = clientesManager.get(cliente.getCodCliente());
				autorizacionDeCredito.setCliente(cliente);
			}
			// The local Autorizacion row is written with codCentral null whatever the caller set.
			autorizacionDeCredito.getAutorizacion().setCodCentral(null);
			// Persisting the Autorizacion before the credit record lets its getCodAutorizacion
			// value be copied into that record before it is saved.
			autorizacionHome.persist(autorizacionDeCredito.getAutorizacion());
			autorizacionDeCredito.setCodAutorizacion(autorizacionDeCredito
					.getAutorizacion().getCodAutorizacion());
			autorizacionDeCreditoHome.persist(autorizacionDeCredito);

			RemoteAutorizacionDeCredito remoteAutorizacionDeCredito = new RemoteAutorizacionDeCredito();
			// copyProperties matches by property name, so the second copy, from the Autorizacion,
			// overwrites same-named values taken from the credit record.
			BeanUtils.copyProperties(autorizacionDeCredito,
					remoteAutorizacionDeCredito);
			BeanUtils.copyProperties(autorizacionDeCredito.getAutorizacion(),
					remoteAutorizacionDeCredito);
			// codClienteComercio holds the local code; codCliente is set to the central code only
			// when one is known, otherwise it keeps what the copies left.
			remoteAutorizacionDeCredito.setCodClienteComercio(cliente
					.getCodCliente());
			if (cliente.getCodCentral() != null)
				remoteAutorizacionDeCredito.setCodCliente(cliente
						.getCodCentral());
			remoteAutorizacionDeCreditoHome.persist(remoteAutorizacionDeCredito);
		}
		return autorizacionDeCredito;
	}

	/**
	 * Regenerates the expected code from the operation data and compares it with the given one; a
	 * configuration failure or a sale above the cupo yields false.
	 */
	private boolean validarAutorizacion(
			Date fecha, 
			String codigoAutorizacion,
			short codCopiaDocumento, String strDocumento, short codTipoCliente,
			BigDecimal cupoAutorizado, boolean bonificada, boolean adelantada,
			BigDecimal anticipo, BigDecimal venta, boolean apertura) {
		TipoCliente tipoCliente = tipoClienteHome.findById(codTipoCliente);
		boolean cupoGlobal = parametrosManager.isConCupoGlobal();
		// Without global cupo both limits stay zero when handed to the generators.
		BigDecimal maximo = BigDecimal.ZERO;
		BigDecimal inicial = BigDecimal.ZERO;
		if (cupoGlobal) {
			inicial = tipoCliente.getValCupoInicial();
			maximo = tipoCliente.getValCupoMaximo();
		}

		String codigoAutorizacionGenerado = null;
		int codComercio;
		// A missing comercio code is printed and reported as a failed validation rather than
		// thrown to the caller.
		try {
			codComercio = parametrosManager.getCodComercio();
		} catch (ConfigurationException e) {
			e.printStackTrace();
			return false;
		}
		String formula = parametrosManager.getFormulaAutorizacionCredito();
		if (formula != null && formula.length() != 0) {
			// With a formula, a code is generated only if the truncated sale fits the cupo: a sale
			// of 12345.67 is compared as 12300, so a cupo of 12300 passes and 12299 does not.
			if (getVentaACompararContraCupo(venta).compareTo(cupoAutorizado) <= 0) {

				codigoAutorizacionGenerado = CommonUtils
						.generarAutorizacionConFormulaYCupo(
								formula,
								true,
								fecha, 
								strDocumento,
								codCopiaDocumento,
								venta, 
								bonificada,
								adelantada,
								tipoCliente.getCodTipoCliente(),
								inicial, 
								maximo, 
								anticipo,
								cupoAutorizado,
								codComercio,
								!tipoCliente.isFlgBeneficioCupoVencida(),
								apertura);
			}
		} else {
			codigoAutorizacionGenerado = CommonUtils.generarAutorizacion(
					fecha,
					strDocumento,
					codCopiaDocumento, 
					venta, 
					bonificada, 
					adelantada, 
					tipoCliente.getCodTipoCliente(), 
					inicial, 
					maximo, 
					anticipo);
		}

		// A null generated code, as when the sale exceeds the cupo, makes this false;
		// codigoAutorizacion itself must be non-null.
		return codigoAutorizacion.equals(codigoAutorizacionGenerado);
	}

	/**
	 * Keeps the three leading integer digits and floors the rest to zero: 12345.67 has precision 7
	 * and scale 2, so 5 digits, scale -2 and result 1.23E+4, equal to 12300 under compareTo.
	 * Amounts like 999.99 or 0.05 come back unchanged.
	 */
	private BigDecimal getVentaACompararContraCupo(BigDecimal importe) {
		int numeroDeDigitos = importe.precision() - importe.scale();
		if (numeroDeDigitos > 3) {
			int escala = numeroDeDigitos - 3;
			importe = importe.setScale(escala * -1, RoundingMode.FLOOR);
		}
		return importe;
	}

	/**
	 * Regenerates a cancellation code from the date, the cliente's document, the comercio code as
	 * text, the receipt date and number, and compares it with the given code.
	 */
	private boolean validarAutorizacionBaja(
			Date fecha,
			String codigoAutorizacion,
			Cliente cliente, 
			Date fchRecibo,
			String nroRecibo) {
		try {
			String codigoAutorizacionGenerado = CommonUtils
					.generarAutorizacionBaja(
							fecha,
							cliente.getStrDocumento(), 
							String.valueOf(parametrosManager.getCodComercio()),
							fchRecibo, 
							nroRecibo);
			return codigoAutorizacionGenerado.equals(codigoAutorizacion);
		} catch (ConfigurationException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same check as for cancellations, without the receipt date.
	 */
	private boolean validarAutorizacionReciboManual(
			Date fecha,
			String codigoAutorizacion,
			Cliente cliente, 
			String nroRecibo) {
		try {
			String codigoAutorizacionGenerado = CommonUtils
					.generarAutorizacionReciboManual(
							fecha,
							cliente.getStrDocumento(), 
							String.valueOf(parametrosManager.getCodComercio()),
							nroRecibo);
			return codigoAutorizacionGenerado.equals(codigoAutorizacion);
		} catch (ConfigurationException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public AutorizacionDeCredito get(int codigo) {
		AutorizacionDeCredito autorizacionDeCredito = autorizacionDeCreditoHome
				.findById(codigo);
		// Reading the Autorizacion's code before returning initializes that association if it is
		// loaded lazily.
		autorizacionDeCredito.getAutorizacion().getCodAutorizacion();
		return autorizacionDeCredito;
	}

	/**
	 * Validates a cancellation code against the receipt and returns an unsaved AutorizacionBaja,
	 * or null on mismatch; the second argument becomes the Autorizacion's operation id.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public AutorizacionBaja crearAutorizacionBaja(String codigoAutorizacion,
			String observacion, Cliente cliente, Recibo recibo) {
		// A persisted cliente lacking its central code is reloaded by local code; a cliente with
		// code 0 is used as given.
		if (cliente.getCodCliente() != 0 && cliente.getCodCentral() == null) {
			cliente = clientesManager.get(cliente.getCodCliente());
		}

		// Unlike the credit and manual-receipt checks, the date used here is the current one, not
		// a caller-supplied date.
		Date fecha = CommonUtils.convertirASoloFecha(new Date());
		if (validarAutorizacionBaja(
				fecha, 
				codigoAutorizacion, 
				cliente,
				CommonUtils.convertirASoloFecha(recibo.getFchRecibo()),
				recibo.getNroRecibo())) {
			Autorizacion autorizacion = crear(
					fecha,
					codigoAutorizacion, 
					observacion);
			AutorizacionBaja autorizacionBaja = new AutorizacionBaja(
					recibo,
					autorizacion);
			return autorizacionBaja;
		} else {
			return null;
		}
	}

	/**
	 * Validates a manual-receipt code for the given date, cliente document and receipt number;
	 * returns an unsaved record with null operation id, or null on mismatch.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public AutorizacionReciboManual crearAutorizacionReciboManual(
			String codigoAutorizacion, Cliente cliente, String numeroRecibo,
			Date fchAutorizacion) {

		if (cliente.getCodCliente() != 0 && cliente.getCodCentral() == null) {
			cliente = clientesManager.get(cliente.getCodCliente());
		}

		Date fecha = CommonUtils.convertirASoloFecha(fchAutorizacion);
		if (validarAutorizacionReciboManual(fecha, codigoAutorizacion, cliente,
				numeroRecibo)) {
			Autorizacion autorizacion = crear(
					fecha,
					codigoAutorizacion,
					null);
			AutorizacionReciboManual autorizacionReciboManual = new AutorizacionReciboManual(
					cliente, autorizacion, numeroRecibo);
			return autorizacionReciboManual;
		} else {
			return null;
		}
	}

	/**
	 * Same save path as the credit overload, but the caller's cliente is used as given, so one
	 * without codCentral leaves codCliente null in the remote copy. The recibo's central and local
	 * codes are copied the same way.
	 */
	@Override
	@Transactional
	public AutorizacionBaja guardar(AutorizacionBaja autorizacionBaja,
			Cliente cliente) {
		try {
			autorizacionBaja = autorizacionBajaHome
					.obtenerSiExisteAutorizacionDelCentral(autorizacionBaja);
		} catch (NoResultException e) {
			autorizacionBaja.getAutorizacion().setCodCentral(null);
			autorizacionHome.persist(autorizacionBaja.getAutorizacion());
			autorizacionBaja.setCodAutorizacion(autorizacionBaja
					.getAutorizacion().getCodAutorizacion());
			autorizacionBajaHome.persist(autorizacionBaja);

			RemoteAutorizacionBaja remoteAutorizacionBaja = new RemoteAutorizacionBaja();
			BeanUtils.copyProperties(autorizacionBaja, remoteAutorizacionBaja);
			BeanUtils.copyProperties(autorizacionBaja.getAutorizacion(),
					remoteAutorizacionBaja);
			remoteAutorizacionBaja.setCodCliente(cliente.getCodCentral());
			remoteAutorizacionBaja.setCodClienteComercio(cliente.getCodCliente());
			remoteAutorizacionBaja.setCodRecibo(autorizacionBaja.getRecibo().getCodCentral());
			remoteAutorizacionBaja.setCodReciboComercio(autorizacionBaja.getRecibo().getCodRecibo());
			remoteAutorizacionBajaHome.persist(remoteAutorizacionBaja);
		}
		return autorizacionBaja;
	}

	/**
	 * Same save path; a cliente missing its central code is reloaded, but the reloaded object only
	 * feeds the remote copy and is not set on the record.
	 */
	@Override
	@Transactional
	public AutorizacionReciboManual guardar(
			AutorizacionReciboManual autorizacionReciboManual) {

		try {
			autorizacionReciboManual = autorizacionReciboManualHome
					.obtenerSiExisteAutorizacionDelCentral(autorizacionReciboManual);
		} catch (NoResultException e) {
			autorizacionReciboManual.getAutorizacion().setCodCentral(null);
			autorizacionHome
					.persist(autorizacionReciboManual.getAutorizacion());
			autorizacionReciboManual
					.setCodAutorizacion(autorizacionReciboManual
							.getAutorizacion().getCodAutorizacion());
			autorizacionReciboManualHome.persist(autorizacionReciboManual);

			RemoteAutorizacionReciboManual remoteAutorizacionReciboManual = new RemoteAutorizacionReciboManual();
			BeanUtils.copyProperties(autorizacionReciboManual,
					remoteAutorizacionReciboManual);
			BeanUtils.copyProperties(autorizacionReciboManual
					.getAutorizacion(), remoteAutorizacionReciboManual);
			Cliente cliente = autorizacionReciboManual.getCliente();
			if (cliente.getCodCentral() == null) {
				cliente = clientesManager.get(cliente.getCodCliente());
			}
			remoteAutorizacionReciboManual.setCodCliente(cliente
					.getCodCentral());
			remoteAutorizacionReciboManual.setCodClienteComercio(cliente
					.getCodCliente());
			remoteAutorizacionReciboManualHome
					.persist(remoteAutorizacionReciboManual);
		}
		return autorizacionReciboManual;

	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public AutorizacionReciboManual getAutorizacionReciboManual(int codAutorizacion) {
		return autorizacionReciboManualHome.findById(codAutorizacion);
	}

	/**
	 * Searches by the entity's local cliente code; returns null when cliente or autorizacion is
	 * missing or the home throws NoResultException.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS, noRollbackFor = Throwable.class)
	public AutorizacionDeCredito buscarSimilar(
			AutorizacionDeCredito autorizacionDeCredito) {
		if (autorizacionDeCredito.getCliente() == null
				|| autorizacionDeCredito.getAutorizacion() == null)
			return null;
		try {
			return autorizacionDeCreditoHome.buscarSimilar(
					autorizacionDeCredito.getAutorizacion().getFchAutorizacion(),
					autorizacionDeCredito.getAutorizacion().getStrCodigo(),
					autorizacionDeCredito.getCliente().getCodCliente(),
					autorizacionDeCredito.getValMonto(),
					autorizacionDeCredito.isFlgBonificada(),
					autorizacionDeCredito.isFlgAdelantada(),
					autorizacionDeCredito.getValAnticipo());
		} catch (NoResultException e) {
			return null;
		}
	}
}
