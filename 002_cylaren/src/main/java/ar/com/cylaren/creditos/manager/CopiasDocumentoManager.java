/*
 * Read-only contract for document-copy records: fetch by short code, by name, or all.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.creditos.model.CopiaDocumento;

import java.util.List;

public interface CopiasDocumentoManager {

	CopiaDocumento get(short codCopia);

	List<CopiaDocumento> list();

	CopiaDocumento getPorNombre(String strNombre);
	
}
