/*
 * Contact-type CRUD service. Its only own behavior is to pass the injected TipoContactoHome to the
 * inherited BaseCrudManagerImpl through setBaseCrudHome, and every operation comes from that base
 * class.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.TipoContactoHome;
import ar.com.cylaren.creditos.model.TipoContacto;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TiposContactoManagerImpl extends BaseCrudManagerImpl<TipoContacto, Short, TipoContactoHome> implements TiposContactoManager {

	@Resource
	private TipoContactoHome tipocontactoHome;

	public void afterPropertiesSet() throws Exception {
		setBaseCrudHome(tipocontactoHome);
		
	}

}
