/*
 * Declares the client operations reachable remotely: basic CRUD, searches by document or by
 * document, surnames and credit number, fingerprint and photo retrieval, fingerprint storage,
 * recalculation and the sale lookup that returns a ClienteResultView.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.common.NoExisteRegistroException;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.manager.remoting.ModeloDeDatosInconsistenteException;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.exception.UsuarioNoLogueadoException;
import ar.com.cylaren.creditos.view.ClienteResultView;

import java.util.List;

public interface ClientesService {

	Cliente obtener(Integer key);

	void borrar(Integer key);

	
	Cliente buscar(final String strDocumento) throws NoExisteRegistroException, ConfigurationException;
	List<Cliente> lista();

	Cliente guardar(Cliente cliente);
	

	
	/**
	 * Searches by document number, surnames or credit number; NoExisteRegistroException reports
	 * that nothing matched.
	 */
	List<Cliente> buscarPorClienteOCredito(String nroDocumento, String apellidos, String nroCredito) throws NoExisteRegistroException;

	byte[] obtenerHuellaDigital(final int codCliente) throws ConfigurationException;
	boolean tieneHuellaDigitalRegistrada(final int strNroDocumento, int soloCanceladosVencidos);
	/**
	 * Can refuse with UsuarioNoLogueadoException when no seller is logged in, as
	 * ClientesServiceImpl enforces.
	 */
	void guardarHuellaDigital(final int codCliente, int codDedo, byte[] datosDeHuella) throws ModeloDeDatosInconsistenteException, UsuarioNoLogueadoException;
	
	
	void recalcularCliente(final int codCliente) throws UsuarioNoLogueadoException;
	
	byte[] obtenerFoto(final int codCliente) throws ConfigurationException;
	
	ClienteResultView buscarParaVender(String nroDni) throws ConfigurationException;
}
