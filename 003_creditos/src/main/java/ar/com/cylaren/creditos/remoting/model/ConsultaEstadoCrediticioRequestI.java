package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

/**
 * Datos de entrada de la consulta de estado crediticio de una persona.
 *
 * @see ar.com.cylaren.creditos.remoting.common.Versionable
 */
@Version(1)
public interface ConsultaEstadoCrediticioRequestI extends Versionable {
	String 				getNroDocumento();
	/**
	 * A primitive boolean, so there is no unknown value and false is the only alternative to
	 * masculine.
	 */
	boolean				isFlgMasculino();
}
