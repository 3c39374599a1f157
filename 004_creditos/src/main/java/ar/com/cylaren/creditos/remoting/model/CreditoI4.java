/*
 * Version 4 of the credit interface, adding only getStrCbu to what CreditoI3 exposes.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;

@Version(4)
public interface CreditoI4 extends CreditoI3 {

    public String getStrCbu();

}
