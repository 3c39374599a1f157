package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;

/**
 * Datos de respuesta de la consulta de estado crediticio de una persona,
 * con los limites de respuestas correctas e incorrectas.
 *
 * @see ar.com.cylaren.creditos.remoting.common.Versionable
 * @see ar.com.cylaren.creditos.remoting.model.ConsultaEstadoCrediticioI
 */
@Version(2)
public interface ConsultaEstadoCrediticioI2 extends ConsultaEstadoCrediticioI {
	/**
	 * Added at version 2 without changing ConsultaEstadoCrediticioI. Both limits may be null.
	 */
	Short getCntMinRespuestasCorrectas();
	Short getCntMaxRespuestasIncorrectas();
}
