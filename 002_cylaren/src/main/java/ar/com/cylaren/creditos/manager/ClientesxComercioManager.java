/*
 * Declares the service for a client's account at a comercio, keyed by the composite
 * ClientexComercioId. It adds lookups by client, equipment ID or name, listings for collecting,
 * selling and viewing, creation of an account, and registration of a renewal phone.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.ClientexComercioHome;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.ClientexComercioId;
import ar.com.cylaren.creditos.model.exception.ClienteConRefiActivaException;

import java.util.List;

public interface ClientesxComercioManager extends BaseCrudManager<ClientexComercio, ClientexComercioId, ClientexComercioHome> {
	
	ClientexComercio getDeComercioPropio(Integer codCliente);
	
	ClientexComercio buscarDeComercioPropio(String equipoID);

	List<ClientexComercio> buscarPorNombreComercioPropio(String nombre)throws ConfigurationException;
	
	List<ClientexComercio> buscarParaCobrar(String equipoID) throws ConfigurationException;

	/**
	 * Unlike the other lookups, this one also declares ClienteConRefiActivaException.
	 */
	List<ClientexComercio> buscarParaVender(String equipoID) throws ClienteConRefiActivaException, ConfigurationException;
	
	ClientexComercio crear(ClientexComercio clientexComercio) throws ConfigurationException;

	void registrarTelefonoDeRenovacion(ClientexComercioId id, String telefono);

	/**
	 * Overload of buscarParaCobrar that takes a row limit and an off flag instead of an equipment
	 * ID.
	 */
	public List<ClientexComercio> buscarParaCobrar(int maxRows, boolean off) throws ConfigurationException;

	ClientexComercio buscarDeComercioPropioParaCobrar(String equipoID);
	
	List<ClientexComercio> buscarParaVer(int codCliente) throws ConfigurationException;
	
	
}
