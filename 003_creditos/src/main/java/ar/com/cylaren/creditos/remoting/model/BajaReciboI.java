/*
 * Read-only contract marked @Version(1) with seven getters; every return type is a wrapper or
 * reference, so implementations may return null for any of them.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.util.Date;

@Version(1)
public interface BajaReciboI extends Versionable {

	Integer getCodRecibo();

	Integer getCodVendedor();
	
	Integer getCodAutorizacion();

	Short getCodMotivoBaja();

	String getStrObservaciones();

	Integer getCodPresentacion();
	
	Date getFchBaja();
}
