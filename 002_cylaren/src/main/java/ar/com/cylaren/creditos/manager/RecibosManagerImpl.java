/*
 * Builds, checks, stores, cancels and prints payment receipts (Recibo) for credit instalments.
 * crear and the crearPagoUnico overloads build an unsaved Recibo, with one ReciboItem per paid
 * cuota or one per credit for a single payment. insert checks those items against the credit's
 * current cuotas, stores the receipt and its items, and writes a RemoteRecibo and RemoteReciboItem
 * copy of each. bajaRecibo and bajaReciboPorImportacion record a cancellation as a BajaRecibo, and
 * bajaReciboItem reverses one item's amounts on a credit and its client totals. Printing goes
 * through convertirReciboAPrint, then either a plain-text helper or a Jasper PDF built from
 * getComponentesRecibo. Many methods read commerce code, receipt numbering, penalty rates and
 * print settings from parametrosManager, and several return null when that configuration cannot be
 * read.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.common.ModelException;
import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.dao.EstadoDeCreditoHome;
import ar.com.cylaren.creditos.dao.PresentacionHome;
import ar.com.cylaren.creditos.dao.ReciboHome;
import ar.com.cylaren.creditos.dao.ReciboItemHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteReciboHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteReciboItemHome;
import ar.com.cylaren.creditos.manager.exception.AutorizacionInvalidaException;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.manager.helper.ImprimirReciboPlanoHelper;
import ar.com.cylaren.creditos.manager.helper.ReciboCreditoPrint;
import ar.com.cylaren.creditos.manager.helper.ReciboItemPrint;
import ar.com.cylaren.creditos.manager.helper.ReciboNumeroSort;
import ar.com.cylaren.creditos.manager.helper.ReciboPrint;
import ar.com.cylaren.creditos.model.Acuerdo;
import ar.com.cylaren.creditos.model.AutorizacionBaja;
import ar.com.cylaren.creditos.model.AutorizacionReciboManual;
import ar.com.cylaren.creditos.model.BajaRecibo;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Comercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.EstadoDeCredito;
import ar.com.cylaren.creditos.model.MotivoBaja;
import ar.com.cylaren.creditos.model.Parametro;
import ar.com.cylaren.creditos.model.Presentacion;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.Refinanciacion;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.exception.CreditosPosteriorAReciboException;
import ar.com.cylaren.creditos.model.exception.ReciboDadoDeBajaException;
import ar.com.cylaren.creditos.model.exception.ReciboYaPresentadoException;
import ar.com.cylaren.creditos.model.helper.ComposicionPagoUnico;
import ar.com.cylaren.creditos.model.helper.Cuota;
import ar.com.cylaren.creditos.model.remoting.RemoteRecibo;
import ar.com.cylaren.creditos.model.remoting.RemoteReciboItem;
import ar.com.cylaren.creditos.report.ReportUtils;
import ar.com.cylaren.creditos.view.ReciboListadoView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.Resource;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service holding the receipt logic. It extends the generic CRUD manager typed on Recibo
 * with ReciboHome, so the inherited get, insert and update work on receipts once
 * afterPropertiesSet has handed them reciboHome.
 */
