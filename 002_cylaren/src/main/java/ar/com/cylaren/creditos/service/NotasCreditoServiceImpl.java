/*
 * Exposes credit-note lookups to Flex clients by handing each call straight to
 * NotasCreditoManager, adding no checks or transformations of its own. Results, including any null
 * from a missing key, reach the caller exactly as the manager returns them.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.NotasCreditoManager;
import ar.com.cylaren.creditos.model.NotaCredito;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name "notasCreditoService" and published over the "my-amf" channel, so
 * clients address it by that name.
 */
@Service("notasCreditoService")
@RemotingDestination( channels = { "my-amf" } )
public class NotasCreditoServiceImpl implements NotasCreditoService {
	
	// Injected by the container; every method depends on it being set.
	@Resource
	private NotasCreditoManager manager;
	
	@Override
	public NotaCredito obtener(Integer key) {
		return manager.get(key);
	}

	@Override
	public List<NotaCredito> getNotasCreditoSinLiquidacion() {
		return manager.getNotasCreditoSinLiquidacion();
	}

}
