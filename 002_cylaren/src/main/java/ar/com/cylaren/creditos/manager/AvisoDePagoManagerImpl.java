/*
 * Ties the inherited CRUD operations to the injected AvisoDePagoHome, and the date query
 * normalizes its argument through CommonUtils before delegating to that same home.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.dao.AvisoDePagoHome;
import ar.com.cylaren.creditos.model.AvisoDePago;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AvisoDePagoManagerImpl extends 
		BaseCrudManagerImpl<AvisoDePago, Integer, AvisoDePagoHome> implements
		AvisoDePagoManager {

	@Resource
	private AvisoDePagoHome avisoDePagoHome;

	/**
	 * Hands the injected home to the base class; it has to run after injection, since
	 * avisoDePagoHome is null until then.
	 */
	public void afterPropertiesSet() throws Exception {
		setBaseCrudHome(avisoDePagoHome);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public List<AvisoDePago> buscarAnteriorAFechaSinLiquidacion(Date fecha) {
		fecha = CommonUtils.convertirASoloFecha(fecha);
		return avisoDePagoHome.buscarAnteriorAFechaSinLiquidacion(fecha);
	}
}
