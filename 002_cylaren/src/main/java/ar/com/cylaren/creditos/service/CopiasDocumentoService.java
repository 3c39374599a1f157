/*
 * Declares read-only access to CopiaDocumento entries by Short key, by name, or as a full list.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.model.CopiaDocumento;

import java.util.List;

public interface CopiasDocumentoService {
	CopiaDocumento obtener(Short key);
	List<CopiaDocumento> lista();
	CopiaDocumento getPorNombre(String strNombre);
}
