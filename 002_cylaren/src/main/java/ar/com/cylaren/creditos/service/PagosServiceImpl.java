/*
 * Exposes payment operations to Flex clients over AMF, delegating each call to PagosManager. Only
 * guardar alters its input before delegating, and it always inserts, so it creates a new payment
 * rather than updating an existing one.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.PagosManager;
import ar.com.cylaren.creditos.model.Pago;
import ar.com.cylaren.creditos.model.TipoPago;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service("pagosService")
@RemotingDestination( channels = { "my-amf" } )
public class PagosServiceImpl implements PagosService {
	
	@Resource
	private PagosManager manager;
	
	// Calling this with a Pago that already exists still goes through insert, not update.
	public void guardar(Pago object) {
		// codCentral is cleared before the insert, so a value sent by the client is never stored
		// with the new payment.
		object.setCodCentral( null );
		
		manager.insert(object);
	}

	public Pago obtener(Integer key) {
		return manager.get(key);
	}

	public void borrar(Integer key) {
		manager.delete(key);
	}

	public List<Pago> lista() {
		return manager.list();
	}

	public List<TipoPago> listaTipos() {
		return manager.getTiposPago();
	}
	

}
