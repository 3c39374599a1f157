package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.ReciboItem;

import java.util.List;

/** 
 * Objecte Servicio para la entidad ReciboItem
 *
 */
public interface ReciboItemHome extends BaseCrudDao<ReciboItem,Integer>{

	/**
	 * Lista los item de un credito.
	 *
	 * @param credito 
	 * @return 
	 */
	public List<ReciboItem> list(Credito credito);
	
	/**
	 * Obtiene un ReciboItem con el codigo de Central.
	 *
	 * @param codCentral 
	 * @return 
	 */
	public ReciboItem getConCodigoCentral(Integer codCentral);

}
