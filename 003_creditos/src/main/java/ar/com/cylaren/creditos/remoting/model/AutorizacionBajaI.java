/*
 * Version 1 read-only contract exposing codAutorizacion, codRecibo, codCliente, fchAutorizacion
 * and strCodigo, implemented by AutorizacionBajaImpl.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.util.Date;

@Version(1)
public interface AutorizacionBajaI extends Versionable{
	Integer getCodAutorizacion();

	Integer getCodRecibo();

	Integer getCodCliente();

	Date getFchAutorizacion();

	String getStrCodigo();
}
