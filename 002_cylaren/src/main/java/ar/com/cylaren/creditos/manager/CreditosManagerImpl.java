/*
 * Builds, stores and services instalment credits. `crear` assembles an unsaved `Credito` from
 * amounts and plan data. `insert` then resolves the client and its client-commerce relation,
 * persists the credit, writes a `RemoteCredito` mirror and saves any receipts. Payment logic reads
 * the credit's receipt items (`getCuotasPagas`, `buscarCuotas`, `calcularPagoUnico`), and
 * `registrarReciboItem`, `recalcularCredito` and the refinancing methods write the paid counters
 * and states back. The same entity data also feeds Jasper reports, the plain-text print helper and
 * fiscal-printer vouchers. Nearly every amount, flag, limit and report choice comes from
 * `parametrosManager`, which all these paths share.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.ApplicationHelper;
import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.commons.TuplaString;
import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.common.GeneralConsts;
import ar.com.cylaren.creditos.common.ModelException;
import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.common.formaDePago.RapiPagoBarCodeHelper;
import ar.com.cylaren.creditos.dao.ClienteHome;
import ar.com.cylaren.creditos.dao.ClientexComercioHome;
import ar.com.cylaren.creditos.dao.ComercioHome;
import ar.com.cylaren.creditos.dao.CreditoHome;
import ar.com.cylaren.creditos.dao.EstadoDeCreditoHome;
import ar.com.cylaren.creditos.dao.EstadoDeProcesoHome;
import ar.com.cylaren.creditos.dao.ReciboHome;
import ar.com.cylaren.creditos.dao.ReciboItemHome;
import ar.com.cylaren.creditos.dao.RefinanciacionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteComprobanteHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteCreditoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteItemComprobanteHome;
import ar.com.cylaren.creditos.manager.exception.AutorizacionInvalidaException;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.manager.helper.CreditoNumeroSort;
import ar.com.cylaren.creditos.manager.helper.ImprimirCreditoPlanoHelper;
import ar.com.cylaren.creditos.manager.helper.ReciboCreditoPrint;
import ar.com.cylaren.creditos.manager.helper.ReciboItemPrint;
import ar.com.cylaren.creditos.manager.helper.ReciboPrint;
import ar.com.cylaren.creditos.manager.helper.ticketFiscal.TicketFiscalCredito;
import ar.com.cylaren.creditos.manager.remoting.ModeloDeDatosInconsistenteException;
import ar.com.cylaren.creditos.manager.view.CreditoDetailView;
import ar.com.cylaren.creditos.manager.view.RefinanciacionView;
import ar.com.cylaren.creditos.model.Autorizacion;
import ar.com.cylaren.creditos.model.AutorizacionDeCredito;
import ar.com.cylaren.creditos.model.Baja;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.ClientexComercioId;
import ar.com.cylaren.creditos.model.Comercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Direccion;
import ar.com.cylaren.creditos.model.EstadoDeCredito;
import ar.com.cylaren.creditos.model.EstadoDeProceso;
import ar.com.cylaren.creditos.model.MotivoBaja;
import ar.com.cylaren.creditos.model.Parametro;
import ar.com.cylaren.creditos.model.Presentacion;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.Refinanciacion;
import ar.com.cylaren.creditos.model.Telefono;
import ar.com.cylaren.creditos.model.TipoCliente;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.exception.CreditoDadoDeBajaException;
import ar.com.cylaren.creditos.model.exception.CreditoYaPresentadoException;
import ar.com.cylaren.creditos.model.helper.BasePlanCuotas;
import ar.com.cylaren.creditos.model.helper.ComposicionPagoUnico;
import ar.com.cylaren.creditos.model.helper.Cuota;
import ar.com.cylaren.creditos.model.helper.PlanCuotas;
import ar.com.cylaren.creditos.model.remoting.RemoteComprobante;
import ar.com.cylaren.creditos.model.remoting.RemoteCredito;
import ar.com.cylaren.creditos.model.remoting.RemoteItemComprobante;
import ar.com.cylaren.creditos.report.ReportUtils;
import ar.com.cylaren.creditos.view.CreditoListadoView;
import ar.com.cylaren.util.NumeroALetras;
import ar.com.cylaren.util.Tupla;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * @see ar.com.cylaren.creditos.manager.CreditosManager
 */
