package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Mensaje;

import java.util.Date;
import java.util.List;

/**
 * Controla todo lo relacionado con los mensajes entre central y concesionaria
 */
public interface MensajeHome extends BaseCrudDao<Mensaje, Integer> {

    /**
     * Looks up the message that has this code at the central.
     */
    Mensaje getConCodigoCentral(Integer codCentral);

	List<Mensaje> listaPorCredito(int codCredito);

	/**
	 * Both desde and hasta are inclusive bounds on the message date.
	 */
	List<Mensaje> listaEntreFechas(Date desde, Date hasta, boolean flgDeCentral);
	
	int cantidadMensajesSinLeerGeneral();

}
