/*
 * Declares the operations on Credito entities added to BaseCrudManager, with Integer keys and
 * CreditoHome as the data access type. Callers create and refinance credits, look up installments
 * as Cuota lists, get printable output as byte arrays or a JasperPrint, and ask yes-or-no
 * questions about a client's credits. Many operations come as overloads that differ only by an
 * extra date, amount or lookup key.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.commons.TuplaString;
import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.common.ModelException;
import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.dao.CreditoHome;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.manager.helper.ReciboPrint;
import ar.com.cylaren.creditos.manager.remoting.ModeloDeDatosInconsistenteException;
import ar.com.cylaren.creditos.manager.view.CreditoDetailView;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.EstadoDeProceso;
import ar.com.cylaren.creditos.model.MotivoBaja;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.helper.BasePlanCuotas;
import ar.com.cylaren.creditos.model.helper.ComposicionPagoUnico;
import ar.com.cylaren.creditos.model.helper.Cuota;
import ar.com.cylaren.creditos.model.helper.PlanCuotas;
import ar.com.cylaren.util.Tupla;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperPrint;

public interface CreditosManager extends BaseCrudManager<Credito, Integer, CreditoHome> {
    /**
     * Takes a ready PlanCuotas; the other two crear overloads take the installment count and rates
     * as separate values instead. Callers must handle both checked exceptions.
     */
    Credito crear(boolean pagoUnico, BigDecimal monto, BigDecimal anticipo, PlanCuotas planCuotas, Vendedor vendedor, Date fecha) throws BusinessException, ConfigurationException;

    /**
     * One of five buscarCuotas overloads: by Credito, by Credito plus a start date, by
     * ClientexComercio with or without a month date, or by the integer credit code.
     */
    List<Cuota> buscarCuotas(Credito credito);

    ComposicionPagoUnico calcularPagoUnico(Credito credito, Date fecha);

    /**
     * The only lookup here that declares ModelException; bajaCredito reports its outcome as a
     * boolean instead.
     */
    Credito buscarParaDarDeBaja(String accion, String loginVendedor) throws ModelException;
    boolean bajaCredito(Credito credito, Vendedor vendedor, String motivo, MotivoBaja motivoBaja);

    List<Credito> buscarParaPresentacion(boolean paraImportar);
    List<Credito> buscarParaPresentacionHasta(Date fechaHasta);
    List<Cuota> buscarCuotas(Credito credito, Date inicial);
    List<Credito> buscarParaReporte(Date fechaDesde, Date fechaHasta, Short codEstadoProceso, Integer codComercio, boolean filtrarPorFechaPresentacion);
    List<EstadoDeProceso> listEstadosDeProceso();
    /**
     * Takes several credits at once and returns one Credito, with an explicit first installment
     * amount next to the plan.
     */
    Credito refinanciarCreditos(List<Credito> creditos, BigDecimal monto,BigDecimal anticipo,BigDecimal primeraCuota, BasePlanCuotas plan,Vendedor vendedor) throws BusinessException, ConfigurationException;
    /**
     * Three ways to render a credit: by integer code as bytes or as a JasperPrint, or by its
     * String number, which also declares NoExisteRegistroException.
     */
    byte[] generarCredito(int codCredito) throws ConfigurationException;
    JasperPrint generarCreditoAJasperPrint(int codCredito) throws ConfigurationException;
    byte[] reimprimirCredito(String nroCredito) throws NoExisteRegistroException, ConfigurationException;

    List<Credito> listaCreditosPorClientexComercio(int codCliente, int codComercio);

    List<Credito> obtenerCreditosActivos(int codCliente, int codComercio);
    /**
     * Same as the two-code overload plus a Date.
     */
    List<Credito> obtenerCreditosActivos(int codCliente, int codComercio, Date fecha);
    List<Cuota> buscarCuotas(ClientexComercio clientexComercio, Date fechaSoloMes);
    List<Cuota> buscarCuotas(ClientexComercio clientexComercio);
    Credito buscar(String nroCredito);
    void registrarRefinanciacionDelCredito(Credito credito, BigDecimal totalAdeudado);
    List<Credito> listaCreditosDeClientePostFecha(Cliente cliente, Date startOfDay);

    void rechazarRefinanciacion(int codCredito);
    void rechazarRefinanciacion(int codCredito, BigDecimal capitalsum);
    byte[] generarListadoDesdeHasta(Date fechaDesde, Date fechaHasta) throws ConfigurationException;

    boolean tieneRefinanciacionesActivas(int codCliente);

    boolean tieneCreditosCancelados(int codCliente);
    boolean tieneCreditosAprobadosDeComercioPropioORelacionados(String nroDoc) throws ConfigurationException;

    boolean tieneAperturaNoAnulada(String nroDoc) throws ConfigurationException;

    /**
     * Gets the paid capital, bonus and mora as separate amounts, the sum already paid on parent
     * credits, and two flags.
     */
    void registrarReciboItem(Credito credito, Recibo recibo, Byte numeroRecibo, BigDecimal capitalPagado, BigDecimal boniPagada, BigDecimal totalMoraPagada, BigDecimal sumCapitalPagadoDeCreditosPadre, boolean numRecuperado, boolean cuotaImpaga);
    /**
     * Keyed by a Byte; each value nests a BigDecimal with a pair of BigDecimals.
     */
    Map<Byte, Tupla<BigDecimal, Tupla<BigDecimal, BigDecimal>>> getCuotasPagas(Credito credito);

    /**
     * Three insert entry points: insert, insertYFacturar with a url, and insertYFacturar with four
     * extra byte arrays; only the last one and update declare ModeloDeDatosInconsistenteException.
     */
    void insertYFacturar(Credito credito, Cliente cliente, String url);
    void update(Credito credito, byte[] bytes) throws ModeloDeDatosInconsistenteException;
    Credito recalcularCredito(int refinanciacionConMoraInicial);

    CreditoDetailView getDetalleCredito(int codCredito);

    List<Cuota> buscarCuotas(int codCredito);

    void insertYFacturar(Credito credito, Cliente cliente, String url, byte[] bytes, byte[] bytes1, byte[] bytes2, byte[] bytes3) throws ModeloDeDatosInconsistenteException;

    boolean tieneCreditosCaidos(int codCliente, Integer codComercio);
    /**
     * Only this overload, without codComercio, declares ConfigurationException.
     */
    boolean tieneCreditosCaidos(int codCliente) throws ConfigurationException;

    void insert(Credito credito, Cliente cliente, String url);

    ReciboPrint convertirAnticipoAPrint(Credito credito) throws ConfigurationException;

    /**
     * Builds a credit from client and commerce codes, a first-due day and two period numbers given
     * as Strings.
     */
    Credito crear(int codCliente, int codComercio, BigDecimal monto, BigDecimal anticipo, short cuotas, BigDecimal mora, boolean iva, boolean recargo, Vendedor vendedor, short diaVencPrimerCuota, Date fecha, String nroPlazoPrimerVencimiento, String nroPlazoSegundoVencimiento, BigDecimal capitalSum) throws BusinessException, ConfigurationException;
    List<TuplaString<Date>> getPlazosDePagoPrimerVencimiento(Integer codComercio, short cantCuotas, BigDecimal monto, BigDecimal anticipo);

    /**
     * Takes separate flags for tienePU, insurance, IVA and refinancing, plus a filter date.
     */
    Credito crear(boolean tienePU, BigDecimal monto, BigDecimal anticipo, short cuotas, BigDecimal tasaMora, boolean seguro, boolean ivaGravado, Vendedor vendedor, boolean refinanciacion, short dia, Date fecha, String nuevoNumeroPlazoPrimerVencimiento, BigDecimal capitalSum, Date fechaFiltro) throws BusinessException, ConfigurationException;
}
