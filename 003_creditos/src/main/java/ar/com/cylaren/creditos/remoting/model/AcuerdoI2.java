/*
 * Version 2 contract: AcuerdoI plus getCodModoAcuerdo, implemented by AcuerdoImpl2.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;

@Version(2)
public interface AcuerdoI2 extends AcuerdoI {
	Short getCodModoAcuerdo();
}
