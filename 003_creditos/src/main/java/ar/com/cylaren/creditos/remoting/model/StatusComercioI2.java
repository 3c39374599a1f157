/*
 * Version 2 of StatusComercioI, adding two version strings; implemented by StatusComercioImpl2.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;

@Version(2)
public interface StatusComercioI2 extends StatusComercioI {

	public String getWarVersion();

	public String getClientVersion();

}
