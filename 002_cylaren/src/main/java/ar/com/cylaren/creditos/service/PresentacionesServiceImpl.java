/*
 * Exposes presentations to Flex clients by delegating to PresentacionesManager. A client would
 * typically create a presentation, then request its bytes with generarPresentacion using the
 * returned record's code.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.PresentacionesManager;
import ar.com.cylaren.creditos.model.Presentacion;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service("presentacionesService")
@RemotingDestination( channels = { "my-amf" } )
public class PresentacionesServiceImpl implements PresentacionesService {
	
	@Resource
	private PresentacionesManager manager;
	
	public void guardar(Presentacion object) {
	}

	public Presentacion obtener(Integer key) {
		return manager.get(key);
	}

	public void borrar(Integer key) {
		manager.delete(key);
	}

	public List<Presentacion> lista() {
		return manager.list();
	}

	public Presentacion crearPresentacion(boolean soloHastaHoy) {
		return manager.crearPresentacion(soloHastaHoy);
	}

	// The byte array goes back over AMF unchanged, so the client receives the file content
	// directly.
	public byte[] generarPresentacion(int codPresentacion) {
		return manager.generarPresentacion( codPresentacion );
	}

	public Date obtenerFechaHasta() {
		return manager.obtenerFechaHasta();
	}

	// Delegates entirely to the manager; no cached state here.
	public boolean existePresentacion() {
		return manager.existePresentacion();
	}

}
