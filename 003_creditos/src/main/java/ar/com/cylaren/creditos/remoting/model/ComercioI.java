/*
 * Version 1 read-only contract for a commerce. It exposes a primitive code; nullable Short group,
 * type and province codes; name, number, address and locality strings; and six boolean flags that
 * always have a value.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface ComercioI extends Versionable {

    int getCodComercio();

	Short getCodGrupoComercio();
    
    String getStrNombre();

    Short getCodTipoComercio();
    
    String getNroComercio();

    boolean isFlgCobranza();
    
    boolean isFlgCompartenMora();
    
    boolean isFlgCompartenCupo();
    
    boolean isFlgCompartenClientes();
    
    String getStrDireccion();
    
    String getStrLocalidad();
    
    Short getCodProvincia();
    
    boolean isFlgConInternet();
    
    boolean isFlgConCorredor();
    
}
