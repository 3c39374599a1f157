/*
 * Declares a read-only view of a document copy record, giving its numeric code and name.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface CopiaDocumentoI extends Versionable {
	short getCodCopiaDocumento();
	String getStrNombre();
}
