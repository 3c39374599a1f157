/*
 * Version 1 read-only contract exposing codCredito, codVendedor, codMotivoBaja, strObservaciones,
 * fchBaja and codPresentacion, all as object types rather than primitives.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.util.Date;

@Version(1)
public interface BajaI extends Versionable {
	Integer getCodCredito();

	Integer getCodVendedor();

	Short getCodMotivoBaja();

	String getStrObservaciones();

	Date getFchBaja();

	Integer getCodPresentacion();

}
