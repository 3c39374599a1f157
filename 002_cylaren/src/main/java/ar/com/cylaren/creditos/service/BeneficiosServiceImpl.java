/*
 * Exposes Beneficio fetch, save, delete and listing to my-amf remoting clients as
 * beneficiosService, with each method forwarding to the injected BeneficiosManager.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.BeneficiosManager;
import ar.com.cylaren.creditos.model.Beneficio;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service(value="beneficiosService")
@RemotingDestination(channels={"my-amf"})
public class BeneficiosServiceImpl implements BeneficiosService {
	
	@Resource
	private BeneficiosManager manager;

	@Override
	public void guardar(Beneficio beneficio) {
		// Saving always goes through update, with no insert branch here, unlike
		// ClientesServiceImpl.guardar.
		manager.update(beneficio);
	}

	@Override
	public Beneficio obtener(Short key) {
		return manager.get(key);
	}

	@Override
	public void borrar(Short key) {
		manager.delete(key);
	}

	@Override
	public List<Beneficio> lista() {
		return manager.list();
	}
}
