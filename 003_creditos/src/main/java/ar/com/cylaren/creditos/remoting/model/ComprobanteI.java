/*
 * Version 1 read-only contract whose getters cover numbering, dates, client and credit codes,
 * address strings and BigDecimal amounts including total and IVA. Every getter returns a wrapper
 * or reference, so any of them may return null.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;
import java.util.Date;

@Version(1)
public interface ComprobanteI extends Versionable {

	/**
	 * A Byte, so the value is limited to -128 through 127.
	 */
	Byte getNroCuota();

	String getStrProvincia();

	String getStrLocalidad();

	String getStrDireccion();

	BigDecimal getValGravado();

	Integer getCodComprobante();

	Short getNroPuntoEmision();
	
	Integer getNroComprobante();
	
	Short getCodTipoComprobante();
	
	Date getFchComprobante();

	Integer getCodCliente();

	Short getCodPuntoEmision();

	BigDecimal getValTotal();

	BigDecimal getValIva();

	BigDecimal getValPorcentajeIva();

	Date getFchCreacion();

	String getStrNombre();
	
	Integer getCodCredito();

	Integer getCodReciboItem();

}
