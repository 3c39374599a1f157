/*
 * Publishes credit-authorization creation as the Spring service autorizacionesService on the
 * my-amf channel, handing the work to the injected AutorizacionesManager.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.AutorizacionesManager;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.AutorizacionDeCredito;

import java.math.BigDecimal;
import java.util.Date;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service(value="autorizacionesService")
@RemotingDestination(channels={"my-amf"})
public class AutorizacionesServiceImpl implements AutorizacionesService {
	
	@Resource
	private AutorizacionesManager manager;

	@Override
	public AutorizacionDeCredito crear(short codCopiaDocumento,
			String strDocumento, int codCliente, String numeroDocumento,
			short codTipoCliente, BigDecimal montoTotal,
			boolean esCreditoBonificado, boolean adelantaCincoCuotas,
			BigDecimal montoAnticipo, String numeroCredito,
			Date fechaAutorizacion) throws ConfigurationException {
		// Returns the manager's AutorizacionDeCredito unchanged; a ConfigurationException raised
		// by the manager propagates to the remote caller.
		return manager.crear(codCopiaDocumento, strDocumento, codCliente, numeroDocumento, codTipoCliente, montoTotal, esCreditoBonificado, adelantaCincoCuotas, montoAnticipo, fechaAutorizacion);
	}

}
