/*
 * Declares fetch, save, delete and list operations for sellers keyed by an Integer code.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.model.Vendedor;

import java.util.List;

public interface VendedoresService {

	public abstract Vendedor obtener(Integer id);

	public abstract void guardar(Vendedor object);

	public abstract void borrar(Integer id);

	public abstract List<Vendedor> lista();

}