@Service
public class CreditosManagerImpl extends
		BaseCrudManagerImpl<Credito, Integer, CreditoHome> implements
		CreditosManager {
	/**
	 * Gives access to the Spring application context, so `generarCredito` can fetch the plain-text
	 * print helper bean by its simple class name.
	 */
	@Resource
	private ApplicationHelper applicationHelper;
	@Resource
	private ClienteHome clienteHome;
	@Resource
	private ClientesxComercioManager clientesxComercioManager;
	@Resource
	private RefinanciacionHome refinanciacionHome;
	@Resource
	private ReciboHome reciboHome;
	/**
	 * Used for `getReference` lookups of `TipoCliente` and `EstadoDeCredito` rows by key, without
	 * loading them.
	 */
	@PersistenceContext
	private EntityManager entityManager;
	@Resource
	private ClientexComercioHome clientexComercioHome;
	@Resource
	private ComercioHome comercioHome;
	@Resource
	private RemoteComprobanteHome remoteComprobanteHome;
	@Resource
	private RemoteItemComprobanteHome remoteItemComprobanteHome;
	@Resource
	private BajasManager bajasManager;
	@Resource
	private EstadoDeCreditoHome estadoDeCreditoHome;
	/**
	 * Serves both the queries issued here and, through `afterPropertiesSet`, the inherited CRUD
	 * operations.
	 */
	@Resource
	private CreditoHome creditoHome;
	@Resource
	private RecibosManager recibosManager;
	@Resource
	private ReciboItemHome reciboItemHome;
	@Resource
	private ClientesManager clientesManager;
	@Resource
	private RemoteCreditoHome remoteCreditoHome;
	@Resource
	private EstadoDeProcesoHome estadoDeProcesoHome;
	@Resource
	private RefinanciacionesManager refinanciacionesManager;
	@Resource
	private AutorizacionesManager autorizacionesManager;
	/**
	 * Central source of configuration: numbering, due-date rules, surcharge rates, discounts,
	 * print flags, fiscal-printer settings and the own commerce code.
	 */
	@Resource
	private ParametrosManager parametrosManager;

	/**
	 * Registers `creditoHome` as the base class's home, so inherited `get`, `insert` and `update`
	 * work on `Credito` rows; those inherited calls depend on this having run first.
	 */
	public void afterPropertiesSet() throws Exception {
		setBaseCrudHome(creditoHome);
	}

	/**
	 * Unpacks the plan into the full `crear`: not refinanced, dated now, no preset credit number
	 * (the next one is drawn), with the plan's commission and an optional preset first due date.
	 */
	@Override
	@Transactional
	public Credito crear(boolean flgApertura, BigDecimal importe,
			BigDecimal anticipo, PlanCuotas plan, Vendedor vendedor, Date fchPrimerVencimiento)
			throws BusinessException, ConfigurationException {
		return crear(flgApertura, importe, anticipo, plan.getCantidadCuotas(),
				plan.getImporteCuota(), plan.isAdelantada(), plan.isBonificada(),
				vendedor, false, plan.getDiasPlazo(), new Date(), null,
				plan.getValPorcentajeComision(), fchPrimerVencimiento);

	}

	/**
	 * Variant used by `refinanciarCreditos`: marks the credit as refinanced, with no advance or
	 * bonus instalment, zero grace days and zero commission, and lets the first due date be
	 * computed.
	 */
	@Transactional
	public Credito crear(boolean flgApertura, BigDecimal importe,
			BigDecimal anticipo, BasePlanCuotas plan, Vendedor vendedor)
			throws BusinessException, ConfigurationException {
		return crear(flgApertura, importe, anticipo, plan.getCantidadCuotas(),
				plan.getImporteCuota(), false, false, vendedor, true,
				(short)0, new Date(), null, BigDecimal.ZERO, null);

	}

	/**
	 * Returns a new, unsaved `Credito`; the caller must attach a `ClientexComercio` and call
	 * `insert`. Returns null when the commerce number cannot be read from configuration.
	 */
	@Override
	@Transactional
	public Credito crear(boolean flgApertura, BigDecimal importe,
			BigDecimal anticipo, short cantidadCuotas, BigDecimal importeCuota,
			boolean adelantada, boolean bonificada, Vendedor vendedor,
			boolean refinanciado, short cntDiasPlazo, Date fecha, String numeroCredito, BigDecimal comision, Date fchPrimerVencimiento)
			throws BusinessException, ConfigurationException {
		// Capital is the sale amount less the down payment, e.g. 10000 - 2000 = 8000.
		BigDecimal capital = importe.subtract(anticipo);
		Credito credito = new Credito();
		credito.setFlgApertura(flgApertura);
		// Stored as a byte, so only counts up to 127 keep their value.
		credito.setCntCuotas((byte) cantidadCuotas);
		credito.setEstadoDeCredito(estadoDeCreditoHome.findById(EstadoDeCredito.activo));
		credito.setFchAlta(fecha);
		// The commission is a percentage of the capital, taken before any capping. For example 5 ×
		// 8000 / 100 = 400. The quotient keeps the scale of the product.
		BigDecimal valComision = comision.multiply(capital).divide(GeneralConsts.cien, RoundingMode.HALF_DOWN);
		credito.setValComision(valComision);
		// Total the client will repay across all instalments, e.g. 6 × 1500 = 9000.
		BigDecimal valorCuotas = importeCuota
				.multiply(new BigDecimal(cantidadCuotas));
		// Caps capital at the instalment total so that interest below can never be negative. If
		// the instalments add up to only 7000, capital becomes 7000 and interest 0.
		if (capital.compareTo(valorCuotas) > 0) {
			capital = valorCuotas;
		}
		credito.setValCapital(capital);
		credito.setValAnticipo(anticipo);
		// Interest is whatever the instalments repay beyond capital, e.g. 9000 - 8000 = 1000.
		BigDecimal interes = valorCuotas.subtract(capital);
		credito.setValInteres(interes);

		// Despite its name, this is capital's share of the total repaid, kept to 6 decimals: 8000
		// / 9000 = 0.888889. Elsewhere every payment is split into capital (amount × share) and
		// interest (the rest). A zero capital-plus-interest total throws `ArithmeticException`.
		BigDecimal porcentajeInteres = capital.setScale(6, RoundingMode.HALF_DOWN)
				.divide(interes.add(capital), RoundingMode.HALF_DOWN).setScale(6, RoundingMode.HALF_DOWN);
		credito.setValPorcentajeInteres(porcentajeInteres);

		// The portion of interest to be invoiced is worked out by `CommonUtils` from the
		// configured percentage. `agregarItemsDeCredito` later uses it to split the fiscal
		// voucher.
		BigDecimal porcentajeInteresesAFacturar = parametrosManager.getPorcentajeInteresesAFacturar();
		BigDecimal interesAFacturar = CommonUtils.calcularInteresesAFacturar(capital, interes, importeCuota, cantidadCuotas, porcentajeInteresesAFacturar);
		credito.setValInteresAFacturar(interesAFacturar);

		credito.setFlgCuotaAdelantada(adelantada);
		credito.setValCuota(importeCuota);
		credito.setValGastos(BigDecimal.ZERO);
		credito.setValPunitoriosPagados(BigDecimal.ZERO);
		credito.setFlgCuotaBonificada(bonificada);
		credito.setFlgRefinanciado(refinanciado);
		// Without a preset date, the first due date comes from the configured due day, cut-off day
		// and month offset. The refinanced flag is passed along as well.
		if (fchPrimerVencimiento == null) {
			credito.setFchPrimerVencimiento(CommonUtils.calcularFechaDePrimerVencimiento(fecha,
				parametrosManager.getDiaVencimientoDeCuotas(),
				parametrosManager.getDiaLimiteParaPrimerCuotaEnMes(),
				refinanciado,
				parametrosManager.getCantidadDeMesesParaPrimerVencimiento()));
		} else {
			credito.setFchPrimerVencimiento(fchPrimerVencimiento);
		}
		// `fchCaida` tracks the next unpaid due date. It starts at the first due date, moves
		// forward in `registrarReciboItem` and becomes null once the credit is settled.
		credito.setFchCaida(credito.getFchPrimerVencimiento());
		// `bajaCredito` only accepts credits still in this state or in `noPresentado`.
		credito.setEstadoDeProceso(EstadoDeProceso.pendientePresentacion);
		credito.setCntDiasPlazo(cntDiasPlazo);
		credito.setVendedor(vendedor);
		// The commerce number is read only to check configuration. On failure the credit is
		// abandoned and null is returned after printing the trace.
		try {
			parametrosManager.getNroComercio();
		} catch (ConfigurationException e) {
			e.printStackTrace();
			return null;
		}
		// For a paid-in-advance credit, the first instalment is receipted at creation. The credit
		// takes over the receipt's item set, and `insert` later walks that set to save the
		// receipt.
		if (adelantada) {
			Recibo recibo = new Recibo(credito);
			recibo.setNroRecibo(parametrosManager.getProximoNumeroDeRecibo());
			credito.setReciboItems(recibo.getReciboItems());
		}
		// All payment and adjustment counters start at zero; `registrarReciboItem` and
		// `recalcularCredito` build on them.
		credito.setCntCuotasPagadas((byte) 0);
		credito.setValCapitalPagado(BigDecimal.ZERO);
		credito.setValInteresPagado(BigDecimal.ZERO);
		credito.setValBonificacion(BigDecimal.ZERO);
		credito.setValCapitalAjustado(BigDecimal.ZERO);
		credito.setValInteresAjustado(BigDecimal.ZERO);
		// A caller-supplied number is kept as is; `insert` rejects it if it already exists.
		if (numeroCredito == null) {
			numeroCredito  = parametrosManager.getProximoNumeroDeCredito();
		}
		credito.setNroCredito(numeroCredito);

		return credito;
	}

	/**
	 * Uses the client already hanging from the credit's relation and registers no renewal phone.
	 */
	@Override
	@Transactional
	public void insert(Credito object) {
		insert(object, object.getClientexComercio().getCliente(), null);
	}

	/**
	 * Merges the open instalments of every active credit for the client-commerce pair, as of
	 * `fechaPago` (now when null), into one sorted list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<Cuota> buscarCuotas(ClientexComercio clientexComercio, Date fechaPago) {
		List<Cuota> lista = new ArrayList<Cuota>();
		if (fechaPago == null) {
			fechaPago = new Date();
		}
		// Which credits count as active at the given date is decided by the home query.
		List<Credito> creditos = creditoHome.buscarCreditosActivos(clientexComercio, fechaPago);
		for (Credito credito : creditos) {
			// Clears the client's document copy on each loaded credit, so the returned cuotas do
			// not carry it.
			credito.getClientexComercio().getCliente().setCopiaDocumento(null);
			// Credits handed to a collection agency (`flgAsignadoAEstudio`) contribute no
			// instalments here.
			if (!credito.isFlgAsignadoAEstudio()) {
				lista.addAll(buscarCuotas(credito, fechaPago));
			}
		}
		// Uses `Cuota`'s natural order, so instalments of different credits end up interleaved.
		Collections.sort(lista);
		return lista;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<Cuota> buscarCuotas(ClientexComercio clientexComercio) {
		return buscarCuotas(clientexComercio, null);
	}

	/**
	 * Rebuilds the open instalments of one credit from its stored terms and receipt items. The
	 * credit is reloaded by id first, so the argument only supplies the key.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<Cuota> buscarCuotas(Credito credito, Date fechaDeCalculo) {
		credito = get(credito.getCodCredito());
		List<Cuota> lista = new ArrayList<Cuota>();
		BigDecimal coeficienteDiarioPunitorios = parametrosManager.getCoeficienteDiarioPunitorios();
		short diasDeGracia = parametrosManager.getDiasDeGraciaDePunitorios();
		// A missing credit, or one whose `fchCaida` is null (cancelled, refinanced or otherwise
		// closed), yields an empty list.
		if (credito == null || credito.getFchCaida() == null) {
			return lista;
		}
		// Per instalment number: total paid including adjustments, the adjustments alone, and the
		// late fees.
		Map<Byte, Tupla<BigDecimal, Tupla<BigDecimal, BigDecimal>>> cuotasPagas = getCuotasPagas(credito);
		Calendar calendar = Calendar.getInstance();
		// Instalment dates are the first due date plus one month per instalment step.
		calendar.setTime(credito.getFchPrimerVencimiento());
		BigDecimal acumulado = BigDecimal.ZERO;
		// In advance mode instalment 1 was paid at creation, so the list starts at 2. The calendar
		// still starts at the first due date, which then belongs to instalment 2.
		int primerCuotaAPagar = 1;
		if (credito.isFlgCuotaAdelantada()) {
			primerCuotaAPagar++;
		}
		for (int i = primerCuotaAPagar; i <= credito.getCntCuotas(); i++) {
			Cuota cuota = new Cuota();
			cuota.setDiasDeGracia(diasDeGracia);
			cuota.setCoeficienteDiarioPunitorios(coeficienteDiarioPunitorios);
			cuota.setFechaDeCalculo(fechaDeCalculo);
			cuota.setCredito(credito);
			cuota.setFecha(calendar.getTime());
			// The map key is a byte, so the loop index is narrowed to look it up.
			Tupla<BigDecimal, Tupla<BigDecimal, BigDecimal>> cuotaPaga = cuotasPagas.get((byte)i);
			if (cuotaPaga == null) {
				cuota.setImporte(credito.getValCuota());
			} else {
				// Remaining amount = `valCuota` minus the cash part paid (paid total less
				// adjustments). The adjustment is then recorded on its own. For example, with
				// `valCuota` 1500 and an earlier payment of 500 plus 200 adjustment, importe
				// becomes 1000, ajuste 200, and 800 is still open.
				cuota.setImporte(credito.getValCuota().subtract(
								cuotaPaga.getKey().subtract(
										cuotaPaga.getValue().getKey())));
				cuota.setAjuste(cuotaPaga.getValue().getKey());
			}

			// Only instalments with something left after adjustments are listed. Fully paid ones
			// are dropped but still advance the calendar.
			if (cuota.getImporte().subtract(cuota.getAjuste()).compareTo(BigDecimal.ZERO) > 0) {
				// Bonus mode takes the bonus accumulated so far off the final instalment only.
				if (credito.isFlgCuotaBonificada()) {
					if (i == credito.getCntCuotas()) {
						cuota.setImporte(cuota.getImporte().subtract(credito.getValBonificacion()));
					}
				}
				cuota.setNumeroCuota((byte) i);
				// `saldo` is the running total of `getImporteTotal`, so each cuota shows what
				// clearing it and every earlier listed one would cost.
				acumulado = acumulado.add(cuota.getImporteTotal());
				cuota.setSaldo(acumulado);
				lista.add(cuota);
			}
			// The date advances on every pass, including skipped instalments, so later dates stay
			// aligned with their numbers.
			calendar.add(Calendar.MONTH, 1);
		}
		return lista;
	}

	/**
	 * Closes a credit that is being refinanced. It is marked fully paid so that `buscarCuotas`
	 * returns nothing for it and its punitorios are added to the paid total.
	 */
	@Override
	@Transactional
	public void registrarRefinanciacionDelCredito(Credito credito, BigDecimal punitorios) {
		credito.setEstadoDeCredito(estadoDeCreditoHome.findById(EstadoDeCredito.refinanciado));
		// Paid capital is set to capital minus adjusted capital, so paid plus adjusted equals
		// capital exactly; interest is handled the same way on the next line.
		credito.setValCapitalPagado(credito.getValCapital().subtract(credito.getValCapitalAjustado()));
		credito.setValInteresPagado(credito.getValInteres().subtract(credito.getValInteresAjustado()));
		credito.setCntCuotasPagadas(credito.getCntCuotas());
		credito.setValPunitoriosPagados(credito.getValPunitoriosPagados().add(punitorios));
		// A null `fchCaida` is what `buscarCuotas` reads as "no open instalments".
		credito.setFchCaida(null);
		creditoHome.merge(credito);
	}

	/**
	 * Groups the credit's receipt items by instalment number into (importe + ajuste, (ajuste,
	 * punitorios)). For example, items for instalment 3 of (400, ajuste 0, punitorios 20) and
	 * (300, ajuste 100, punitorios 0) give (800, (100, 20)).
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public Map<Byte, Tupla<BigDecimal, Tupla<BigDecimal, BigDecimal>>> getCuotasPagas(
			Credito credito) {
		Set<ReciboItem> reciboItems = credito.getReciboItems();
		HashMap<Byte, Tupla<BigDecimal, Tupla<BigDecimal, BigDecimal>>> cuotasPagas = new HashMap<Byte, Tupla<BigDecimal, Tupla<BigDecimal, BigDecimal>>>();
		for (ReciboItem reciboItem : reciboItems) {
			// Items on cancelled receipts are ignored, so voiding a receipt reopens its
			// instalments.
			if (!reciboItem.getRecibo().isFlgBaja()) {
				byte nroCuota = reciboItem.getNroCuota();
				Tupla<BigDecimal, Tupla<BigDecimal, BigDecimal>> tupla = cuotasPagas.get(nroCuota);
				// The first item for an instalment creates the entry; later items add to its three
				// totals in place.
				if (tupla == null) {
					cuotasPagas.put(
						nroCuota,
						new Tupla<BigDecimal, Tupla<BigDecimal, BigDecimal>>(
							reciboItem.getValImporte().add(reciboItem.getValAjuste()),
							new Tupla<BigDecimal, BigDecimal>(
								reciboItem.getValAjuste(),
								reciboItem.getValPunitorios())));
				} else {
					// `Tupla` is mutable, so the map entry is updated without being replaced.
					tupla.getValue().setValue(tupla.getValue().getValue().add(reciboItem.getValPunitorios()));
					tupla.getValue().setKey(tupla.getValue().getKey().add(reciboItem.getValAjuste()));
					tupla.setKey(tupla.getKey().add(reciboItem.getValImporte().add(reciboItem.getValAjuste())));
				}
			}
		}
		return cuotasPagas;
	}

	/**
	 * `codComercio` is boxed, so callers may pass null; the meaning of null is up to the home
	 * query.
	 */
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	@Override
	public boolean tieneCreditosCaidos(int codCliente, Integer codComercio) {
		return creditoHome.tieneCreditosCaidos(codCliente, codComercio);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<Credito> obtenerCreditosActivos(int codCliente, int codComercio) {
		return obtenerCreditosActivos(codCliente, codComercio, null);
	}

	/**
	 * Returns the client-commerce pair's credits that are active and approved, each annotated with
	 * its current payoff total (`valPagoUnico`).
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<Credito> obtenerCreditosActivos(int codCliente, int codComercio, Date fechaPago) {
		List<Credito> creditos = listaCreditosPorClientexComercio(codCliente, codComercio);
		// The index only moves when a credit is kept, because `remove` shifts the next element
		// into the current slot.
		for (int i = 0; i < creditos.size();) {
			Credito credito = creditos.get(i);
			if (credito.getEstadoDeCredito().getCodEstado() == EstadoDeCredito.activo
					&& credito.getEstadoDeProceso().equals(EstadoDeProceso.aprobado)) {
				ComposicionPagoUnico composicionPagoUnico = calcularPagoUnico(credito, fechaPago);
				// The payoff total is written onto the loaded entity itself, so the returned
				// credits carry it.
				credito.setValPagoUnico(composicionPagoUnico.getTotal());
				i++;
			} else {
				creditos.remove(i);
			}
		}
		return creditos;
	}

	/**
	 * Works out what settling every open instalment at `fechaPago` (now when null) would cost. It
	 * splits each instalment into capital and interest, separates interest due 30 or more days
	 * ahead, adds late fees for nearer ones and applies collection charges.
	 */
	@Override
	public ComposicionPagoUnico calcularPagoUnico(Credito credito, Date fechaPago) {
		// Instalments are computed with no calculation date, and the `fechaPago` argument is not
		// passed on to them.
		List<Cuota> cuotas = buscarCuotas(credito);
		Calendar calendar = Calendar.getInstance();
		if (fechaPago == null) {
			fechaPago = new Date();
		}
		calendar.setTime(fechaPago);
		// Instalments due 30 or more days after the payment date count as future; their interest
		// is what the payoff discount applies to.
		calendar.add(Calendar.DAY_OF_YEAR, 30);

		Date treintaDias = calendar.getTime();
		BigDecimal capital = BigDecimal.ZERO;
		BigDecimal sumaCapitalPuro = BigDecimal.ZERO;
		BigDecimal intereses = BigDecimal.ZERO;
		BigDecimal interesesFuturos = BigDecimal.ZERO;
		BigDecimal punitorios = BigDecimal.ZERO;
		BigDecimal cargosGestion = BigDecimal.ZERO;

		// Despite its name, `capital` sums full instalment amounts, interest included.
		for (Cuota cuota : cuotas) {
			capital = capital.add(cuota.getImporte());
			// Capital part of an instalment = amount × capital share, rounded to units. For
			// example, 1500 × 0.888889 = 1333.33 → 1333, leaving 167 as interest.
			BigDecimal capitalPuro = cuota.getImporte().multiply(credito.getValPorcentajeInteres()).setScale(0, RoundingMode.HALF_DOWN);
			BigDecimal interes = cuota.getImporte().subtract(capitalPuro);
			sumaCapitalPuro = sumaCapitalPuro.add(capitalPuro);
			intereses = intereses.add(interes);
			// Late fees are collected only from instalments due inside the 30-day window; future
			// ones add interest to the discount base instead.
			if (cuota.getFecha().compareTo(treintaDias) >= 0) {
				interesesFuturos = interesesFuturos.add(interes);
			} else if (cuota.getPunitorios().compareTo(BigDecimal.ZERO) > 0) {
				punitorios = punitorios.add(cuota.getPunitorios());
			}
		}
		// The discounts below are the raw product of each amount and its configured factor.
		BigDecimal porcentajeDescuentoIntereses = parametrosManager.getDescuentoInteresesEnPagoUnico();
		BigDecimal porcentajeDescuentoPunitorios = parametrosManager.getDescuentoPunitoriosEnPagoUnico();

		BigDecimal descuentoPunitorios = punitorios.multiply(porcentajeDescuentoPunitorios);
		BigDecimal descuentoIntereses = interesesFuturos.multiply(porcentajeDescuentoIntereses);
		BigDecimal importeServicioDePago = BigDecimal.ZERO;
		BigDecimal gastos = BigDecimal.ZERO;

		// Base for collection charges: the full open amount plus late fees, less both discounts.
		BigDecimal baseCalculoGastos = capital
					.add(punitorios)
					.subtract(descuentoIntereses)
					.subtract(descuentoPunitorios);

		// Only credits whose commerce is not itself flagged as a collection agency
		// (`isFlgEstudio`) get management charges and agency fees.
		if (!credito.getClientexComercio().getComercio().isFlgEstudio()) {
			// Days overdue are counted from the next unpaid due date (`fchCaida`) to the payment
			// date.
			double diasDiff = CommonUtils.getDiasDeMora(credito.getFchCaida(), fechaPago);
			// No charge at or below the first day threshold.
			if (diasDiff > parametrosManager.getDiasParaCargosDeGestionPagoUnico()) {
				BigDecimal importeFijo = parametrosManager.getImporteFijoCargosDeGestionEnPagoUnico();
				// From the second threshold on, with a positive fixed amount: fixed amount + extra
				// days × daily rate. For example, thresholds 30 and 60, fixed 500, daily 10 and 75
				// days late give 500 + 15 × 10 = 650.
				if (diasDiff >= parametrosManager
						.getDiasParaCargoFijoDeGestionPagoUnico()
						&& importeFijo.compareTo(BigDecimal.ZERO) > 0) {
					BigDecimal diasExtra = new BigDecimal(
							diasDiff
							- parametrosManager
									.getDiasParaCargoFijoDeGestionPagoUnico());
					BigDecimal cargosFijosDeGestion = parametrosManager.getImporteFijoCargosDeGestionEnPagoUnico();
					cargosGestion = cargosFijosDeGestion.add(diasExtra
							.multiply(parametrosManager.getImportexDiaCargosDeGestionEnPagoUnico()));
				} else {
					// Between the thresholds, or when the fixed amount is zero: days × daily rate.
					// For example, 45 days × 10 = 450.
					cargosGestion = new BigDecimal(diasDiff)
					.multiply(parametrosManager.getImportexDiaCargosDeGestionEnPagoUnico());
				}
			}
			baseCalculoGastos = baseCalculoGastos.add(cargosGestion);
			// Credits assigned to an agency also pay its commission on the base, now including
			// management charges.
			if (credito.isFlgAsignadoAEstudio()) {
				gastos = baseCalculoGastos.multiply(parametrosManager.getPorcentajeComisionEstudio());
				baseCalculoGastos = baseCalculoGastos.add(gastos);
			}
		}
		// The payment-service amount is always zero on this path; how the total is derived from
		// these parts is up to `ComposicionPagoUnico`.
		return new ComposicionPagoUnico(capital, intereses, interesesFuturos,
				punitorios, porcentajeDescuentoPunitorios,
				porcentajeDescuentoIntereses, cargosGestion, gastos, importeServicioDePago);
	}

	/**
	 * Replaces the given credits with a single new refinanced credit for the same client. Steps: a
	 * pay-off receipt is created over the old credits, a client relation with the own commerce is
	 * ensured, the new credit is built and inserted, and one `Refinanciacion` row per receipt item
	 * links each old credit to the new one.
	 */
	@Override
	@Transactional
	public Credito refinanciarCreditos(List<Credito> creditos, BigDecimal deuda, BigDecimal diferenciaDescuento, BigDecimal anticipo, BasePlanCuotas plan, Vendedor vendedor) throws BusinessException, ConfigurationException {
		// The pay-off receipt is created first; its items supply the per-credit amounts copied
		// below. An invalid authorization surfaces as `BusinessException`.
		Recibo recibo = null;
		try {
			recibo = recibosManager.crearPagoUnico(creditos,
					vendedor);
		} catch (AutorizacionInvalidaException e) {
			e.printStackTrace();
			throw new BusinessException(e.getMessage());
		}
		// If any refinanced credit was with a collection agency, the new credit is too.
		boolean asignarAEstudio = false;
		for (Credito credito : creditos) {
			if (credito.isFlgAsignadoAEstudio()) {
				asignarAEstudio = true;
				break;
			}
		}
		// The client is taken from the first credit, so every credit in the list is expected to
		// belong to that client, and the list must not be empty.
		Credito creditoPrimero = deproxy(creditos.get(0));
		ClientexComercio cc = deproxy(creditoPrimero
				.getClientexComercio());
		int codCliente = cc.getId().getCodCliente();
		// The new credit always belongs to the own commerce's relation, which is created on the
		// spot if the client has none.
		ClientexComercio clientexComercio = clientesxComercioManager
				.getDeComercioPropio(codCliente);
		// A new relation copies the client type from the old relation. If unproxying yields null,
		// it uses a reference by key; with no type at all it falls back to the key shown.
		if (clientexComercio == null) {
			TipoCliente tipoCliente = null;
			if (cc.getTipoCliente() != null) {
				tipoCliente = deproxy(cc.getTipoCliente());
				if (tipoCliente == null) {
					tipoCliente = entityManager.getReference(
							TipoCliente.class, cc.getTipoCliente()
									.getCodTipoCliente());
				}
			} else {
				tipoCliente = entityManager.getReference(TipoCliente.class,
						(short) 1);
			}
			Cliente cliente = clientesManager.get(codCliente);
			int codComercio = parametrosManager.getCodComercio();
			clientexComercio = new ClientexComercio();
			ClientexComercioId id = new ClientexComercioId(codCliente, codComercio);
			clientexComercio.setId(id);
			clientexComercio.setCliente(cliente);
			clientexComercio.setComercio(comercioHome.findById(codComercio));
			clientexComercio.setTipoCliente(tipoCliente);
			// Both quota limits get `GeneralConsts.menosUno` rather than values derived from the
			// client type.
			clientexComercio.setValCupoInicial(GeneralConsts.menosUno);
			clientexComercio.setValCupoMaximo(GeneralConsts.menosUno);
			clientesxComercioManager.insert(clientexComercio);
		}
		// The debt becomes the new credit's sale amount, less the down payment.
		Credito creditoRefinanciado = crear(
				false, deuda, anticipo, plan, vendedor);
		creditoRefinanciado.setClientexComercio(clientexComercio);
		creditoRefinanciado.setFlgAsignadoAEstudio(asignarAEstudio);
		// Saved through the single-argument `insert`, so client handling follows the relation's
		// existing client.
		insert(creditoRefinanciado);

		// The extra discount is shared evenly across receipt items, rounded down at the discount's
		// own scale. For example, 100 over 3 items gives 33 each, and the remainder is not
		// assigned. An empty receipt would divide by zero.
		BigDecimal diferenciaDescuentoIndividual = diferenciaDescuento.divide(new BigDecimal(recibo.getReciboItems().size()), RoundingMode.FLOOR);
		for (ReciboItem reciboItem : recibo.getReciboItems()) {
			Credito credito = reciboItem.getCredito();
			// An inactive `Refinanciacion` for the old credit (second argument false) is reused
			// and pointed at the new credit instead of adding a second row.
			Refinanciacion refinanciacion = refinanciacionHome
					.getDeCredito(credito.getCodCredito(), false);
			boolean nuevo = true;
			if (refinanciacion == null) {
				refinanciacion = new Refinanciacion(credito,
						creditoRefinanciado);
			} else {
				nuevo = false;
				refinanciacion.setCreditoRefinanciado(creditoRefinanciado);
			}
			// The refinancing row records what the receipt settled for that credit: amount,
			// discount plus its share of the extra, late fees and interest.
			BigDecimal importe = reciboItem.getValImporte();

			refinanciacion.setValImporte(importe);
			refinanciacion.setValDescuento(reciboItem.getValDescuento().add(diferenciaDescuentoIndividual));
			refinanciacion.setValPunitorios(reciboItem.getValPunitorios());
			refinanciacion.setValInteres(reciboItem.getValInteres());
			if (nuevo) {
				refinanciacionesManager.insert(refinanciacion);
			} else {
				refinanciacionesManager.update(refinanciacion);
			}
		}
		return creditoRefinanciado;
	}


	/**
	 * Looks up a credit by number and returns it only if the given document matches its client, it
	 * is not already cancelled, and it has not been presented. Each failed check throws a distinct
	 * exception.
	 */
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	@Override
	public Credito buscarParaDarDeBaja(String documento, String numeroCredito)
			throws ModelException {
		Credito credito = creditoHome.buscarPorNumero(numeroCredito);
		Cliente cliente = credito.getClientexComercio().getCliente();
		// Replaces the document-copy proxy with the real object before the credit is handed back.
		cliente.setCopiaDocumento(deproxy(cliente.getCopiaDocumento()));
		// A document mismatch is reported as "record does not exist" rather than as a mismatch.
		if (cliente.getStrDocumento().equals(documento)) {
			if (credito.getEstadoDeCredito().getCodEstado() == EstadoDeCredito.baja) {
				throw new CreditoDadoDeBajaException();
			}
			if (credito.getPresentacion() == null) {
				return credito;
			}
			throw new CreditoYaPresentadoException();
		}
		throw new NoExisteRegistroException();
	}

	/**
	 * Records a cancellation (`Baja`) for a credit that is unpresented, not yet cancelled, and
	 * still pending or marked not presented. Returns false without writing anything otherwise.
	 */
	@Override
	@Transactional
	public boolean bajaCredito(Credito credito, Vendedor vendedor,
			String observaciones, MotivoBaja motivoBaja) {
		// The credit is reloaded so the checks use stored state rather than the caller's copy.
		Credito attached = creditoHome.findById(credito.getCodCredito());
		if (attached.getPresentacion() != null
				|| attached.getEstadoDeCredito().getCodEstado() == EstadoDeCredito.baja
				|| !(attached.getEstadoDeProceso().equals(EstadoDeProceso.pendientePresentacion)
				|| attached.getEstadoDeProceso().equals(EstadoDeProceso.noPresentado))) {
			return false;
		}

		// The credit's own state is not changed here; `recalcularCredito` treats any `Baja` on a
		// credit as state `baja`.
		Baja baja = new Baja();
		baja.setCredito(attached);
		baja.setCodCredito(attached.getCodCredito());
		baja.setFchBaja(new Date());
		baja.setVendedor(vendedor);
		baja.setMotivoBaja(motivoBaja);
		baja.setStrObservaciones(observaciones);
		bajasManager.insert(baja);
		return true;
	}

	/**
	 * Lists credits due for presentation, either up to now (null bound) or up to the date before
	 * the configured return day.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<Credito> buscarParaPresentacion(boolean hastaHoy) {
		if (hastaHoy) {
			return buscarParaPresentacionHasta(null);
		} else {
			short dia = parametrosManager.getDiaDeVuelta();
			return buscarParaPresentacionHasta(CommonUtils.obtenerFechaAnteriorAVuelta(dia));
		}
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<Credito> buscarParaPresentacionHasta(Date hasta) {
		return creditoHome.buscarParaPresentacionEntreFechas(hasta);
	}

	/**
	 * Saves the credit, then persists a `RemoteCredito` mirror. The mirror gets the copied
	 * same-named properties plus related codes: central codes go into the plain fields and local
	 * ones into the `...Comercio` fields.
	 */
	@Override
	@Transactional
	public void update(Credito object) {
		// The base update runs first, so the mirror reflects the state just saved.
		super.update(object);
		RemoteCredito remoteCredito = new RemoteCredito();
		BeanUtils.copyProperties(object, remoteCredito);
		AutorizacionDeCredito autorizacionDeCredito = object.getAutorizacionDeCredito();
		// The authorization's central code feeds `codAutorizacion`, and its local code feeds
		// `codAutorizacionComercio`.
		if (autorizacionDeCredito != null) {
			Autorizacion autorizacion = autorizacionDeCredito.getAutorizacion();
			remoteCredito.setCodAutorizacion(autorizacion.getCodCentral());
			remoteCredito.setCodAutorizacionComercio(autorizacion.getCodAutorizacion());
		}
		// Same pattern for the client: central code and local code go to separate fields.
		Cliente cliente = object.getClientexComercio().getCliente();
		remoteCredito.setCodCliente(cliente.getCodCentral());
		remoteCredito.setCodClienteComercio(cliente.getCodCliente());
		remoteCredito.setCodEstadoDeCredito(object.getEstadoDeCredito().getCodEstado());
		remoteCredito.setCodEstadoDeProceso(object.getEstadoDeProceso().getCodEstadoDeProceso());
		if (object.getPresentacion() != null) {
			remoteCredito.setCodPresentacionComercio(object.getPresentacion().getCodPresentacion());
			if (object.getPresentacion().getCodCentral() != null) {
				remoteCredito.setCodPresentacion(object.getPresentacion().getCodCentral());
			}
		}
		if (object.getVendedor() != null) {
			remoteCredito.setCodVendedor(object.getVendedor().getCodVendedor());
		}
		// The remote mirror is written on every update, not just on insert.
		remoteCreditoHome.persist(remoteCredito);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<Cuota> buscarCuotas(Credito credito) {
		return buscarCuotas(credito, null);
	}

	/**
	 * Normalises the date range so the query covers whole days. The upper bound becomes midnight
	 * after `fechaHasta`; for example, a `hasta` at mid-afternoon on some day becomes 00:00 of the
	 * next day.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<Credito> buscarParaReporte(Date fechaDesde, Date fechaHasta,
			Short codEstadoDeProceso, Integer codPresentacion,
			boolean flgSinPresentar) {
		fechaDesde = CommonUtils.convertirASoloFecha(fechaDesde);
		Calendar cal = Calendar.getInstance();
		cal.setTime(fechaHasta);
		cal.add(Calendar.DAY_OF_MONTH, 1);
		fechaHasta = CommonUtils.convertirASoloFecha(cal.getTime());
		return creditoHome.buscarParaReporte(fechaDesde, fechaHasta, codEstadoDeProceso, codPresentacion, flgSinPresentar);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<EstadoDeProceso> listEstadosDeProceso() {
		return estadoDeProcesoHome.list();
	}

	/**
	 * Produces the printable credit document. With the `imprimLPT1` flag it is plain-text printer
	 * output from `ImprimirCreditoPlanoHelper`; otherwise it is a Jasper PDF. A Jasper export
	 * failure returns null after printing the trace.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public byte[] generarCredito(int codCredito) throws ConfigurationException {
		// The payment-network code is passed only when `rapiPago` is enabled; otherwise the helper
		// receives null.
		if (parametrosManager.getValorBinario("imprimLPT1")) {
			String codigoRapiPago = null;
			if (parametrosManager.getValorBinario("rapiPago")) {
				codigoRapiPago = parametrosManager.getValor("coRapiPago");
			}
			// The helper is fetched from the context on each call and then configured, generated
			// and read in that order.
			ImprimirCreditoPlanoHelper helper =
					(ImprimirCreditoPlanoHelper)applicationHelper
					.getApplicationContext()
					.getBean(ImprimirCreditoPlanoHelper.class.getSimpleName());
			Credito credito = get(codCredito);
			String empresa = parametrosManager.getNombreEmpresa();
			helper.configurar(credito, empresa, codigoRapiPago);
			helper.generar();
			return helper.getResultadoByteArray();
		}
		JasperPrint print = generarCreditoAJasperPrint(codCredito);
		try {
			return JasperExportManager.exportReportToPdf(print);
		} catch (JRException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Reloads the credit by id and builds its Jasper document without exporting it.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public JasperPrint generarCreditoAJasperPrint(int codCredito) throws ConfigurationException {
		Credito credito = get(codCredito);
		return generarCredito(credito);
	}

	/**
	 * Builds the application sheets (client data, contacts, QR) used for opening credits. It
	 * optionally adds the conditions sheet, either on one page through the `Pleca` layout or as
	 * appended pages.
	 */
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	private JasperPrint generarPrimeraYSegundaHoja(Credito credito)
			throws JRException {

		ClientexComercio clientexComercio = credito.getClientexComercio();
		Cliente cliente = clientexComercio.getCliente();
		// Refreshes employee data on the client before it goes into the report parameters.
		cliente.updateClienteEmpleado();

		Comercio comercio = clientexComercio.getComercio();

		HashMap<String, Object> parametros1 = new HashMap<String, Object>();

		List<Telefono> telefonos = new ArrayList<Telefono>(cliente.getTelefonos());
		String telefonoPrincipal = null;
		String telefono2 = null;
		String telefono3 = null;
		String telefonoLaboral = null;
		String direccionPrincipal = null;
		String direccionAlt = null;
		String direccionLaboral = null;

		// Only phones registered for this credit's commerce are shown. Type code 1 without
		// description fills the main phone and code 2 without description the work phone; every
		// other phone fills `telefono2` and then `telefono3`, and further ones are dropped.
		for (Telefono telefono : telefonos) {
			boolean agregado = false;
			// Phones with no commerce code are skipped here, unlike in the promissory-note sheet.
			if (telefono.getCodComercio() != null
					&& telefono.getCodComercio().equals(comercio.getCodComercio())) {
				switch (telefono.getTipoContacto().getCodTipoContacto()) {
					case 1:
						if (telefonoPrincipal == null
								&& telefono.getStrDescripcion() == null) {
							telefonoPrincipal = telefonoATexto(telefono);
							agregado = true;
						}
						break;
					case 2:
						if (telefonoLaboral == null
								&& telefono.getStrDescripcion() == null) {
							telefonoLaboral = telefonoATexto(telefono);
							agregado = true;
						}
						break;
				}
				// Extra phones are printed with their contact type and description so they can be
				// told apart.
				if (!agregado) {
					if (telefono2 == null) {
						telefono2 = telefonoATexto(telefono, true);
					} else if (telefono3 == null) {
						telefono3 = telefonoATexto(telefono, true);
					}
				}
			}
		}

		// Addresses of this commerce fill one slot per kind: code 1 main, code 2 work, any other
		// code alternate. The first match per slot wins.
		List<Direccion> direcciones = new ArrayList<Direccion>(cliente.getDirecciones());
		for (Direccion direccion : direcciones) {
			switch (direccion.getTipoContacto().getCodTipoContacto()) {
				case 1:
					if (direccionPrincipal == null && direccion.getCodComercio() != null
							&& direccion.getCodComercio().equals(comercio.getCodComercio())) {
						direccionPrincipal = direccionATexto(direccion);
					}
					break;
				case 2:
					if (direccionLaboral == null && direccion.getCodComercio() != null
							&& direccion.getCodComercio().equals(comercio.getCodComercio())) {
						direccionLaboral = direccionATexto(direccion);
					}
					break;
				default:
					if (direccionAlt == null && direccion.getCodComercio() != null
							&& direccion.getCodComercio().equals(comercio.getCodComercio())) {
						direccionAlt = direccionATexto(direccion);
					}
					break;
			}
		}

		// Keys must match the parameter names declared in `credito-hoja1.jasper`.
		parametros1.put("telefono", telefonoPrincipal);
		parametros1.put("direccion", direccionPrincipal);
		parametros1.put("direccionLaboral", direccionLaboral);
		parametros1.put("telefonoLaboral", telefonoLaboral);
		parametros1.put("telefono2", telefono2);
		parametros1.put("telefono3", telefono3);
		parametros1.put("direccionAlt", direccionAlt);
		parametros1.put("cliente", cliente);
		parametros1.put("credito", credito.getNroCredito());
		parametros1.put("codigo", comercio.getNroComercio());
		parametros1.put("comercio", comercio.getStrNombre());
		parametros1.put("tipoCliente", credito.getClientexComercio().getTipoCliente());

		// The QR payload is credit number, commerce number and client document joined by dashes,
		// with a fixed sheet suffix; the promissory note uses a different suffix.
		parametros1.put("qr", CommonUtils.generarImagenQR(credito.getNroCredito() + "-"
				+ clientexComercio.getComercio().getNroComercio() +"-"
				+ clientexComercio.getCliente().getStrDocumento() + "-1"));
		parametros1.put("empresa", parametrosManager.getValor("empresa"));

		// The conditions sheet only needs the company name.
		HashMap<String, Object> parametros2 = new HashMap<String, Object>();
		parametros2.put("empresa", parametrosManager.getValor("empresa"));

		// `impHojaEnt` chooses one combined page via `Pleca`, and `impCondApe` chooses whether the
		// conditions sheet is included at all.
		boolean imprimeHojaEntera = parametrosManager.getValorBinario("impHojaEnt");
		boolean imprimeCondicionesApertura = parametrosManager.getValorBinario("impCondApe");

		JasperPrint result = null;
		// Full-page mode without conditions prints sheet 1 alone, the same result as split mode
		// without conditions.
		if (imprimeHojaEntera) {
			if (imprimeCondicionesApertura) {
				result = ReportUtils.getPleca("/reports/Pleca.jasper",
						"/reports/credito-hoja1.jasper", null, parametros1,
						"/reports/credito-hoja2.jasper", null, parametros2);
			} else {
				result = ReportUtils
						.getReportPrint("/reports/credito-hoja1.jasper", null,
								parametros1);
			}
		} else {
			result = ReportUtils.getReportPrint("/reports/credito-hoja1.jasper",
					null, parametros1);
			// In split mode the conditions pages are appended to sheet 1's print.
			if (imprimeCondicionesApertura) {
				JasperPrint reporte2 = ReportUtils.getReportPrint(
						"/reports/credito-hoja2.jasper", null, parametros2);
				ReportUtils.agregarHojas(reporte2, result);
			}
		}
		return result;
	}

	/**
	 * Plain phone text for the main and work slots, without contact data.
	 */
	private String telefonoATexto(Telefono telefono) {
		return telefonoATexto(telefono, false);
	}

	/**
	 * Phone number, a mobile marker when flagged and, on request, the contact type name and
	 * description.
	 */
	private String telefonoATexto(Telefono telefono, boolean conDatosContacto) {
		String texto = telefono.getStrTelefono();
		if (telefono.isFlgCelular()) {
			texto += " (celular)";
		}
		if (conDatosContacto) {
			texto += " " + telefono.getTipoContacto().getStrNombre() + " " + telefono.getStrDescripcion();
		}
		return texto;
	}

	/**
	 * Full street line followed by the postal code in parentheses, then, when present, the cross
	 * streets, neighbourhood, locality and province, separated by commas.
	 */
	private String direccionATexto(Direccion direccion) {
		String texto = direccion.getStrDireccionCompleta();
		texto += " (" + direccion.getStrCodigoPostal() + ")";
		// Cross streets are printed only when both are set.
		if (direccion.getStrEntrecalle1() != null
				&& direccion.getStrEntrecalle2() != null) {
			texto += " entre "
					+ direccion.getStrEntreCallesCompleto();
		}
		// Neighbourhood and locality are trimmed, and blank ones are left out.
		if (direccion.getStrBarrio() != null
				&& direccion.getStrBarrio().trim().length() > 0) {
			texto += ", " + direccion.getStrBarrio().trim();
		}
		if (direccion.getStrLocalidad() != null
				&& direccion.getStrLocalidad().trim().length() > 0) {
			texto += ", " + direccion.getStrLocalidad().trim();
		}
		if (direccion.getProvincia() != null) {
			texto += ", " + direccion.getProvincia().getStrProvincia();
		}
		return texto;
	}

	/**
	 * Builds the promissory note and the instalment plan. When a receipt applies, it also adds the
	 * receipt for the advance-paid first instalment or for the down payment, laid out as a
	 * duplicate or triplicate receipt depending on `tipoRecibo`.
	 */
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	private JasperPrint generarPagareYPlanDeCuotas(Credito credito) throws JRException, ConfigurationException {
		ClientexComercio clientexComercio = credito.getClientexComercio();
		Cliente cliente = credito.getClientexComercio().getCliente();
		Comercio comercio = clientexComercio.getComercio();
		HashMap<String, Object> parametros1 = new HashMap<String, Object>();

		// Only type-1 phones count. A phone of this commerce always wins, even over a generic one
		// seen earlier, while a generic phone (no commerce) is used only while nothing has been
		// chosen.
		String nroTelefono = null;
		Set<Telefono> telefonos = cliente.getTelefonos();
		for (Telefono telefono : telefonos) {
			if (telefono.getTipoContacto() == null
					|| telefono.getTipoContacto().getCodTipoContacto() != 1) {
				continue;
			}
			// Among several phones of this commerce the last one seen wins, since nothing stops
			// later matches from overwriting.
			if (telefono.getCodComercio() != null) {
				if (telefono.getCodComercio().equals(comercio.getCodComercio())) {
					nroTelefono = telefono.getStrTelefono();
				}
			} else if (nroTelefono == null) {
				nroTelefono = telefono.getStrTelefono();
			}
		}

		parametros1.put("telefono", nroTelefono);

		// Addresses follow the same rule as phones: type 1 only, this commerce first, generic as
		// fallback.
		String strDireccion = null;
		Set<Direccion> direcciones = cliente.getDirecciones();
		for (Direccion direccion : direcciones) {
			if (direccion.getTipoContacto() == null
					|| direccion.getTipoContacto().getCodTipoContacto() != 1) {
				continue;
			}
			if (direccion.getCodComercio() != null) {
				if (direccion.getCodComercio().equals(comercio.getCodComercio())) {
					strDireccion = direccion.getStrDireccionCompleta();
				}
			} else if (strDireccion == null) {
				strDireccion = direccion.getStrDireccionCompleta();
			}
		}

		parametros1.put("comercio", comercio.getNroComercio() + " - "
				+ comercio.getStrNombre());
		// Here advance mode takes precedence over bonus and refinanced; the plan subreports below
		// check refinanced first.
		if (credito.isFlgCuotaAdelantada()) {
			parametros1.put("modalidad", "Adelantada");
		} else if (credito.isFlgCuotaBonificada()) {
			parametros1.put("modalidad", "Bonificada");
		} else if (credito.isFlgRefinanciado()) {
			parametros1.put("modalidad", "Refinanciacion");

		} else {
			parametros1.put("modalidad", "Vencida");
		}
		if (credito.isFlgApertura()) {
			parametros1.put("calificacion", "Apertura");
		} else {
			parametros1.put("calificacion", "Renovador");

		}
		parametros1.put("direccion", strDireccion);
		parametros1.put("cliente", cliente);
		parametros1.put("credito", credito);
		parametros1.put("total", CommonUtils.convertirNumeroATexto(credito
				.getValCapital().add(credito.getValInteres())));

		parametros1.put("fecha", credito.getFchAlta());
		parametros1.put("fechaString", CommonUtils.fechaCompletaAString(credito.getFchAlta()));
		// Amount in words covers only the integer part of capital plus interest.
		parametros1.put("importeLetras", NumeroALetras.numeroEnTexto(credito.getValCapital().add(credito.getValInteres()).intValue()).toUpperCase()
				+ " -------------");

			// The QR payload carries the instalment count as well, with its own sheet suffix.
			parametros1.put("qr", CommonUtils.generarImagenQR(credito.getNroCredito() + "-"
						+ clientexComercio.getComercio().getNroComercio() +"-"
						+ clientexComercio.getCliente().getStrDocumento() + "-"
						+ credito.getCntCuotas() + "-3"));
			parametros1.put("empresa", parametrosManager.getValor("empresa"));

		HashMap<String, Object> parametros2 = new HashMap<String, Object>();

		HashMap<String, Object> subReportParametros = new HashMap<String, Object>();
		HashMap<String, Object> subReportParametros2 = new HashMap<String, Object>();
		HashMap<String, Object> subReportParametros3 = new HashMap<String, Object>();
		// Refinanced is checked first for the subreports, so a refinanced credit reads
		// "Refinanciacion" there whatever its other flags.
		String modalidad = null;
		if (credito.isFlgRefinanciado()) {
			modalidad = "Refinanciacion";
		} else if (credito.isFlgCuotaAdelantada()) {
			modalidad = "Adelantada";
		} else if (credito.isFlgCuotaBonificada()) {
			modalidad = "Bonificada";
		} else {
			modalidad = "Vencida";
		}
		subReportParametros.put("modalidad", modalidad);
		subReportParametros3.put("modalidad", modalidad);

		// The schedule is rebuilt from stored data, so instalments already paid are missing from
		// the plan.
		List<Cuota> cuotas = buscarCuotas(credito);

		subReportParametros2.put("codigo", comercio.getNroComercio());
		subReportParametros2.put("comercio", comercio.getStrNombre());
		subReportParametros2.put("credito", credito);
		TipoCliente tipoCliente = deproxy(credito
				.getClientexComercio().getTipoCliente());
		subReportParametros2.put("tipoCliente", tipoCliente);
		// With the payment-network option on, the subreport gets its code and a check digit
		// computed from the client's document.
		boolean conRapiPago = parametrosManager.getValorBinario("rapiPago");
		subReportParametros2.put("rapiPago", conRapiPago);
		if (conRapiPago) {
			String codigoRapiPago = parametrosManager.getValor("coRapiPago");
			subReportParametros2.put("codigoRapiPago", codigoRapiPago);
			RapiPagoBarCodeHelper helper = new RapiPagoBarCodeHelper(
					cliente.getStrDocumento());
			helper.calcularDigitoVerificador();
			subReportParametros2.put("digitoVerificador",
					String.valueOf(helper.getDigitoVerificador()));
		}

		subReportParametros3.put("codigo", comercio.getNroComercio());
		subReportParametros3.put("comercio", comercio.getStrNombre());
		subReportParametros3.put("credito", credito);
		subReportParametros3.put("cliente", credito.getClientexComercio()
				.getCliente());
		subReportParametros3.put("tipoCliente", tipoCliente);

		// A receipt section exists only for advance-paid credits or refinanced credits with a
		// positive down payment; otherwise `cuotasRecibo` stays null.
		Set<ReciboItem> cuotasRecibo = null;
		if (credito.isFlgCuotaAdelantada()
				|| (credito.isFlgRefinanciado() && credito.getValAnticipo()
						.compareTo(BigDecimal.ZERO) > 0)) {
			Date fecha = null;
			BigDecimal total = null;
			String nroRecibo = null;
			// Uses the receipt that holds instalment 1. Its total and item dates are recomputed
			// before its date, total, number and items are read. If no item for instalment 1
			// exists, every field stays null.
			if (credito.isFlgCuotaAdelantada()) {
				ReciboItem reciboItem = null;
				for (ReciboItem it : credito.getReciboItems()) {
					if (it.getNroCuota().byteValue() == (byte)1) {
						reciboItem = it;
						break;
					}
				}
				if (reciboItem != null) {
					Recibo recibo = reciboItem.getRecibo();
					recibo.calcularImporteTotal();
					recibosManager.calcularFechasDeRecibosItem(recibo);
					fecha = recibo.getFchRecibo();
					total = recibo.getValTotal();
					nroRecibo = recibo.getNroRecibo();
					cuotasRecibo = recibo.getReciboItems();
				}
			} else { // es anticipo
				// The down payment has no stored receipt, so an in-memory one is built: dated at
				// credit creation, numbered as the credit number plus "-A", with one unsaved item.
				fecha = credito.getFchAlta();
				total = credito.getValAnticipo();
				nroRecibo = credito.getNroCredito() + "-A";
				cuotasRecibo = new HashSet<ReciboItem>();
				ReciboItem anticipo = new ReciboItem();
				anticipo.setCredito(credito);
				anticipo.setValImporte(credito.getValAnticipo());
				anticipo.setValDescuento(BigDecimal.ZERO);
				anticipo.setValPunitorios(BigDecimal.ZERO);
				// Instalment number -1 marks the down-payment line; `agregarItems` labels the same
				// value as the advance.
				anticipo.setNroCuota((byte)-1);
				cuotasRecibo.add(anticipo);
			}

			subReportParametros.put("codigo", comercio.getNroComercio());
			subReportParametros.put("comercio", comercio.getStrNombre());
			subReportParametros.put("cliente", credito.getClientexComercio()
					.getCliente());
			subReportParametros.put("fecha", CommonUtils.fechaAString(fecha));
			subReportParametros.put("total", total);
			subReportParametros.put("numero",
					nroRecibo);

			parametros2.put("subreport_datasource",
					new net.sf.jasperreports.engine.data.JRBeanCollectionDataSource(
							cuotasRecibo));
			// Available quota is shown only when configured and the credit is either a renewal or
			// already approved; it is computed across all the client's relations.
			boolean muestraCupo = parametrosManager.isMuestraCupoDisponibleEnRecibo();
			if (muestraCupo
					&& (!credito.isFlgApertura() || credito
							.getEstadoDeProceso().equals(
									EstadoDeProceso.aprobado))) {
				clientesManager.calcularCuposGlobal(cliente);
				subReportParametros.put("cupo",
						CommonUtils.convertirNumeroATexto(cliente
								.getValCupoAdelantada()));
			}
			subReportParametros
					.put("empresa", parametrosManager.getValor("empresa"));
			subReportParametros.put("cuit", parametrosManager.getValor("cuit"));
		}

		// Long plans are shortened for the plan subreport: first four instalments, an empty
		// `Cuota` as a gap, then the last. For example, 12 instalments show 1–4, a gap and 12; six
		// or fewer are shown in full.
		List<Cuota> list = null;
		if (cuotas.size() > 6) {
			list = new ArrayList<Cuota>(cuotas.subList(0, 4));
			list.add(new Cuota());
			list.add(cuotas.get(cuotas.size() - 1));
		} else {
			list = cuotas;
		}

		boolean imprimeHojaEntera = parametrosManager.getValorBinario("impHojaEnt");
		int tipoDeRecibo = parametrosManager.getValorEntero("tipoRecibo");

		Object[] componentes = null;
		// Receipt components come from the down payment if there is one, otherwise from the
		// receipt holding instalment 1 of an advance-paid credit. In the second case the receipt
		// passed on may be null when no such item exists.
		if (credito.getValAnticipo() != null
				&& credito.getValAnticipo().compareTo(BigDecimal.ZERO) > 0) {
			componentes = getComponentesAnticipo(credito);
		} else if (credito.isFlgCuotaAdelantada()) {
			Recibo recibo = null;
			for (ReciboItem it : credito.getReciboItems()) {
				if (it.getNroCuota().byteValue() == (byte) 1) {
					recibo = it.getRecibo();
					break;
				}
			}
			componentes = recibosManager.getComponentesRecibo(recibo);
		}

		String nombreReporte2 = null;
		// `tipoRecibo` 1 selects the duplicate layout fed by the components. Any other value
		// selects the triplicate layout, fed directly by the receipt items when there are any.
		if (tipoDeRecibo == 1) {
			nombreReporte2 = "/reports/recibo-duplicado.jasper";
			if (componentes != null) {
				parametros2.put("subreport_path", componentes[1]);
				parametros2.put("subreport_parametros", componentes[0]);
			}
		} else {
			nombreReporte2 = "/reports/recibo-triplicado.jasper";
			parametros2.put("subreport_path", "/reports/recibo-triplicado-inner.jasper");
			if (cuotasRecibo != null) {
				parametros2.put("subreport_datasource3", new JRBeanCollectionDataSource(cuotasRecibo));
			}
		}
		// The plan subreport gets the shortened list, while the main receipt report below gets the
		// full `cuotas` list as its own data.
		parametros2.put("subreport_datasource2",
				new net.sf.jasperreports.engine.data.JRBeanCollectionDataSource(
						list));
		parametros2.put("subreport_path2", "/reports/credito-plancuotas.jasper");
		parametros2.put("subreport_path3", "/reports/credito-resumen.jasper");

		parametros2.put("subreport_parametros2", subReportParametros2);
		parametros2.put("subreport_parametros3", subReportParametros3);

		JasperPrint result = null;
		String reportePagarePath = null;
		// Chooses between the filled-in promissory note and a blank one, per configuration.
		if (parametrosManager.isImprimePagareVacio()) {
			reportePagarePath = "/reports/credito-pagare-vacio.jasper";
		} else {
			reportePagarePath = "/reports/credito-pagare.jasper";
		}

		// Same layout choice as the opening sheets: one `Pleca` page, or the promissory note with
		// the receipt/plan pages appended.
		if (imprimeHojaEntera) {
			if (nombreReporte2 != null) {
				result = ReportUtils.getPleca("/reports/Pleca.jasper",
					reportePagarePath, null, parametros1, nombreReporte2,
					cuotas, parametros2);
			}
		} else {
			result = ReportUtils
					.getReportPrint(reportePagarePath, null,
							parametros1);
			if (nombreReporte2 != null) {
				JasperPrint reporte2 = ReportUtils.getReportPrint(
						nombreReporte2, cuotas, parametros2);
				ReportUtils.agregarHojas(reporte2, result);
			}
		}

		return result;
	}

	/**
	 * Returns the down-payment receipt's subreport parameters at index 0 and the report path at
	 * index 1, for use by `generarPagareYPlanDeCuotas`.
	 */
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public Object[] getComponentesAnticipo(Credito credito)
			throws ConfigurationException {
		ReciboPrint print = convertirAnticipoAPrint(credito);
		HashMap<String, Object> parametros = new HashMap<String, Object>();
		// Each subreport gets its own data source instance over the same item list.
		parametros.put("subreport_datasource",
				new JRBeanCollectionDataSource(print.getItems()));
		parametros.put("subreport_datasource2",
				new JRBeanCollectionDataSource(print.getItems()));
		// Layout follows `tipoRecibo`: value 1 uses the single receipt with its inner report,
		// anything else the triplicate layout with a third data source.
		int tipoDeRecibo = parametrosManager.getValorEntero("tipoRecibo");
		String nombreReporte = null;
		if (tipoDeRecibo == 1) {
			nombreReporte = "/reports/recibo.jasper";
			parametros.put("subreport_path",
					"/reports/recibo_inner.jasper");
		} else {
			nombreReporte = "/reports/recibo-triplicado.jasper";
			parametros.put("subreport_path",
					"/reports/recibo-triplicado-inner.jasper");
			parametros.put("subreport_datasource3", new JRBeanCollectionDataSource(print.getItems()));
		}
		HashMap<String, Object> parametros2 = new HashMap<String, Object>();
		// Company name and tax id come from stored parameters, and the prepared `ReciboPrint`
		// travels with them.
		Parametro empresa = parametrosManager.get("empresa");
		parametros2.put("empresa", empresa.getStrValor());
		Parametro cuit = parametrosManager.get("cuit");
		parametros2.put("cuit", cuit.getStrValor());
		parametros2.put("reciboPrint", print);

		parametros.put("subreport_parametros", parametros2);
		Object[] os = new Object[3];
		os[0] = parametros;
		os[1] = nombreReporte;
		return os;
	}

	/**
	 * Turns a credit's down payment into a single-line printable receipt. It also carries the
	 * credit's status: cancelled, overdue with the overdue balance, or current with what remains
	 * of the next instalment.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public ReciboPrint convertirAnticipoAPrint(Credito credito)
			throws ConfigurationException {
		ReciboPrint print = new ReciboPrint();
		BigDecimal valAntcipo = credito.getValAnticipo();
		Date fchCobranza = credito.getFchAlta();
		ClientexComercio cc = credito.getClientexComercio();
		Cliente cliente = cc.getCliente();
		Comercio comercio = cc.getComercio();
		// The client line is "document - full name"; a missing commerce prints a fixed "not
		// defined" text instead.
		print.setCliente(cliente.getStrDocumento().concat(" - ").concat(cliente.getStrNombreCompleto()));
		if (comercio == null) {
			print.setComercio("Origen no definido");
		} else {
			print.setComercio(comercio.getNroComercio().concat(" - ").concat(comercio.getStrNombre()));
		}
		print.setFchRecibo(fchCobranza);
		print.setNroRecibo(credito.getNroCredito() + "-A");
		print.generarNumeroYFecha();
		// Printed amounts are integers; `intValue` drops any decimals.
		print.setTotal(valAntcipo.intValue());
		// Checks for fallen credits at the configured own commerce only.
		boolean creditosCaidos = tieneCreditosCaidos(cliente.getCodCliente());
        boolean muestraCupo = parametrosManager.isMuestraCupoDisponibleEnRecibo();
        // Available quota is printed only when enabled, the client has no fallen credits and the
        // computed quota is positive.
        if (muestraCupo && !creditosCaidos) {
			clientesManager.calcularCuposGlobal(cliente);
			if (cliente.getValCupoAdelantada() != null) {
				int cupo = cliente.getValCupoAdelantada().intValue();
				if (cupo > 0) {
					print.setCupo(cupo);
				}
			}
		}

		// One item, labelled "AN", with no balance, late fees or discount.
		print.setItems(new ArrayList<ReciboItemPrint>());
		ReciboItemPrint itemPrint = new ReciboItemPrint();
		itemPrint.setCuota("AN");
		itemPrint.setSaldo(0);
		itemPrint.setImporte(valAntcipo.intValue());
		itemPrint.setPunitorioRecargo(0);
		itemPrint.setDescuento(0);
		itemPrint.setTotal(valAntcipo.intValue());
		itemPrint.setFchVencimiento(fchCobranza);

		ReciboCreditoPrint itemCredito = new ReciboCreditoPrint();
		itemCredito.setFchCaida(credito.getFchCaida());
		itemCredito.setCntCuotas(credito.getCntCuotas());
		itemCredito.setNroCredito(credito.getNroCredito());
		// The next instalment is one past the paid count, narrowed to a byte.
		itemCredito.setProximaCuota((byte)(credito.getCntCuotasPagadas() + 1));
		// A null `fchCaida` means nothing is due, so the credit prints as cancelled.
		if (credito.getFchCaida() == null) {
			itemCredito.setCancelado(true);
		} else {
			Date hoy = new Date();
			// Past its next due date, the balance shown is the sum of every open instalment
			// already due.
			if (credito.getFchCaida().compareTo(hoy) < 0) {
				itemCredito.setCaido(true);
				List<Cuota> cuotas = buscarCuotas(credito);
				int saldo = 0;
				for (Cuota cuota : cuotas) {
					if (cuota.getFecha().compareTo(hoy) < 0) {
						saldo += cuota.getImporteTotal().intValue();
					}
				}
				itemCredito.setSaldoAPagar(saldo);
			} else {
				// Still current: the balance is one instalment minus whatever was already paid
				// toward the next one. For example, 1500 - 400 = 1100.
				BigDecimal pagado = reciboHome.obtenerImportePagadoDeCuota(credito.getCodCredito(), (byte)(credito.getCntCuotasPagadas() + 1));
				if (pagado == null) {
					itemCredito.setSaldoAPagar(credito.getValCuota().intValue());
				} else {
					itemCredito.setSaldoAPagar(credito.getValCuota().intValue() - pagado.intValue());
				}
			}
		}
		itemCredito.generarLeyenda();
		itemPrint.setCredito(itemCredito);

		print.getItems().add(itemPrint);
		return print;
	}

	/**
	 * Opening credits get the application sheets followed by the promissory-note pages; renewals
	 * get only the promissory note and plan.
	 */
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	private JasperPrint generarCredito(Credito credito)
			throws ConfigurationException {
		try {
			JasperPrint print = null;
			if (credito.isFlgApertura()) {
				print = generarPrimeraYSegundaHoja(credito);
				ReportUtils.agregarHojas(generarPagareYPlanDeCuotas(credito),
						print);
			} else {
				print = generarPagareYPlanDeCuotas(credito);
			}
			return print;
		} catch (JRException e) {
			// Jasper failures reach callers as `BusinessException` with the original message.
			e.printStackTrace();
			throw new BusinessException(e.getMessage());
		}
	}

	/**
	 * Reprints by credit number. An unknown number becomes `NoExisteRegistroException`, and a
	 * found credit is reloaded by id to build the PDF.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public byte[] reimprimirCredito(String nroCredito)
			throws NoExisteRegistroException, ConfigurationException {
		Credito credito;
		try {
			credito = creditoHome.buscarPorNumero(nroCredito);
		} catch (NoResultException e) {
			throw new NoExisteRegistroException();
		}
		return generarCredito(credito.getCodCredito());
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<Credito> listaCreditosPorClientexComercio(int codCliente,
			int codComercio) {
		return creditoHome.listaCreditosPorClientexComercio(codCliente,
				codComercio);
	}

	/**
	 * `noRollbackFor` on `Throwable` keeps an exception from this lookup, such as an unmatched
	 * number, from marking the surrounding transaction for rollback.
	 */
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true, noRollbackFor = Throwable.class)
	@Override
	public Credito buscar(String numeroCredito) {
		return creditoHome.buscarPorNumero(numeroCredito);
	}

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true, noRollbackFor = Throwable.class)
	@Override
	public List<Credito> listaCreditosDeClientePostFecha(Cliente cliente,
			Date fecha) {
		return creditoHome.listaCreditosDeClientePostFecha(
				cliente.getCodCliente(), fecha);
	}

	/**
	 * Applies one payment line to a credit's counters. It adds punitorios, adjustments and paid
	 * capital and interest, grants the on-time bonus, derives the paid instalment count and the
	 * next due date, may close the credit (cancelled or refinanced) and merges it.
	 */
	@Override
	@Transactional
	public void registrarReciboItem(Credito credito, Recibo recibo,
			Byte nroCuota, BigDecimal valImporte, BigDecimal valInteres,
			BigDecimal valPunitorios, BigDecimal valAjuste,
			boolean refinanciacion, boolean crearCuotaBonificada) {

		// Built from the items already attached to the credit, so it shows what had been paid for
		// each instalment beforehand.
		Map<Byte, Tupla<BigDecimal, Tupla<BigDecimal, BigDecimal>>> cuotasPagas = getCuotasPagas(credito);

		// `cuota` is overwritten later by the division of total paid by the instalment amount, so
		// its early values are not what ends up stored.
		byte cuota = 0;
		EstadoDeCredito estadoDeCredito = null;
		// A null or zero instalment number stands for a payment not tied to one instalment, such
		// as a full payoff.
		if (nroCuota != null && nroCuota != (byte) 0) {
			Tupla<BigDecimal, Tupla<BigDecimal, BigDecimal>> cuotaPaga = cuotasPagas.get(nroCuota);
			// A bonus accrues for a non-final instalment in bonus mode when this payment has no
			// late fee and no late fee was paid earlier on it.
			if (credito.isFlgCuotaBonificada()
					&& nroCuota.byteValue() < credito.getCntCuotas()
					&& valPunitorios.compareTo(BigDecimal.ZERO) == 0
					&& (cuotaPaga == null || cuotaPaga.getValue().getValue().compareTo(BigDecimal.ZERO) == 0)) {
				// The bonus is granted only once the instalment is fully covered, counting this
				// payment, its adjustment and earlier payments.
				BigDecimal importePagadoDeLaCuota = valImporte.add(valAjuste);
				if (cuotaPaga != null) {
					importePagadoDeLaCuota = importePagadoDeLaCuota.add(cuotaPaga.getKey());
				}
				if (importePagadoDeLaCuota.compareTo(credito.getValCuota()) >= 0) {
					// Each on-time instalment earns one instalment divided by the other
					// instalments, at 2 decimals. For example, with 1200 and 7 instalments it
					// earns 200, so six on-time payments add up to the last instalment.
					BigDecimal valBonificacionPorCuota = credito.getValCuota().divide(
							new BigDecimal(credito.getCntCuotas() - 1), 2,
							RoundingMode.HALF_DOWN);
					credito.setValBonificacion(credito.getValBonificacion().add(
							valBonificacionPorCuota));
				}
			}
		} else {
			// A payment without an instalment number starts from the full count.
			cuota = credito.getCntCuotas();
		}

		// Late fees are accumulated no matter which instalment they belong to.
		credito.setValPunitoriosPagados(credito.getValPunitoriosPagados().add(valPunitorios));

		// The bonus counts toward settling the credit only in bonus mode.
		BigDecimal bonificacion = BigDecimal.ZERO;
		if (credito.isFlgCuotaBonificada()) {
			bonificacion = credito.getValBonificacion();
		}
		// Positive adjustments are split by the capital share, e.g. 200 × 0.888889 → 178 capital
		// and 22 interest.
		if (valAjuste.compareTo(BigDecimal.ZERO) > 0) {
			BigDecimal capitalAjuste = valAjuste.multiply(credito.getValPorcentajeInteres()).setScale(0, RoundingMode.HALF_DOWN);
			BigDecimal interesAjuste = valAjuste.subtract(capitalAjuste);
			credito.setValCapitalAjustado(credito.getValCapitalAjustado().add(capitalAjuste));
			credito.setValInteresAjustado(credito.getValInteresAjustado().add(interesAjuste));
		}

		// The credit is settled when prior payments, this amount, the bonus and all adjustments
		// reach capital plus interest. For example, 7500 paid + 1500 now against 8000 + 1000
		// closes it.
		if (credito.getValCapitalPagado()
				.add(credito.getValInteresPagado())
				.add(valImporte)
				.add(bonificacion)
				.add(credito.getValCapitalAjustado())
				.add(credito.getValInteresAjustado())
				.compareTo(credito.getValCapital().add(credito.getValInteres())) >= 0) {
			cuota = credito.getCntCuotas();
			// A settling payment made through refinancing closes the credit as refinanced rather
			// than cancelled.
			if (refinanciacion) {
				estadoDeCredito = estadoDeCreditoHome.findById(EstadoDeCredito.refinanciado);
			} else {
				estadoDeCredito = estadoDeCreditoHome.findById(EstadoDeCredito.cancelado);
			}
		}

		// Capital paid in this line is the amount less its interest part, which the caller
		// supplies.
		BigDecimal capitalRedondeado = valImporte.subtract(valInteres);
		credito.setValCapitalPagado(credito.getValCapitalPagado().add(capitalRedondeado));
		credito.setValInteresPagado(credito.getValInteresPagado().add(valInteres));

		// Instalments paid = total paid ÷ instalment amount, floored at 2 decimals and truncated
		// to a byte. For example, 4650 / 1500 = 3.10 gives 3. The result is capped at the plan's
		// count.
		cuota = credito.getValImporteTotalPagado().divide(credito.getValCuota(), 2,
				RoundingMode.FLOOR).abs().byteValue();
		if (cuota > credito.getCntCuotas()) {
			cuota = credito.getCntCuotas();
		}

		// When `crearCuotaBonificada` is set, only the last instalment is left, and the
		// accumulated bonus (rounded up) covers it, that instalment is settled by the bonus: the
		// credit is cancelled and its counters are set to full.
		if (crearCuotaBonificada
				&& credito.isFlgCuotaBonificada()
				&& cuota == credito.getCntCuotas() - 1
				&& credito.getValBonificacion().setScale(0, RoundingMode.CEILING).compareTo(
						credito.getValCuota()) >= 0) {
			// The bonus-settled instalment is the final one.
			cuota++;
			estadoDeCredito = estadoDeCreditoHome.findById(EstadoDeCredito.cancelado);
			// Paid values are set so that paid plus adjusted equals capital and interest exactly.
			credito.setValCapitalPagado(credito.getValCapital().subtract(
					credito.getValCapitalAjustado()));
			credito.setValInteresPagado(credito.getValInteres().subtract(
					credito.getValInteresAjustado()));
			// When a receipt is given, it gets an item for the last instalment, fully discounted,
			// with interest split by the capital share.
			if (recibo != null) {
				ReciboItem ultimaCuota = new ReciboItem();
				ultimaCuota.setCredito(credito);
				ultimaCuota.setNroCuota(cuota);
				ultimaCuota.setRecibo(recibo);
				ultimaCuota.setValDescuento(credito.getValCuota());
				ultimaCuota.setValImporte(credito.getValCuota());
				ultimaCuota.setValPunitorios(BigDecimal.ZERO);
				BigDecimal capital = credito.getValCuota()
						.multiply(credito.getValPorcentajeInteres()).setScale(0,
								RoundingMode.HALF_DOWN);
				ultimaCuota.setValInteres(credito.getValCuota().subtract(
						capital));
				recibo.getReciboItems().add(ultimaCuota);
			}
		}

		// The derived count is stored whether or not the state changes.
		credito.setCntCuotasPagadas(cuota);
		if (estadoDeCredito != null) {
			credito.setEstadoDeCredito(estadoDeCredito);
			// Only cancellation clears `fchCaida`; a refinanced close leaves it to the caller.
			if (estadoDeCredito.getCodEstado() == EstadoDeCredito.cancelado) {
				credito.setFchCaida(null);
			}
		} else if (credito.getEstadoDeCredito().getCodEstado() == EstadoDeCredito.activo
				&& (cuota > 1 || !credito.isFlgCuotaAdelantada())) {
			// Still active: the next due date is the first due date plus the paid count in months
			// (one less in advance mode, where the first instalment was prepaid). For example, 3
			// paid normal instalments give the first due date + 3 months.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(credito.getFchPrimerVencimiento());
			if (credito.isFlgCuotaAdelantada()) {
				calendar.add(Calendar.MONTH, cuota - 1);
			} else {
				calendar.add(Calendar.MONTH, cuota);
			}
			credito.setFchCaida(calendar.getTime());
		}
		// All changes above reach the database only through this merge.
		creditoHome.merge(credito);
	}

	/**
	 * Creates a credit for an existing client-commerce pair, backed by a new authorization.
	 * Returns null, without inserting, when the authorization manager yields none.
	 */
	@Override
	@Transactional
	public Credito crear(int codCliente, int codComercio,
			BigDecimal importe, BigDecimal anticipo,
			short cantidadCuotas, BigDecimal importeCuota, boolean adelantada,
			boolean bonificada, Vendedor vendedor, short diasPlazo, Date fecha,
			String numeroCredito, String autorizacion, BigDecimal comision)
			throws BusinessException, ConfigurationException {
		ClientexComercioId id = new ClientexComercioId(codCliente, codComercio);
		ClientexComercio clientexComercio = clientesxComercioManager.get(id);
		Cliente cliente = clientexComercio.getCliente();
		// A client with no non-annulled opening credit at the own commerce gets an opening credit;
		// otherwise it is a renewal.
		boolean noEsApertura = tieneAperturaNoAnulada(cliente.getStrDocumento());
		Credito credito = crear(!noEsApertura, importe, anticipo,
				cantidadCuotas, importeCuota, adelantada, bonificada, vendedor,
				false, diasPlazo, fecha, numeroCredito, comision, null);
		// The authorization is created from the client's document copy, type and the credit
		// amounts before anything is inserted.
		AutorizacionDeCredito autorizacionDeCredito = autorizacionesManager.crear(
				cliente.getCopiaDocumento().getCodCopiaDocumento(),
				autorizacion, codCliente, cliente.getStrDocumento(), cliente
						.getTipoCliente().getCodTipoCliente(), importe,
				bonificada, adelantada, anticipo, fecha);
		// The authorization must be set before `insert`, which resolves it against stored
		// authorizations.
		if (autorizacionDeCredito != null) {
			autorizacionDeCredito.setCliente(cliente);
			credito.setAutorizacionDeCredito(autorizacionDeCredito);
			credito.setClientexComercio(clientexComercio);
			insert(credito);
			return credito;
		}
		return null;
	}

	/**
	 * Undoes a refinancing with no extra amount.
	 */
	@Override
	@Transactional
	public void rechazarRefinanciacion(int codCredito) {
		rechazarRefinanciacion(codCredito, BigDecimal.ZERO);
	}

	/**
	 * Reopens the credits that a refinancing credit replaced. For each one it rebuilds paid
	 * capital and interest from receipts, corrects the client-commerce totals, and sets it active
	 * again with a recomputed paid count.
	 */
	@Override
	@Transactional
	public void rechazarRefinanciacion(int codCredito, BigDecimal importeExtra) {
		Credito refinanciacion = get(codCredito);
		// The amount is the refinancing credit's down payment plus `importeExtra`.
		BigDecimal importeEnRefi = refinanciacion.getValAnticipo().add(importeExtra);

		// Credits are visited by next due date, earliest first, with null dates last.
		List<Refinanciacion> creditosRefinanciadosOrdenadas =
				ordenarCreditosRefinanciadosPorFechaDeCaida(refinanciacion.getRefinanciaciones());

		// `importeEnRefi` is not changed inside the loop, so a zero amount reopens no credit and
		// any other amount reopens them all.
		for (Refinanciacion refinanciacionCredito : creditosRefinanciadosOrdenadas) {
			if (importeEnRefi.compareTo(BigDecimal.ZERO) == 0) {
				break;
			}
			Credito creditoRefinanciado = refinanciacionCredito.getCredito();
			BigDecimal valCapitalPagado = BigDecimal.ZERO;
			BigDecimal valInteresPagado = BigDecimal.ZERO;
			BigDecimal valCapitalAjustado = BigDecimal.ZERO;
			// Receipts are read afresh, ignoring voided ones. Adjustment receipts add their
			// adjustment, and the others add importe and interest.
			for (ReciboItem reciboItem : creditoRefinanciado.getReciboItems()) {
				if (!reciboItem.getRecibo().isFlgBaja()) {
					if (reciboItem.getRecibo().isFlgAjuste()) {
						valCapitalAjustado = valCapitalAjustado.add(reciboItem.getValAjuste());
					} else {
						valCapitalPagado = valCapitalPagado.add(reciboItem.getValImporte());
						valInteresPagado = valInteresPagado.add(reciboItem
								.getValInteres());
					}
				}
			}
			// Only the capital part of the adjustments is kept (adjustment × capital share,
			// rounded).
			valCapitalAjustado = valCapitalAjustado.multiply(creditoRefinanciado.getValPorcentajeInteres()).setScale(0, RoundingMode.HALF_DOWN);
			// Paid capital is importe minus its interest part.
			valCapitalPagado = valCapitalPagado.subtract(valInteresPagado);

			ClientexComercio clientexComercio = creditoRefinanciado.getClientexComercio();
			// Refinanced credits and regular ones are tracked in separate totals on the relation.
			if (creditoRefinanciado.isFlgRefinanciado()) {
				// Removes the credit's full capital from paid capital and puts back only what
				// receipts show. The balance then regains the unpaid part: for capital 8000 with
				// 3000 paid and no adjustment, paid drops by 5000 and the balance grows by 5000.
				clientexComercio.setValCapitalRefinanciadoPagado(clientexComercio.getValCapitalRefinanciadoPagado()
						.subtract(creditoRefinanciado.getValCapital())
						.add(valCapitalPagado));
				clientexComercio
						.setValSaldoCapitalRefinanciaciones(clientexComercio
								.getValSaldoCapitalRefinanciaciones()
								.add(creditoRefinanciado.getValCapital())
								.subtract(valCapitalPagado)
								.subtract(valCapitalAjustado));
			} else {
				// Regular credits also correct the paid-instalment total by the difference between
				// capital plus interest and what was actually paid.
				clientexComercio.setValCapitalPagado(clientexComercio.getValCapitalPagado()
						.subtract(creditoRefinanciado.getValCapital())
						.add(valCapitalPagado));
				// Instalments paid follows the same pattern: the full capital plus interest comes
				// off, and the receipt-based capital and interest go back on.
				clientexComercio.setValCuotasPagadas(clientexComercio
						.getValCuotasPagadas()
						.subtract(
								creditoRefinanciado.getValCapital().add(
										creditoRefinanciado.getValInteres()))
						.add(valCapitalPagado).add(valInteresPagado));
				clientexComercio.setValSaldoCapital(clientexComercio
						.getValSaldoCapital()
						.add(creditoRefinanciado.getValCapital())
						.subtract(valCapitalPagado)
						.subtract(valCapitalAjustado));
			}
			// The relation is merged right away so the next credit in the loop starts from updated
			// totals.
			clientexComercioHome.merge(clientexComercio);

			BigDecimal valCuota = creditoRefinanciado.getValCuota();
			// Paid count = (receipt capital + interest + the credit's stored adjustments) ÷
			// instalment, floored to a whole number. For example, 4650 / 1500 gives 3.
			byte cntCuotasPagadas = valInteresPagado.add(valCapitalPagado)
					.add(creditoRefinanciado.getValCapitalAjustado())
					.add(creditoRefinanciado.getValInteresAjustado())
					.divide(valCuota, 0, RoundingMode.FLOOR).byteValue();
			// State goes back to active. `fchCaida` is not touched here.
			creditoRefinanciado
					.setEstadoDeCredito(estadoDeCreditoHome.findById(EstadoDeCredito.activo));
			creditoRefinanciado.setCntCuotasPagadas(cntCuotasPagadas);
			creditoRefinanciado.setValInteresPagado(valInteresPagado);
			creditoRefinanciado.setValCapitalPagado(valCapitalPagado);

			// Saved through `update`, so the remote mirror is rewritten too.
			update(creditoRefinanciado);
		}
	}

	/**
	 * Sorts refinancing rows by their credit's next due date ascending, with null dates last. For
	 * example, dates A < B and null order as A, B, null.
	 */
	private List<Refinanciacion> ordenarCreditosRefinanciadosPorFechaDeCaida(
			Set<Refinanciacion> refinanciaciones) {

		List<Refinanciacion> list = new ArrayList<Refinanciacion>(refinanciaciones);
		Collections.sort(list, new Comparator<Refinanciacion>() {
			@Override
			public int compare(Refinanciacion o1, Refinanciacion o2) {
				Date f1 = o1.getCredito().getFchCaida();
				Date f2 = o2.getCredito().getFchCaida();
				// If both dates are null they count as equal; a single null sorts after the other.
				if (f1 == null || f2 == null) {
					return f1 == null ? (f2 == null ? 0 : 1) : -1;
				}
				return f1.compareTo(f2);
			}
		});
		return list;
	}


	/**
	 * Inserts the credit and, when the commerce has a fiscal printer, may print a
	 * `TicketFiscalCredito` and record its voucher, depending on the configured skip count.
	 */
	@Override
	@Transactional
	public void insertYFacturar(Credito credito, Cliente cliente, String nroTelefono) {
		// Insertion always happens first, so the voucher can reference the saved credit.
		insert(credito, cliente, nroTelefono);

        // Without a fiscal printer configured, nothing beyond the insert happens.
        boolean comercioConImpresoraFiscal = parametrosManager.isComercioConImpresoraFiscal();
        if (comercioConImpresoraFiscal) {
        	short cntCreditosSinFacturar = parametrosManager.getCantidadDeCreditosSinFacturar();
        	boolean facturar = false;
        	short contadorCreditosSinFacturar = 0;
        	// A limit of zero or less prints for every credit. Otherwise a stored counter grows
        	// until it reaches the limit, then resets and prints. With a limit of 2, counters 0 →
        	// 1 and 1 → 2 skip, and 2 → 0 prints, so every third credit is printed.
        	if (cntCreditosSinFacturar <= 0) {
        		facturar = true;
        	} else {
        		// The counter is read only when a positive limit is set.
        		contadorCreditosSinFacturar = parametrosManager.getContadorDeCreditosSinFacturar();
        		if (contadorCreditosSinFacturar >= cntCreditosSinFacturar) {
        			contadorCreditosSinFacturar = 0;
        			facturar = true;
        		} else {
        			contadorCreditosSinFacturar++;
        		}
        	}
        	// Serial-port settings and the send-configuration flag come from parameters and are
        	// passed straight to `TicketFiscalCredito`.
        	if (facturar) {
	            String portName = parametrosManager.getImpresoraFiscalPuerto();
	            Integer stopBits = parametrosManager.getImpresoraFiscalBitDeStop();
	            Integer parity = parametrosManager.getImpresoraFiscalParidad();
	            Integer baudRate = parametrosManager.getImpresoraFiscalTasa();
	            Integer dataBits = parametrosManager.getImpresoraFiscalBitsDeDatos();
	            boolean enviaParametrosDeConfiguracion = parametrosManager.isEnviaConfiguracionDeTicket();
	            TicketFiscalCredito ticket = new TicketFiscalCredito(portName, stopBits, parity, baudRate, dataBits, enviaParametrosDeConfiguracion, credito);
	            ticket.imprimir();
	            Integer nroComprobante = ticket.getNroTicket();
	            // A voucher record is created only when the printer returned a number.
	            if (nroComprobante != null) {
			        crearComprobanteDeTicketFiscalCredito(credito, nroComprobante);
		        }
	        }
	        // The counter is saved only when a limit is in use, including after a reset to zero.
	        if (cntCreditosSinFacturar > 0) {
	    		parametrosManager.setContadorDeCreditosSinFacturar(contadorCreditosSinFacturar);
	    	}
        }
	}

	/**
	 * Records the printed voucher as a `RemoteComprobante` for the whole credit, with its line
	 * items, in the remote tables.
	 */
	@Transactional
	private void crearComprobanteDeTicketFiscalCredito(Credito credito,
			Integer nroComprobante) {
		short codPuntoEmision = parametrosManager.getPuntoEmision();
        short nroPuntoEmision = parametrosManager.getNroPuntoEmision();
        // The header (client, point of issue, address) is built by `crearFacturaB`.
        RemoteComprobante comprobante = crearFacturaB(credito.getClientexComercio().getCliente(), codPuntoEmision, new Date());
        comprobante.setCodCreditoComercio(credito.getCodCredito());

        // The central credit code is set only when the credit has one; the local code is always
        // set.
        if (credito.getCodCentral() != null) {
        	comprobante.setCodCredito(credito.getCodCentral());
        }

        // A null instalment number labels the voucher as covering the whole credit.
        comprobante.setNroCuota(null);
        comprobante.setNroComprobante(nroComprobante);
        comprobante.setNroPuntoEmision(nroPuntoEmision);
        List<RemoteItemComprobante> items = agregarItemsDeCredito(comprobante, credito);

        // The voucher is persisted before its items, because each item needs the voucher's
        // generated id.
        remoteComprobanteHome.persist(comprobante);

        for (RemoteItemComprobante item : items) {
        	item.setCodComprobanteComercio(comprobante.getId());
            remoteItemComprobanteHome.persist(item);
        }

	}

	/**
	 * Splits the credit's full total into a capital part (total minus interest to invoice) and
	 * that interest. For example, 9000 - 600 gives capital 8400 and interest 600, with no late
	 * fees, expenses or discounts.
	 */
	private List<RemoteItemComprobante> agregarItemsDeCredito(RemoteComprobante comprobante, Credito credito) {
		BigDecimal valInteres = credito.getValInteresAFacturar();
		BigDecimal valCapital = credito.getValImporteTotal().subtract(valInteres);
		return
			agregarItems(comprobante, null, credito.getNroCredito(),
				valCapital, valInteres, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
	}

	/**
	 * Creates five voucher lines in order: description, non-taxed capital, taxed interest, taxed
	 * expenses and taxed late fees. It also sets the voucher's total, taxed amount and VAT.
	 */
	private List<RemoteItemComprobante> agregarItems(RemoteComprobante comprobante, Byte nroCuota, String nroCredito, BigDecimal valCapital, BigDecimal valInteres,
			BigDecimal valPunitorios, BigDecimal valGastos, BigDecimal valDescuentos) {

		List<RemoteItemComprobante> list = new ArrayList<RemoteItemComprobante>();

		// The description line depends on the instalment number: null is the whole credit, 0 a
		// full payoff, -1 the down payment, and anything else a single instalment.
		RemoteItemComprobante leyenda = new RemoteItemComprobante();
		list.add(leyenda);
		leyenda.setNroPosicion((short)1);
		String descripcion = "Referencia Credito: " + nroCredito;
		if (nroCuota == null) {
			descripcion += " Credito completo";
		} else if (nroCuota == 0) {
			descripcion += " Pago unico";
		} else if (nroCuota == -1) {
			descripcion += " Anticipo";
		} else {
			descripcion += " Cuota: " + nroCuota;
		}
		leyenda.setStrDescripcion(descripcion);

		RemoteItemComprobante capital = new RemoteItemComprobante();
		list.add(capital);
		capital.setNroPosicion((short)2);
		capital.setStrDescripcion("Concepto no Gravado");
		capital.setValImporte(valCapital);

		// Discounts are taken from late fees and interest before those lines are filled.
		if (valDescuentos.compareTo(BigDecimal.ZERO) > 0){
			BigDecimal descuentoIntereses = BigDecimal.ZERO;
			BigDecimal descuentoPunitorios = BigDecimal.ZERO;
			// Dividing by 2 always terminates, so the exact `divide` cannot throw here.
			BigDecimal mitad = valDescuentos.divide(new BigDecimal(2));
			// If late fees exceed half the discount, each side takes half; otherwise late fees
			// absorb what they can and interest takes the rest. For example, discount 100 with
			// fees 80 gives 50 and 50; with fees 30 it gives 30 and 70.
			if (valPunitorios.compareTo(mitad) > 0) {
				descuentoPunitorios = mitad;
				descuentoIntereses = mitad;
			} else {
				descuentoPunitorios = valPunitorios;
				descuentoIntereses  = valDescuentos.subtract(descuentoPunitorios);
			}
			valInteres = valInteres.subtract(descuentoIntereses);
			valPunitorios = valPunitorios.subtract(descuentoPunitorios);
		}

		RemoteItemComprobante interes = new RemoteItemComprobante();
		interes.setNroPosicion((short)3);
		list.add(interes);
		interes.setStrDescripcion("Interes Gravado");
		interes.setValImporte(valInteres);

		RemoteItemComprobante gastos = new RemoteItemComprobante();
		gastos.setNroPosicion((short)4);
		list.add(gastos);
		gastos.setStrDescripcion("Gastos Administrativos Gravado");
		gastos.setValImporte(valGastos);

		RemoteItemComprobante punitorios = new RemoteItemComprobante();
		punitorios.setNroPosicion((short)5);
		list.add(punitorios);
		punitorios.setStrDescripcion("Punitorio Gravado");
		punitorios.setValImporte(valPunitorios);

		// Total is capital + interest + late fees, and taxed is interest + late fees. The expenses
		// line is listed but not included in either figure.
		comprobante.setValTotal(capital.getValImporte().add(interes.getValImporte()).add(punitorios.getValImporte()));
		comprobante.setValGravado(interes.getValImporte().add(punitorios.getValImporte()));
		// VAT is derived from the taxed amount and the voucher's percentage, which `crearFacturaB`
		// sets.
		comprobante.setValIva(
				CommonUtils.obtenerImporteIvaDeGravado(
						comprobante.getValGravado(),
						comprobante.getValPorcentajeIva()));

		return list;
	}

	/**
	 * Builds an unsaved voucher header for the client: codes, point of issue, dates, VAT
	 * percentage, name and an address chosen for the own commerce. Returns null when the commerce
	 * code cannot be read.
	 */
	@Transactional
	private RemoteComprobante crearFacturaB(Cliente cliente,
			short codPuntoEmision, Date fecha) {
		// The own commerce code restricts which client addresses may appear on the voucher.
		int codComercio = 0;
        try {
			codComercio = parametrosManager.getCodComercio();
		} catch (ConfigurationException e) {
			e.printStackTrace();
			return null;
		}
        RemoteComprobante comprobante = new RemoteComprobante();
        comprobante.setCodClienteComercio(cliente.getCodCliente());
        if (cliente.getCodCentral() != null) {
        	comprobante.setCodCliente(cliente.getCodCentral());
        }
        comprobante.setCodPuntoEmision(codPuntoEmision);
        comprobante.setFchComprobante(fecha);
        comprobante.setFchCreacion(new Date());
        comprobante.setCodTipoComprobante((short)2);
        comprobante.setValPorcentajeIva(parametrosManager.getPorcentajeIva());
        comprobante.setStrNombre(cliente.getStrNombreCompleto());
        Set<Direccion> direcciones = cliente.getDirecciones();
        Direccion direccionPrincipal = null;
		Direccion direccionAlt = null;
        // A type-1 address of the own commerce is preferred. Failing that, the first other-typed
        // (or untyped) address of the own commerce is used.
        if (direcciones.size() > 0) {
			for (Direccion direccion : direcciones) {
				// The contact type is unproxied in place before its code is read.
				direccion.setTipoContacto(deproxy(direccion.getTipoContacto()));
				if (direccion.getTipoContacto() == null || direccion.getTipoContacto().getCodTipoContacto() != 1) {
					if (direccionAlt == null) {
						if (direccion.getCodComercio() != null
								&& direccion.getCodComercio().equals(codComercio)) {
							direccionAlt = direccion;
						}
					}
					continue;
				}

				if (direccionPrincipal == null) {
					if (direccion.getCodComercio() != null
							&& direccion.getCodComercio().equals(codComercio)) {
						direccionPrincipal = direccion;
					}
				}
			}

			// The alternate address is used only when no main one was found.
			if (direccionPrincipal == null) {
				direccionPrincipal = direccionAlt;
			}
		}
		if (direccionPrincipal != null) {
			comprobante.setStrDireccion(direccionPrincipal.getStrDireccionCompleta());
			if (direccionPrincipal.getProvincia() != null) {
				comprobante.setStrProvincia(direccionPrincipal.getProvincia().getStrProvincia());
			} else {
				comprobante.setStrProvincia("");
			}
			if (direccionPrincipal.getStrLocalidad() == null) {
				comprobante.setStrLocalidad("");
			} else {
				comprobante.setStrLocalidad(direccionPrincipal.getStrLocalidad());
			}
		} else {
			// Without a usable address, the three fields get empty strings rather than null.
			comprobante.setStrDireccion("");
			comprobante.setStrProvincia("");
			comprobante.setStrLocalidad("");
		}

		return comprobante;
	}

	/**
	 * Inserts the credit after resolving its client, client-commerce relation and authorization,
	 * then replicates it into RemoteCredito and saves its receipts. A repeated credit number
	 * throws BusinessException. On ConfigurationException the method prints the trace and throws
	 * BusinessException.
	 */
	@Override
	@Transactional
	public void insert(Credito object, Cliente cliente, String nroTelefono) {

		// Credits without a number skip this check.
		if (object.getNroCredito() != null
				&& creditoHome.existeNroCredito(object.getNroCredito())) {
			throw new BusinessException("Ya existe un credito con el nro: " + object.getNroCredito());
		}

		// `clientexComercio` ends up set on every path below, and the credit is attached to it
		// before saving.
		ClientexComercio clientexComercio = null;
		try {
			Comercio comercio = comercioHome.findById(parametrosManager.getCodComercio());
			// The central code is cleared so the new credit is never saved carrying a central
			// identifier.
			object.setCodCentral(null);
			TipoCliente tipoCliente = cliente.getTipoCliente();
			// Looked up by document, so a client sent as new (code 0) is merged into an existing
			// record with the same document.
			Cliente guardado = clienteHome.buscar(cliente.getStrDocumento());
			// Code 0 means the client was not loaded from storage.
			if (cliente.getCodCliente() == 0) {
				if (guardado != null) {
					// Scalar data from the incoming client overwrites the stored one, except
					// identity, central codes, relations, phones, addresses and the enabled flag.
					BeanUtils.copyProperties(cliente, guardado, new String[] { "codCliente", "strDocumento",
							"presentacion", "autorizacionDeCreditos","codCentral","clientexComercios",
							"clientesEmpleados", "telefonos", "direcciones", "flgHabilitado"});
					// New phones and addresses with no commerce are stamped with the own commerce
					// before joining the stored client.
					for (Telefono telefono : cliente.getTelefonos()) {
						if ((telefono.getCodTelefono() == null || telefono.getCodTelefono() == 0)
								&& (telefono.getCodComercio() == null || telefono.getCodComercio() == 0)) {
							telefono.setCodComercio(comercio.getCodComercio());
						}
						guardado.getTelefonos().add(telefono);
					}
					for (Direccion direccion : cliente.getDirecciones()) {
						if ((direccion.getCodDireccion() == null || direccion.getCodDireccion() == 0)
								&& (direccion.getCodComercio() == null || direccion.getCodComercio() == 0)) {
							direccion.setCodComercio(comercio.getCodComercio());
						}
						guardado.getDirecciones().add(direccion);
					}
					// From here on, the stored client stands in for the incoming one.
					clientesManager.update(guardado);
					cliente = guardado;
					ClientexComercioId id = new ClientexComercioId(guardado
							.getCodCliente(), comercio.getCodComercio());
					// An existing relation with the own commerce gets the new client type and
					// quotas. The initial quota follows the credit's mode: advance or overdue
					// opening.
					ClientexComercio ccGuardado = clientexComercioHome
							.findById(id);
					if (ccGuardado != null) {
						ccGuardado.setTipoCliente(tipoCliente);
						if (object.isFlgCuotaAdelantada()) {
							ccGuardado
									.setValCupoInicial(tipoCliente
											.getValCupoInicialAperturaAdelantada());
						} else {
							ccGuardado
									.setValCupoInicial(tipoCliente
											.getValCupoInicialAperturaVencida());
						}
						ccGuardado.setValCupoMaximo(tipoCliente.getValCupoMaximo());
						clientesxComercioManager.update(ccGuardado);
						clientexComercio = ccGuardado;
					} else {
						// Otherwise a relation is created with the same quota rules.
						clientexComercio = new ClientexComercio();
						clientexComercio.setCliente(cliente);
						clientexComercio.setComercio(comercio);
						clientexComercio.setTipoCliente(tipoCliente);
						clientexComercio.setId(new ClientexComercioId(cliente
								.getCodCliente(), comercio.getCodComercio()));
						if (object.isFlgCuotaAdelantada()) {
							clientexComercio
									.setValCupoInicial(tipoCliente
											.getValCupoInicialAperturaAdelantada());
						} else {
							clientexComercio
									.setValCupoInicial(tipoCliente
											.getValCupoInicialAperturaVencida());
						}
						clientexComercio.setValCupoMaximo(tipoCliente.getValCupoMaximo());
						clientesxComercioManager.insert(clientexComercio);
					}
				} else {
					// An unknown document creates a new, enabled client with no central code, plus
					// its relation.
					cliente.setCodCentral(null);
					cliente.setFlgHabilitado(true);
					clientesManager.insert(cliente);
					clientexComercio = new ClientexComercio();
					clientexComercio.setCliente(cliente);
					clientexComercio.setComercio(comercio);
					clientexComercio.setTipoCliente(tipoCliente);
					clientexComercio.setId(new ClientexComercioId(cliente
							.getCodCliente(), comercio.getCodComercio()));
					if (object.isFlgCuotaAdelantada()) {
						clientexComercio
								.setValCupoInicial(tipoCliente
										.getValCupoInicialAperturaAdelantada());
					} else {
						clientexComercio
								.setValCupoInicial(tipoCliente
										.getValCupoInicialAperturaVencida());
					}
					clientexComercio.setValCupoMaximo(tipoCliente.getValCupoMaximo());
					clientesxComercioManager.insert(clientexComercio);
				}
			} else {
				// A client sent with a code is reloaded. An existing relation is left untouched,
				// and a new one is created only if missing.
				cliente = clientesManager.get(cliente.getCodCliente());
				clientexComercio = clientesxComercioManager.getDeComercioPropio(cliente.getCodCliente());
				if (clientexComercio == null) {
					clientexComercio = new ClientexComercio();
					ClientexComercioId id = new ClientexComercioId(cliente
							.getCodCliente(), comercio.getCodComercio());
					clientexComercio.setId(id);
					clientexComercio.setCliente(cliente);
					clientexComercio.setComercio(comercio);
					clientexComercio.setTipoCliente(tipoCliente);
					if (object.isFlgCuotaAdelantada()) {
						clientexComercio
								.setValCupoInicial(tipoCliente
										.getValCupoInicialAperturaAdelantada());
					} else {
						clientexComercio
								.setValCupoInicial(tipoCliente
										.getValCupoInicialAperturaVencida());
					}
					clientexComercio.setValCupoMaximo(tipoCliente.getValCupoMaximo());
					clientesxComercioManager.insert(clientexComercio);
				}
			}
			// The credit is bound to the resolved relation before authorization handling and
			// saving.
			object.setClientexComercio(clientexComercio);

			AutorizacionDeCredito autorizacion = object
					.getAutorizacionDeCredito();
			// A positive authorization code refers to a stored one. It is reused only if no credit
			// holds it yet, and otherwise dropped to null.
			if (autorizacion != null) {
				autorizacion.setCliente(cliente);
				if (autorizacion.getCodAutorizacion() > 0) {
					autorizacion = autorizacionesManager.get(object.getAutorizacionDeCredito()
							.getCodAutorizacion());
					if (autorizacion.getCredito() == null) {
						object.setAutorizacionDeCredito(autorizacion);
					} else {
						autorizacion = null;
					}
				} else {
					// An unsaved authorization reuses a similar stored one that no credit holds
					// yet; otherwise the given one is saved.
					AutorizacionDeCredito similar = autorizacionesManager.buscarSimilar(autorizacion);
					if (similar != null) {
						if (similar.getCredito() == null) {
							autorizacion = similar;
						} else {
							autorizacion = autorizacionesManager.guardar(autorizacion);
						}
					} else {
						autorizacion = autorizacionesManager.guardar(autorizacion);
					}
				}
				object.setAutorizacionDeCredito(autorizacion);
			}
			// The base insert saves the credit itself.
			super.insert(object);

			// The remote mirror copies every same-named property except `autorizacion`, then gets
			// client, authorization, state, seller and commerce codes.
			RemoteCredito remoteCredito = new RemoteCredito();
			BeanUtils
					.copyProperties(object, remoteCredito,
							new String[] { "autorizacion" });
			// Central codes go into the remote fields only when present.
			remoteCredito.setCodClienteComercio(cliente.getCodCliente());
			if (cliente.getCodCentral() != null) {
				remoteCredito.setCodCliente(cliente.getCodCentral());
			}
			if (autorizacion != null) {
				remoteCredito.setCodAutorizacionComercio(autorizacion.getCodAutorizacion());
				if (autorizacion.getAutorizacion().getCodCentral() != null) {
					remoteCredito.setCodAutorizacion(autorizacion.getAutorizacion().getCodCentral());
				}
			}
			remoteCredito.setCodEstadoDeCredito(object.getEstadoDeCredito()
					.getCodEstado());
			remoteCredito.setCodEstadoDeProceso(object.getEstadoDeProceso()
					.getCodEstadoDeProceso());
			remoteCredito.setCodVendedor(object.getVendedor().getCodVendedor());
			remoteCredito.setCodComercio(object.getClientexComercio().getComercio().getCodComercio());
			remoteCreditoHome.persist(remoteCredito);

			// Receipts attached by `crear` (advance mode) are saved through their items.
			for (ReciboItem reciboItem : object.getReciboItems()) {
				// A zero item id is turned into null so that an id is generated on save.
				if (reciboItem.getCodReciboItem() != null
						&& reciboItem.getCodReciboItem() == 0) {
					reciboItem.setCodReciboItem(null);//No insertar con 0
				}
				// A zero central code is cleared only on items that still have an id after the
				// previous step.
				if (reciboItem.getCodReciboItem() != null
						&& reciboItem.getCodCentral() != null
						&& reciboItem.getCodCentral() == 0) {
					reciboItem.setCodCentral(null);//No insertar con 0
				}
				// Each item's receipt must contain the item before it is saved.
				Recibo recibo = reciboItem.getRecibo();
				if (recibo.getReciboItems() == null) {
					recibo.setReciboItems(new HashSet<ReciboItem>());
				}
				if (!recibo.getReciboItems().contains(reciboItem)) {
					recibo.getReciboItems().add(reciboItem);
				}
				// Replacing the credit's set does not disturb the loop, which keeps iterating the
				// set it started with.
				object.setReciboItems(new HashSet<ReciboItem>());
				recibosManager.insert(recibo);
			}

			// A non-blank phone is recorded as the renewal phone on the relation.
			if (nroTelefono != null && nroTelefono.trim().length() > 0) {
				clientesxComercioManager.registrarTelefonoDeRenovacion(clientexComercio.getId(), nroTelefono);
			}

		} catch (ConfigurationException e) {
			// Configuration errors reach the caller as `BusinessException`.
			e.printStackTrace();
			throw new BusinessException(e.getMessage());
		}
	}

	/**
	 * Exports the date-range credit listing to PDF. Any Jasper failure returns null.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public byte[] generarListadoDesdeHasta(Date desde, Date hasta) throws ConfigurationException {
		JasperPrint report = generarListadoCreditos(desde, hasta);
		try {
			return JasperExportManager.exportReportToPdf(report);
		} catch (JRException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Groups the own commerce's credits and cancellations in the range by commerce, into new
	 * credits, refinancings and cancellations. Each list is sorted by credit number and wrapped as
	 * a data source for `listado-creditos.jasper`.
	 */
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	private JasperPrint generarListadoCreditos(Date desde, Date hasta) throws ConfigurationException {
		HashMap<String, Object> parametros = new HashMap<String, Object>();

		parametros.put("fecha", desde);
		parametros.put("fechaHasta", hasta);
		parametros.put("empresa", parametrosManager.getValor("empresa"));

		// A configuration failure returns null instead of a report.
		String nroComercio = null;
		try {
			nroComercio = parametrosManager.getNroComercio();
			parametros.put("comercio", parametrosManager.getNombreComercio());
		} catch (ConfigurationException e) {
			e.printStackTrace();
			return null;
		}

		parametros.put("codigo", nroComercio);

		// Views are keyed by commerce code, so each commerce appears once.
		HashMap<Integer, CreditoListadoView> result = new HashMap<Integer, CreditoListadoView>();

		int codComercio = parametrosManager.getCodComercio();
		List<Credito> lista = creditoHome.listaEntreFechas(desde, hasta,  codComercio);
		for (Credito credito : lista) {
			Comercio com = credito.getClientexComercio().getComercio();
			Comercio comercio = com;
			// A refinancing is listed under the commerce of a replaced credit when that commerce
			// differs from its own. If several differ, the last one visited wins.
			if (credito.isFlgRefinanciado()) {
				for (Refinanciacion refi : credito.getRefinanciaciones()) {
					Credito credRefinanciado = refi.getCredito();
					if (credRefinanciado != null) {
						Comercio comCredRefinanciado = credRefinanciado
								.getClientexComercio().getComercio();
						if (comCredRefinanciado.getCodComercio() != com
								.getCodComercio()) {
							comercio = comCredRefinanciado;
						}
					}
				}
			}
			// A commerce's view is created the first time one of its credits is seen.
			CreditoListadoView view = result.get(comercio.getCodComercio());
			if (view == null) {
				view = new CreditoListadoView();
				view.setComercio(comercio.getNroComercio() +  " - " + comercio.getStrNombre());
				result.put(comercio.getCodComercio(), view);
			}
			// Refinanced credits go to the refinancing list; all others to the new-credit list.
			if (credito.isFlgRefinanciado()) {
				view.getRefis().add(credito);
			} else {
				view.getCreditos().add(credito);
			}
		}

		// Cancellations use the same commerce attribution and grouping as credits.
		List<Baja> bajas = bajasManager.listaEntreFechas(desde, hasta,  codComercio);
		for (Baja baja : bajas) {
			Credito credito = baja.getCredito();
			Comercio com = credito.getClientexComercio().getComercio();
			Comercio comercio = com;
			if (credito.isFlgRefinanciado()) {
				for (Refinanciacion refi : credito.getRefinanciaciones()) {
					Credito credRefinanciado = refi.getCredito();
					if (credRefinanciado != null) {
						Comercio comCredRefinanciado = credRefinanciado
								.getClientexComercio().getComercio();
						if (comCredRefinanciado.getCodComercio() != com
								.getCodComercio()) {
							comercio = comCredRefinanciado;
						}
					}
				}
			}

			CreditoListadoView view = result.get(comercio.getCodComercio());
			if (view == null) {
				view = new CreditoListadoView();
				view.setComercio(comercio.getNroComercio() +  " - " + comercio.getStrNombre());
				result.put(comercio.getCodComercio(), view);
			}
			view.getBajas().add(credito);
		}

		// All three lists are sorted before their data sources are created, since the sources read
		// the lists in their current order.
		CreditoNumeroSort sort = new CreditoNumeroSort();
		for (CreditoListadoView view : result.values()) {
			Collections.sort(view.getCreditos(), sort);
			Collections.sort(view.getBajas(), sort);
			Collections.sort(view.getRefis(), sort);
			view.setCreditosDatasource(new JRBeanCollectionDataSource(view.getCreditos()));
			view.setRefisDatasource(new JRBeanCollectionDataSource(view.getRefis()));
			view.setBajasDatasource(new JRBeanCollectionDataSource(view.getBajas()));
		}

		// Each view is printed with the `listado-credito.jasper` subreport.
		parametros.put("subreport_path", "/reports/listado-credito.jasper");
		try {
			return ReportUtils.getReportPrint(
					"/reports/listado-creditos.jasper",
					result.values(), parametros);
		} catch (JRException e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * True when the client has at least one refinancing credit the home query counts as active.
	 */
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	@Override
	public boolean tieneRefinanciacionesActivas(int codCliente) {
		List<Credito> refis = creditoHome.listaRefinanciacionesActivas(codCliente);
		if (refis.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * True when any approved credit of the client is cancelled. It is also true when the client
	 * has no credits at all, and false otherwise.
	 */
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	@Override
	public boolean tieneCreditosCancelados(int codCliente) {
		List<Credito> creditos = creditoHome.listaCreditosDeCliente(codCliente);
		boolean aprobado = false;
		// Checking stops at the first approved, cancelled credit.
		for (Credito credito : creditos) {
			if (credito.getEstadoDeProceso().equals(EstadoDeProceso.aprobado)) {
				aprobado = true;
				if (credito.getEstadoDeCredito().getCodEstado() == EstadoDeCredito.cancelado) {
					return true;
				}
			}
		}

		// With an empty list `aprobado` is necessarily false, so emptiness alone gives true.
		if (creditos.size() == 0 && !aprobado) {
			return true;
		}
		return false;
	}

	/**
	 * An unknown document gives false without querying credits.
	 */
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	@Override
	public boolean tieneCreditosAprobadosDeComercioPropioORelacionados(String documento) throws ConfigurationException {
		int codComercio = parametrosManager.getCodComercio();
		Cliente cliente = clienteHome.buscar(documento);
		if (cliente == null) {
			return false;
		}
		return creditoHome.tieneCreditosAprobadosDeComercioPropioORelacionados(codComercio, cliente.getCodCliente());
	}

	/**
	 * Unknown documents count as having no opening credit, so `crear` then treats the new credit
	 * as an opening.
	 */
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	@Override
	public boolean tieneAperturaNoAnulada(String documento) throws ConfigurationException {
		int codComercio = parametrosManager.getCodComercio();
		Cliente cliente = clienteHome.buscar(documento);
		if (cliente == null)
			return false;
		return creditoHome.tieneAperturaNoAnulada(codComercio, cliente.getCodCliente());
	}

	/**
	 * Inserts and invoices the credit, then stores the biometric data it came with, keyed by
	 * client, commerce and, for the photo, the new credit's id.
	 */
	@Override
	@Transactional
	public void insertYFacturar(Credito credito, Cliente cliente, String nroTelefono, byte[] binHuella, byte[] binImagenFirma, byte[] binSigFirma, byte[] binFoto)
			throws ModeloDeDatosInconsistenteException {
		// Must run first, so the credit's relation and id exist for the saves below.
		insertYFacturar(credito, cliente, nroTelefono);
		ClientexComercio cc = credito.getClientexComercio();
		int codCliente = cc.getCliente().getCodCliente();
		int codComercio = cc.getComercio().getCodComercio();
		if (binHuella != null) {
			clientesManager.guardarHuellaDigital(codCliente, codComercio, binHuella);
		}
		// A signature is saved only when both the image and the signature data are present.
		if (binImagenFirma != null && binSigFirma != null) {
			clientesManager.guardarFirmaDigital(codCliente, codComercio, binImagenFirma, binSigFirma);
		}
		if (binFoto != null) {
			clientesManager.guardarFoto(codCliente, codComercio, credito.getCodCredito(), binFoto);
		}
	}

	/**
	 * Updates the credit and its remote mirror, then stores the fingerprint for the
	 * client-commerce pair.
	 */
	@Override
	@Transactional
	public void update(Credito credito, byte[] binHuella)
			throws ModeloDeDatosInconsistenteException {
		// Goes through this class's `update`, so the remote mirror is rewritten too.
		update(credito);
		ClientexComercio cc = credito.getClientexComercio();
		clientesManager.guardarHuellaDigital(cc.getCliente().getCodCliente(), cc.getComercio().getCodComercio(), binHuella);
	}

	/**
	 * Rebuilds a credit's derived figures from its terms and active receipts. It recomputes
	 * capital, interest, capital share, paid and adjusted amounts, bonus, paid count, next due
	 * date and state, and syncs the active flag of its refinancing rows.
	 */
	@Override
	@Transactional
	public Credito recalcularCredito(int codCredito) {
		Credito credito = get(codCredito);
		// Total repaid = instalment × count. If it does not exceed capital, capital is reduced to
		// it and interest becomes zero.
		BigDecimal valTotal = credito.getValCuota().multiply(new BigDecimal(credito.getCntCuotas()));
		if (valTotal.compareTo(credito.getValCapital()) <= 0) {
			credito.setValInteres(BigDecimal.ZERO);
			credito.setValCapital(valTotal);
		} else {
			credito.setValInteres(valTotal.subtract(credito.getValCapital()));
		}
		// Capital share is recomputed the same way `crear` does it, at 6 decimals.
		credito.setValPorcentajeInteres(credito.getValCapital().setScale(6, RoundingMode.HALF_DOWN).divide(
				credito.getValInteres().add(credito.getValCapital()), RoundingMode.HALF_DOWN).setScale(6, RoundingMode.HALF_DOWN));

		BigDecimal capitalPagado = BigDecimal.ZERO;
		BigDecimal capitalAjustado = BigDecimal.ZERO;
		BigDecimal interesPagado = BigDecimal.ZERO;
		BigDecimal interesAjustado = BigDecimal.ZERO;
		BigDecimal punitoriosPagados = BigDecimal.ZERO;
		BigDecimal bonificacion = BigDecimal.ZERO;
		Set<ReciboItem> recibosItem = credito.getReciboItems();
		// Per non-final instalment in bonus mode: total paid and late fees, used to decide the
		// bonus.
		HashMap<Byte, BigDecimal[]> cuotasPagasYPunitorios = new HashMap<Byte, BigDecimal[]>();
		for (ReciboItem item : recibosItem) {
			if (!item.getRecibo().isFlgBaja()) {
				// Adjustment receipts feed only the adjusted amounts, split by capital share.
				if (item.getRecibo().isFlgAjuste()) {
					BigDecimal capital = item.getValAjuste().multiply(credito.getValPorcentajeInteres()).setScale(0, RoundingMode.HALF_DOWN);
					capitalAjustado = capitalAjustado.add(capital);
					interesAjustado = interesAjustado.add(item.getValAjuste().subtract(capital));
				} else {
					// Each payment item's interest is recomputed from the current share and
					// written back to the item.
					BigDecimal capital = item.getValImporte().multiply(credito.getValPorcentajeInteres()).setScale(0, RoundingMode.HALF_DOWN);
					item.setValInteres(item.getValImporte().subtract(capital));
					reciboItemHome.merge(item);
					capitalPagado = capitalPagado.add(capital);
					interesPagado = interesPagado.add(item.getValInteres());
					punitoriosPagados = punitoriosPagados.add(item.getValPunitorios());
					// Bonus eligibility is tracked only for instalments 1 to count - 1.
					if (credito.isFlgCuotaBonificada()
								&& item.getNroCuota() > 0
								&& item.getNroCuota() < credito.getCntCuotas()) {
						BigDecimal[] pagoYPunitorios = cuotasPagasYPunitorios.get(item.getNroCuota());
						if (pagoYPunitorios == null) {
							pagoYPunitorios = new BigDecimal[] { item.getValImporte(), item.getValPunitorios()};
							cuotasPagasYPunitorios.put(item.getNroCuota(), pagoYPunitorios);
						} else {
							pagoYPunitorios[0] = pagoYPunitorios[0].add(item.getValImporte());
							pagoYPunitorios[1] = pagoYPunitorios[1].add(item.getValPunitorios());
						}
					}
				}
			}
		}

		// Each non-final instalment fully paid with no late fees earns instalment ÷ (count - 1),
		// just as in `registrarReciboItem`.
		if (credito.isFlgCuotaBonificada()) {
			BigDecimal valBonificacionPorCuota = credito.getValCuota().divide(
					new BigDecimal(credito.getCntCuotas() - 1), 2,
					RoundingMode.HALF_DOWN);
			for (BigDecimal[] pagoYPunitorios : cuotasPagasYPunitorios.values() ) {
				if (pagoYPunitorios[0].compareTo(credito.getValCuota()) >= 0
						&& pagoYPunitorios[1].compareTo(BigDecimal.ZERO) == 0) {
					bonificacion = bonificacion.add(valBonificacionPorCuota);
				}
			}
		}
		credito.setValBonificacion(bonificacion);
		credito.setValCapitalAjustado(capitalAjustado);
		credito.setValCapitalPagado(capitalPagado);
		credito.setValInteresPagado(interesPagado);
		credito.setValInteresAjustado(interesAjustado);
		credito.setValPunitoriosPagados(punitoriosPagados);

		// The bonus is stored but not included in the total paid used for the counts.
		BigDecimal totalPagado = capitalAjustado.add(capitalPagado).add(interesPagado).add(interesAjustado);
		// Paid count is total paid ÷ instalment, floored at 2 decimals and truncated to a byte.
		byte cntCuotasPagas = totalPagado.divide(
				credito.getValCuota(), 2, RoundingMode.FLOOR).abs().byteValue();
		// A configured tolerance lets a nearly complete credit count as complete. For example,
		// instalment 1500 × 6, paid 8990 and tolerance 20 give 9010 / 1500 = 6.00, so the credit
		// is complete.
		BigDecimal importeTolerancia = parametrosManager.getImporteDeToleranciaParaCancelacionDeCreditos();

		byte cntCuotasPagasParaCompletar = totalPagado.add(importeTolerancia).divide(
				credito.getValCuota(), 2, RoundingMode.FLOOR).abs().byteValue();

		// Complete credits get the full count and no next due date.
		if (cntCuotasPagasParaCompletar >= credito.getCntCuotas()) {
			credito.setCntCuotasPagadas(credito.getCntCuotas());
			credito.setFchCaida(null);
		} else {
			// Otherwise the next due date is rebuilt from the first due date, as in
			// `registrarReciboItem`.
			credito.setCntCuotasPagadas(cntCuotasPagas);
			credito.setEstadoDeCredito(
					entityManager.getReference(EstadoDeCredito.class, EstadoDeCredito.activo));
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(credito.getFchPrimerVencimiento());
			if (credito.isFlgCuotaAdelantada()) {
				calendar.add(Calendar.MONTH, cntCuotasPagas - 1);
			} else {
				calendar.add(Calendar.MONTH, cntCuotasPagas);
			}
			credito.setFchCaida(calendar.getTime());
		}
		// Any `Baja` forces state `baja` and takes precedence over refinancing and payment status.
		boolean bajaORechazado = false;
		if (credito.getBajas().size() > 0) {
			credito.setEstadoDeCredito(entityManager.getReference(
							EstadoDeCredito.class, EstadoDeCredito.baja));
			credito.setFchCaida(null);
			bajaORechazado = true;
		} else {
			// Without a cancellation, a refinancing row for this credit makes it refinanced;
			// otherwise the state follows `fchCaida` (null means cancelled, set means active).
			Refinanciacion refi = refinanciacionHome.getDeCredito(credito.getCodCredito());
			if (refi != null) {
				credito.setEstadoDeCredito(entityManager.getReference(
						EstadoDeCredito.class, EstadoDeCredito.refinanciado));
				credito.setFchCaida(null);
			} else {
				if (credito.getFchCaida() == null) {
					credito.setEstadoDeCredito(entityManager.getReference(
							EstadoDeCredito.class, EstadoDeCredito.cancelado));
				} else {
					credito.setEstadoDeCredito(entityManager.getReference(
							EstadoDeCredito.class, EstadoDeCredito.activo));
				}
			}
		}
		// A definitively rejected credit loses its due date; its state is not changed here.
		if (credito.getEstadoDeProceso().equals(EstadoDeProceso.rechazadoDefinitivo)) {
			credito.setFchCaida(null);
			bajaORechazado = true;
		}
		creditoHome.merge(credito);
		// For a refinancing credit, its rows are active exactly when it is neither cancelled nor
		// definitively rejected. Only rows whose flag disagrees are merged.
		if (credito.isFlgRefinanciado()) {
			for (Refinanciacion refi : credito.getRefinanciaciones()) {
				if (refi.isFlgActivo() == bajaORechazado) {
					refi.setFlgActivo(!bajaORechazado);
					refinanciacionHome.merge(refi);
				}
			}
		}
		return credito;
	}

	/**
	 * Flattens a credit, its client, commerce, states, presentation and any refinancings into a
	 * `CreditoDetailView`.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public CreditoDetailView getDetalleCredito(int codCredito) {
		Credito credito = creditoHome.findById(codCredito);
		CreditoDetailView detail = new CreditoDetailView();
		// Refinancings are copied separately below as views.
		BeanUtils.copyProperties(credito, detail, new String[] { "refinanciaciones" });
		// The client's properties are copied second, so any property name shared with the credit
		// takes the client's value.
		BeanUtils.copyProperties(credito.getClientexComercio().getCliente(), detail);
		// Outstanding debt = total to repay minus total paid; adjustment = adjusted capital +
		// adjusted interest.
		detail.setValDeuda(credito.getValImporteTotal().subtract(credito.getValImporteTotalPagado()));
		detail.setValAjuste(credito.getValCapitalAjustado().add(credito.getValInteresAjustado()));

		// Related entities are unproxied before their fields are read into the view.
		ClientexComercio cc = deproxy(credito.getClientexComercio());
		Comercio co = deproxy(cc.getComercio());
		detail.setCodComercio(co.getCodComercio());
		detail.setStrComercio(co.getStrNombre());
		detail.setNroComercio(co.getNroComercio());

		EstadoDeCredito ec = deproxy(credito.getEstadoDeCredito());
		detail.setCodEstadoDeCredito(ec.getCodEstado());
		detail.setStrEstadoDeCredito(ec.getStrNombre());

		EstadoDeProceso ep = deproxy(credito.getEstadoDeProceso());
		detail.setCodEstadoDeProceso(ep.getCodEstadoDeProceso());
		detail.setStrEstadoDeProceso(ep.getStrNombre());

		if (credito.getPresentacion() != null) {
			Presentacion p = deproxy(credito.getPresentacion());
			detail.setCodPresentacion(p.getCodPresentacion());
			detail.setNroPresentacion(p.getNroPresentacion());
		}

		// Mode precedence here: advance, then bonus, then refinanced, then overdue.
		if (credito.isFlgCuotaAdelantada()) {
			detail.setModalidad("Adelantada");
		} else if (credito.isFlgCuotaBonificada()) {
			detail.setModalidad("Bonificada");
		} else if (credito.isFlgRefinanciado()) {
			detail.setModalidad("Refinanciacion");
		} else {
			detail.setModalidad("Vencida");
		}

		if (credito.isFlgAnulaApertura()) {
			detail.setStrExtra("Anula apertura");
		}

		// A missing down-payment flag is shown as paid.
		if (detail.getFlgAnticipoPagado() == null) {
			detail.setFlgAnticipoPagado(true);
		}

		if (credito.getStrObservaciones() != null
				&& credito.getStrObservaciones().length() > 0) {
			detail.setStrObservaciones(credito.getStrObservaciones());
		}

		// Each refinancing view carries the replaced credit's terms and commerce.
		if (credito.isFlgRefinanciado()) {
			ArrayList<RefinanciacionView> list = new ArrayList<RefinanciacionView>();
			Set<Refinanciacion> listaRefis = deproxy(credito.getRefinanciaciones());
			for (Refinanciacion refi : listaRefis) {
				RefinanciacionView refiView = new RefinanciacionView();
				refiView.setCodCreditoRefinanciado(detail.getCodCredito());
				BeanUtils.copyProperties(refi, refiView);
				Credito original = refi.getCredito();
				refiView.setCntCuotas(original.getCntCuotas());
				refiView.setValCuota(original.getValCuota());
				refiView.setCodCredito(original.getCodCredito());
				refiView.setNroCredito(original.getNroCredito());
				refiView.setFchCredito(original.getFchAlta());
				Comercio comercio = original.getClientexComercio().getComercio();
				refiView.setNroComercio(comercio.getNroComercio());
				refiView.setStrComercio(comercio.getStrNombre());
				// Amount settled per replaced credit = importe + late fees - discount. For
				// example, 5000 + 300 - 200 = 5100.
				refiView.setValTotal(refiView.getValImporte()
						.add(refiView.getValPunitorios())
						.subtract(refiView.getValDescuento()));
				list.add(refiView);
			}
			detail.setRefinanciaciones(list);
		}
		return detail;
	}

	/**
	 * Loads the credit by id and lists its open instalments as of now.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<Cuota> buscarCuotas(int codCredito) {
		Credito credito = get(codCredito);
		return buscarCuotas(credito);
	}

	/**
	 * Checks for fallen credits at the configured own commerce.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public boolean tieneCreditosCaidos(int codCliente)
			throws ConfigurationException {
		int codComercio = parametrosManager.getCodComercio();
		return tieneCreditosCaidos(codCliente, Integer.valueOf(codComercio));
	}

	/**
	 * Returns the first-due-date options offered at sale time. The computed standard date always
	 * comes first, followed by any extra monthly options a configured formula grants from the
	 * client's payment history across commerces that share clients.
	 */
	@Override
	@Transactional(propagation=Propagation.SUPPORTS, readOnly=true)
	public List<TuplaString<Date>> getPlazosDePagoPrimerVencimiento(
			Integer codCliente, short codTipoCliente, BigDecimal venta, BigDecimal anticipo) {
		Date hoy = new Date();
		// The standard date uses today, non-refinanced rules and the configured due day, cut-off
		// day and month offset.
		Date fchPrimerVencimiento = CommonUtils.calcularFechaDePrimerVencimiento(hoy,
				parametrosManager.getDiaVencimientoDeCuotas(),
				parametrosManager.getDiaLimiteParaPrimerCuotaEnMes(),
				false,
				parametrosManager.getCantidadDeMesesParaPrimerVencimiento());

		ArrayList<TuplaString<Date>> lista = new ArrayList<TuplaString<Date>>();

		// Each option is labelled with the days from today and the date, and carries the date
		// itself.
		short dias = CommonUtils.diasEntreFechas(hoy, fchPrimerVencimiento);
		lista.add(new TuplaString<Date>("A " + dias + " Dias (" + CommonUtils.fechaAString(fchPrimerVencimiento) + ")",
				fchPrimerVencimiento));

		// Extra options need both the enabling flag and a formula; without them only the standard
		// date is returned.
		if (!parametrosManager.isPuedeOfrecerMasPlazoDeVencimiento()) {
			return lista;
		}

		String formula = parametrosManager.getFormulaPlazosDeVencimiento();
		if (formula == null) {
			return lista;
		}

		boolean esCliente = false;
		short cuotasCanceladas = 0;
		short creditosCancelados = 0;
		int tipoCliente = 0;
		BigDecimal valCuotasPagadas = BigDecimal.ZERO;
		BigDecimal valCapitalPagado = BigDecimal.ZERO;
		boolean conRefisActivas = false;
		short creditosActivosA2Mes = 0;
		short creditosActivosAMas2Mes = 0;


		// A known client's history is gathered; a prospect is evaluated only by the given client
		// type.
		if (codCliente != null) {
			Cliente cliente = clienteHome.findById(codCliente);
			esCliente = true;
			if (cliente.getTipoCliente() != null) {
				tipoCliente = cliente.getTipoCliente().getCodTipoCliente();
			}

			if (cliente.getClientexComercios() != null) {
				for (ClientexComercio cc : cliente.getClientexComercios()) {
					// Only relations with commerces that share clients count toward history.
					if (cc.getComercio().isFlgCompartenClientes()) {
						valCapitalPagado = valCapitalPagado.add(cc.getValCapitalPagado());
						valCuotasPagadas = valCuotasPagadas.add(cc.getValCuotasPagadas());
						// Any positive refinancing balance among those relations marks the client
						// as having active refinancings.
						conRefisActivas |= (cc.getValSaldoCapitalRefinanciaciones().compareTo(BigDecimal.ZERO) > 0);

						for (Credito credito : cc.getCreditos()) {
							// Cancelled credits (state `baja`) are ignored.
							if (credito.getEstadoDeCredito().getCodEstado() != EstadoDeCredito.baja) {
								// Approved credits add their paid instalments, and cancelled ones
								// also count as completed credits.
								if (credito.getEstadoDeProceso().equals(EstadoDeProceso.aprobado)) {
									cuotasCanceladas += credito.getCntCuotasPagadas();
									if (credito.getEstadoDeCredito().getCodEstado() == EstadoDeCredito.cancelado) {
										creditosCancelados++;
									}
								}
								// Active credits that were not rejected are split by the gap from
								// creation to first due date: under 70 days, or 70 and more.
								if (!credito.getEstadoDeProceso().equals(EstadoDeProceso.rechazado) &&
										!credito.getEstadoDeProceso().equals(EstadoDeProceso.rechazadoDefinitivo) &&
										credito.getEstadoDeCredito().getCodEstado() == EstadoDeCredito.activo) {
									if (CommonUtils.diasEntreFechas(credito.getFchAlta(), credito.getFchPrimerVencimiento()) < 70){
										creditosActivosA2Mes++;
									} else {
										creditosActivosAMas2Mes++;
									}
								}
							}
						}
					}
				}
			}
		} else {
			tipoCliente = codTipoCliente;
		}

		// The formula decides how many monthly options to add beyond the standard date.
		int plazosAAgregar = CommonUtils.calcularPlazosDeVencimientoAAgregar(
				formula, esCliente,
				cuotasCanceladas,
				creditosCancelados,
				tipoCliente,
				valCuotasPagadas,
				valCapitalPagado,
				conRefisActivas,
				creditosActivosA2Mes,
				creditosActivosAMas2Mes);


		// Each extra option is one month after the previous one; for example, 2 gives the standard
		// date, +1 month and +2 months.
		Calendar cal = Calendar.getInstance();
		cal.setTime(fchPrimerVencimiento);
		for (int i = 0; i < plazosAAgregar; i++) {
			cal.add(Calendar.MONTH, 1);
			dias = CommonUtils.diasEntreFechas(hoy, cal.getTime());
			lista.add(new TuplaString<Date>("A " + dias + " Dias (" + CommonUtils.fechaAString(cal.getTime()) + ")",
					cal.getTime()));
		}

		return lista;
	}

}
