/*
 * Declares creation of an AutorizacionDeCredito from document, client, amount, bonus, advance and
 * date data, with ConfigurationException as the only checked failure.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.AutorizacionDeCredito;

import java.math.BigDecimal;
import java.util.Date;

public interface AutorizacionesService {

	AutorizacionDeCredito crear(short codCopiaDocumento,
			String strDocumento, int codCliente, String numeroDocumento,
			short codTipoCliente, BigDecimal montoTotal,
			boolean esCreditoBonificado, boolean adelantaCincoCuotas,
			BigDecimal montoAnticipo, String numeroCredito,
			Date fechaAutorizacion) throws ConfigurationException;

}
