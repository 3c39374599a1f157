/*
 * Store service whose CRUD calls go through comercioHome, with one extra lookup that loads the
 * store whose code is held in the parameter "codCom".
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.ComercioHome;
import ar.com.cylaren.creditos.dao.ProvinciaHome;
import ar.com.cylaren.creditos.model.Comercio;
import ar.com.cylaren.creditos.model.Parametro;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ComerciosManagerImpl extends
		BaseCrudManagerImpl<Comercio, Integer, ComercioHome> implements ComerciosManager {
	
	@Resource
	private ComercioHome comercioHome;
	
	@Resource
	private ParametrosManager parametrosManager;
	
	@Resource
	private ProvinciaHome provinciaHome;
	
	public void afterPropertiesSet() throws Exception {
		super.setBaseCrudHome(comercioHome);
	}
	
	@Override
	@Transactional
	public Comercio getComercioPropio() {
		// The parameter's string value is parsed with Integer.valueOf, so a non-numeric value
		// throws NumberFormatException.
		Parametro codComercio = parametrosManager.get("codCom");
		Comercio comercio = comercioHome.findById(Integer.valueOf(codComercio.getStrValor()));
		// The store's province is replaced by the object provinciaHome returns for that province's
		// own code.
		comercio.setProvincia(provinciaHome.findById(comercio.getProvincia().getCodProvincia()));
		return comercio;
	}

}
