package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Refinanciacion;

/** 
 * Objecto servicios para la entidad Refinanciacion.
 */
public interface RefinanciacionHome extends BaseCrudDao<Refinanciacion,Integer>{

	/**
	 * Obtiene una refinanciacion con el codigo de Central.
	 *
	 * @param codCentral 
	 * @return 
	 */
	public Refinanciacion getConCodigoCentral(Integer codCentral);

	/**
	 * Obtiene la refinanciacion del credito.
	 *
	 * @param codCredito 
	 * @return 
	 */
	public Refinanciacion getDeCredito(int codCredito);
	
	/**
	 * Obtiene la refinanciacion del credito.
	 *
	 * @param codCredito 
	 * @param soloVigente Si es true, entonces no devuelve una refinanciacion que no sea la vigente.
	 * @return 
	 */
	public Refinanciacion getDeCredito(int codCredito, boolean soloVigente);

}
