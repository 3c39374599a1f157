/*
 * Read-only view of a seller: an int code, a name, a strClave string and the flgAvanzado flag, all
 * exposed only through getters.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

/**
 * Datos de un vendedor.
 */
@Version(1)
public interface VendedorI extends Versionable {

    public int getCodVendedor();

    public String getStrNombre();

    public String getStrClave();
    
    public boolean isFlgAvanzado();

}
