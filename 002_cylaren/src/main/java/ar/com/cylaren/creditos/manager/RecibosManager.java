/*
 * Declares the receipt service: CRUD for Recibo keyed by Integer through ReciboHome, plus creating
 * receipts and single payments from credits, cancelling receipts and items, selecting items for
 * presentations, and producing report and print output as bytes.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.common.ModelException;
import ar.com.cylaren.creditos.dao.ReciboHome;
import ar.com.cylaren.creditos.manager.exception.AutorizacionInvalidaException;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.manager.helper.ReciboPrint;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.MotivoBaja;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.helper.ComposicionPagoUnico;
import ar.com.cylaren.creditos.model.helper.Cuota;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import net.sf.jasperreports.engine.JRException;

public interface RecibosManager extends BaseCrudManager<Recibo, Integer, ReciboHome> {

   List<ReciboItem> listReciboItems(Credito credito);

   /**
    * The three crearPagoUnico overloads take the credits and vendedor. They add either nothing, or
    * a number, due date, payment form and amount, or a number and amount; each can throw
    * AutorizacionInvalidaException.
    */
   Recibo crearPagoUnico(List<Credito> creditos, Vendedor vendedor)
         throws AutorizacionInvalidaException;

   Recibo crearPagoUnico(List<Credito> creditos,
                         Vendedor vendedor, String numero,
                         Date fechaVencimiento,
                         String formaPago,
                         BigDecimal importe)
         throws AutorizacionInvalidaException;

   Recibo crearPagoUnico(List<Credito> creditos, Vendedor vendedor,
                         String numero,
                         BigDecimal importe)
         throws AutorizacionInvalidaException;

   /**
    * Returns the breakdown for the given credits as ComposicionPagoUnico; another overload also
    * takes a date.
    */
   ComposicionPagoUnico obtenerImporteDeRefinanciacion(List<Credito> creditos);

   /**
    * Looks up a receipt by number along with an observation string, and signals problems through
    * the checked ModelException.
    */
   Recibo buscarParaDarDeBaja(String numero, String obs)
         throws ModelException;

   boolean bajaRecibo(Recibo recibo, Vendedor vendedor, String observBaja,
                      MotivoBaja motivoBaja, String comentario);

   /**
    * PresentacionesManagerImpl.crearPresentacion calls this with its hastaHoy flag and links each
    * item's receipt to the new presentation, counting a receipt once even if several of its items
    * are returned.
    */
   List<ReciboItem> buscarParaPresentacion(boolean hastaHoy);

   List<ReciboItem> buscarParaPresentacionHasta(Date fechaHasta);

   /**
    * The full crear overload may throw AutorizacionInvalidaException; the short one, taking only
    * cliente, cuotas and vendedor, declares no checked exception.
    */
   Recibo crear(Cliente cliente, List<Cuota> cuotas,
                Vendedor vendedor, Date fecha,
                String observaciones, String formaPago)
         throws AutorizacionInvalidaException;

   Recibo crear(Cliente cliente, List<Cuota> cuotas, Vendedor vendedor);

   ComposicionPagoUnico obtenerImporteDeRefinanciacion(List<Credito> creditos, Date fecha);

   BigDecimal obtenerImporteDeCobranzas(int codVendedor, boolean soloEnComercio);

   List<Recibo> buscarParaReporte(Date desde, Date hasta, Integer codVendedor,
                                  boolean incluirBajas);

   void bajaReciboItem(ReciboItem reciboItem, ClientexComercio clientexComercio,
                       Credito credito);

   /**
    * generarRecibo and reimprimirRecibo return the printable receipt as bytes, by code and by
    * number respectively, and may throw JRException or ConfigurationException.
    */
   byte[] generarRecibo(int codRecibo)
         throws JRException, ConfigurationException;

   byte[] reimprimirRecibo(String nroRecibo)
         throws JRException, ConfigurationException;

   void calcularFechasDeRecibosItem(Recibo recibo);

   Recibo buscarPorNumero(String nroRecibo);

   /**
    * Takes the same inputs as bajaRecibo except the comentario, and also reports its outcome as a
    * boolean.
    */
   boolean bajaReciboPorImportacion(Recibo recibo, Vendedor vendedor,
                                    String observacionesBaja,
                                    MotivoBaja motivoBaja);

   byte[] generarListadoEntreFechas(Date desde, Date hasta)
         throws ConfigurationException;

   List<ReciboItem> listReciboItems(int codRecibo);

   Object[] getComponentesRecibo(Recibo recibo) throws ConfigurationException;

   ReciboPrint convertirReciboAPrint(Recibo recibo) throws ConfigurationException;

   Recibo crearPagoUnicoDeAcuerdo(int codAcuerdo, Vendedor vendedor);
}
