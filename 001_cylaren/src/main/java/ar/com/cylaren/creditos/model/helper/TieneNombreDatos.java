package ar.com.cylaren.creditos.model.helper;

/***
 * Interfaz para cuando tenemos que referenciar entidades desde una entidad mas abajo de la jerarquia sin generar una dependencia ciclica
 *  entre entidades. Ej: Direccion -> Provincia
 *
 */
public interface TieneNombreDatos {
	/**
	 * The only member, so any named entity can be referenced without a cycle.
	 */
	public String getStrNombre();
}
