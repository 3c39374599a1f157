/*
 * Version 1 read-only plan contract: a numeric code, a name and an active flag. Setting values is
 * left to implementations such as PlanImpl.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

@Version(1)
public interface PlanI extends Versionable {
    int getCodPlan();
    String getStrNombre();
    boolean isFlgActivo();
}
