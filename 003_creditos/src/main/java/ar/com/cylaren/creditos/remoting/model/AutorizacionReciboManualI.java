/*
 * Version 1 read-only contract exposing codAutorizacion, codCliente, fchAutorizacion, strCodigo
 * and nroRecibo, where nroRecibo is a String rather than a number.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.util.Date;

@Version(1)
public interface AutorizacionReciboManualI extends Versionable {
	Integer getCodAutorizacion();

	Integer getCodCliente();

	Date getFchAutorizacion();

	String getStrCodigo();

	String getNroRecibo();
}
