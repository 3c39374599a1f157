/*
 * Operations for credit, cancellation and manual-receipt authorizations. The crear methods
 * validate a code and build an unsaved entity, the guardar overloads persist one, and get and
 * buscarSimilar read existing ones. In the implementation a failed code check yields null, so
 * callers must check a crear result before passing it to guardar.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.AutorizacionBaja;
import ar.com.cylaren.creditos.model.AutorizacionDeCredito;
import ar.com.cylaren.creditos.model.AutorizacionReciboManual;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.remoting.model.AutorizacionDeCreditoI;

import java.math.BigDecimal;
import java.util.Date;

public interface AutorizacionesManager {

	AutorizacionDeCredito guardar(AutorizacionDeCredito autorizacionDeCredito);

	AutorizacionDeCredito get(int codigo);

	AutorizacionBaja crearAutorizacionBaja(String codigoAutorizacion,
			String idOperacion, Cliente cliente, Recibo recibo);

	AutorizacionBaja guardar(AutorizacionBaja autorizacionBaja, Cliente cliente);

	AutorizacionReciboManual crearAutorizacionReciboManual(
			String codigoAutorizacion, Cliente cliente, String numeroRecibo,
			Date fchAutorizacion);

	AutorizacionReciboManual guardar(
			AutorizacionReciboManual autorizacionReciboManual);

	AutorizacionReciboManual getAutorizacionReciboManual(int codAuorizacion);

	/**
	 * Takes a remoting object whose cliente code is a central code; the overload below uses the
	 * entity's local cliente instead.
	 */
	AutorizacionDeCredito buscarSimilar(
			AutorizacionDeCreditoI autorizacionDeCredito);

	AutorizacionDeCredito buscarSimilar(
			AutorizacionDeCredito autorizacionDeCredito);

	AutorizacionDeCredito crear(short codCopiaDocumento,
			String codigoAutorizacion, int codCliente, String strDocumento,
			short codTipoCliente, BigDecimal monto, boolean bonificada,
			boolean adelantada, BigDecimal valAnticipo, Date fecha) throws ConfigurationException;
}
