/*
 * Declares lookups of client-per-commerce records for the own commerce, for collecting, for
 * selling and for viewing, plus creation. The sale search can also refuse through
 * ClienteConRefiActivaException or ClienteSinCreditoCanceladoException, besides the not-found and
 * configuration errors.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.exception.ClienteConRefiActivaException;
import ar.com.cylaren.creditos.model.exception.ClienteSinCreditoCanceladoException;

import java.util.List;

public interface ClientesxComercioService {

	ClientexComercio buscarDeComercioPropio(String numero) throws NoExisteRegistroException;
	
	List<ClientexComercio> buscarParaCobrar(int nroDocumento, boolean soloActivos) throws NoExisteRegistroException, ConfigurationException;
	List<ClientexComercio> buscarParaVender(String nroDocumento) throws NoExisteRegistroException, ClienteConRefiActivaException, ClienteSinCreditoCanceladoException, ConfigurationException;
	List<ClientexComercio> buscarParaVer(int codCliente) throws NoExisteRegistroException, ConfigurationException;

	ClientexComercio crear(ClientexComercio clientexComercio) throws ConfigurationException;
	
}
