package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;
import java.util.Date;

@Version(1)
public interface CreditoI extends Versionable {
	/**
	 * Codigo de credito
	 * @return codigo numerico identificador del credito
	 */
	Integer getCodCredito();

	/**
	 * Codigo del vendedor que realizo la venta
	 * @return Codigo del vendedor que realizo la venta
	 */
	Integer getCodVendedor();

	/**
	 * Codigo del cliente (comprador)
	 * @return codCliente Codigo del cliente
	 */
	Integer getCodCliente();

	/**
	 * Codigo del comercio
	 */
	Integer getCodComercio();

	/**
	 * Estado del credito
	 */
	short getCodEstadoDeCredito();

	/**
	 * Fecha de alta del credito
	 */
	Date getFchAlta();

	/**
	 * Importe del anticipo
	 */
	BigDecimal getValAnticipo();

	/**
	 * Monto del capital
	 */
	BigDecimal getValCapital();

	/**
	 * Monto del interes
	 */
	BigDecimal getValInteres();

	/**
	 * Monto de los gastos
	 */
	BigDecimal getValGastos();

	/**
	 * Monto de la comision
	 */
	BigDecimal getValComision();

	/**
	 * Valor de la cuota
	 */
	BigDecimal getValCuota();

	/**
	 * Cantidad de cuotas del plan
	 */
	byte getCntCuotas();

	/**
	 * Monto del capital pagado
	 */
	BigDecimal getValCapitalPagado();

	/**
	 * Monto de los intereses pagados
	 */
	BigDecimal getValInteresPagado();

	/**
	 * Cantidad de cuotas pagadas
	 */
	byte getCntCuotasPagadas();

	/**
	 * Observaciones del credito.
	 */
	String getStrObservaciones();

	/**
	 * Fecha en que se cayo el credito
	 */
	Date getFchCaida();

	/**
	 * Fecha en que se pago el credito
	 */
	Date getFchPago();

	/**
	 * Fecha de ajuste
	 */
	Date getFchAjuste();

	/**
	 * Numero de orden de compra
	 */
	String getStrOrdenDeCompra();

	/**
	 * Porcentaje de interes
	 */
	BigDecimal getValPorcentajeInteres();

	/**
	 * Indica si la cuota es adelantada
	 */
	boolean isFlgCuotaAdelantada();

	/**
	 * Indica si el credito es refinanciado
	 */
	boolean isFlgRefinanciado();

	/**
	 * Monto de punitorios pagados
	 */
	BigDecimal getValPunitoriosPagados();

	/**
	 * Indica si la cuota es bonificada
	 */
	boolean isFlgCuotaBonificada();

	/**
	 * Codigo de autorizacion
	 */
	Integer getCodAutorizacion();

	/**
	 * Numero de credito
	 */
	String getNroCredito();

	/**
	 * Codigo de presentacion
	 */
	Integer getCodPresentacion();

	/**
	 * Estado de proceso
	 */
	Short getCodEstadoDeProceso();

	/**
	 * Cantidad de dias de plazo
	 */
	short getCntDiasPlazo();

	/**
	 * Remito de entrega
	 */
	String getStrRemitoEntrega();

	/**
	 * Indica si el credito es de apertura
	 */
	boolean isFlgApertura();

	/**
	 * Monto de la bonificacion
	 */
	BigDecimal getValBonificacion();

	/**
	 * Fecha de vencimiento de la primer cuota
	 */
	Date getFchPrimerVencimiento();

	/**
	 * Indica si se anulo la apertura
	 */
	boolean isFlgAnulaApertura();
}
