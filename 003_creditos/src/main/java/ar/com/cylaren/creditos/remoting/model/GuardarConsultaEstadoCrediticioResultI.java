/*
 * A read-only @Version(1) contract that returns one String code, unlike the Integer
 * codAutorizacion in CreditoImpl.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface GuardarConsultaEstadoCrediticioResultI extends Versionable {

	public String getCodAutorizacion();

}
