/*
 * Read-only phone contact data, with its contact type exposed only by name.
 */
package ar.com.cylaren.creditos.model.helper;

public interface TelefonoDatos {
	public String getStrTelefono();
	public boolean isFlgCelular();
	public String getStrDescripcion();
	public TieneNombreDatos getTipoContacto();
}
