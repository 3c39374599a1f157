/*
 * Version 3 contract: AcuerdoI2 plus getValPorcentajeComisionEstudio, a primitive short.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;

@Version(3)
public interface AcuerdoI3 extends AcuerdoI2 {
	short getValPorcentajeComisionEstudio();
}
