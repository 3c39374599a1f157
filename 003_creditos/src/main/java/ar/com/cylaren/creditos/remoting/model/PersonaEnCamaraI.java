package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

/**
 * Las personas BLOQUEADAS son personas conocidas que no deben entrar en el sistema. Por ejemplo, clientes morosos de campo
 * o comercios conocidos que hacen operaciones no registradas.
 *
 */
@Version(1)
public interface PersonaEnCamaraI
extends Versionable {

    public int getCodPersona();

    /**
     * A String keeps the number exactly as given, including leading zeros or separators.
     */
    public String getNroDocumento();

}
