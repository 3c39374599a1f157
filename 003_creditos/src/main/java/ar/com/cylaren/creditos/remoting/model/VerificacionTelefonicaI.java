/*
 * Read-only view of a phone verification tied to a consultation by an Integer code, holding up to
 * three TelefonoI entries, a short final-result flag and an address string.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

/**
 * Representa una verificacion telefónica.
 */
@Version(1)
public interface VerificacionTelefonicaI extends Versionable {

    public Integer getCodConsulta();

    public TelefonoI getTelefono1();

    public TelefonoI getTelefono2();

    public TelefonoI getTelefono3();

    public short getFlgResultadoFinal();

    public String getStrDireccion();

}
