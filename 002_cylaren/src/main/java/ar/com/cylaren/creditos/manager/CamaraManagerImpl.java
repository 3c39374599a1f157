/*
 * Spring service for Camara that relies entirely on the CRUD base and registers the injected
 * camaraHome as its store in afterPropertiesSet.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.CamaraHome;
import ar.com.cylaren.creditos.model.Camara;
import ar.com.cylaren.creditos.model.CamaraId;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CamaraManagerImpl extends
		BaseCrudManagerImpl<Camara, CamaraId, CamaraHome> implements CamaraManager {

	@Resource
	private CamaraHome camaraHome;

	public void afterPropertiesSet() throws Exception {
		setBaseCrudHome(camaraHome);
	}

}
