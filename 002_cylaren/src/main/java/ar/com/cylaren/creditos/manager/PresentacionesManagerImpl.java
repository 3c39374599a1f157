/*
 * Assembles presentaciones: batches that tie pending credits, receipt items and their
 * cancellations to a cutoff date, with totals, and renders them as one PDF. crearPresentacion
 * pulls four lists from the injected managers. In the non-hastaHoy case it reuses an existing
 * batch for the same cutoff; otherwise it inserts a new one, links and saves every item, and
 * writes the totals with a second update. insert and update are overridden so that each local
 * write is followed by persisting a RemotePresentacion copy in the same transaction.
 * generarPresentacion builds the credits and receipts reports separately and appends the receipts
 * pages to the credits print before exporting.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.dao.PresentacionHome;
import ar.com.cylaren.creditos.dao.remoting.RemotePresentacionHome;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.Baja;
import ar.com.cylaren.creditos.model.BajaRecibo;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.EstadoDeCredito;
import ar.com.cylaren.creditos.model.EstadoDeProceso;
import ar.com.cylaren.creditos.model.Presentacion;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.remoting.RemotePresentacion;
import ar.com.cylaren.creditos.report.ReportUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.NoResultException;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PresentacionesManagerImpl
      extends BaseCrudManagerImpl<Presentacion, Integer, PresentacionHome>
      implements PresentacionesManager {

   @Resource
   private BajasManager bajasManager;
   @Resource
   private BajasRecibosManager bajasReciboManager;
   @Resource
   private PresentacionHome presentacionHome;
   @Resource
   private CreditosManager creditosManager;
   @Resource
   private ParametrosManager parametrosManager;
   @Resource
   private RecibosManager recibosManager;
   /**
    * Target of the copy that insert and update persist after each local write.
    */
   @Resource
   private RemotePresentacionHome remotePresentacionHome;

   /**
    * Passes presentacionHome to the base class through setBaseCrudHome, so the base CRUD
    * operations used below (get, super.insert, super.update) are configured with this home.
    */
   public void afterPropertiesSet() throws Exception {
      setBaseCrudHome(presentacionHome);
   }

   @Override
   @Transactional(propagation = Propagation.SUPPORTS)
   public Presentacion buscarPresentacionParaFechaHasta(Date fechaHasta) {
      // Reduces the argument to its date part first, so a cutoff passed with a time of day is
      // looked up as the plain date.
      fechaHasta = CommonUtils.convertirASoloFecha(fechaHasta);

      List<Presentacion> presentaciones;
      try {
         presentaciones = presentacionHome.getPresentacionesParaFecha(fechaHasta);
      } catch (NoResultException e) {
         return null;
      }

      Presentacion ultima = null;
      for (Presentacion presentacion : presentaciones) {
         if (ultima != null && (presentacion.getFchCreacion().compareTo(ultima.getFchCreacion()) <= 0)) {
            continue;
         }
         ultima = presentacion;
      }

      return ultima;
   }

   @Override
   @Transactional
   public Presentacion crearPresentacion(boolean hastaHoy) {
      Presentacion presentacion = null;
      Date fechaHasta;

      if (hastaHoy) {
         fechaHasta = new Date();
      } else {
         short diaHasta = parametrosManager.getDiaHasta();
         fechaHasta = CommonUtils.obtenerAnteriorFechaParaDia(diaHasta);
      }

      List<ReciboItem> recibos = recibosManager.buscarParaPresentacion(hastaHoy);
      List<Credito> creditos = creditosManager.buscarParaPresentacion(hastaHoy);
      List<Baja> bajas;
      List<BajaRecibo> bajasRecibo;

      if (hastaHoy) {
         bajas = bajasManager.buscarParaPresentacion();
         bajasRecibo = bajasReciboManager.buscarParaPresentacion();
      } else {
         bajas = bajasManager.buscarParaPresentacionHasta(fechaHasta);
         bajasRecibo = bajasReciboManager.buscarParaPresentacionHasta(fechaHasta);
      }

      // A presentation is only built when at least one of the four lists has entries; with all
      // four empty, presentacion stays null and only the flag reset below runs.
      if ((creditos.size() > 0) || (recibos.size() > 0) || (bajas.size() > 0) || (bajasRecibo.size() > 0)) {

         BigDecimal importeCobranzasManuales = BigDecimal.ZERO;
         BigDecimal importeAnticipos = BigDecimal.ZERO;
         BigDecimal importeCobranzasEnComercio = BigDecimal.ZERO;
         BigDecimal importeCreditosPresentados = BigDecimal.ZERO;
         short cantidadCreditos = 0;
         short cantidadRecibos = 0;

         // For a dated cutoff, a presentation already stored for that day is returned as is; the
         // lists fetched above are left unlinked and no totals are recomputed.
         if (!hastaHoy) {
            presentacion = buscarPresentacionParaFechaHasta(fechaHasta);

            if (presentacion != null) {
               return presentacion;
            }
         }

         presentacion = new Presentacion();

         presentacion.setFchCreacion(new Date());
         presentacion.setFchHasta(fechaHasta);
         String numeroPresentacion = null;
         try {
            // The number is the next available presentation number, a dash and the comercio
            // number, so 15 and 0421 give 15-0421. Either checked exception ends the method with
            // null before anything is inserted.
            numeroPresentacion = String.valueOf(parametrosManager.getNumeroPresentacionDisponible()) + "-"
                  + parametrosManager.getNroComercio();
         } catch (BusinessException e) {
            e.printStackTrace();
            return null;
         } catch (ConfigurationException e) {
            e.printStackTrace();
            return null;
         }
         presentacion.setNroPresentacion(numeroPresentacion);

         // Inserted, along with its remote copy, before the item loops so that each credit,
         // receipt and baja points to a stored presentation; the totals are written later by
         // update.
         insert(presentacion);

         for (Credito credito : creditos) {

            // No debemos considerar las bajas en el importe de créditos presentados
            // ni en la cantidad de créditos, ya tienen su propio rubro
            if (credito.getEstadoDeCredito().getCodEstado() != EstadoDeCredito.baja) {
               ++cantidadCreditos;

               // No debemos considerar los refinanciados en el importe de créditos presentados
               if (!credito.isFlgRefinanciado()) {
                  importeCreditosPresentados = importeCreditosPresentados
                        .add(credito.getValVenta());
               }
               // An anticipo counts as collected in the comercio when the credit has a vendedor,
               // otherwise as manual. Example: a normal credit with valVenta 1000, anticipo 100
               // and a vendedor, plus a refinanced one with anticipo 50 and no vendedor, give 2
               // credits, 1000 presented, 100 in comercio and 50 manual.
               if (credito.getVendedor() != null) {
                  importeCobranzasEnComercio = importeCobranzasEnComercio.add(credito.getValAnticipo());
               } else {
                  importeCobranzasManuales = importeCobranzasManuales.add(credito.getValAnticipo());
               }
            }

            // Every credit, bajas included, is linked, marked presentado and saved, whether or not
            // it was counted above.
            credito.setPresentacion(presentacion);
            credito.setEstadoDeProceso(EstadoDeProceso.presentado);
            presentacion.getCreditos().add(credito);

            creditosManager.update(credito);
         }

         for (ReciboItem reciboItem : recibos) {
            Recibo recibo = reciboItem.getRecibo();

            // No consideramos los recibos dados de baja o ajustados para el importe de cobranzas
            // ni para la cantidad de recibos, ya que tienen sus propios rubros. Un recibo de varios
            // items se cuenta una sola vez.
            if (!recibo.isFlgBaja() && !recibo.isFlgNotaDebito() && !recibo.isFlgAjuste()
                  && !presentacion.getRecibos().contains(recibo)) {
               ++cantidadRecibos;
               // valTotal is recomputed before it is added, so the sum reflects the receipt's
               // current items.
               recibo.calcularImporteTotal();
               if (recibo.getVendedor() != null) {
                  importeCobranzasEnComercio = importeCobranzasEnComercio.add(recibo.getValTotal());
               } else {
                  importeCobranzasManuales = importeCobranzasManuales.add(recibo.getValTotal());
               }
            }
            // Linking and saving run for the receipt of every item, including receipts excluded
            // from the totals or already counted through another item.
            recibo.setPresentacion(presentacion);
            presentacion.getRecibos().add(recibo);

            recibosManager.update(recibo);
         }

         // Cancellations of credits and of receipts are only linked and saved; they add nothing to
         // the amounts or counts.
         for (Baja baja : bajas) {
            baja.setPresentacion(presentacion);
            presentacion.getBajas().add(baja);

            bajasManager.update(baja);
         }

         for (BajaRecibo bajaRecibo : bajasRecibo) {
            bajaRecibo.setPresentacion(presentacion);
            presentacion.getBajasRecibo().add(bajaRecibo);

            bajasReciboManager.update(bajaRecibo);
         }

         presentacion.setValCobranzasEnComercio(importeCobranzasEnComercio.add(importeAnticipos));
         presentacion.setValCobranzasManuales(importeCobranzasManuales);
         presentacion.setValCreditosPresentados(importeCreditosPresentados);
         presentacion.setCntCreditos(cantidadCreditos);
         presentacion.setCntRecibos(cantidadRecibos);

         // This second write stores the totals and persists another RemotePresentacion copy
         // through the overridden update.
         update(presentacion);
      }

      // Runs on every path that reaches here, even when no presentation was built. With internet
      // access and import-based comercio presentation both enabled, it sets the comercio
      // presentation flag to false. A ConfigurationException is printed and does not change the
      // result.
      try {
         if (parametrosManager.isConInternet() && parametrosManager.isPresentaEnComercioPorImportacion()) {
            parametrosManager.setearPresentacionEnComercio(false);
         }
      } catch (ConfigurationException e) {
         e.printStackTrace();
      }

      return presentacion;
   }

   @Override
   @Transactional
   public void insert(Presentacion object) {
      super.insert(object);
      RemotePresentacion remotePresentacion = new RemotePresentacion();
      BeanUtils.copyProperties(object, remotePresentacion, new String[] { "codLiquidacion" });
      if (object.getLiquidacion() != null) {
         remotePresentacion.setCodLiquidacionComercio(object.getLiquidacion().getCodLiquidacion());
         remotePresentacion.setCodLiquidacion(object.getLiquidacion().getCodCentral());
      }
      remotePresentacionHome.persist(remotePresentacion);
   }

   @Override
   @Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
   public Date obtenerFechaHasta() {
      short dia = parametrosManager.getDiaHasta();
      return CommonUtils.obtenerAnteriorFechaParaDia(dia);
   }

   @Override
   @Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
   public byte[] generarPresentacion(int codPresentacion) {
      Presentacion presentacion = get(codPresentacion);

      try {
         // La presentación se imprime en un solo archivo: las hojas de recibos van a continuación de las de créditos
         JasperPrint printCreditos = generarReporteCreditos(presentacion);
         JasperPrint printRecibos = generarReporteRecibos(presentacion);
         if (printCreditos == null || printRecibos == null) {
            return null;
         }

         List<JRPrintPage> pages = printRecibos.getPages();

         for (JRPrintPage page : pages) {
            printCreditos.addPage(page);
         }

         return JasperExportManager.exportReportToPdf(printCreditos);
      } catch (JRException e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Fills the credits report with dates, comercio data, totals by credit kind and three subreport
    * data sources. Returns null when the comercio data cannot be read or the report fails.
    */
   private JasperPrint generarReporteCreditos(Presentacion presentacion) {
      HashMap<String, Object> parametros = new HashMap<String, Object>();
      Date fechaCreacion = presentacion.getFchCreacion();
      Date fechaHasta = presentacion.getFchHasta();

      Calendar cal = Calendar.getInstance();
      cal.setTime(fechaHasta);
      // The reported period starts seven days before the cutoff, so a cutoff on the 14th gives
      // fechaDesde on the 7th; the receipts report uses the same rule.
      cal.add(Calendar.DATE, -7);
      Date fechaDesde = cal.getTime();

      parametros.put("fechaPresentacion", CommonUtils.fechaAString(fechaCreacion));
      parametros.put("fechaDesde", CommonUtils.fechaAString(fechaDesde));
      parametros.put("fechaHasta", CommonUtils.fechaAString(fechaHasta));
      parametros.put("empresa", parametrosManager.getValor("empresa"));

      String nroComercio = null;
      try {
         nroComercio = parametrosManager.getNroComercio();
         parametros.put("comercio", parametrosManager.getNombreComercio());
      } catch (ConfigurationException e1) {
         e1.printStackTrace();
         return null;
      }
      parametros.put("codigo", nroComercio);
      parametros.put("numero", presentacion.getNroPresentacion());

      BigDecimal totalCreditos = BigDecimal.ZERO;
      BigDecimal totalRefi = BigDecimal.ZERO;
      BigDecimal adelantosRefi = BigDecimal.ZERO;
      BigDecimal anticipos = BigDecimal.ZERO;
      BigDecimal gastos = BigDecimal.ZERO;

      int cantidadRefi = 0;
      int cantidadBajas = 0;
      int cantidadCreditos = 0;

      List<Credito> creditosAImprimir = new ArrayList<Credito>();
      List<Credito> refisAImprimir = new ArrayList<Credito>();
      List<Credito> bajasAImprimir = new ArrayList<Credito>();

      // Each credit falls into one group. A baja is only counted; a refinanced credit adds
      // capital, gastos and anticipo; a normal one adds valVenta, gastos and anticipo. gastos
      // therefore mixes refinanced and normal credits.
      for (Credito credito : presentacion.getCreditos()) {
         if (credito.getEstadoDeCredito().getCodEstado() == EstadoDeCredito.baja) {
            ++cantidadBajas;
            bajasAImprimir.add(credito);
         } else if (credito.isFlgRefinanciado()) {
            ++cantidadRefi;
            totalRefi = totalRefi.add(credito.getValCapital());
            gastos = gastos.add(credito.getValGastos());
            adelantosRefi = adelantosRefi.add(credito.getValAnticipo());
            refisAImprimir.add(credito);
         } else {
            creditosAImprimir.add(credito);
            ++cantidadCreditos;
            gastos = gastos.add(credito.getValGastos());
            totalCreditos = totalCreditos.add(credito.getValVenta());
            anticipos = anticipos.add(credito.getValAnticipo());
         }
      }

      // total is the anticipos of normal and refinanced credits together, so 100 and 50 give 150.
      // capital and capitalAPagar both carry the normal credits' valVenta sum.
      BigDecimal total = adelantosRefi.add(anticipos);

      parametros.put("capital", totalCreditos);
      parametros.put("capitalAPagar", totalCreditos);
      parametros.put("capitalRefi", totalRefi);
      parametros.put("adelantosRefi", adelantosRefi);
      parametros.put("gastos", gastos);
      parametros.put("anticipos", anticipos);
      parametros.put("cantidadRefis", cantidadRefi);
      parametros.put("cantidadCreditos", cantidadCreditos);
      parametros.put("cantidadBajas", cantidadBajas);
      parametros.put("total", total);

      // The QR text is number, comercio and suffix 4; the receipts report uses suffix 5, so the
      // two codes differ.
      parametros.put("qr",
                     CommonUtils.generarImagenQR(String.valueOf(presentacion.getNroPresentacion()) + "-"
                                                 + nroComercio + "-4"));

      parametros.put("subreport_creditos_datasource", new JRBeanCollectionDataSource(creditosAImprimir));
      parametros.put("subreport_refis_datasource", new JRBeanCollectionDataSource(refisAImprimir));
      parametros.put("subreport_bajas_datasource", new JRBeanCollectionDataSource(bajasAImprimir));

      parametros.put("subreport_path", "/reports/Presentacion_credito.jasper");

      try {
         return ReportUtils.getReportPrint("/reports/Presentacion_creditos.jasper", null, parametros);
      } catch (JRException e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Uses the same header as the credits report; totals come only from receipts that are not baja,
    * nota de débito or ajuste.
    */
   private JasperPrint generarReporteRecibos(Presentacion presentacion) {
      HashMap<String, Object> parametros = new HashMap<String, Object>();
      Date fechaCreacion = presentacion.getFchCreacion();
      Date fechaHasta = presentacion.getFchHasta();

      Calendar cal = Calendar.getInstance();
      cal.setTime(fechaHasta);
      cal.add(Calendar.DATE, -7);
      Date fechaDesde = cal.getTime();

      parametros.put("fechaPresentacion", CommonUtils.fechaAString(fechaCreacion));
      parametros.put("fechaDesde", CommonUtils.fechaAString(fechaDesde));
      parametros.put("fechaHasta", CommonUtils.fechaAString(fechaHasta));
      parametros.put("empresa", parametrosManager.getValor("empresa"));

      String nroComercio = null;
      try {
         nroComercio = parametrosManager.getNroComercio();
         parametros.put("comercio", parametrosManager.getNombreComercio());
      } catch (ConfigurationException e1) {
         e1.printStackTrace();
         return null;
      }
      parametros.put("codigo", nroComercio);
      parametros.put("numero", presentacion.getNroPresentacion());

      BigDecimal cuotas = BigDecimal.ZERO;
      BigDecimal totalRecibos = BigDecimal.ZERO;
      BigDecimal punitorios = BigDecimal.ZERO;
      BigDecimal descuentos = BigDecimal.ZERO;

      int cantidadRecibos = 0;
      int cantidadBajas = 0;

      List<Recibo> recibosAImprimir = new ArrayList<Recibo>();
      List<Recibo> bajasAImprimir = new ArrayList<Recibo>();

      for (Recibo recibo : presentacion.getRecibos()) {
         // Each receipt's total and client are refreshed before any field is read, excluded
         // receipts included.
         recibo.calcularImporteTotal();
         recibo.actualizarCliente();

         if (!recibo.isFlgBaja() && !recibo.isFlgNotaDebito() && !recibo.isFlgAjuste()) {
            recibosAImprimir.add(recibo);
            ++cantidadRecibos;

            totalRecibos = totalRecibos.add(recibo.getValTotal());

            // capital is the sum of item importes, while total is the sum of receipt valTotal;
            // punitorios and descuentos are summed item by item.
            for (ReciboItem reciboItem : recibo.getReciboItems()) {
               punitorios = punitorios.add(reciboItem.getValPunitorios());
               descuentos = descuentos.add(reciboItem.getValDescuento());
               cuotas = cuotas.add(reciboItem.getValImporte());
            }
         }
      }

      // Cancelled receipts come from the presentation's BajaRecibo entries, not from the receipt
      // flags checked above, and each one adds its receipt to the bajas subreport.
      for (BajaRecibo bajaRecibo : presentacion.getBajasRecibo()) {
         ++cantidadBajas;
         bajasAImprimir.add(bajaRecibo.getRecibo());
      }

      parametros.put("capital", cuotas);
      parametros.put("cantidadRecibos", cantidadRecibos);
      parametros.put("cantidadBajas", cantidadBajas);
      parametros.put("punitorios", punitorios);
      parametros.put("descuentos", descuentos);
      parametros.put("total", totalRecibos);

      parametros.put("qr",
                     CommonUtils.generarImagenQR(String.valueOf(presentacion.getNroPresentacion()) + "-"
                                                 + nroComercio + "-5"));

      parametros.put("subreport_recibos_datasource", new JRBeanCollectionDataSource(recibosAImprimir));
      parametros.put("subreport_bajas_datasource", new JRBeanCollectionDataSource(bajasAImprimir));

      parametros.put("subreport_path", "/reports/Presentacion_recibo.jasper");

      try {
         return ReportUtils.getReportPrint("/reports/Presentacion_recibos.jasper", null, parametros);
      } catch (JRException e) {
         e.printStackTrace();
         return null;
      }
   }

   @Override
   @Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
   public List<Presentacion> getPresentacionesSinLiquidacion() {
      return presentacionHome.getPresentacionesSinLiquidacion();
   }

   @Override
   @Transactional
   public void update(Presentacion object) {
      super.update(object);
      RemotePresentacion remotePresentacion = new RemotePresentacion();
      BeanUtils.copyProperties(object, remotePresentacion, new String[] { "codLiquidacion" });
      if (object.getLiquidacion() != null) {
         remotePresentacion.setCodLiquidacionComercio(object.getLiquidacion().getCodLiquidacion());
         remotePresentacion.setCodLiquidacion(object.getLiquidacion().getCodCentral());
      }
      remotePresentacionHome.persist(remotePresentacion);
   }

   @Override
   @Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
   public boolean existePresentacion() {
      Date fecha = obtenerFechaHasta();
      List<Presentacion> lista = presentacionHome.getPresentacionesParaFecha(fecha);
      if (lista.size() > 0) {
         return true;
      }
      return false;
   }
}
