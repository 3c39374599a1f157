/*
 * Declares read-only lookups of document types, by Short code or as a full list.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.model.TipoDocumento;

import java.util.List;

public interface TiposDocumentoService {

	public abstract TipoDocumento obtener(Short id);

	public abstract List<TipoDocumento> lista();

}
