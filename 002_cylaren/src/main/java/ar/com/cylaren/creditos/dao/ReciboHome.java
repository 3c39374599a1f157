package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/** 
 * Objeto Servicio para la entidad Recibo.
 *
 */
public interface ReciboHome extends BaseCrudDao<Recibo,Integer>{
	
	/**
	 * Busca recibo que tenga el codigo de central indicado
	 *
	 * @param codCentral 
	 * @return 
	 */
	public Recibo getConCodigoCentral(int codCentral);
	
	/**
	 * Busca recibo que tenga el numero dado.
	 *
	 * @param nroRecibo 
	 * @return 
	 */
	public Recibo buscarPorNumero(String nroRecibo);
	
	/**
	 * Buscar entradas para presentar en el w/s.
	 *
	 * @param hasta fecha tope
	 * @param codComercio codComercio
	 * @return listado de recibos no presentados hasta la fecha indicada
	 */
	public List<ReciboItem> buscarParaPresentacionHasta(Date hasta, Integer codComercio);
	
	/**
	 * Buscar entradas en base al filtro de reporte.
	 *
	 * @param fechaDesde 
	 * @param fechaHasta 
	 * @param codPresentacion 
	 * @param flgSinPresentar 
	 * @param codComercio 
	 * @return 
	 */
	public List<Recibo> buscarParaReporte(Date fechaDesde, Date fechaHasta, Integer codPresentacion, boolean flgSinPresentar, Integer codComercio);
	
	/**
	 * Obtiene objetos Recibo entre dos fechas.
	 *
	 * @param desde 
	 * @param hasta 
	 * @param codComercio 
	 * @return 
	 */
	public List<Recibo> listaEntreFechas(Date desde, Date hasta, int codComercio);
	
	/**
	 * Checkea si ya existe un numero de Recibo para alguna cobranza.
	 *
	 * @param nroRecibo Nro Recibo a chequear
	 * @return True si ya existe, false en caso contrario.
	 */
	public boolean existeNroRecibo(String nroRecibo);

	/**
	 * Obtiene el importe pagado de una cuota. Esto es porque puede ser que se halla pagado parte
	 * pero la cuota dice que sigue siendo no paga.
	 *
	 * @param codCredito 
	 * @param nroCuota 
	 * @return 
	 */
	public BigDecimal obtenerImportePagadoDeCuota(int codCredito, Byte nroCuota);


}
