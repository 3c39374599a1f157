/*
 * Declares the client service on top of the inherited CRUD operations on Cliente. It covers
 * lookups by document, checks on a client's credits and refinancings, and storage of fingerprints,
 * signatures and photos as byte arrays. It also covers recalculation of clients and of global
 * cupos.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.dao.ClienteHome;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.manager.remoting.ModeloDeDatosInconsistenteException;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.TipoCliente;
import ar.com.cylaren.creditos.remoting.model.RespuestaMoraYCupoGlobalI;
import ar.com.cylaren.creditos.view.ClienteResultView;

import java.math.BigDecimal;
import java.util.List;

public interface ClientesManager extends BaseCrudManager<Cliente, Integer, ClienteHome> {

	Cliente buscar(String documento) throws NoExisteRegistroException, ConfigurationException;

	public List<Cliente> buscarParaComercioPropio(String nombre, String apellido, String documento)
			throws NoExisteRegistroException;

	public boolean clienteConRefisActivas(String nroDocumento) throws NoExisteRegistroException;

	public boolean clienteConUnCreditoCancelado(String nroDocumento) throws NoExisteRegistroException;

	byte[] obtenerHuellaDigital(int codCliente) throws ConfigurationException;

	/**
	 * Fingerprints are stored per client and finger code; ModeloDeDatosInconsistenteException is
	 * declared here for callers to handle.
	 */
	void guardarHuellaDigital(int codCliente, int codDedo, byte[] huella) throws ModeloDeDatosInconsistenteException;

	boolean tieneHuellaDigital(int codCliente, int codHuella);

	public Cliente recalcularCliente(int codCliente, boolean flgActualizar);

	void guardarFirmaDigital(int codCliente, int codComercio, byte[] image, byte[] topaz)
			throws ModeloDeDatosInconsistenteException;

	void guardarFoto(int codCliente, int codTipo, int codComercio, byte[] foto)
			throws ModeloDeDatosInconsistenteException;

	byte[] obtenerFoto(int codCliente) throws ConfigurationException;

	/**
	 * Three overloads: this one takes a Cliente, a later one adds flgActualizar, and the middle
	 * one works from a RespuestaMoraYCupoGlobalI and a TipoCliente and returns a BigDecimal array.
	 */
	void calcularCuposGlobal(Cliente cliente);

	BigDecimal[] calcularCuposGlobal(RespuestaMoraYCupoGlobalI respuesta, TipoCliente tipoCl, boolean calcularMorosidad);

	public ClienteResultView buscarParaVender(String nroDocumento) throws ConfigurationException;

	void calcularCuposGlobal(Cliente cliente, boolean flgActualizar);

	public void recalcularTodosLosClientes();
}
