/*
 * Declares the data access operations for Credito. It inherits the generic BaseCrudDao operations
 * keyed by Integer and adds lookups by central code and credit number, plus date and report
 * searches filtered by type, comercio and active status. It also lists credits per client, per
 * client and comercio, or after a date, and adds yes-or-no checks on a client's credits and on
 * credit numbers. Each implementation decides the query behind every method.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;

import java.util.Date;
import java.util.List;

public interface CreditoHome extends BaseCrudDao<Credito, Integer> {
	Credito getConCodigoCentral(Integer codigoCentral);

	Credito buscarPorNumero(String numero);

	List<Credito> buscarParaPresentacionEntreFechas(Date fecha);

	List<Credito> buscarParaReporte(Date fechaDesde, Date fechaHasta,
			Short tipo, Integer codComercio, boolean soloActivos);

	List<Credito> listaCreditosPorClientexComercio(int codCliente,
			int codComercio);
	
	List<Credito> listaCreditosDeClientePostFecha(int codCliente, Date fecha);

	List<Credito> buscarCreditosActivos(
			ClientexComercio clientesxcomercioSeleccionado, Date fecha);

	List<Credito> listaEntreFechas(Date fechaDesde, Date fechaHasta,
			int codComercioLogueado);

	List<Credito> listaRefinanciacionesActivas(int codCliente);

	List<Credito> listaCreditosDeCliente(int codCliente);

	boolean tieneCreditosAprobadosDeComercioPropioORelacionados(int codCliente, int codComercio);

	boolean tieneAperturaNoAnulada(int codCliente, int codComercio);

	boolean existeNroCredito(String numero);

	boolean tieneCreditosCaidos(int codCliente, Integer codComercio);
}
