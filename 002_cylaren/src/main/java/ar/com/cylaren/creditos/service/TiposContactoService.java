/*
 * Declares read-only lookups of contact types, by Short code or as a full list.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.model.TipoContacto;

import java.util.List;

public interface TiposContactoService {

	public abstract TipoContacto obtener(Short id);

	public abstract List<TipoContacto> lista();

}
