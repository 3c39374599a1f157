package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Presentacion;

import java.util.Date;
import java.util.List;

/** 
 * Objecte Servicio para la entidad Presentacion
 *
 */
public interface PresentacionHome extends BaseCrudDao<Presentacion,Integer>{

	/**
	 * Obtener presentacion subida al Call
	 *
	 * @param codCentral 
	 * @return 
	 */
	public Presentacion getConCodigoCentral(Integer codCentral);

	/**
	 * Obtiene presentaciones que aun no tienen liquidacion
	 *
	 * @return 
	 */
	public List<Presentacion> getPresentacionesSinLiquidacion();
	
	/**
	 * Obtiene presentaciones para una fecha dada
	 *
	 * @param fecha 
	 * @return 
	 */
	public List<Presentacion> getPresentacionesParaFecha(Date fecha);

}