@Service
public class RecibosManagerImpl extends BaseCrudManagerImpl<Recibo, Integer, ReciboHome>
		implements RecibosManager {

    /**
     * Used only when printing, to turn the receipt's codComercio into a "number - name" label.
     */
    @Resource private ComerciosManager comerciosManager;

    @Resource private AcuerdosManager acuerdosManager;
    
    @Resource private ClientesManager clientesManager;
    
    /**
     * Used by bajaReciboItem to load the activo or cancelado state entity it assigns to a credit.
     */
    @Resource private EstadoDeCreditoHome estadoDeCreditoHome;
    
    @Resource private BajasRecibosManager bajasRecibosManager;

    @Resource private ReciboHome reciboHome;
    
    @Resource private ReciboItemHome reciboItemHome;
    
    /**
     * insert persists one RemoteReciboItem through this home for every local item it stores.
     */
    @Resource private RemoteReciboItemHome remoteReciboItemHome;
    
    @Resource private ClientesxComercioManager clientesxComercioManager;
    
    @Resource private CreditosManager creditosManager;
    
    @Resource private PresentacionHome presentacionHome;
    
    /**
     * Both insert and update build a fresh RemoteRecibo copied from the local receipt and persist
     * it here.
     */
    @Resource private RemoteReciboHome remoteReciboHome;
    
    @Resource private AutorizacionesManager autorizacionesManager;
    
    /**
     * Central source of configuration: commerce code, next receipt number, daily penalty
     * coefficient and grace days, the discount percentages for single payments, and the print and
     * report settings.
     */
    @Resource private ParametrosManager parametrosManager;
    
    /**
     * Passes the receipt DAO to the base class; the inherited CRUD methods need it, so this must
     * run before any of them is used.
     */
    public void afterPropertiesSet() throws Exception {

	super.setBaseCrudHome(reciboHome);
    }
    
    /**
     * Builds an unsaved receipt from the cuotas the caller chose to pay, grouped by credit; the
     * receipt is only stored when it is later passed to insert. With a codigoAutorizacion it first
     * creates a manual-receipt authorization and throws AutorizacionInvalidaException if none
     * comes back. It returns null if no receipt number was given and the next one cannot be
     * obtained. For credits with a bonus cuota it changes credito.valBonificacion in place while
     * it builds the items.
     */
    @Override
    public Recibo crear(Cliente cliente, List<Cuota> cuotas, Vendedor vendedor, Date fechaPago, String numeroRecibo, String codigoAutorizacion) throws AutorizacionInvalidaException {
        
        Recibo recibo = new Recibo();
        
        // The default is applied before anything reads the date, so the authorization, the receipt
        // date and the partial-payment penalties all see the same instant.
        if (fechaPago == null) fechaPago = new Date();
        
        if (codigoAutorizacion != null) {
        
            // numeroRecibo may still be null here, because automatic numbering happens only at the
            // end of the method.
            AutorizacionReciboManual autorizacionReciboManual = autorizacionesManager.crearAutorizacionReciboManual(codigoAutorizacion, cliente, numeroRecibo, fechaPago);
            
            if (autorizacionReciboManual == null) 
                throw new AutorizacionInvalidaException();
 
            recibo.setAutorizacionReciboManual(autorizacionReciboManual);
        }
        
        // Read once and reused for every partial payment with penalties in this receipt.
        BigDecimal coeficienteDiarioPunitorios = parametrosManager.getCoeficienteDiarioPunitorios();
        
        Set<ReciboItem> reciboItems = new HashSet<ReciboItem>();
        
        recibo.setFchRecibo(fechaPago);
        
        recibo.setVendedor(vendedor);
        
        //Las cuotas se dividen por credito para ser manejadas de ahora en mas
        HashMap<Integer, HashMap<Byte, Cuota>> mapCreditosCuotas = new HashMap<Integer, HashMap<Byte, Cuota>>();
        // Groups cuotas as credit code to cuota number to Cuota. Example: (credit 7, cuota 2),
        // (credit 7, cuota 3), (credit 9, cuota 1) gives {7: {2, 3}, 9: {1}}. A second cuota with
        // the same credit and number replaces the first, so each cuota yields at most one item.
        for (Cuota cuota : cuotas) {
            
            HashMap<Byte, Cuota> mapCuotas = mapCreditosCuotas.get(cuota.getCredito().getCodCredito());
            if (mapCuotas == null) {
                mapCuotas = new HashMap<Byte, Cuota>();
                mapCreditosCuotas.put(cuota.getCredito().getCodCredito(), mapCuotas);
            }
            mapCuotas.put(cuota.getNumeroCuota(), cuota);
        }
        
        //Se procesan las cuotas agrupadas por credito
        for (HashMap<Byte, Cuota> mapCuotas : mapCreditosCuotas.values()) {
          
            // State that starts again for each credit group: the per-cuota bonus is computed
            // lazily, bonificacionAnterior keeps the bonus the credit had before this receipt so
            // the increase can be measured, and itemBonificado will hold the item for the credit's
            // last cuota.
            BigDecimal valBonificacionPorCuota = null;
            BigDecimal bonificacionAnterior = BigDecimal.ZERO;
            Credito credito = null;
            boolean bonificar = false;
            ReciboItem itemBonificado = null;
            
            // Every check below that looks at the bonus runs after this loop, so the order in
            // which the HashMap returns cuotas does not change the result.
            for (Cuota cuota : mapCuotas.values()) {

                // The Credito of the first cuota in the group serves all items of the group, and
                // it is also the object whose valBonificacion is increased.
                if (credito == null) {
                    
                    credito = cuota.getCredito();
                    bonificacionAnterior = credito.getValBonificacion();
                }
                
                ReciboItem item = new ReciboItem();
                item.setCredito(credito);
                item.setNroCuota(cuota.getNumeroCuota());
                item.setFchCaida(cuota.getFecha());
                
                // The item for the last cuota of a bonus credit is only remembered here; its
                // amounts are overwritten after the loop.
                if (credito.isFlgCuotaBonificada() && item.getNroCuota() == credito.getCntCuotas()) {
                    itemBonificado = item;
                }
                
                //Si tiene punitorios se mantiene el importe
                if (cuota.getPunitorios().compareTo(BigDecimal.ZERO) > 0) {
                    
                    // A full payment is one where importeTotal equals importeAPagar. Then the item
                    // keeps the cuota importe less its ajuste, and the penalties as the Cuota
                    // computed them.
                    if (cuota.getImporteTotal().compareTo(cuota.getImporteAPagar()) == 0) {
                        item.setValImporte(cuota.getImporte().subtract(cuota.getAjuste()));
                        item.setValPunitorios(cuota.getPunitorios());
                    }
                    else { //Pago parcial
                        
                        //Se recalculan los punitorios por el pago parcial
                        short cntDiasGracia = parametrosManager.getDiasDeGraciaDePunitorios();
                        // For a partial payment the penalties are computed again, from the amount
                        // actually paid, the due date, the payment date, the daily coefficient and
                        // the configured grace days.
                        BigDecimal punitorios = CommonUtils.calcularPunitoriosDePagoParcial(cuota.getImporteAPagar(), cuota.getFecha(), fechaPago, coeficienteDiarioPunitorios, true, cntDiasGracia, 0);
                        
                        if (punitorios.compareTo(BigDecimal.ZERO) == 0) {
                            
                            item.setValImporte(cuota.getImporteAPagar());
                            item.setValPunitorios(BigDecimal.ZERO);
                        }
                        else {
                            
                            // The importe is rounded to whole units and the penalties take the
                            // remainder, so importe plus punitorios always equals importeAPagar.
                            // Example: importeAPagar 1000 with computed penalties 37.60 gives
                            // importe 962.40, rounded HALF_DOWN to 962, and punitorios 38.
                            item.setValImporte(cuota.getImporteAPagar().subtract(punitorios).setScale(0, RoundingMode.HALF_DOWN));
                            item.setValPunitorios(cuota.getImporteAPagar().subtract(item.getValImporte()));
                        }
                        
                    }

                }
                else {
                
                    //Se calculan los cargos por bonificar
                    if (credito.isFlgCuotaBonificada()) {
                        
                        // Bonus per cuota is valCuota spread over every cuota but the last, with 2
                        // decimals. Example: valCuota 1200 with 13 cuotas gives 1200 / 12 =
                        // 100.00.
                        if (valBonificacionPorCuota == null)
                            valBonificacionPorCuota = credito.getValCuota().divide(new BigDecimal(credito.getCntCuotas() - 1), 2, RoundingMode.HALF_DOWN);
                        
                        //Se acumula la bonificacion hasta la cuota anterior a la ultima
                        if (cuota.getNumeroCuota() != 0 && cuota.getNumeroCuota() < credito.getCntCuotas()) {
                            // Only cuotas 1 to cntCuotas-1 paid without penalties reach this
                            // point, so a single payment (cuota 0), the last cuota and any late
                            // cuota add no bonus. bajaReciboItem subtracts the same per-cuota
                            // amount under matching conditions.
                            credito.setValBonificacion(credito.getValBonificacion().add(valBonificacionPorCuota));
                            
                            //Si se pago la ultima cuota el credito se completa con cargos por bonificacion
                            if (cuota.getNumeroCuota() == credito.getCntCuotas() - 1 && cuota.getImporteAPagar().compareTo(cuota.getImporte()) == 0) {
                                // Set only when the second-to-last cuota is paid in full, meaning
                                // importeAPagar equals importe; this allows the last cuota to be
                                // added after the loop.
                                bonificar = true;
                            }
                        }
                    }
                    
                    // Without penalties the item carries exactly the amount being paid.
                    item.setValImporte(cuota.getImporteAPagar());
                    item.setValPunitorios(BigDecimal.ZERO);
                }
                                
                // Every item starts with no discount and no adjustment; only the bonus item gets a
                // discount, after the loop.
                item.setValDescuento(BigDecimal.ZERO);
                item.setValAjuste(BigDecimal.ZERO);
                
                // The item is split using valPorcentajeInteres: the rounded product is kept in
                // capital and the rest becomes valInteres. Example: importe 1000 with porcentaje
                // 0.8 gives capital 800 and interes 200. bajaReciboItem reverses an item with this
                // same split.
                BigDecimal capital = item.getValImporte().multiply(credito.getValPorcentajeInteres()).setScale(0, RoundingMode.HALF_DOWN);
                item.setValInteres(item.getValImporte().subtract(capital));
                
                item.setRecibo(recibo);
                reciboItems.add(item);
               
            }
            
            
            // Runs once per credit group, after all of its items exist and its bonus has been
            // accumulated.
            if (credito.isFlgCuotaBonificada()) {
                
                // The accumulated bonus is rounded to one decimal before any comparison. Example:
                // eleven cuotas at 100.00 give 1100.0.
                credito.setValBonificacion(credito.getValBonificacion().setScale(1, RoundingMode.HALF_UP));
                
                if (itemBonificado != null) {
                    
                    // Once the bonus covers a whole cuota, the last cuota is settled by discount
                    // alone: importe and descuento are both valCuota, with no interest and no
                    // penalties.
                    if (credito.getValBonificacion().compareTo(credito.getValCuota()) >= 0) {
                        
                        itemBonificado.setValDescuento(credito.getValCuota());
                        itemBonificado.setValInteres(BigDecimal.ZERO);
                        itemBonificado.setValImporte(credito.getValCuota());
                        itemBonificado.setValPunitorios(BigDecimal.ZERO);
                    }
                    else {
                        
                        // The bonus covers only part of the cuota, so the Cuota of the last
                        // instalment in this group is fetched again to compare what is being paid
                        // against what is still owed.
                        Cuota cuota = mapCuotas.get(itemBonificado.getNroCuota());
                        
                        // diffBonificaciones is the bonus gained through this receipt alone.
                        // Example: the bonus goes from 1000 to 1100 and the last cuota's importe
                        // is 1200, so importeParaCancelar is 1200 - 100 = 1100.
                        BigDecimal diffBonificaciones = credito.getValBonificacion().subtract(bonificacionAnterior);
                        
                        BigDecimal importecuotaPaga = itemBonificado.getValImporte().subtract(itemBonificado.getValDescuento());
                        BigDecimal importeParaCancelar = cuota.getImporte().subtract(diffBonificaciones);
                        
                        // Continuing the example: if 1100 or more is paid, importe becomes 1100 +
                        // 1100 = 2200 and descuento 1100. importe minus descuento is then 1100,
                        // which is the value insert checks against the pending cuota.
                        if (importecuotaPaga.compareTo(importeParaCancelar) >= 0) { //Pago completo
                            
                            itemBonificado.setValImporte(importeParaCancelar.add(credito.getValBonificacion()));
                            itemBonificado.setValDescuento(credito.getValBonificacion());
                        }
                        else {//Pago parcial
                            // descuento is still zero at this point, so a partial payment keeps
                            // its importe and gets no discount.
                            itemBonificado.setValImporte(itemBonificado.getValImporte().subtract(itemBonificado.getValDescuento()));
                            itemBonificado.setValDescuento(BigDecimal.ZERO);
                            
                        }
                    }
                }
                else {
                    
                    // The last cuota is not among the paid ones, but the second-to-last was paid
                    // in full here and the bonus now covers a whole cuota. A last-cuota item
                    // settled entirely by discount is then added.
                    if (bonificar && credito.getValBonificacion().compareTo(credito.getValCuota()) >= 0)  {
                        
                        itemBonificado = new ReciboItem();
                        itemBonificado.setCredito(credito);
                        itemBonificado.setNroCuota(credito.getCntCuotas());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(credito.getFchPrimerVencimiento());
                        // The added item falls due on the last cuota's date, counted as in the
                        // cuota list: cuota 1 on fchPrimerVencimiento, or cuota 2 if adelantada.
                        calendar.add(Calendar.MONTH, credito.getCntCuotas() - (credito.isFlgCuotaAdelantada() ? 2 : 1));
                        // Example: fchPrimerVencimiento on the 10th of March with 12 cuotas, not
                        // adelantada, is moved 11 months forward to the 10th of February of the
                        // next year.
                        itemBonificado.setFchCaida(calendar.getTime());
                        itemBonificado.setRecibo(recibo);
                        itemBonificado.setValDescuento(credito.getValCuota());
                        itemBonificado.setValImporte(credito.getValCuota());
                        itemBonificado.setValPunitorios(BigDecimal.ZERO);
                        itemBonificado.setValInteres(BigDecimal.ZERO);
                        
                        reciboItems.add(itemBonificado);
                    }
                }
            }

        }
        
        // Items are attached only after every credit group is done, so each item refers to this
        // same receipt object.
        recibo.setReciboItems(reciboItems);
        
        // A number given by the caller is used as is, and is not checked for duplicates here;
        // insert rejects numbers that already exist.
        if (numeroRecibo == null) {
        
            try {
        
                // BusinessException and ConfigurationException both make crear return null.
                numeroRecibo = parametrosManager.getProximoNumeroDeRecibo();
            }
            catch (BusinessException e) {
                e.printStackTrace();
                return null;
            }
            catch (ConfigurationException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        recibo.setNroRecibo(numeroRecibo);
        // The total is computed from the final items, after the bonus adjustments; the receipt is
        // returned without being stored.
        recibo.calcularImporteTotal();

        return recibo;
    }

    /**
     * Stores a receipt built by crear or crearPagoUnico, in the numbered steps below.
     * BusinessException is thrown without being declared, so it is unchecked, and under Spring's
     * default rules it rolls the transaction back. A rejected receipt therefore leaves neither
     * local nor remote rows.
     */
    @Override
    @Transactional
	public void insert(Recibo object) {
		
    	//1.- Validar que no hay un recibo con el mismo nro
		if (object.getNroRecibo() != null && reciboHome.existeNroRecibo(object.getNroRecibo())) {
		    // A receipt without a number skips this uniqueness check.
		    throw new BusinessException(new StringBuilder("Ya existe un recibo con el nro: ").append(object.getNroRecibo()).toString());
		}
			
		//2.- Validar que los creditos pueden recibir el pago
        HashMap<Integer, List<Cuota>> mapCuotasCreditos = new HashMap<Integer, List<Cuota>>();
		
		// Items are checked against the credit's cuotas as they are now, not as they were when the
		// receipt was built. A cuota paid in the meantime makes the whole insert fail.
		if (object.getReciboItems() != null) {
        		
            for (ReciboItem item : object.getReciboItems()) {
            
                Credito credito = item.getCredito();
                
                if (credito != null) {
                    
                    // Cuotas are loaded once per credit code and cached, so several items of the
                    // same credit share one lookup.
                    List<Cuota> cuotas = mapCuotasCreditos.get(credito.getCodCredito());
                    if (cuotas == null) {
                        cuotas = creditosManager.buscarCuotas(credito);
                        mapCuotasCreditos.put(credito.getCodCredito(), cuotas);
                    }
                    
                    // A single-payment item must not exceed the sum of the pending cuota importes.
                    // Example: two pending cuotas of 500 and a single-payment importe of 1200
                    // gives 1000 < 1200, and the insert is rejected.
                    if (item.getNroCuota().compareTo((byte)0) == 0) { //Pago unico.
                        
                        BigDecimal cuotasAdeudadas = BigDecimal.ZERO;
    
                        for (Cuota cuota : cuotas) {
                            
                            //Los punitorios calculados se pagan en el recibo. No hay que tenerlos en cuenta para la suma
                            cuotasAdeudadas = cuotasAdeudadas.add(cuota.getImporte());
                        }
                        
                        if (cuotasAdeudadas.compareTo(item.getValImporte()) < 0) {
                            throw new BusinessException(new StringBuilder("El recibo contiene pagos unicos mayores al saldo dl credito que paga. Vuelva a crear el pago. Credito: ")
                                       .append(credito.getNroCredito())
                                       .append(", Saldo de cuotas: ").append(cuotasAdeudadas.intValue())
                                       .append(", pago: ").append(item.getValImporte().intValue()).toString());
                        }
                    }            
                    else { //Pago de una o mas cuotas (no PU)
                        
                        // The continue skips both the amount check and the "not found" check, so
                        // cuota 1 of an adelantada credit is accepted even if it is no longer
                        // pending.
                        if (credito.isFlgCuotaAdelantada() && item.getNroCuota() == 1) {
                            //No se verifica la primer cuota.
                            continue;
                        }
                        
                        boolean encontrado = false;
                        for (Cuota cuota : cuotas) {
                            
                            // Example: the bonus item from crear with importe 2200 and descuento
                            // 1100 is checked as 1100 against the pending importe of 1200, and
                            // passes.
                            if (cuota.getNumeroCuota().compareTo(item.getNroCuota()) == 0) {
                                
                                //Cuando se paga antes del vencimiento se debe restar la bonificacion para comparar
                                //que no se paga de mas
                                if (cuota.getImporte().compareTo(item.getValImporte().subtract(item.getValDescuento())) < 0) {
                                    
                                    throw new BusinessException(new StringBuilder("El recibo contiene pagos mayores al saldo de las cuotas que paga. Vuelva a crear el pago. Credito: ")
                                           .append(credito.getNroCredito())
                                           .append(", Cuota: ").append(cuota.getNumeroCuota())
                                           .append(", Saldo: ").append(cuota.getImporte().intValue())
                                           .append(", pago: ").append(item.getValImporte().intValue()).toString());
                                }
                                
                                encontrado = true;
                                break;
                            }
                        }
                        
                        // Not finding the item's cuota number among the pending cuotas means that
                        // cuota is already paid.
                        if (!encontrado) {
                            
                            throw new BusinessException(new StringBuilder("El recibo contiene pagos de cuotas saldadas. Vuelva a crear el pago. Credito: ")
                                       .append(credito.getNroCredito())
                                       .append(", Cuota: ").append(item.getNroCuota())
                                       .append(", pago: ").append(item.getValImporte().intValue()).toString());
                        }
                        
                    }
                }
            }
		}
        
        //3.- Guardar la autorizacion de recibo manual
        AutorizacionReciboManual autorizacion = object.getAutorizacionReciboManual();
        
        if (autorizacion != null) {
        
            // A codAutorizacion of 0 marks an authorization not yet stored; guardar stores it and
            // the stored instance replaces it on the receipt.
            if (autorizacion.getCodAutorizacion() == 0) {
                autorizacion = autorizacionesManager.guardar(autorizacion);
                object.setAutorizacionReciboManual(autorizacion);
            }
            else if (autorizacion.getAutorizacion().getCodCentral() == null) {

                //Al sincronizar estaria overwriteando el codigo de central si estuviera procesado
                autorizacion = autorizacionesManager.getAutorizacionReciboManual(object.getAutorizacionReciboManual().getCodAutorizacion());
                // An authorization that already exists but has no codCentral is reloaded by its
                // code before the receipt is stored.
                object.setAutorizacionReciboManual(autorizacion);
            }
        }

		//4.- Guardar esta instancia del recibo
		try {
            // If getCodComercio throws ConfigurationException, nothing is persisted and insert
            // throws a BusinessException.
            Integer codComercio = parametrosManager.getCodComercio();

		    // Every receipt stored here gets this installation's codComercio. Its codCentral is
		    // cleared whatever the caller sent.
		    object.setCodComercio(codComercio);
            object.setCodCentral(null);
            
            // This must come before the remote copies, because they read codRecibo from the stored
            // receipt.
            super.insert(object);
			object.actualizarCliente();
			
			//5.- Creo el recibo remoto
			RemoteRecibo remoteRecibo = new RemoteRecibo();
			// Spring's copyProperties copies the properties whose names and types match. The
			// vendedor and authorization are objects on the local side, so their codes are set by
			// hand below.
			BeanUtils.copyProperties(object, remoteRecibo);
			if (object.getVendedor() != null)
				remoteRecibo.setCodVendedor(object.getVendedor().getCodVendedor());
			
			if (autorizacion != null) {
			    
			    // The remote receipt always carries the local authorization code; the central code
			    // is added only once the authorization has one.
			    remoteRecibo.setCodAutorizacionComercio(autorizacion.getCodAutorizacion());
			    
			    //Al sincronizar estaria overwriteando el codigo de central si estuviera procesado
			    if (autorizacion.getAutorizacion().getCodCentral() != null)
			        remoteRecibo.setCodAutorizacion(autorizacion.getAutorizacion().getCodCentral());
			}
            
			// The remote receipt is persisted before its items, which then refer back to it by
			// codRecibo.
			remoteReciboHome.persist(remoteRecibo);
			
		    // Each item has its local id and codCentral cleared before persist, so ids supplied by
		    // the caller are not reused.
		    for (ReciboItem reciboItem : object.getReciboItems()) {
		        
                //6.- Guardar este item
		        reciboItem.setCodReciboItem(null);
		        reciboItem.setCodCentral(null);
		        reciboItemHome.persist(reciboItem);
		        
                //7.- Creo recibo item remoto
		        RemoteReciboItem remoteReciboItem = new RemoteReciboItem();
		        BeanUtils.copyProperties(reciboItem, remoteReciboItem);
		        
                Credito credito = reciboItem.getCredito();
                
                // The remote item carries the local credit code, and the central code only when it
                // is set and positive.
                remoteReciboItem.setCodCreditoComercio(credito.getCodCredito());
                
                if (credito.getCodCentral() != null && credito.getCodCentral() > 0) {
                    
                    remoteReciboItem.setCodCredito(credito.getCodCentral());
                } else {
                    
                    //Si no tiene codigo de central es porque es un credito que no ha sido procesado todavia.
                    remoteReciboItem.setCodCredito(null);
                }

                // The stored receipt's local id links the remote item to its receipt.
                remoteReciboItem.setCodReciboComercio(object.getCodRecibo());
                
                // codCentral was cleared before super.insert, so this branch only runs if that
                // insert set a value.
                if (object.getCodCentral() != null)

                    //Si no tiene codigo de central es porque es un recibo que no ha sido procesado todavia.
                    remoteReciboItem.setCodRecibo(object.getCodCentral());
                
                remoteReciboItemHome.persist(remoteReciboItem);
            }
		}
		catch (ConfigurationException e) {
            // The failure of the configuration lookup becomes an unchecked BusinessException, so
            // the insert ends without storing anything.
            e.printStackTrace();
            throw new BusinessException("No se pudo obtener el codigo de comercio");
        }
		
	}
    
    /**
     * Saves changes to an existing receipt and writes a fresh remote copy of it. The items and
     * their remote copies are not touched.
     */
    @Override
    @Transactional
    public void update(Recibo object) {

        // The local update comes first, so the copied properties match what was just saved.
        super.update(object);
        
        object.actualizarCliente();
        
        //Actualizo el recibo remoto
        RemoteRecibo remoteRecibo = new RemoteRecibo();
        
        BeanUtils.copyProperties(object, remoteRecibo);
        
        if (object.getVendedor() != null)
            remoteRecibo.setCodVendedor(object.getVendedor().getCodVendedor());
        
        // As with the authorization in insert, the local presentation code is always sent and the
        // central code only when there is one.
        if (object.getPresentacion() != null) {
            
            remoteRecibo.setCodPresentacionComercio(object.getPresentacion().getCodPresentacion());
            if (object.getPresentacion().getCodCentral() != null)
                remoteRecibo.setCodPresentacion(object.getPresentacion().getCodCentral());
        }
        
        // The RemoteRecibo is a new object built from the current receipt. What persist does with
        // an existing remote row depends on RemoteReciboHome.
        remoteReciboHome.persist(remoteRecibo);
        
    }

    /* (non-Javadoc)
     * @see ar.com.cylaren.creditos.manager.RecibosManager#listReciboItems(ar.com.cylaren.creditos.model.Credito)
     */
    @Override
    @Transactional (readOnly=true, propagation = Propagation.SUPPORTS)
    public List<ReciboItem> listReciboItems(Credito credito) {
        
        // Plain delegation to the DAO for every item stored for the credit.
        return reciboItemHome.list(credito);
    }

    /**
     * Single payment with an automatic receipt number, the current date, no authorization and no
     * extra discount.
     */
    @Override
    @Transactional
    public Recibo crearPagoUnico(List<Credito> creditos, Vendedor vendedor) throws AutorizacionInvalidaException {
     
        return crearPagoUnico(creditos, vendedor, null, null, null, null);
    }
    
    /**
     * Single payment with an automatic number and date, plus an optional authorization code and a
     * total discount target, as used by crearPagoUnicoDeAcuerdo.
     */
    @Override
    @Transactional
    public Recibo crearPagoUnico(List<Credito> creditos, Vendedor vendedor, String codigoAutorizacion, BigDecimal valDescuento) throws AutorizacionInvalidaException {
     
        return crearPagoUnico(creditos, vendedor, null, null, codigoAutorizacion, valDescuento);
    }
    
    /**
     * Builds an unsaved receipt with one single-payment item (nroCuota 0) per credit, using the
     * composition creditosManager computes for the payment date. An optional valDescuento above
     * the computed discounts is spread evenly over the items. It returns null if no number was
     * given and the next one cannot be obtained.
     */
    @Override
    @Transactional
    public Recibo crearPagoUnico(List<Credito> creditos, Vendedor vendedor, String numeroRecibo, Date fechaPago, String codigoAutorizacion, BigDecimal valDescuento) throws AutorizacionInvalidaException {
  
        Recibo recibo = new Recibo();
        
        if (codigoAutorizacion != null) {
            
            // With an authorization code the client comes from the first credit, so creditos must
            // then hold at least one credit.
            Cliente cliente = creditos.iterator().next().getClientexComercio().getCliente();
            AutorizacionReciboManual autorizacionReciboManual = autorizacionesManager.crearAutorizacionReciboManual(codigoAutorizacion, cliente, numeroRecibo, fechaPago);
            
            if (autorizacionReciboManual == null) 
                throw new AutorizacionInvalidaException();
 
            recibo.setAutorizacionReciboManual(autorizacionReciboManual);
        }
            
        Set<ReciboItem> reciboItems = new HashSet<ReciboItem>();
        
        // Each credit's single-payment composition uses the same date as the receipt.
        if (fechaPago == null) fechaPago = new Date();
        recibo.setFchRecibo(fechaPago);
        
        recibo.setVendedor(vendedor);
        
        // Collects the discounts that calcularPagoUnico produced, so an external discount target
        // only adds what is missing.
        BigDecimal sumaDescuentos = BigDecimal.ZERO;
        
        //Se genera un item de pago unico por credito
        for (Credito credito : creditos) {
            
            // Each credit gets its own composition; the amounts are copied to the item unchanged.
            ComposicionPagoUnico pagoUnico = creditosManager.calcularPagoUnico(credito, fechaPago);
            
            ReciboItem item = new ReciboItem();
            item.setCredito(credito);
            item.setFchCaida(credito.getFchCaida());
            item.setNroCuota((byte)0);
            item.setValImporte(pagoUnico.getCapital());
            item.setValInteres(pagoUnico.getIntereses());
            item.setValPunitorios(pagoUnico.getPunitorios());
            
            // Recargo is the sum of management charges, expenses and payment-service expenses.
            item.setValRecargo(
                    pagoUnico.getCargosGestion().
                        add(pagoUnico.getGastos().
                            add(pagoUnico.getGastosServicioPago())));
            
            item.setValDescuento(pagoUnico.getDescuentos());
            sumaDescuentos = sumaDescuentos.add(item.getValDescuento());
            item.setRecibo(recibo);
            
            reciboItems.add(item);
        }
        
        //Si hay descuento fuera de los generados por las funciones de negocio por ejemplo por un acuerdo
        if (valDescuento != null && sumaDescuentos.compareTo(valDescuento) < 0) {
            
            // Example: target 300, computed discounts 100 and two credits gives a difference of
            // 200 and 100.00 more on each item. With three credits and a difference of 100, each
            // item gets 33.33, so 99.99 is added in all.
            BigDecimal diffDescuento = valDescuento.subtract(sumaDescuentos);
            // The divisor is the number of credits passed in, while the loop adds to every item in
            // the set.
            BigDecimal descuentoPorCredito = diffDescuento.divide(new BigDecimal(creditos.size()), 2, RoundingMode.HALF_DOWN);
            for (ReciboItem reciboItem : reciboItems) {
                
                reciboItem.setValDescuento(reciboItem.getValDescuento().add(descuentoPorCredito));
            }
        }
        
        recibo.setReciboItems(reciboItems);

        // Automatic numbering happens only when the caller gave no number.
        if (numeroRecibo == null) {
            
                // As in crear, both exceptions here make the method return null.
                try {
            
                    numeroRecibo = parametrosManager.getProximoNumeroDeRecibo();
                }
                catch (BusinessException e) {
                    e.printStackTrace();
                    return null;
                }
                catch (ConfigurationException e) {
                    e.printStackTrace();
                    return null;
                }
        }
        
        recibo.setNroRecibo(numeroRecibo);
        // Computed after the discount spreading, so the total reflects the extra discount.
        recibo.calcularImporteTotal();
        
        return recibo;
    }

    /* (non-Javadoc)
     * @see ar.com.cylaren.creditos.manager.RecibosManager#obtenerImporteDeRefinanciacion(java.util.List, java.util.Date)
     */
    @Override
    @Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
    public ComposicionPagoUnico obtenerImporteDeRefinanciacion(List<Credito> creditos, Date fechaPago) {
        
        // Adds up the single-payment composition of every credit that is in the activo state and
        // skips all others. It returns null for an empty list. If no credit is active it returns a
        // composition of zero sums, still carrying the configured discount percentages.
        BigDecimal capital = BigDecimal.ZERO;
        BigDecimal punitorios = BigDecimal.ZERO;
        BigDecimal intereses = BigDecimal.ZERO;
        BigDecimal interesesFuturos = BigDecimal.ZERO;
        BigDecimal cargosGestion = BigDecimal.ZERO;
        BigDecimal gastos = BigDecimal.ZERO;
        BigDecimal gastosServicioPago = BigDecimal.ZERO;
        
        // An empty list is the only case that returns null; a list with no active credit still
        // gets a composition.
        if (creditos.size() > 0) {
            
            for (Credito credito : creditos) {
                
                // Only credits in the activo state take part in the sums.
                if (credito.getEstadoDeCredito().getCodEstado() == EstadoDeCredito.activo) {
            
                    ComposicionPagoUnico composicionPagoUnico = creditosManager.calcularPagoUnico(credito, fechaPago);
                    
                    capital = capital.add(composicionPagoUnico.getCapital());
                    intereses = intereses.add(composicionPagoUnico.getIntereses());
                    interesesFuturos = interesesFuturos.add(composicionPagoUnico.getInteresesFuturos());
                    punitorios = punitorios.add(composicionPagoUnico.getPunitorios());
                    cargosGestion = cargosGestion.add(composicionPagoUnico.getCargosGestion()); 
                    gastos = gastos.add(composicionPagoUnico.getGastos()); 
                    gastosServicioPago = gastosServicioPago.add(composicionPagoUnico.getGastosServicioPago());
                }
            }
            
            BigDecimal porcentajeDescuentoIntereses = BigDecimal.ZERO;
            BigDecimal porcentajeDescuentoPunitorios = BigDecimal.ZERO;

    		// The configured percentages replace the zero defaults above.
    		porcentajeDescuentoIntereses = parametrosManager.getDescuentoInteresesEnPagoUnico();
    		porcentajeDescuentoPunitorios = parametrosManager.getDescuentoPunitoriosEnPagoUnico();  
			
            // The constructor takes the punitorios discount percentage before the intereses one,
            // which is the reverse of the order in which they are read.
            ComposicionPagoUnico composicion = new ComposicionPagoUnico(capital, intereses, interesesFuturos, punitorios, porcentajeDescuentoPunitorios, porcentajeDescuentoIntereses, cargosGestion, gastos, gastosServicioPago);
            return composicion;
        }
        
        return null;
    }

    /**
     * Reverses the amounts of one receipt item on its credit and on the client-commerce totals. It
     * recomputes the credit's state, paid-cuota count, due date and bonus. It only changes the
     * objects passed in; saving them is left to the caller.
     */
    @Override
    @Transactional
    public void bajaReciboItem(ReciboItem reciboItem, ClientexComercio clientexComercio, Credito credito) {

      // The paid count before the reversal is kept, so the bonus check at the end can tell whether
      // a cuota went back to unpaid.
      byte cntCuotasPagasAntes = credito.getCntCuotasPagadas();
        
        //Modifico las variables del credito
        BigDecimal capital = reciboItem.getValImporte().multiply(credito.getValPorcentajeInteres());
        
        // Same split as in crear. Example: importe 1001 with porcentaje 0.8 gives capital 800.8,
        // rounded HALF_DOWN to 801, and 200 is removed from paid interest.
        BigDecimal capitalRedondeado = capital.setScale(0, RoundingMode.HALF_DOWN);
        
        // The credit uses the rounded capital, while the client-commerce totals below use the
        // unrounded value.
        credito.setValCapitalPagado(credito.getValCapitalPagado().subtract(capitalRedondeado));
        credito.setValInteresPagado(credito.getValInteresPagado().subtract(reciboItem.getValImporte().subtract(capitalRedondeado)));
        credito.setValPunitoriosPagados(credito.getValPunitoriosPagados().subtract(reciboItem.getValPunitorios()));
        
        // The item's adjustment is split the same way and removed from the credit's adjusted
        // capital and interest.
        BigDecimal capitalAjustado = reciboItem.getValAjuste().multiply(credito.getValPorcentajeInteres()).setScale(0, RoundingMode.HALF_DOWN);
        BigDecimal interesAjustado = reciboItem.getValAjuste().subtract(capitalAjustado);
        
        credito.setValCapitalAjustado(credito.getValCapitalAjustado().subtract(capitalAjustado));
        credito.setValInteresAjustado(credito.getValInteresAjustado().subtract(interesAjustado));        

        // The adjusted capital goes back into the client's adelantada or vencida capital,
        // depending on the credit type.
        if (credito.isFlgCuotaAdelantada()) {
          clientexComercio.setValCapitalAdelantada(clientexComercio.getValCapitalAdelantada().add(capitalAjustado));
        }
        else {
          clientexComercio.setValCapitalVencida(clientexComercio.getValCapitalVencida().add(capitalAjustado));
        }
        
        // If paid plus adjusted capital no longer covers valCapital, the credit returns to activo.
        if (credito.getValCapital().compareTo(credito.getValCapitalPagado().add(credito.getValCapitalAjustado())) > 0) {
          
            //Se debe actualizar el estado si estaba saldado
            credito.setEstadoDeCredito(estadoDeCreditoHome.findById(EstadoDeCredito.activo));
            
            // Paid cuotas are rounded down from everything paid and adjusted, divided by valCuota.
            // Example: 3500 paid with valCuota 1000 gives 3.
            BigDecimal cuotasPagas = credito.getValCapitalPagado().add(credito.getValInteresPagado()).add(credito.getValCapitalAjustado()).add(credito.getValInteresAjustado()).divide(credito.getValCuota(), 0, RoundingMode.FLOOR);
            credito.setCntCuotasPagadas(cuotasPagas.abs().byteValue());
            
            // The new due date is the date of the next unpaid cuota, following the same schedule
            // as calcularFechasDeRecibosItem. Example: not adelantada, 3 paid and the first due
            // date on the 10th of January gives the 10th of April, which is cuota 4.
            Calendar calendar=Calendar.getInstance();
            calendar.setTime(credito.getFchPrimerVencimiento());

            if (credito.isFlgCuotaAdelantada()) {
              calendar.add(Calendar.MONTH, credito.getCntCuotasPagadas()-1);
            }
            else {
              calendar.add(Calendar.MONTH, credito.getCntCuotasPagadas());
            }            

            credito.setFchCaida(calendar.getTime());
        }
        else {
            // Fully covered capital means the credit stays cancelado, with every cuota paid and no
            // due date.
            credito.setEstadoDeCredito(estadoDeCreditoHome.findById(EstadoDeCredito.cancelado));
            credito.setCntCuotasPagadas(credito.getCntCuotas());
            credito.setFchCaida(null);
        }
          
        
        // Refinanced credits update the refinanced counters; all other credits update the regular
        // paid and balance counters.
        if (credito.isFlgRefinanciado()) {

            clientexComercio.setValCapitalRefinanciadoPagado(clientexComercio.getValCapitalRefinanciadoPagado().subtract(capital));
            clientexComercio.setValSaldoCapitalRefinanciaciones(clientexComercio.getValSaldoCapitalRefinanciaciones().add(capital).add(capitalAjustado));
        }
        else {
            clientexComercio.setValCapitalPagado(clientexComercio.getValCapitalPagado().subtract(capital));
            clientexComercio.setValCuotasPagadas(clientexComercio.getValCuotasPagadas().subtract(reciboItem.getValImporte()));
            clientexComercio.setValSaldoCapital(clientexComercio.getValSaldoCapital().add(capital).add(capitalAjustado));
            
            // Capital of paid cuotas is not reduced for a single payment, nor for cuota 1 of an
            // adelantada credit.
            if (!(reciboItem.getNroCuota() == 0 || (credito.isFlgCuotaAdelantada() && reciboItem.getNroCuota() == 1))) {
                clientexComercio.setValCapitalCuotasPagadas(clientexComercio.getValCapitalCuotasPagadas().subtract(capital));
            }
        }

        // This undoes the bonus crear would have added. It applies only to a bonus credit, for a
        // cuota before the last, paid without penalties, and only when the reversal lowered the
        // paid-cuota count.
        if (credito.isFlgCuotaBonificada() && credito.getCntCuotas() > reciboItem.getNroCuota() && 
            reciboItem.getValPunitorios().compareTo(BigDecimal.ZERO) == 0 &&
            credito.getCntCuotasPagadas() < cntCuotasPagasAntes) {
            
            // Same per-cuota bonus as crear. Example: valCuota 1200 with 13 cuotas subtracts
            // 100.00.
            BigDecimal valBonificacionPorCuota = credito.getValCuota().divide(new BigDecimal(credito.getCntCuotas() - 1), 2, RoundingMode.HALF_DOWN);
            credito.setValBonificacion(credito.getValBonificacion().subtract(valBonificacionPorCuota));
        }
}

    /**
     * Records a cancellation of a receipt. It returns false if the stored receipt already belongs
     * to a presentation, or if a required authorization is refused. Presentation and items are
     * read from the copy loaded by id, while the date and client come from the caller's object.
     */
    @Override
    @Transactional
    public boolean bajaRecibo(Recibo recibo, Vendedor vendedor, String observaciones, MotivoBaja motivoBaja, String autorizacion) {

        // The stored copy is loaded by id so the presentation check does not rely on the caller's
        // possibly outdated object.
        Recibo attached = reciboHome.findById(recibo.getCodRecibo());
        
        // A receipt that already belongs to a presentation cannot be cancelled here.
        if (attached.getPresentacion() != null)
            return false;
        
        //Obtengo el cliente
        Cliente cliente = attached.getReciboItems().iterator().next().getCredito().getClientexComercio().getCliente();
        // The client comes from the first item's credit, so the stored receipt must have at least
        // one item.
        Date hoy = CommonUtils.convertirASoloFecha(new Date());

        AutorizacionBaja autorizacionBaja = null;
        
        if (recibo.getCliente() == null)
            recibo.setCliente(cliente);
        
        // Only a receipt dated before hoy needs an authorization; one dated later goes straight to
        // the BajaRecibo.
        if (recibo.getFchRecibo().before(hoy)) {
        	autorizacionBaja = autorizacionesManager.crearAutorizacionBaja(autorizacion, observaciones, cliente, recibo);

        	if (autorizacionBaja == null)
        		return false;
        	
        	autorizacionBaja = autorizacionesManager.guardar(autorizacionBaja, cliente);
        }
        
        //Creo la baja
        BajaRecibo bajaRecibo = new BajaRecibo();
        // The cancellation is linked to the stored receipt, and its reason, observations and
        // vendedor come from the caller.
        bajaRecibo.setFchBaja(new Date());
        bajaRecibo.setAutorizacion(autorizacionBaja);
        bajaRecibo.setRecibo(attached);
        bajaRecibo.setCodRecibo(attached.getCodRecibo());
        bajaRecibo.setVendedor(vendedor);
        bajaRecibo.setMotivoBaja(motivoBaja);
        bajaRecibo.setStrObservaciones(observaciones);
        
        // bajasRecibosManager stores the cancellation record; nothing else in this method writes
        // to the receipt.
        bajasRecibosManager.insert(bajaRecibo);
        
        return true;
        
    }
    
    /* (non-Javadoc)
     * @see ar.com.cylaren.creditos.manager.RecibosManager#bajaReciboPorImportacion(ar.com.cylaren.creditos.model.Recibo, ar.com.cylaren.creditos.model.Vendedor, java.lang.String, ar.com.cylaren.creditos.model.MotivoBaja)
     */
    @Override
    @Transactional
    public boolean bajaReciboPorImportacion(Recibo recibo, Vendedor vendedor, String observaciones, MotivoBaja motivoBaja) {

        // Same as bajaRecibo without any authorization, for cancellations coming from imports. The
        // presentation is still checked on the stored copy.
        Recibo attached = reciboHome.findById(recibo.getCodRecibo());
        
        // The only way this method refuses a cancellation.
        if (attached.getPresentacion() != null)
            return false;
        
        //Creo la baja
        BajaRecibo bajaRecibo = new BajaRecibo();
        bajaRecibo.setFchBaja(new Date());
        bajaRecibo.setAutorizacion(null);
        // Unlike bajaRecibo, the record points to the caller's recibo object rather than the copy
        // loaded by id.
        bajaRecibo.setRecibo(recibo);
        bajaRecibo.setCodRecibo(recibo.getCodRecibo());
        bajaRecibo.setVendedor(vendedor);
        bajaRecibo.setMotivoBaja(motivoBaja);
        bajaRecibo.setStrObservaciones(observaciones);
        
        // Returns true once the cancellation record is stored.
        bajasRecibosManager.insert(bajaRecibo);

        return true;
        
    }

    /* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.manager.RecibosManager#buscarParaDarDeBaja(java.lang.String, java.lang.String)
	 */
    @Override
    @Transactional (readOnly=true, propagation = Propagation.SUPPORTS)
    public Recibo buscarParaDarDeBaja(String documento, String numeroRecibo) throws ModelException {
            
        // Finds a receipt by number for cancellation and checks that its first item's client has
        // the given document. Each failed check throws its own exception, in the order below.
        Recibo recibo = reciboHome.buscarPorNumero(numeroRecibo);
        
        Cliente cliente = recibo.getReciboItems().iterator().next().getCredito().getClientexComercio().getCliente();

        // A document that does not match is reported as a missing record (see the last throw), not
        // as a mismatch.
        if(cliente.getStrDocumento().equals(documento)) {
            
            //Verifico que no este dada de baja
            if (recibo.isFlgBaja())
                throw new ReciboDadoDeBajaException();
            
            // A cancelled receipt is refused before the presentation check, so a cancelled and
            // presented receipt reports ReciboDadoDeBajaException.
            if (recibo.getPresentacion() == null) {       
                
                //Verifico que no haya creditos del cliente post recibo 
                Date fecha= recibo.getFchRecibo();
                // Any credit of the client listed after the receipt date blocks the cancellation.
                List<Credito> creditos = creditosManager.listaCreditosDeClientePostFecha(cliente, fecha);
                
                if(creditos!=null && creditos.size() > 0)
                    throw new CreditosPosteriorAReciboException();
                
                // The total is computed so the caller sees the amount it is about to cancel.
                recibo.calcularImporteTotal();
                
                return recibo;
            }
            
            throw new ReciboYaPresentadoException();       
        }
        
        throw new NoExisteRegistroException();
    }

    /* (non-Javadoc)
     * @see ar.com.cylaren.creditos.manager.RecibosManager#buscarParaPresentacion(boolean)
     */
    @Override
    @Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
    public List<ReciboItem> buscarParaPresentacion(boolean hastaHoy) {

        // hastaHoy passes a null limit to the lookup; otherwise the limit comes from the
        // configured return day.
        if (hastaHoy)
            return buscarParaPresentacionHasta(null);

        short dia = parametrosManager.getDiaDeVuelta();
        
        return buscarParaPresentacionHasta(CommonUtils.obtenerFechaAnteriorAVuelta(dia));
    }

    /* (non-Javadoc)
     * @see ar.com.cylaren.creditos.manager.RecibosManager#buscarParaPresentacionHasta(java.util.Date)
     */
    @Override
    @Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
    public List<ReciboItem> buscarParaPresentacionHasta(Date hasta) {

        // Items of this commerce's receipts that can go into a presentation, up to the given date;
        // null if the commerce code cannot be read.
        Integer codComercio;
        try { 
            codComercio = parametrosManager.getCodComercio();
        }
        catch (ConfigurationException e) {
            e.printStackTrace();
            return null;
        }
        
        return reciboHome.buscarParaPresentacionHasta(hasta, codComercio);
    }

    /* (non-Javadoc)
     * @see ar.com.cylaren.creditos.manager.RecibosManager#crear(ar.com.cylaren.creditos.model.Cliente, java.util.List, ar.com.cylaren.creditos.model.Vendedor)
     */
    @Override
    public Recibo crear(Cliente cliente, List<Cuota> cuotas, Vendedor vendedor) {
        // Overload without date, number or authorization code. With a null code no authorization
        // is created, so the catch only turns the declared exception into a null return.
        try {
            return crear(cliente, cuotas, vendedor, null, null, null);
        } catch (AutorizacionInvalidaException e) {
            
            //No debe pasar. el API espera que no genere excepcion
            e.printStackTrace();
            return null;
        }
    }

    /* (non-Javadoc)
     * @see ar.com.cylaren.creditos.manager.RecibosManager#obtenerImporteDeRefinanciacion(java.util.List)
     */
    @Override
    @Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
    public ComposicionPagoUnico obtenerImporteDeRefinanciacion(List<Credito> creditos) {
        
        // Passes a null date on to calcularPagoUnico.
        return obtenerImporteDeRefinanciacion(creditos, null);
    }

    /* (non-Javadoc)
     * @see ar.com.cylaren.creditos.manager.RecibosManager#obtenerImporteDeCobranzas(int, boolean)
     */
    @Override
    @Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
    public BigDecimal obtenerImporteDeCobranzas(int codPresentacion, boolean cobranzasManuales) {
        

        // Sums one presentation's collections: each receipt's total and each credit's anticipo.
        // cobranzasManuales counts only entries without a vendedor, otherwise only entries with
        // one. An unknown presentation code throws InvalidParameterException.
        Presentacion presentacion = presentacionHome.findById(codPresentacion);
        
        if (presentacion == null)
            throw new InvalidParameterException();
        
        Set<Recibo> recibos = presentacion.getRecibos();
        
        BigDecimal suma = BigDecimal.ZERO;
        
        // The total is computed again for each receipt before it is added, so the sum uses the
        // current items.
        for (Recibo recibo : recibos) {
            
            recibo.calcularImporteTotal();
            
            // Example: receipts of 500 without a vendedor and 300 with one give 500 for manual and
            // 300 otherwise.
            if (cobranzasManuales) {
                
                if (recibo.getVendedor() == null)
                    suma = suma.add(recibo.getValTotal());
            }
            else {
                
                if (recibo.getVendedor() != null)
                    suma = suma.add(recibo.getValTotal());
            }
        }
        
        //Ahora se le agregan los anticipos
        Set<Credito> creditos = presentacion.getCreditos();
        
        // Anticipos are split by credit.vendedor with the same rule as receipts.
        for (Credito credito : creditos) {
            
            if (cobranzasManuales) {
                
                if (credito.getVendedor() == null)
                    suma = suma.add(credito.getValAnticipo());
            }
            else {
                
                if (credito.getVendedor() != null)
                    suma = suma.add(credito.getValAnticipo());
            }
        }
            
        return suma;
    }

    /* (non-Javadoc)
     * @see ar.com.cylaren.creditos.manager.RecibosManager#buscarParaReporte(java.util.Date, java.util.Date, java.lang.Integer, boolean)
     */
    @Override
    @Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
    public List<Recibo> buscarParaReporte(Date fechaDesde, Date fechaHasta, Integer codPresentacion, boolean flgSinPresentar) {
        
        // The range is passed to the DAO as fechaDesde and the day after fechaHasta, both through
        // convertirASoloFecha. Example: hasta the 15th at 18:30 becomes the 16th. A null return
        // means the commerce code could not be read.
        fechaDesde = CommonUtils.convertirASoloFecha(fechaDesde);
        Calendar cal = Calendar.getInstance();
        cal.setTime(fechaHasta);
        cal.add(Calendar.DATE, 1);
        fechaHasta = CommonUtils.convertirASoloFecha(cal.getTime());
        
        Integer codComercio;
        try { 
            codComercio = parametrosManager.getCodComercio();
        }
        catch (ConfigurationException e) {
            e.printStackTrace();
            return null;
        }

        // Filters by this installation's commerce as well as by dates, presentation and the
        // not-presented flag.
        List<Recibo> recibos = reciboHome.buscarParaReporte(fechaDesde, fechaHasta, codPresentacion, flgSinPresentar, codComercio);
        
        // Totals and clients are filled in before the list is returned.
        for (Recibo recibo : recibos) {

            recibo.calcularImporteTotal();
            recibo.actualizarCliente();
        }
        
        return recibos;
    }

    /* (non-Javadoc)
     * @see ar.com.cylaren.creditos.manager.RecibosManager#generarRecibo(int)
     */
    @Override
    @Transactional
    public byte[] generarRecibo(int codRecibo) throws JRException, ConfigurationException {
        
        // Loads by id and prints in the format the configuration selects.
        Recibo recibo = get(codRecibo);
        return generarImpresionRecibo(recibo);
    }
    
    /**
     * Prints a receipt either as plain text or as a PDF. When the "imprimLPT1" flag is set the
     * helper's bytes are returned; otherwise a Jasper report is exported to PDF, and the result is
     * null if that export throws.
     */
    private byte[] generarImpresionRecibo(Recibo recibo) throws JRException, ConfigurationException {
        
        // The plain-text branch returns early, so only the PDF branch recomputes the item dates
        // here; convertirReciboAPrint recomputes them in both branches.
        if (parametrosManager.getValorBinario("imprimLPT1")) {
            
            ImprimirReciboPlanoHelper helper = new  ImprimirReciboPlanoHelper();
            String empresa = parametrosManager.getNombreEmpresa();
            
            ReciboPrint print = this.convertirReciboAPrint(recibo);
            helper.configurar(print, empresa);
            
            helper.generar();
            
            return helper.getResultadoByteArray();

        }
        
        // Rewrites every item's fchCaida from the credit schedule before the report is built.
        calcularFechasDeRecibosItem(recibo);
        
        JasperPrint report = generarRecibo(recibo); 
        
        try {
            // An export error is caught and turns into a null return.
            return JasperExportManager.exportReportToPdf(report);
        } catch (JRException e) {
            e.printStackTrace();
        }
        
        //No deberia pasar. No se dispara excepcion en la exportacion
        return null;
    }

    /* (non-Javadoc)
     * @see ar.com.cylaren.creditos.manager.RecibosManager#convertirReciboAPrint(ar.com.cylaren.creditos.model.Recibo)
     */
    @Override
    @Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
    public ReciboPrint convertirReciboAPrint(Recibo recibo) throws ConfigurationException {
        
        // Builds the print model: header data, optional available credit limit, and one line per
        // item, each tied to a shared summary of its credit. Several amounts are read back from
        // the DAO and from creditosManager, so the result reflects what is stored now.
        ReciboPrint print = new ReciboPrint();
        recibo.actualizarCliente();
        
        Cliente cliente = recibo.getCliente();
        // The client is set by actualizarCliente above and must have a document and a full name
        // for this concatenation.
        print.setCliente(cliente.getStrDocumento().concat(" - ").concat(cliente.getStrNombreCompleto()));
        
        // A receipt whose commerce code is not found is still printed, with a fixed label.
        Comercio comercio = comerciosManager.get(recibo.getCodComercio());
        if (comercio == null)
            print.setComercio("Origen no definido");
        else
            print.setComercio(comercio.getNroComercio().concat(" - ").concat(comercio.getStrNombre()));
            
        print.setFchRecibo(recibo.getFchRecibo());
        print.setNroRecibo(recibo.getNroRecibo());
        print.generarNumeroYFecha();
        print.setTotal(recibo.getValTotal().intValue());
        
        Vendedor vendedor = deproxy(recibo.getVendedor());
        
        if (vendedor != null)
            print.setVendedor(vendedor.getStrNombre());
        
        //Mostrar el cupo disponible
        boolean creditosCaidos = creditosManager.tieneCreditosCaidos(cliente.getCodCliente());
        //Si hay creditos caidos no se muestra el cupo
        boolean muestraCupo = parametrosManager.isMuestraCupoDisponibleEnRecibo();
        // The limit is shown only when the parameter enables it, the client has no overdue
        // credits, and the computed adelantada limit is above zero.
        if (muestraCupo && !creditosCaidos) {
        	clientesManager.calcularCuposGlobal(cliente);
        	if (cliente.getValCupoAdelantada() != null) {
	            int cupo = cliente.getValCupoAdelantada().intValue();
	            if (cupo>0)
	                print.setCupo(cupo);
        	}
        }
        
        // Credit summaries keyed by credit code, so each credit is built once and shared by all of
        // its items.
        HashMap<Integer, ReciboCreditoPrint> mapCreditos = new HashMap<Integer, ReciboCreditoPrint>();
        Date hoy = new Date(); 
        
        // TreeSet orders the items by ReciboItem's own ordering; items that compare as equal would
        // be kept only once.
        TreeSet<ReciboItem> list = new TreeSet<ReciboItem>(recibo.getReciboItems());
        print.setItems(new ArrayList<ReciboItemPrint>());

        // The dates are set on the same item objects the loop below reads.
        calcularFechasDeRecibosItem(recibo);
        
        for (ReciboItem item : list) {
            
            ReciboItemPrint itemPrint = new ReciboItemPrint();
            
            Credito credito = item.getCredito();
            // Single payments print as "PU". Other items print as "n/total", with the balance of
            // that cuota: valCuota minus what is already recorded as paid on it. Example: 3/12
            // with valCuota 1000 and 400 paid gives a balance of 600.
            if (item.getNroCuota() == 0)
                itemPrint.setCuota("PU");
            else {
                itemPrint.setCuota(item.getNroCuota().toString().concat("/").concat(String.valueOf(credito.getCntCuotas())));
                BigDecimal pagado = reciboHome.obtenerImportePagadoDeCuota(credito.getCodCredito(), item.getNroCuota());
                itemPrint.setSaldo(credito.getValCuota().intValue() - pagado.intValue());
            }
            
            itemPrint.setImporte(item.getValImporte().intValue());
            // Penalties and surcharges share one printed column.
            itemPrint.setPunitorioRecargo(item.getValPunitorios().intValue() + item.getValRecargo().intValue());
            itemPrint.setDescuento(item.getValDescuento().intValue());
            itemPrint.setTotal(item.getValTotal().intValue());
            itemPrint.setFchVencimiento(item.getFchCaida());
            
            // A credit's summary is built from its current state. With no due date it is
            // cancelled. With a due date before now it is overdue, and the balance is the sum of
            // the cuotas due before now. Otherwise the balance is what remains of the next cuota.
            ReciboCreditoPrint itemCredito = mapCreditos.get(credito.getCodCredito());
            if (itemCredito == null) {
                
                itemCredito = new ReciboCreditoPrint();
                itemCredito.setFchCaida(credito.getFchCaida());
                itemCredito.setCntCuotas(credito.getCntCuotas());
                itemCredito.setNroCredito(credito.getNroCredito());
                // The next cuota is the number after the paid count. Example: 4 paid gives 5.
                itemCredito.setProximaCuota((byte) (credito.getCntCuotasPagadas() + 1));
               
                if (credito.getFchCaida() == null) {

                    itemCredito.setCancelado(true);
                }
                else if (credito.getFchCaida().compareTo(hoy) < 0) {
                 
                    itemCredito.setCaido(true);
                    
                    //Se tiene que calcular el saldo de las cuotas caidas
                    List<Cuota> cuotas = creditosManager.buscarCuotas(credito);
                    
                    int saldo = 0;
                    
                    // Only cuotas with a date before now count toward the overdue balance, each at
                    // its importeTotal.
                    for (Cuota cuota : cuotas) {
                        if (cuota.getFecha().compareTo(hoy) < 0)
                            saldo = saldo + cuota.getImporteTotal().intValue();
                    }
                    
                    itemCredito.setSaldoAPagar(saldo);

                }
                else {
                    
                    // Here a null paid amount means nothing has been paid yet on the next cuota,
                    // so the full valCuota is owed.
                    BigDecimal pagado = reciboHome.obtenerImportePagadoDeCuota(credito.getCodCredito(), (byte) (credito.getCntCuotasPagadas() + 1));
                    if (pagado == null) {
                        
                        itemCredito.setSaldoAPagar(credito.getValCuota().intValue());
                    }
                    else {
                        itemCredito.setSaldoAPagar(credito.getValCuota().intValue() - pagado.intValue());
                    }
                    
                }
                
                // The legend is made once the cancelled, overdue and balance fields are set.
                itemCredito.generarLeyenda();
                mapCreditos.put(credito.getCodCredito(), itemCredito);
            }
            itemPrint.setCredito(itemCredito);
            
            print.getItems().add(itemPrint);
        }
        
        return print;
    }

    /**
     * Builds the Jasper report from the parameters at index 0 and the report path at index 1 of
     * getComponentesRecibo.
     */
    @Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
    private JasperPrint generarRecibo(Recibo recibo) throws JRException, ConfigurationException {
        
        Object[] componentes = getComponentesRecibo(recibo);        
        
        // No data source is passed; the items reach the report through the data sources in the
        // parameter map.
        JasperPrint report = ReportUtils.getReportPrint((String)componentes[1], null, (HashMap<String, Object>)componentes[0]);
        
        return report;
    }

    /* (non-Javadoc)
     * @see ar.com.cylaren.creditos.manager.RecibosManager#getComponentesRecibo(ar.com.cylaren.creditos.model.Recibo)
     */
    @Override
    @Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
    public Object[] getComponentesRecibo(Recibo recibo) throws ConfigurationException {
        
        // Returns an array of three elements: the parameter map, the report path, and a third
        // element that stays null. Client and total are refreshed before the print model is built.
        recibo.actualizarCliente();
        recibo.calcularImporteTotal();

        ReciboPrint print = convertirReciboAPrint(recibo);

        HashMap<String, Object> parametros = new HashMap<String, Object>();
        // A separate data source wraps the same item list for each subreport, because a Jasper
        // bean data source is used up as it is read.
        parametros.put("subreport_datasource", new JRBeanCollectionDataSource(print.getItems()));
        parametros.put("subreport_datasource2", new JRBeanCollectionDataSource(print.getItems()));
        
        // tipoRecibo 1 selects the single receipt layout; any other value selects the triplicate
        // layout, which needs a third data source.
        int tipoDeRecibo = parametrosManager.getValorEntero("tipoRecibo");
        String nombreReporte = null;
        
        if (tipoDeRecibo == 1) {
        
            nombreReporte = "/reports/recibo.jasper";
            parametros.put("subreport_path", "/reports/recibo_inner.jasper");
        }
        else {
            
            nombreReporte = "/reports/recibo-triplicado.jasper";
            parametros.put("subreport_path", "/reports/recibo-triplicado-inner.jasper");
            parametros.put("subreport_datasource3", new JRBeanCollectionDataSource(print.getItems()));
        }
        
        // Company name, tax id and the whole print model travel to the subreports in one nested
        // map.
        HashMap<String, Object> parametros2 = new HashMap<String, Object>();
        Parametro empresa = parametrosManager.get("empresa");
        parametros2.put("empresa",  empresa.getStrValor());
        Parametro cuit = parametrosManager.get("cuit");
        parametros2.put("cuit",  cuit.getStrValor());
        parametros2.put("reciboPrint", print);
        parametros.put("subreport_parametros", parametros2);
        
        // Index 2 is allocated but never filled.
        Object[] os = new Object[3];
        os[0] = parametros;
        os[1] = nombreReporte;
        
        return os;
    }

    /* (non-Javadoc)
     * @see ar.com.cylaren.creditos.manager.RecibosManager#reimprimirRecibo(java.lang.String)
     */
    @Override
    @Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
    public byte[] reimprimirRecibo(String nroRecibo) throws JRException, ConfigurationException {
        
        // Reprints by receipt number with the same format choice as generarRecibo.
        Recibo recibo = buscar(nroRecibo);
        recibo.actualizarCliente();
        
        return generarImpresionRecibo(recibo);
    }

    /**
     * Private lookup by number used by reimprimirRecibo.
     */
    private Recibo buscar(String nroRecibo) {

        return reciboHome.buscarPorNumero(nroRecibo);
    }

    /* (non-Javadoc)
     * @see ar.com.cylaren.creditos.manager.RecibosManager#calcularFechasDeRecibosItem(ar.com.cylaren.creditos.model.Recibo)
     */
    @Override
    @Transactional(readOnly=true, propagation = Propagation.SUPPORTS, noRollbackFor=Throwable.class)
    public void calcularFechasDeRecibosItem(Recibo recibo) {
        
        
        // Sets each item's fchCaida from its credit schedule: cuota n falls fchPrimerVencimiento
        // plus n-1 months. For an adelantada credit cuota 1 falls on fchAlta and cuota n on
        // fchPrimerVencimiento plus n-2 months. Example: adelantada with the first due date on the
        // 10th of February gives cuota 3 on the 10th of March.
        for (ReciboItem reciboItem : recibo.getReciboItems()) {

            Credito credito = reciboItem.getCredito();
            if (credito != null && reciboItem.getNroCuota() > 0) {
                
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(credito.getFchPrimerVencimiento());

                if (credito.isFlgCuotaAdelantada() && reciboItem.getNroCuota() == 1) {
                    calendar.setTime(credito.getFchAlta());
                }
                else if (credito.isFlgCuotaAdelantada()) {
                    calendar.add(Calendar.MONTH, reciboItem.getNroCuota() - 2);
                }
                else {
                    calendar.add(Calendar.MONTH, reciboItem.getNroCuota() - 1);
                }            
        
                reciboItem.setFchCaida(calendar.getTime());
            }
            else if (reciboItem.getNroCuota() == 0) {
                // Single-payment items fall on the receipt date; items with a cuota number but no
                // credit keep their date.
                reciboItem.setFchCaida(recibo.getFchRecibo());
            }
        }
    }

    /* (non-Javadoc)
     * @see ar.com.cylaren.creditos.manager.RecibosManager#buscarPorNumero(java.lang.String)
     */
    @Transactional(readOnly=true, propagation = Propagation.SUPPORTS, noRollbackFor=Throwable.class)
    @Override
    public Recibo buscarPorNumero(String nroRecibo) {

        // Direct DAO lookup, with no total or client filled in.
        return reciboHome.buscarPorNumero(nroRecibo);
    }

    /* (non-Javadoc)
     * @see ar.com.cylaren.creditos.manager.RecibosManager#generarListadoEntreFechas(java.util.Date, java.util.Date)
     */
    @Override
    @Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
    public byte[] generarListadoEntreFechas(Date desde, Date hasta) throws ConfigurationException {

        // Returns null if the export fails; any ConfigurationException from building the report
        // propagates.
        JasperPrint report = this.generarListadoRecibos(desde, hasta);
        
        try {
            return JasperExportManager.exportReportToPdf(report);
        } catch (JRException e) {
            e.printStackTrace();
        }
        
        //No deberia pasar. No se dispara excepcion en la exportacion
        return null;
    }

    /**
     * Builds the receipt list report for a date range. Receipts and cancellations are grouped by
     * commerce, and a refinanced credit is listed under the commerce of the credit it refinanced.
     * Returns null if the commerce number or name cannot be read or the report cannot be filled.
     */
    private JasperPrint generarListadoRecibos(Date desde, Date hasta) throws ConfigurationException {

        HashMap<String, Object> parametros = new HashMap<String, Object>();
        parametros.put("fecha", desde);
        parametros.put("fechaHasta", hasta);
        // The company name is read without a catch, unlike the commerce lookups below.
        parametros.put("empresa", parametrosManager.getValor("empresa"));
        
        String nroComercio = null;
        try {

            nroComercio = parametrosManager.getNroComercio();
            parametros.put("comercio", parametrosManager.getNombreComercio());
        }
        catch (ConfigurationException e1) {
            e1.printStackTrace();
            return null;
        }
        
        parametros.put("codigo", nroComercio);
        
        // Not caught here, so a failure propagates as the declared ConfigurationException.
        int codComercio = parametrosManager.getCodComercio();
        List<Recibo> lista = reciboHome.listaEntreFechas(desde, hasta, codComercio);
        HashMap<Integer, ReciboListadoView> result = new HashMap<Integer, ReciboListadoView>();
        
        for (Recibo recibo : lista) {
            
            recibo.calcularImporteTotal();
            recibo.actualizarCliente();
            
            // Debit notes, adjustments and receipts without items are left out of the main list.
            if (!recibo.isFlgNotaDebito() && !recibo.isFlgAjuste() && recibo.getReciboItems().size() > 0) {
                
                //Se usa solo el primer recibo item porque todos los creditos pertenecen al mismo comercio
                Credito credito = recibo.getReciboItems().iterator().next().getCredito();
                
                Comercio com = credito.getClientexComercio().getComercio();
                Comercio comercio = com;
                
                //Si es un credito refinanciado obtengo el comercio original
                if (credito.isFlgRefinanciado()) {
                    // With several refinanced credits from other commerces, the last one checked
                    // in this loop decides the group.
                    for (Refinanciacion refi : credito.getRefinanciaciones()) {
                        Credito credRefinanciado = refi.getCredito();
                        if (credRefinanciado != null) { 
                            Comercio comCredRefinanciado = credRefinanciado.getClientexComercio().getComercio();
                            if (comCredRefinanciado.getCodComercio() != com.getCodComercio()) {
                                comercio = comCredRefinanciado;
                            }
                        }
                    }
                }
                
                // One view per commerce, labelled "number - name", collects its receipts and
                // cancellations.
                ReciboListadoView view = result.get(comercio.getCodComercio());
                if (view == null) {
                    view = new ReciboListadoView();
                    view.setComercio(new StringBuilder(String.valueOf(comercio.getNroComercio())).append(" - ").append(comercio.getStrNombre()).toString());
                    result.put(comercio.getCodComercio(), view);
                }
                
                view.getRecibos().add(recibo);
            }
        }
        
        // Cancellations have no type filter, and each one must have at least one item for the
        // lookup below.
        List<BajaRecibo> bajas = bajasRecibosManager.listaEntreFechas(desde, hasta, codComercio);
        for (BajaRecibo bajaRecibo : bajas) {
            
            Recibo recibo = bajaRecibo.getRecibo();
            recibo.calcularImporteTotal();
            recibo.actualizarCliente();
            
            //Se usa solo el primer recibo item porque todos los creditos pertenecen al mismo comercio
            Credito credito = recibo.getReciboItems().iterator().next().getCredito();
            // The commerce is chosen by the same rules as for receipts.
            Comercio com = credito.getClientexComercio().getComercio();
            Comercio comercio = com;
            
            //Si es un credito refinanciado obtengo el comercio original
            if (credito.isFlgRefinanciado()) {
                for (Refinanciacion refi : credito.getRefinanciaciones()) {
                    Credito credRefinanciado = refi.getCredito();
                    if (credRefinanciado != null) { 
                        Comercio comCredRefinanciado = credRefinanciado.getClientexComercio().getComercio();
                        if (comCredRefinanciado.getCodComercio() != com.getCodComercio()) {
                            comercio = comCredRefinanciado;
                        }
                    }
                }
            }
            
            ReciboListadoView view = result.get(comercio.getCodComercio());
            if (view == null) {
                view = new ReciboListadoView();
                view.setComercio(new StringBuilder(String.valueOf(comercio.getNroComercio())).append(" - ").append(comercio.getStrNombre()).toString());
                result.put(comercio.getCodComercio(), view);
            }
            
            view.getBajas().add(recibo);
        }
        
        // Receipts and cancellations are sorted by ReciboNumeroSort inside each group, and the
        // data sources are built afterwards so they see the sorted order.
        ReciboNumeroSort sort = new ReciboNumeroSort();
        for (ReciboListadoView view : result.values()) {
            
            Collections.sort(view.getRecibos(), sort);
            Collections.sort(view.getBajas(), sort);
            
            view.setRecibosDatasource(new JRBeanCollectionDataSource(view.getRecibos()));
            view.setBajasDatasource(new JRBeanCollectionDataSource(view.getBajas()));
        }
        
        // Groups are ordered by ReciboListadoView's natural ordering.
        List<ReciboListadoView> listado = new ArrayList<ReciboListadoView>(result.values());
        Collections.sort(listado);
              
        parametros.put("subreport_path", "/reports/listado-recibo.jasper");
        
        try {
            // A fill error is caught and turns into a null return.
            return ReportUtils.getReportPrint("/reports/listado-recibos.jasper", listado, parametros);
        } catch (JRException e) {
            e.printStackTrace();
        }
        
        //No deberia pasar. No se dispara excepcion en la exportacion
        return null;
}

    /* (non-Javadoc)
     * @see ar.com.cylaren.creditos.manager.RecibosManager#listReciboItems(int)
     */
    @Override
    @Transactional (readOnly=true, propagation = Propagation.SUPPORTS)
    public List<ReciboItem> listReciboItems(int codCredito) {
        
        // Loads the credit by code and delegates to the Credito overload.
        Credito credito = creditosManager.get(codCredito);
        return listReciboItems(credito);
    }

    /**
     * Builds a single-payment receipt for the credits of an agreement, with the agreement's
     * discount as the target and no authorization code.
     */
    @Override
    @Transactional
    public Recibo crearPagoUnicoDeAcuerdo(int codAcuerdo, Vendedor vendedor) {

        Acuerdo acuerdo = acuerdosManager.get(codAcuerdo);
        // The agreement stores its credits as one string separated by spaces; each piece is looked
        // up with creditosManager.buscar. Example: "A12 B7" gives two lookups.
        String[] strCreditos = acuerdo.getStrCreditos().split(" ");
        ArrayList<Credito> list = new ArrayList<Credito>();
        for (String credito : strCreditos) {
            list.add(creditosManager.buscar(credito));
        }
                
       // The agreement's valDescuento is applied only where it exceeds the discounts computed per
       // credit.
       return crearPagoUnico(list, vendedor, null, acuerdo.getValDescuento());
    }
}
