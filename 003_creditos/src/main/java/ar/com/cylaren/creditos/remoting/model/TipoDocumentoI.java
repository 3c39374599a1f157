/*
 * Read-only contract for a document type, exposing a short code and a name, and marked with
 * @Version(1).
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

/**
 * Un tipo de documento.
 */
@Version(1)
public interface TipoDocumentoI extends Versionable {

    public short getCodTipoDocumento();

    public String getStrNombre();

}
