/*
 * Spring service for Beneficio that adds nothing to the CRUD base except registering the injected
 * beneficioHome as its store in afterPropertiesSet.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.BeneficioHome;
import ar.com.cylaren.creditos.model.Beneficio;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class BeneficiosManagerImpl extends
		BaseCrudManagerImpl<Beneficio, Short, BeneficioHome> implements BeneficiosManager {

	@Resource
	private BeneficioHome beneficioHome;

	public void afterPropertiesSet() throws Exception {
		setBaseCrudHome(beneficioHome);
	}

}
