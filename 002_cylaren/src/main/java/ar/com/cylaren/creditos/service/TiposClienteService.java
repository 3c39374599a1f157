/*
 * Declares fetch, save, delete and list operations for client types keyed by a Short code.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.model.TipoCliente;

import java.util.List;

public interface TiposClienteService {

	public abstract TipoCliente obtener(Short id);

	public abstract void guardar(TipoCliente object);

	public abstract void borrar(Short id);

	public abstract List<TipoCliente> lista();

}
