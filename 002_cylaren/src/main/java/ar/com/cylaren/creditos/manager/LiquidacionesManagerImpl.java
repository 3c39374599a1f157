/*
 * Builds, totals, stores and prints settlements that gather payment notices, credit and debit
 * notes, payments and presentations not yet tied to a settlement. crear and crearLiquidacionVacia
 * assign the next number and the current date. They then call sumarTotales, which sums the child
 * items and calls calcularValores to derive subtotal, total and the previous settlement's balance.
 * insert and update save the settlement locally, and insert also links each child item to it; both
 * then copy the same properties into a RemoteLiquidacion and persist it through the remote home.
 * generarLiquidacion reloads a stored settlement, recomputes its derived values and fills a Jasper
 * report that it returns as PDF bytes.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.dao.LiquidacionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteLiquidacionHome;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.AvisoDePago;
import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.NotaCredito;
import ar.com.cylaren.creditos.model.Pago;
import ar.com.cylaren.creditos.model.Presentacion;
import ar.com.cylaren.creditos.model.helper.ReportGroupBean;
import ar.com.cylaren.creditos.model.remoting.RemoteLiquidacion;
import ar.com.cylaren.creditos.report.ReportUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LiquidacionesManagerImpl extends
		BaseCrudManagerImpl<Liquidacion, Integer, LiquidacionHome> implements
		LiquidacionesManager {

	@Resource
	private LiquidacionHome liquidacionHome;
	@Resource
	private ParametrosManager parametrosManager;
	@Resource
	private PagosManager pagosManager;
	@Resource
	private AvisoDePagoManager avisoDePagoManager;
	@Resource
	private PresentacionesManager presentacionesManager;
	@Resource
	private NotasCreditoManager notasCreditoManager;
	/**
	 * Target for the mirrored copy that both insert and update persist after the local save.
	 */
	@Resource
	private RemoteLiquidacionHome remoteLiquidacionHome;

	/**
	 * Passes the injected liquidacionHome to the base class through setBaseCrudHome, so it relies
	 * on the field having been injected already.
	 */
	public void afterPropertiesSet() throws Exception {
		setBaseCrudHome(liquidacionHome);
	}

	@Transactional
	public void insert(Liquidacion object) {
		// Both codes are cleared before the base insert, so any code the caller carried in is not
		// reused for the stored settlement.
		object.setCodLiquidacion(null);
		object.setCodCentral(null);
		super.insert(object);
		// Children are linked only after super.insert, so each one points at the settlement once
		// it has been stored; notes, notices and presentations are passed to update, never insert.
		for (NotaCredito nota : object.getNotasCredito()) {
			nota.setLiquidacion(object);
			notasCreditoManager.update(nota);
		}
		for (AvisoDePago avisoDePago : object.getAvisosDePago()) {
			avisoDePago.setLiquidacion(object);
			avisoDePagoManager.update(avisoDePago);
		}
		for (Presentacion presentacion : object.getPresentaciones()) {
			presentacion.setLiquidacion(object);
			presentacionesManager.update(presentacion);
		}
		for (Pago pago : object.getPagos()) {
			pago.setLiquidacion(object);
			// A payment with no code, or a code of zero or less, is inserted; registrarPagos
			// relies on this by nulling every payment's code first. Any other payment is updated.
			if (pago.getCodPago() == null || pago.getCodPago() <= 0) {
				pagosManager.insert(pago);
			} else {
				pagosManager.update(pago);
			}
		}
		RemoteLiquidacion remoteLiquidacion = new RemoteLiquidacion();
		// BeanUtils copies each readable property whose name and type match a writable one on
		// RemoteLiquidacion; properties without a match stay unset in the remote copy.
		BeanUtils.copyProperties(object, remoteLiquidacion);
		remoteLiquidacionHome.persist(remoteLiquidacion);
	}

	/**
	 * Returns null after printing the stack trace when the store name or number lookup throws
	 * ConfigurationException, or when Jasper fails to fill or export, so callers must check for
	 * null.
	 */
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public byte[] generarLiquidacion(int codLiquidacion) {
		String nombreComercio;
		String nroComercio;
		try {
			nombreComercio = parametrosManager.getNombreComercio();
			nroComercio = parametrosManager.getNroComercio();
		} catch (ConfigurationException e) {
			e.printStackTrace();
			return null;
		}
		HashMap<String, Object> parametros = new HashMap<String, Object>();

		Liquidacion liquidacion = get(codLiquidacion);
		// Only the previous balance, subtotal and total are recomputed here; the sums for notes,
		// notices, collections and payments, and the saldo, are read as stored on the settlement.
		calcularValores(liquidacion);

		Date fechaDeVuelta = liquidacion.getFchLiquidacion();
		List<Presentacion> presentaciones = liquidacion.getPresentaciones();
		Date fechaHasta = null; // La fecha hasta es la fecha hasta de la
								// primera presentacion
		Date fechaDesde = null; // La fecha desde es una semana antes de la
								// fecha hasta
		if (presentaciones.size() > 0) {
			// The report range ends on the first presentation's end date and starts seven days
			// earlier, so an end on day N gives a start on day N-7; with no presentations both
			// ends collapse to the settlement date.
			fechaHasta = presentaciones.iterator().next().getFchHasta();
			Calendar cal = Calendar.getInstance();
			cal.setTime(fechaHasta);
			cal.add(Calendar.DATE, -7);
			fechaDesde = cal.getTime();
		} else {
			fechaDesde = fechaDeVuelta;
			fechaHasta = fechaDeVuelta;
		}
		parametros.put("fechaPresentacion",
				CommonUtils.fechaAString(fechaDeVuelta));
		parametros.put("fechaDesde", CommonUtils.fechaAString(fechaDesde));
		parametros.put("fechaHasta", CommonUtils.fechaAString(fechaHasta));
		parametros.put("codigo", nroComercio);
		parametros.put("comercio", nombreComercio);
		parametros.put("numero", liquidacion.getNroLiquidacion());

		int cantidadCreditos = 0;
		BigDecimal importeCreditos = BigDecimal.ZERO;
		
		// Credit count and presented amount are summed over all presentations for the report
		// header.
		for (Presentacion presentacion : liquidacion.getPresentaciones()) {
			cantidadCreditos += presentacion.getCntCreditos();
			importeCreditos = importeCreditos.add(presentacion.getValCreditosPresentados());
		}
		parametros.put("importeCreditos", importeCreditos);
		parametros.put("cantidadCreditos", cantidadCreditos);

		ArrayList<ReportGroupBean> subreportList = new ArrayList<ReportGroupBean>();

		// The collections line is always added, as manual plus in-store collections, even when
		// both are zero; the notes and notices lines below are added only when they have entries.
		subreportList
				.add(new ReportGroupBean("Cobranzas", "",
						liquidacion.getValCobranzasManuales().add(
								liquidacion.getValCobranzasEnComercio())));

		List<NotaCredito> notas = liquidacion.getNotasCredito();
		String notasCredito = "";
		String notasDebito = "";
		BigDecimal valNotasCredito = BigDecimal.ZERO;
		BigDecimal valNotasDebito = BigDecimal.ZERO;

		// Notes are split by flag, and each side gets a comma-joined list of central codes and its
		// own positive total, unlike sumarTotales, which nets debits against credits.
		for (NotaCredito nota : notas) {
			if (nota.isFlgCreditoDebito()) {
				notasCredito += nota.getCodCentral() + ", ";
				valNotasCredito = valNotasCredito.add(nota.getValImporte());
			} else {
				notasDebito += nota.getCodCentral() + ", ";
				valNotasDebito = valNotasDebito.add(nota.getValImporte());
			}
		}
		
		if (notasDebito.length() > 0) {
			// Drops the trailing ", " the loop leaves; codes 12 and 15 give "12, 15, " and become
			// "12, 15".
			notasDebito = notasDebito.substring(0, notasDebito.length() - 2);
			subreportList.add(new ReportGroupBean("Notas de debito",
					notasDebito, valNotasDebito));
		}

		if (notasCredito.length() > 0) {
			notasCredito = notasCredito.substring(0, notasCredito.length() - 2);
			subreportList.add(new ReportGroupBean("Notas de credito",
					notasCredito, valNotasCredito));
		}

		List<AvisoDePago> avisosDePago = liquidacion.getAvisosDePago();
		String strAvisosDePago = "";
		BigDecimal valAvisosDePago = BigDecimal.ZERO;

		for (AvisoDePago avisoDePago : avisosDePago) {
			strAvisosDePago += avisoDePago.getNroAvisoDePago() + ", ";
			valAvisosDePago = valAvisosDePago.add(avisoDePago.getValTotal());
		}

		// Same trimming as for notes: the notice numbers are joined with ", " and the last
		// separator is removed before the line is added.
		if (strAvisosDePago.length() > 0) {
			strAvisosDePago = strAvisosDePago.substring(0, strAvisosDePago
					.length() - 2);
			subreportList.add(new ReportGroupBean("Avisos de pago",
					strAvisosDePago, valAvisosDePago));
		}

		ArrayList<ReportGroupBean> pagosList = new ArrayList<ReportGroupBean>();

		List<Pago> pagos = liquidacion.getPagos();

		// The company name comes from the "empresa" parameter and is also sent to the report
		// itself.
		String nombreEmpresa = parametrosManager.getValor("empresa");
		parametros.put("empresa", nombreEmpresa);

		for (Pago pago : pagos) {
			String quienPaga;
			// Each payment line names the payer: the company when the payment favours the store,
			// the store otherwise.
			if (pago.isFlgAFavorComercio()) {
				quienPaga = nombreEmpresa;
			} else {
				quienPaga = nombreComercio;
			}
			pagosList.add(new ReportGroupBean("Pagos", quienPaga + " "
					+ pago.toString(), pago.getValImporte()));
		}

		// Totals are shown as absolute values, and the sign becomes a party name instead: a
		// negative valPagos names the company in quienPaga, and a negative saldo names the store
		// in saldoaFavorDe.
		parametros.put("totalPagos", liquidacion.getValPagos().abs());
		parametros.put("subtotal", liquidacion.getValSubtotal());
		parametros.put("totalLiquidacion", liquidacion.getValTotal().abs());

		if (liquidacion.getValPagos().signum() == -1) {
			parametros.put("quienPaga", nombreEmpresa);
		} else {
			parametros.put("quienPaga", nombreComercio);
		}

		parametros.put("saldo", liquidacion.getValSaldo().abs());

		if (liquidacion.getValSaldo().signum() == -1) {
			parametros.put("saldoaFavorDe", nombreComercio);
		} else {
			parametros.put("saldoaFavorDe", nombreEmpresa);
		}

		// The QR text joins the settlement number, the store number and a fixed 6 with dashes.
		parametros.put("qr", CommonUtils.generarImagenQR(liquidacion
				.getNroLiquidacion()
				+ "-" + nroComercio + "-6"));
		parametros.put("saldoAnterior", liquidacion
				.getValSaldoAnteriorLiquidacion());
		// Two bean data sources feed the subreports, one for payment lines and one for the other
		// detail lines, and the matching .jasper paths are passed along with them.
		parametros.put("pagos_datasource", new JRBeanCollectionDataSource(
				pagosList));

		parametros.put("subreport_datasource", new JRBeanCollectionDataSource(
				subreportList));
		parametros.put("subreport_path",
				"/reports/Liquidacion_detalle_linea.jasper");
		
		//Este pedazo setea el subreport2
		parametros.put("subreport_path2",
		"/reports/Liquidacion_pagos.jasper");

		try {
			JasperPrint print = ReportUtils.getReportPrint(
					"/reports/Liquidacion.jasper", null, parametros);
			return JasperExportManager.exportReportToPdf(print);
		} catch (JRException e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Proposes a settlement numbered next-number-dash-store-number and dated now, gathering the
	 * notices dated before now plus the notes, payments and presentations with no settlement, then
	 * totals it. The settlement itself is not inserted here, and null is returned after printing
	 * the trace if the number lookup fails.
	 */
	@Transactional
	public Liquidacion crear() {
		Liquidacion liquidacion = new Liquidacion();
		
		String numeroLiquidacion;
		try {
			numeroLiquidacion = parametrosManager.getProximoNumeroDeLiquidacion() + "-" + parametrosManager.getNroComercio();
		} catch (BusinessException e) {
			// TODO manejar mejor estos errores
			e.printStackTrace();
			return null;
		} catch (ConfigurationException e1) {
			// TODO manejar mejor estos errores
			e1.printStackTrace();
			return null;
		}
		liquidacion.setNroLiquidacion(numeroLiquidacion);
		liquidacion.setFchLiquidacion(new Date());
		List<AvisoDePago> avisosDePago = avisoDePagoManager
				.buscarAnteriorAFechaSinLiquidacion(liquidacion
						.getFchLiquidacion());
		liquidacion.setAvisosDePago(avisosDePago);

		List<NotaCredito> notas = notasCreditoManager
				.getNotasCreditoSinLiquidacion();
		liquidacion.setNotasCredito(notas);

		List<Pago> pagos = pagosManager.getPagosSinLiquidacion();
		liquidacion.setPagos(pagos);

		List<Presentacion> presentaciones = presentacionesManager
				.getPresentacionesSinLiquidacion();
		liquidacion.setPresentaciones(presentaciones);
		sumarTotales(liquidacion);
		return liquidacion;
	}

	/**
	 * Uses the same numbering and date as crear but empty lists, so sumarTotales yields zero for
	 * every sum and the saldo equals the previous settlement's saldo.
	 */
	@Transactional
	public Liquidacion crearLiquidacionVacia() {
		Liquidacion liquidacion = new Liquidacion();
		liquidacion.setAvisosDePago(new ArrayList<AvisoDePago>());
		liquidacion.setNotasCredito(new ArrayList<NotaCredito>());
		liquidacion.setPagos(new ArrayList<Pago>());
		liquidacion.setPresentaciones(new ArrayList<Presentacion>());
		String numeroLiquidacion = null;
		try {
			numeroLiquidacion = parametrosManager.getProximoNumeroDeLiquidacion() + "-" + parametrosManager.getNroComercio();
		} catch (BusinessException e) {
			// TODO manejar mejor estos errores
			e.printStackTrace();
			return null;
		} catch (ConfigurationException e1) {
			// TODO manejar mejor estos errores
			e1.printStackTrace();
			return null;
		}
		liquidacion.setNroLiquidacion(numeroLiquidacion);
		liquidacion.setFchLiquidacion(new Date());
		sumarTotales(liquidacion);
		return liquidacion;
	}

	/**
	 * Credit notes add to the notes sum and debit notes subtract, while payments that favour the
	 * store are negative. For example, manual 100, in-store 50, notices 30, a credit note of 20
	 * and a debit note of 5 give notes 15 and subtotal 105. A payment of 40 to the store then
	 * gives pagos -40 and total 145, and a previous saldo of 10 gives saldo 155.
	 */
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public void sumarTotales(Liquidacion liquidacion) {
		BigDecimal valAvisosDePago = BigDecimal.ZERO;
		BigDecimal valNotasCredito = BigDecimal.ZERO;
		BigDecimal valCobranzasManuales = BigDecimal.ZERO;
		BigDecimal valCobranzasEnComercio = BigDecimal.ZERO;
		BigDecimal valPagos = BigDecimal.ZERO;

		for (NotaCredito nota : liquidacion.getNotasCredito()) {
			if (nota.isFlgCreditoDebito()){
				valNotasCredito = valNotasCredito.add(nota.getValImporte());
			} else {
				valNotasCredito = valNotasCredito.subtract(nota.getValImporte());
			}
		}

		for (AvisoDePago avisoDePago : liquidacion.getAvisosDePago()) {
			valAvisosDePago = valAvisosDePago.add(avisoDePago.getValTotal());
		}

		for (Presentacion presentacion : liquidacion.getPresentaciones()) {
			// Collection amounts may be null on a presentation and are then skipped rather than
			// added.
			if (presentacion.getValCobranzasManuales() != null) {
				valCobranzasManuales = valCobranzasManuales.add(presentacion
						.getValCobranzasManuales());
			}
			if (presentacion.getValCobranzasEnComercio() != null) {
				valCobranzasEnComercio = valCobranzasEnComercio
						.add(presentacion.getValCobranzasEnComercio());
			}
		}

		for (Pago pago : liquidacion.getPagos()) {
			if (pago.isFlgAFavorComercio()) {
				valPagos = valPagos.subtract(pago.getValImporte());
			} else {
				valPagos = valPagos.add(pago.getValImporte());
			}
		}

		liquidacion.setValAvisosDePago(valAvisosDePago);
		liquidacion.setValNotas(valNotasCredito);
		liquidacion.setValCobranzasManuales(valCobranzasManuales);
		liquidacion.setValCobranzasEnComercio(valCobranzasEnComercio);
		liquidacion.setValPagos(valPagos);
		// calcularValores must run before this line because it sets the previous balance and the
		// total that the saldo is built from.
		calcularValores(liquidacion);
		liquidacion.setValSaldo(liquidacion.getValSaldoAnteriorLiquidacion()
				.add(liquidacion.getValTotal()));
	}

	/**
	 * Takes the previous balance from the settlement that obtenerLiquidacionAnterior finds, or
	 * zero when there is none, then derives subtotal and total from the sums already on the
	 * object; a null sum makes the BigDecimal arithmetic throw.
	 */
	@Transactional
	private void calcularValores(Liquidacion liquidacion) {
		BigDecimal valSaldoAnteriorLiquidacion = BigDecimal.ZERO;
		Liquidacion liquidacionAnterior = obtenerLiquidacionAnterior(liquidacion);
		if (liquidacionAnterior != null) {
			valSaldoAnteriorLiquidacion = liquidacionAnterior.getValSaldo();
		}
		liquidacion.setValSaldoAnteriorLiquidacion(valSaldoAnteriorLiquidacion);

		// Subtotal = Cobranzas Manuales + valCobranzasEnComercio - valAvisosDePago - valNotasCredito;
		liquidacion.setValSubtotal(liquidacion.getValCobranzasManuales().add(
				liquidacion.getValCobranzasEnComercio()).subtract(
				liquidacion.getValAvisosDePago()).subtract(
				liquidacion.getValNotas()));

		// Total = Subtotal - valPagos
		liquidacion.setValTotal(liquidacion.getValSubtotal().subtract(
				liquidacion.getValPagos()));
	}

	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	private Liquidacion obtenerLiquidacionAnterior(Liquidacion liquidacion) {
		// Looks up the settlement preceding this one's date through the home, also passing this
		// settlement's own code.
		return liquidacionHome.obtenerLiquidacionAnteriorAFecha(liquidacion
				.getFchLiquidacion(), liquidacion.getCodLiquidacion());
	}

	/**
	 * Saves locally and then persists a new RemoteLiquidacion copied from the object, as insert
	 * does; child items are not relinked here.
	 */
	@Transactional
	public void update(Liquidacion object) {
		super.update(object);
		RemoteLiquidacion remoteLiquidacion = new RemoteLiquidacion();
		BeanUtils.copyProperties(object, remoteLiquidacion);
		remoteLiquidacionHome.persist(remoteLiquidacion);
	}

	/**
	 * Each payment's type name is read and discarded so that the type is loaded while this method
	 * runs, then the derived values are recomputed as in generarLiquidacion.
	 */
	@Transactional
	public Liquidacion getParaMostrar(Integer key) {
		Liquidacion obj = super.get(key);
		for (Pago pago : obj.getPagos()) {
			pago.getTipoPago().getStrNombre();
		}
		calcularValores(obj);
		return obj;
	}

	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public Liquidacion obtenerUltimaLiquidacion() {
		return liquidacionHome.obtenerUltimaLiquidacion();
	}

	/**
	 * Stores the given payments as a settlement of their own. Each payment takes the settlement
	 * date and loses its codes, so insert creates it as new, and the method returns the code the
	 * settlement holds after insert.
	 */
	@Transactional
	public Integer registrarPagos(List<Pago> pagos) {
		Liquidacion liquidacion = crearLiquidacionVacia();
		liquidacion.setPagos(pagos);
		for (Pago pago : pagos) {
			pago.setCodPago(null);
			pago.setFchPago(liquidacion.getFchLiquidacion());
			pago.setCodCentral(null);
			pago.setLiquidacion(liquidacion);
		}
		// Totals must be summed again here because crearLiquidacionVacia summed the empty payment
		// list before setPagos replaced it.
		sumarTotales(liquidacion);
		insert(liquidacion);
		return liquidacion.getCodLiquidacion();
	}

}
